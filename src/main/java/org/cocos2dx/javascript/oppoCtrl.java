/*
 * Connects a Cocos JavaScript game to the heytap mobile ad SDK through static methods for banner,
 * interstitial, rewarded video, native feed and splash ads. All state lives in static fields, so
 * initOppoCtrl, which stores the Activity used as every ad's context, and initMainActivity, which
 * stores the AppActivity used to post results and reach the UI thread, must both run before any
 * show call. Most show methods destroy the previous ad of their kind, build a new one with an
 * inline listener and load it. Listener callbacks turn outcomes into a JSON object with cmd and
 * msg fields and pass it to postMessageToJs.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.heytap.msp.mobad.api.params.SplashAdParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class oppoCtrl {

    public static String TAG = "oppo";
    private static final String appId = "YOUR_APP_ID";

    /**
     * Target of every postMessageToJs call and of runOnUiThread for rewarded video; it stays null
     * until initMainActivity runs, so any result callback before that has no receiver.
     */
    private static AppActivity app;
    /**
     * Context for every ad object and for the permission checks; it is set only inside
     * initOppoSdk, and only while inited is still false.
     */
    private static Activity mainActivity;
    /**
     * Becomes true only in the SDK's onSuccess callback, so a failed or still pending init leaves
     * it false and a later initOppoCtrl call starts a new init.
     */
    private static boolean inited;
    //view
    private static FrameLayout mFrameLayout;

    /////////banner/////////
    private static BannerAd mBannerAd;

    /////////视频/////////
    private static RewardVideoAd mRewardVideoAd;
    ///////插/////////////
    private static InterstitialAd mInterstitialAd;
    ///////开屏///////////
    private static SplashAd mSplashAd;
    ////信息流///////////
    private static NativeAd mNativeAd;
    /**
     * First item of the latest native ad response; reportClickNativeBanner reports clicks against
     * it, and it is only replaced when a later response passes the checks in onAdSuccess.
     */
    private static INativeAdData mINativeAdData;

    /**
     * Request code passed to requestPermissions so the permission result can be matched to this
     * request.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Collects the permissions that are not yet granted before they are requested together; it is
     * static and never cleared in this class.
     */
    private static List<String> mNeedRequestPMSList = new ArrayList<String>();

    public static void initOppoCtrl(Activity mActivity){
        initOppoSdk(mActivity);
    }

    /**
     * 初始化 Activity
     */
    public static void initMainActivity(AppActivity mActivity){
        app = mActivity;
    }

    /**
     *  初始化 OPPO SDK
     */
    private static void initOppoSdk(final Activity mActivity){
        // Guard against a second SDK init once one has succeeded.
        if(inited){
            return;
        }
        mainActivity = mActivity;
        //初始化请求参数
        InitParams initParams = new InitParams.Builder()
                .setDebug(true) //是否开启debug模式
                .build();

        // Init is asynchronous: this call returns before onSuccess or onFailed fires, and ads
        // requested in between run against an SDK that is not yet ready.
        MobAdManager.getInstance().init(mActivity, appId, initParams, new IInitListener() {
            @Override
            public void onSuccess(){
                inited = true;
                Log.d("oppo", "oppo SDK 初始化成功");
            }

            @Override
            public void onFailed(String errMsg) {
                Log.d("oppo", "IInitListener onFailed");
            }
        });

        // Runtime permissions exist only from API 23 on, which is the first level above
        // LOLLIPOP_MR1; older versions grant them at install time.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {//Android 6.0版本
            checkAndRequestPermissions(mActivity);
        }
    }

    /**
     * 获取cocos Activity 控件容器
     */
    private static void createView() {
        // Looks up the standard content container from the decor view on each call, so the banner
        // is added to the current window content of mainActivity.
        mFrameLayout = mainActivity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * 外部调用 banner
     */
    public static void showBannerAd(String _bannerId) {
        Log.d("oppo", "显示   banner  广告");
        createBannerAd(_bannerId);
    }

    /**
     * 外部调用 banner
     */
    public static void hideBannerAd() {
        Log.d("oppo", "隐藏   banner  广告");
        // Clearing the field after destroyAd makes repeated hide calls do nothing.
        if (mBannerAd != null) {
            mBannerAd.destroyAd();
            mBannerAd = null;
        }
    }

    /**
     * 创建 banner
     */
    private static void createBannerAd(String _bannerId) {
        createView();
        // A banner that is still shown is destroyed first, so a second show leaves only one.
        hideBannerAd();
        // A fresh BannerAd is built on every show, so each call starts a new load.
        mBannerAd = new BannerAd(mainActivity, _bannerId);
        View adView = mBannerAd.getAdView();
        // Without a view or container the banner is still loaded below, but nothing is added to
        // the screen.
        if (adView != null && mFrameLayout != null) {
            Log.d(TAG, "banner  广告 容器有啊");
            // Full width, height wrapped to the ad's content, pinned to the bottom edge of the
            // screen.
            FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            mFrameLayout.addView(adView, layoutParam);
        }
        mBannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "banner  广告 成功显示");
            }

            @Override
            public void onAdFailed(String errMsg) {
                Log.d(TAG, "onAdFailed:errMsg=" + (errMsg == null ? "" : errMsg));
            }

            @Override
            public void onAdReady() {
                Log.d(TAG, "onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "onAdClose");
            }

            @Override
            public void onAdFailed(int code, String msg) {
                Log.d(TAG, "onAdClose");
            }
        });
        // Loading starts only after the listener is set, so no load callback can be missed.
        mBannerAd.loadAd();
    }

    //////////////////////////////////////////插屏//////////////////////////////
    /**
     * 插屏
     * @param _insertAdId
     */
    public static void showInsertAd(String _insertAdId) {
        // Results reach JavaScript as cmd insert with msg -1 or -2 on load failure, -3 when
        // permissions are missing, and 0 when the ad is closed.
        initInterstitialAd(_insertAdId);
    }

    /**
     * 检测是否具有必要权限(注意这里只检测了READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE权限，供参考，请按你的需求来)
     * @return true 已具有必要权限  false 无必要权限
     */
    private static boolean hasNecessaryPMSGranted(Activity mActivity) {
        // Checks only READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE; both must be granted for true,
        // even though four permissions are requested at init.
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    // 插屏广告注意：广告是否加载成功，请根据 onAdReady() 回调为准。
    private static void initInterstitialAd(String _insertAdId) {
        // Destroys the previous interstitial so only one stays alive; the field is then replaced
        // right away.
        if(mInterstitialAd != null){
            mInterstitialAd.destroyAd();
        }
        mInterstitialAd = new InterstitialAd(mainActivity, _insertAdId);
        mInterstitialAd.setAdListener(new IInterstitialAdListener() {

            @Override
            public void onAdFailed(String arg) {
                InsertAdCallFunc("-1");
            }

            @Override
            public void onAdReady() {
                // The permission check runs again on each ready event, so an ad that loaded is
                // still not shown if a permission was revoked meanwhile.
                if (hasNecessaryPMSGranted(mainActivity)) {
                    mInterstitialAd.showAd();
                } else {
                    Log.d("oppo", "缺少权限 ===插屏===");
                    InsertAdCallFunc("-3");
                }
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClose() {
                InsertAdCallFunc("0");
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdFailed(int code, String msg) {
                InsertAdCallFunc("-2");
            }
        });
        mInterstitialAd.loadAd();
    }

    /**
     * 插屏返回结果
     */
    public static void InsertAdCallFunc(String _msg) {
        try {
            // For example, _msg 0 posts {"cmd":"insert","msg":"0"} to the JavaScript side.
            JSONObject tempJson = new JSONObject();
            tempJson.put("cmd", "insert");
            tempJson.put("msg", _msg);
            app.postMessageToJs(tempJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////视频//////////////////////////////////////////////////////
    /**
     * 申请权限
     * @param mActivity
     */
    private static void checkAndRequestPermissions(Activity mActivity) {
        // Marshmallow+ 系统再检查权限。
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_CALENDAR);
        }
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // One combined request is made only when at least one permission is missing; for example,
        // if only location is missing, one request with one entry and code 100 is sent.
        if (mNeedRequestPMSList.size() != 0) {
            ActivityCompat.requestPermissions(mActivity, mNeedRequestPMSList.toArray(new String[0]), REQUEST_PERMISSIONS_CODE);
        }
    }

    /**
     * 创建视频
     * @param rewardId
     */
    public static void createRewardVideoAd(String rewardId){
        // The listener reads the mRewardVideoAd field, which is assigned when this constructor
        // returns and before loadRewardVideoAd starts the load.
        mRewardVideoAd = new RewardVideoAd(mainActivity, rewardId, new IRewardVideoAdListener() {
            @Override
            public void onAdSuccess() {
                // A load success alone is not enough; the ad must also report ready, otherwise
                // JavaScript gets -1 and nothing is shown.
                if(mRewardVideoAd.isReady()){
                    // showAd is posted to the UI thread because SDK callbacks may arrive on
                    // another thread.
                    app.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mRewardVideoAd.showAd(); //显示视频广告
                        }
                    });
                }else{
                    rewardVideoAdCallFunc("-1");
                }
            }

            @Override
            public void onLandingPageOpen() {

            }

            @Override
            public void onLandingPageClose() {

            }

            @Override
            public void onReward(Object... objects) {

            }

            @Override
            public void onAdClick(long l) {

            }

            @Override
            public void onVideoPlayStart() {

            }

            @Override
            public void onVideoPlayError(String errMsg) {
                rewardVideoAdCallFunc("-1");
            }

            @Override
            public void onVideoPlayComplete() {
                // Completion and close are separate callbacks, so one watched video can send 1 and
                // then 0; JavaScript should treat 1 as the reward signal.
                rewardVideoAdCallFunc("1");
            }

            @Override
            public void onVideoPlayClose(long l) {
                rewardVideoAdCallFunc("0");
            }

            @Override
            public void onAdFailed(int code, String msg) {
                rewardVideoAdCallFunc("-1");
            }

            @Override
            @Deprecated
            public void onAdFailed(String msg) {

            }
        });

        loadRewardVideoAd();
    }

    /**
     * 加载视频
     */
    public static void loadRewardVideoAd(){
        // Gives the SDK 3000 milliseconds to fetch the ad; with no ad object yet nothing is
        // loaded.
        RewardVideoAdParams params = new RewardVideoAdParams.Builder().setFetchTimeout(3000L).build();
        if(mRewardVideoAd != null){
            mRewardVideoAd.loadAd(params);
        }
    }

    /**
     * 获取视频数据
     * @param rewardId
     */
    public static void showVideoAd(String rewardId) {
        // Destroys the previous rewarded ad first, so each call requests a new one and only the
        // newest listener reports results.
        if(mRewardVideoAd != null){
            mRewardVideoAd.destroyAd();
        }
        createRewardVideoAd(rewardId);
    }

    /**
     * 返回视频结果
     */
    public static void rewardVideoAdCallFunc(String _msg) {
        try {
            // For example, a finished video posts {"cmd":"video","msg":"1"}.
            JSONObject tempJson = new JSONObject();
            tempJson.put("cmd", "video");
            tempJson.put("msg", _msg);
            app.postMessageToJs(tempJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //////////////////////////////////////原生信息流////////////////////////////////////////////////////
    /**
     * 获取原生信息流
     * @param nativeId
     */
    public static void showNativeBanner(String nativeId) {
        // The old native ad is destroyed, but mINativeAdData keeps its previous item until a new
        // response passes all checks.
        if(mNativeAd != null){
            mNativeAd.destroyAd();
        }
        initNativeBannerData(nativeId);
    }

    /**
     * 请求原生信息流
     * @param nativeId
     */
    private static void initNativeBannerData(String nativeId) {
        try {
            mNativeAd = new NativeAd(mainActivity, nativeId, new INativeAdListener() {
                @Override
                public void onAdSuccess(List nativeAdvanceDataList) {

                    // Each check must pass in turn: a non-empty list, a valid first item, a
                    // non-null title and at least one image; if any fails, nothing is sent to
                    // JavaScript and no exposure is reported.
                    if(nativeAdvanceDataList != null){
                        if(nativeAdvanceDataList.size() > 0){
                            mINativeAdData = (INativeAdData) nativeAdvanceDataList.get(0);

                            if(mINativeAdData != null && mINativeAdData.isAdValid()){

                                String text = mINativeAdData.getTitle(); //文字内容
                                if(text != null){

                                    List imgFiles = mINativeAdData.getImgFiles(); //获取图片物料列表
                                    if(imgFiles != null){

                                        if(imgFiles.size() > 0){
                                            INativeAdFile file = (INativeAdFile) imgFiles.get(0); //获取第一张图片素材
                                            // The exposure is reported with a new View that is
                                            // never attached to the screen, just before the first
                                            // image URL is handed to JavaScript for drawing.
                                            mINativeAdData.onAdShow(new View(mainActivity)); //上报广告曝光
                                            sendNativeBannerDataToJs(file.getUrl());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onAdFailed(NativeAdError errMsg) {
                    Log.d(TAG,"NativeBannerFailed");
                }

                @Override
                public void onAdError(NativeAdError errMsg, INativeAdData nativeAdData) {
                    Log.d(TAG,"NativeBannerError");
                }
            });

            // Construction and loading share one try block, so an exception from either is logged
            // and the request is dropped without a message to JavaScript.
            mNativeAd.loadAd();
        }catch (Exception e){
            Log.d(TAG, "showNativeBanner failed: " + e);
        }

    }

    /**
     * 上报原生信息流数据
     * @param nativeData
     */
    public static void sendNativeBannerDataToJs(String nativeData) {
        try {
            // msg carries the first image URL rather than a status code, under cmd native.
            JSONObject tempJson = new JSONObject();
            tempJson.put("cmd", "native");
            tempJson.put("msg", nativeData);
            app.postMessageToJs(tempJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportClickNativeBanner() {
        // Does nothing until a native response has stored data; the click is reported with a new
        // View, as the exposure was.
        if(mINativeAdData != null){
            mINativeAdData.onAdClick(new View(mainActivity));
        }
    }

    //////////////////////////////原生开屏///////////////////////////////////////////////////////////////////////

    /**
     * 获取开屏广告
     * @param params
     */
    public static void showSplashAd(String params){
        // params is "posId,title,desc", for example "123,Hi,Sub" gives posId "123". Fewer than
        // three parts throws at contents[1] or contents[2], which the catch below logs. A
        // comma inside the title shifts the later fields.
        String[] contents = params.split(",");
        try {
            // Both the title and the description come from the comma-separated input, and fetching
            // is limited to 3000 milliseconds.
            SplashAdParams splashAdParams = new SplashAdParams.Builder()
                    .setFetchTimeout(3000L)
                    .setTitle(contents[1]) //设置标题文字
                    .setDesc(contents[2]) //设置副标题文字
                    .build();

            // Unlike the other show methods, this one does not destroy a previous splash ad before
            // creating the next one.
            mSplashAd = new SplashAd(mainActivity, contents[0], new ISplashAdListener() {

                @Override
                public void onAdDismissed() {
                    // The splash ad is released once it is dismissed, so a later showSplashAd call
                    // builds a new one.
                    mSplashAd.destroyAd();
                }

                @Override
                public void onAdShow(String arg0) {
                }

                @Override
                public void onAdShow() {
                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdFailed(int code, String msg) {
                    // A failure with a code releases the ad too, while the one-argument onAdFailed
                    // leaves it alive.
                    mSplashAd.destroyAd();
                }

                @Override
                public void onAdFailed(String arg) {

                }

            }, splashAdParams);
        }catch (Exception e){
            Log.d(TAG, "showSplashAd failed: " + e);
        }
    }

    public static void LogStr(String _log){
        // Writes the given text as a debug log entry under the fixed tag oppo.
        Log.d("oppo", _log);
    }

}
