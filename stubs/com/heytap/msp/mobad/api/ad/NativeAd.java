// Stand-in for the OPPO mobile ad SDK (an ad service, not served by any registry): only what oppoCtrl calls.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.Collections;
import java.util.List;

public class NativeAd extends StandInAd {

    private final INativeAdListener listener;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        super(context, posId);
        this.listener = listener;
    }

    public void loadAd() {
        later(new Runnable() {
            @Override
            public void run() {
                if (hasPosId()) {
                    listener.onAdSuccess(Collections.<INativeAdData>singletonList(new AdData()));
                } else {
                    listener.onAdFailed(new NativeAdError(NO_POS_ID, NO_POS_ID_MSG));
                }
            }
        });
    }

    /** One valid item: a title and one image whose URL names the position id. */
    private class AdData implements INativeAdData {

        @Override
        public boolean isAdValid() {
            return true;
        }

        @Override
        public String getTitle() {
            return "Ad " + posId;
        }

        @Override
        public List<INativeAdFile> getImgFiles() {
            return Collections.<INativeAdFile>singletonList(new INativeAdFile() {
                @Override
                public String getUrl() {
                    // The URL is built from the position id in this stub and points at no image
                    // served by the ad service.
                    return "https://example.com/native/" + posId + ".png";
                }
            });
        }

        @Override
        public void onAdShow(View view) {
            // Exposure and click only write to the log here, whereas the real SDK reports them to
            // its ad service.
            Log.d(TAG, "exposure reported: " + posId);
        }

        @Override
        public void onAdClick(View view) {
            Log.d(TAG, "click reported: " + posId);
        }
    }
}
