// Stand-in for the OPPO mobile ad SDK (an ad service, not served by any registry): only what oppoCtrl calls.
// What the stand-in's ads share: results arrive later, posted to the main Looper, and after
// destroyAd() an ad calls back no more. An ad that shows itself is a plain dialog.
package com.heytap.msp.mobad.api.ad;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

abstract class StandInAd {

    static final String TAG = "MobAdStandIn";
    /** The code of the coded failure for a request without a position id. */
    static final int NO_POS_ID = 1001;
    static final String NO_POS_ID_MSG = "empty posId";

    final Context context;
    final String posId;
    private boolean destroyed;
    private Dialog dialog;

    StandInAd(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    boolean hasPosId() {
        return posId != null && !posId.isEmpty();
    }

    /** Runs the callback later on the main Looper, unless the ad is destroyed by then. */
    void later(final Runnable callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    callback.run();
                }
            }
        });
    }

    /** Shows the ad as a plain dialog; the user closing it runs onClose. */
    void showDialog(String title, String text, final Runnable onClose) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton("Close", null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                later(onClose);
            }
        });
        dialog.show();
    }

    public void destroyAd() {
        destroyed = true;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
