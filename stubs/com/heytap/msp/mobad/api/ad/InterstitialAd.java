// Stand-in for the OPPO mobile ad SDK (an ad service, not served by any registry): only what oppoCtrl calls.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd extends StandInAd {

    private IInterstitialAdListener listener;

    public InterstitialAd(Activity activity, String posId) {
        super(activity, posId);
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        later(new Runnable() {
            @Override
            public void run() {
                if (hasPosId()) {
                    listener.onAdReady();
                } else {
                    listener.onAdFailed(NO_POS_ID, NO_POS_ID_MSG);
                }
            }
        });
    }

    /**
     * This shows a plain dialog in place of the fetched ad that the real SDK displays, and
     * dismissing the dialog reports onAdClose.
     */
    public void showAd() {
        showDialog("Ad", "Interstitial ad " + posId, new Runnable() {
            @Override
            public void run() {
                listener.onAdClose();
            }
        });
        later(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
    }
}
