// Stand-in for the OPPO mobile ad SDK (an ad service, not served by any registry): only what oppoCtrl calls.
package com.heytap.msp.mobad.api.listener;

public interface ISplashAdListener {

    void onAdDismissed();

    void onAdShow(String data);

    void onAdShow();

    void onAdClick();

    void onAdFailed(int code, String msg);

    void onAdFailed(String errMsg);
}
