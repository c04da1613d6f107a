package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start example, not a test: Robolectric launches AppActivity as Android would, then this
 * calls oppoCtrl as the game's JS does and prints each message that reached JS.
 * Run: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void run() {
        // the player has granted what the interstitial needs
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(AppActivity.class).setup();
        idle();

        oppoCtrl.LogStr("example: game started");
        oppoCtrl.showBannerAd("banner-1");
        idle();
        oppoCtrl.showInsertAd("insert-1");
        closeAd();
        oppoCtrl.showVideoAd("video-1");
        closeAd();
        oppoCtrl.showNativeBanner("native-1");
        idle();
        oppoCtrl.reportClickNativeBanner();
        oppoCtrl.showSplashAd("splash-1,Welcome,Tap to start");
        closeAd();
        oppoCtrl.hideBannerAd();

        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            System.out.println("to JS: " + item.msg);
        }
    }

    /** Lets the ad show, then closes it as the player would. */
    private static void closeAd() {
        idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        ad.dismiss();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
