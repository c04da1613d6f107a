// Stand-in for the OPPO mobile ad SDK (an ad service, not served by any registry): only what oppoCtrl calls.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.SystemClock;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd extends StandInAd {

    private final IRewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        super(context, posId);
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        later(new Runnable() {
            @Override
            public void run() {
                if (hasPosId()) {
                    ready = true;
                    listener.onAdSuccess();
                } else {
                    listener.onAdFailed(NO_POS_ID, NO_POS_ID_MSG);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** There is no video to play: the dialog stands for a video played to its end. */
    public void showAd() {
        ready = false;
        final long shownAt = SystemClock.uptimeMillis();
        showDialog("Ad", "Reward video " + posId, new Runnable() {
            @Override
            public void run() {
                listener.onVideoPlayClose(SystemClock.uptimeMillis() - shownAt);
            }
        });
        later(new Runnable() {
            @Override
            public void run() {
                listener.onVideoPlayStart();
                listener.onVideoPlayComplete();
            }
        });
    }
}
