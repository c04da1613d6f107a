// Stand-in for the OPPO mobile ad SDK (an ad service, not served by any registry): only what oppoCtrl calls.
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {

    void onAdSuccess();

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(Object... objects);

    void onAdClick(long time);

    void onVideoPlayStart();

    void onVideoPlayError(String errMsg);

    void onVideoPlayComplete();

    void onVideoPlayClose(long time);

    void onAdFailed(int code, String msg);

    void onAdFailed(String msg);
}
