// Stand-in for the OPPO mobile ad SDK (an ad service, not served by any registry): only what oppoCtrl calls.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

/** As a splash ad does, it shows itself once made: a plain dialog with the params' title and desc. */
public class SplashAd extends StandInAd {

    public SplashAd(Activity activity, String posId, final ISplashAdListener listener, SplashAdParams params) {
        super(activity, posId);
        if (!hasPosId()) {
            later(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailed(NO_POS_ID, NO_POS_ID_MSG);
                }
            });
            return;
        }
        showDialog(params.getTitle(), params.getDesc(), new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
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
