// Stand-in for the OPPO mobile ad SDK (an ad service, not served by any registry): only what oppoCtrl calls.
package com.heytap.msp.mobad.api.params;

import android.view.View;

import java.util.List;

public interface INativeAdData {

    boolean isAdValid();

    String getTitle();

    List<INativeAdFile> getImgFiles();

    /** Reports that the ad was shown. */
    void onAdShow(View view);

    /** Reports that the ad was clicked. */
    void onAdClick(View view);
}
