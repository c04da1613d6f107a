// Stand-in for the OPPO mobile ad SDK (an ad service, not served by any registry): only what oppoCtrl calls.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.IInitListener;

public class MobAdManager {

    private static final MobAdManager INSTANCE = new MobAdManager();

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    /** Answers later on the main Looper: onSuccess() for a non-empty app id, onFailed otherwise. */
    public void init(Context context, final String appId, InitParams initParams, final IInitListener listener) {
        if (initParams.isDebug()) {
            Log.d("MobAdStandIn", "init appId=" + appId);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (appId != null && !appId.isEmpty()) {
                    listener.onSuccess();
                } else {
                    listener.onFailed("empty appId");
                }
            }
        });
    }
}
