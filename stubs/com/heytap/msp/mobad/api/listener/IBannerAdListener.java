// Stand-in for the OPPO mobile ad SDK (an ad service, not served by any registry): only what oppoCtrl calls.
package com.heytap.msp.mobad.api.listener;

public interface IBannerAdListener {

    void onAdShow();

    void onAdFailed(String errMsg);

    void onAdReady();

    void onAdClick();

    void onAdClose();

    void onAdFailed(int code, String msg);
}
