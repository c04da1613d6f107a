// Stand-in for the OPPO mobile ad SDK (an ad service, not served by any registry): only what oppoCtrl calls.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

/**
 * This banner always shows the same blue label reading Ad, and any non-empty position id loads at
 * once, unlike the real SDK, which fetches an ad.
 */
public class BannerAd extends StandInAd {

    private final TextView adView;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String posId) {
        super(activity, posId);
        adView = new TextView(activity);
        adView.setText("Ad");
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
        adView.setGravity(Gravity.CENTER);
        adView.setPadding(0, 24, 0, 24);
    }

    public View getAdView() {
        return adView;
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        later(new Runnable() {
            @Override
            public void run() {
                if (hasPosId()) {
                    listener.onAdReady();
                    listener.onAdShow();
                } else {
                    listener.onAdFailed(NO_POS_ID, NO_POS_ID_MSG);
                }
            }
        });
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
