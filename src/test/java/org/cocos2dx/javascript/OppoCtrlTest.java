package org.cocos2dx.javascript;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_CALENDAR;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Each job of the bridge, started as Android starts the game and called as the game's JS calls it. */
@RunWith(RobolectricTestRunner.class)
public class OppoCtrlTest {

    private AppActivity activity;

    /** oppoCtrl keeps its state in static fields, which outlive one test in Robolectric's sandbox. */
    @Before
    public void freshProcess() throws Exception {
        // Reflection sets the private static inited back to false and empties mNeedRequestPMSList,
        // so one test's start cannot leave state behind for the next.
        Field inited = oppoCtrl.class.getDeclaredField("inited");
        inited.setAccessible(true);
        inited.setBoolean(null, false);
        Field requested = oppoCtrl.class.getDeclaredField("mNeedRequestPMSList");
        requested.setAccessible(true);
        ((List<?>) requested.get(null)).clear();
    }

    /**
     * Permissions are granted before the activity is built, so the request made during onCreate
     * already sees them; idle then runs the SDK's init answer, which the stub posts to the main
     * Looper.
     */
    private void start(String... granted) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
    }

    /**
     * Stub ads deliver every result through a Handler post on the main Looper, so no callback runs
     * until this drains the queue.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Messages logged under the tag, in the order they were logged.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> toJs() {
        return logs(Cocos2dxJavascriptJavaBridge.TAG);
    }

    /**
     * The expected script, for example js("insert", "0") gives
     * onJavaMessage({"cmd":"insert","msg":"0"}).
     */
    private static String js(String cmd, String msg) {
        return "onJavaMessage({\"cmd\":\"" + cmd + "\",\"msg\":\"" + msg + "\"})";
    }

    /**
     * Dismissing fires the stub's dismiss listener, which posts the ad's close callback; the idle
     * lets that callback run.
     */
    private static void closeLatestAd() {
        ShadowDialog.getLatestDialog().dismiss();
        idle();
    }

    @Test
    public void startInitialisesSdkAndRequestsAllFourPermissions() {
        start();
        assertEquals(AppActivity.class.getName(), activity.getPackageManager()
                .getLaunchIntentForPackage(activity.getPackageName()).getComponent().getClassName());
        assertTrue(logs("MobAdStandIn").contains("init appId=YOUR_APP_ID"));
        assertTrue(logs("oppo").contains("oppo SDK 初始化成功"));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // With nothing granted, all four permissions are requested under code 100, in this order.
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[] {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, WRITE_CALENDAR, ACCESS_FINE_LOCATION},
                request.requestedPermissions);
    }

    @Test
    public void startRequestsOnlyMissingPermissions() {
        // With two of the four already granted, only the other two are requested, still in their
        // original order.
        start(READ_PHONE_STATE, ACCESS_FINE_LOCATION);
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE, WRITE_CALENDAR},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void bannerIsAddedAtBottomOfContentReplacedOnShowAndHidingTwiceIsHarmless() {
        start();
        oppoCtrl.showBannerAd("banner-1");
        idle();
        FrameLayout content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        View banner = content.getChildAt(0);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertTrue(logs("oppo").contains("banner  广告 成功显示"));

        // A second show still leaves one child, so the first banner is replaced rather than
        // stacked; the second hide must not throw once the banner is gone.
        oppoCtrl.showBannerAd("banner-2");
        idle();
        assertEquals(1, content.getChildCount());
        oppoCtrl.hideBannerAd();
        oppoCtrl.hideBannerAd();
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void interstitialShowsWithPermissionsAndReportsClose() {
        start(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        oppoCtrl.showInsertAd("insert-1");
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Nothing reaches JS while the interstitial is open; "0" arrives only after it closes.
        assertEquals(Arrays.asList(), toJs());
        closeLatestAd();
        assertEquals(Arrays.asList(js("insert", "0")), toJs());
    }

    @Test
    public void interstitialFailuresReachJs() {
        // Nothing is granted here, so unlike the test above, a valid id shows no dialog and
        // reports -3, while the empty id reports -2.
        start();
        oppoCtrl.showInsertAd("");
        idle();
        oppoCtrl.showInsertAd("insert-1");
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList(js("insert", "-2"), js("insert", "-3")), toJs());
    }

    @Test
    public void videoReplacesOldAdPlaysAndReportsCompleteThenClose() {
        start();
        oppoCtrl.showVideoAd("video-1");
        // Both calls happen before any idle, yet only one "1" reaches JS, so the first ad's posted
        // callbacks never run.
        oppoCtrl.showVideoAd("video-2");
        idle();
        // The stub posts play start and complete together once shown, so "1" arrives before the
        // player closes the ad.
        assertEquals(Arrays.asList(js("video", "1")), toJs());
        closeLatestAd();
        assertEquals(Arrays.asList(js("video", "1"), js("video", "0")), toJs());
    }

    @Test
    public void videoLoadFailureReachesJs() {
        start();
        oppoCtrl.showVideoAd("");
        idle();
        assertEquals(Arrays.asList(js("video", "-1")), toJs());
    }

    @Test
    public void nativeBannerSendsImageUrlAndReportsExposureAndClick() {
        start();
        oppoCtrl.showNativeBanner("native-1");
        idle();
        // The slashes arrive as \/ because JSONObject.toString escapes '/'.
        assertEquals(Arrays.asList(js("native", "https:\\/\\/example.com\\/native\\/native-1.png")), toJs());
        assertTrue(logs("MobAdStandIn").contains("exposure reported: native-1"));
        // The click report goes through the same native ad item whose exposure was reported on
        // show.
        oppoCtrl.reportClickNativeBanner();
        assertTrue(logs("MobAdStandIn").contains("click reported: native-1"));
    }

    @Test
    public void nativeBannerFailureIsOnlyLogged() {
        start();
        oppoCtrl.showNativeBanner("");
        idle();
        // A native failure sends nothing to JS; it only appears in the "oppo" log.
        assertEquals(Arrays.asList(), toJs());
        assertTrue(logs("oppo").contains("NativeBannerFailed"));
    }

    @Test
    public void splashShowsItsTitleAndDesc() {
        start();
        // The argument is the position id, the title and the desc, separated by commas.
        oppoCtrl.showSplashAd("splash-1,Welcome,Tap to start");
        idle();
        Dialog splash = ShadowDialog.getLatestDialog();
        assertEquals("Welcome", shadowOf((AlertDialog) splash).getTitle());
        assertEquals("Tap to start", shadowOf((AlertDialog) splash).getMessage());
    }

    @Test
    public void splashWithFewerThanThreePartsDoesNothing() {
        start();
        // Neither a two-part argument nor an empty one shows a dialog.
        oppoCtrl.showSplashAd("splash-1,Welcome");
        oppoCtrl.showSplashAd("");
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void logStrLogsUnderOppo() {
        // No start is needed, since logging does not touch the activity.
        oppoCtrl.LogStr("from js");
        assertTrue(logs("oppo").contains("from js"));
    }

    @Test
    public void resultsReachJsEvaluation() {
        start();
        // These three send a result straight to JS with no ad involved, one script per call, in
        // call order.
        oppoCtrl.InsertAdCallFunc("0");
        oppoCtrl.rewardVideoAdCallFunc("1");
        oppoCtrl.sendNativeBannerDataToJs("url");
        assertEquals(Arrays.asList(js("insert", "0"), js("video", "1"), js("native", "url")), toJs());
    }
}
