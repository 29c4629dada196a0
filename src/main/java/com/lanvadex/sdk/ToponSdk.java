/*
 * Bridges the Cocos2d-x game activity to the ad layer and is used through one lazily created
 * instance. The game first calls onCreate, which stores the activity, fetches the OAID, starts the
 * splash ad, initializes the 21 reward slots, adds a hidden bottom banner and registers a
 * connectivity receiver. Later the game calls rewardAd, showBanner, hideBanner, showFullVideo,
 * hasNetWork, showSplash and onReport. Lifecycle calls are forwarded to ZWSdk. Every other method
 * reads the activity, banner views or handler that onCreate sets up, so onCreate must run before
 * them.
 */
package com.lanvadex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.LoadingActivity;
import com.MiitHelper;
import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.ixranix.NetworkChangeReceiver;
import com.zw.fuse.ZWApplication;
import com.zw.fuse.ZWSdk;
import com.zw.fuse.bean.AppInfo;
import com.zw.fuse.callback.SplashCallback;
import com.zw.fuse.utils.Debug;
import com.zw.fuse.utils.ZWResUtil;
import com.zw.fuse.utils.ZWServerHelper;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 广告相关封装，使用单例
 */
public class ToponSdk extends BaseReward {
    /**
     * Static copy of the activity given to onCreate, set at the same time as the inherited
     * mActivity field.
     */
    public static Cocos2dxActivity mCocosActivity;
    public static ToponSdk mInstance;
    private static Handler mHandler;
    public static String REWARDREAD = "N2C_REWARDVIDEO_REWARD";
    public static String REWARDCLOSE = "N2C_REWARDVIDEO_CLOSE";
    public static String REWARDSHOW = "N2C_REWARDVIDEO_SHOW";
    public static String HASNETWORK = "N2C_HASNETWORK";
    public static String INTERCLOSE = "N2C_FULLVIDEO_CLOSE";
    public static String INTERSHOW = "N2C_FULLVIDEO_SHOW";

    public static String REWARDLOADFAIL = "N2C_REWARDVIDEO_FAIL";

    /**
     * Splash progress flag: 0 until a splashCallback event sets it to 1; the game reads it through
     * showSplash.
     */
    int splashState = 0;
    private NetworkChangeReceiver mNetworkChangeReceiver;
    /**
     * When run, it initializes one group of reward slots per adindex value and reposts itself
     * every 5000 ms. Values 0 to 4 each cover four slots, and 5 covers slot 21 alone. Example: a
     * run with adindex 2 initializes slots 9 to 12, sets adindex to 3 and schedules the next run.
     */
    private Runnable timeRun = new Runnable() {
        @Override
        public void run() {
            switch (adindex) {
                case 0:
                    RewardOne.getInstance().init(mActivity);
                    RewardTwo.getInstance().init(mActivity);
                    RewardThree.getInstance().init(mActivity);
                    RewardFour.getInstance().init(mActivity);
                    break;
                case 1:
                    RewardFive.getInstance().init(mActivity);
                    RewardSix.getInstance().init(mActivity);
                    RewardSeven.getInstance().init(mActivity);
                    RewardEight.getInstance().init(mActivity);
                    break;
                case 2:
                    RewardNine.getInstance().init(mActivity);
                    RewardTen.getInstance().init(mActivity);
                    RewardEleven.getInstance().init(mActivity);
                    RewardTwelve.getInstance().init(mActivity);
                    break;
                case 3:
                    RewardThirteen.getInstance().init(mActivity);
                    RewardFourteen.getInstance().init(mActivity);
                    RewardFiveteen.getInstance().init(mActivity);
                    RewardSixteen.getInstance().init(mActivity);
                    break;
                case 4:
                    RewardSeventeen.getInstance().init(mActivity);
                    RewardEightteen.getInstance().init(mActivity);
                    RewardNineteen.getInstance().init(mActivity);
                    RewardTwenty.getInstance().init(mActivity);
                    break;
                case 5:
                    RewardTwentyOne.getInstance().init(mActivity);
                    break;
                default:
                    break;
            }
            // Checked after the switch, so the run with adindex 5 still initializes slot 21 and
            // posts once more. The next run, with adindex 6, hits default, removes pending
            // callbacks and drops the handler.
            if (adindex > 5) {
                mHandler.removeCallbacks(timeRun);
                mHandler = null;
                return;
            }
            adindex = adindex + 1;
            mHandler.postDelayed(timeRun, 5000);
        }
    };

    private ToponSdk() {
    }

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static ToponSdk getInstance() {
        if (mInstance == null) {
            mInstance = new ToponSdk();
        }
        return mInstance;
    }

    /**
     * Sends a local broadcast with the "closesplash" action; receivers registered for it through
     * LocalBroadcastManager react to it. It needs mActivity set.
     */
    public void hideLoading() {
        Intent intent = new Intent("closesplash");
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mActivity);
        lbm.sendBroadcast(intent);
    }

    /**
     * Opens LoadingActivity on top of the stored activity, so onCreate must have run first.
     */
    public void showLoading() {
        Intent intent = new Intent(mActivity, LoadingActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * Order matters: mActivity is assigned before the splash, reward, banner and receiver steps,
     * because each of them reads it.
     */
    public void onCreate(Cocos2dxActivity mActivity) {
        // The OAID is written to ZWApplication.mOaid whenever the helper reports it, independently
        // of the rest of onCreate.
        MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {

            @Override
            public void OnIdsAvalid(@NonNull String mOaid) {
                ZWApplication.mOaid = mOaid;
            }
        });
        miitHelper.CallFromReflect(mActivity);
        // Handler() binds to the looper of the thread calling onCreate; timeRun is posted on it.
        mHandler = new Handler();
        this.mActivity = mActivity;
        mCocosActivity = mActivity;
        ZWSdk.getInstance().onCreate(mActivity);
        // The splash request is posted to the UI thread, so it runs after this method returns when
        // onCreate is already on that thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZWSdk.getInstance().splashAd(mActivity, splashCallback);
            }
        });
        /**初始化激励视频*/
        RewardOne.getInstance().init(mActivity);
        // All 21 slots are initialized right away; their numbers 1 to 21 are the same numbers
        // rewardAd accepts.
        RewardTwo.getInstance().init(mActivity);
        RewardThree.getInstance().init(mActivity);
        RewardFour.getInstance().init(mActivity);
        RewardFive.getInstance().init(mActivity);
        RewardSix.getInstance().init(mActivity);
        RewardSeven.getInstance().init(mActivity);
        RewardEight.getInstance().init(mActivity);
        RewardNine.getInstance().init(mActivity);
        RewardTen.getInstance().init(mActivity);
        RewardEleven.getInstance().init(mActivity);
        RewardTwelve.getInstance().init(mActivity);
        RewardThirteen.getInstance().init(mActivity);
        RewardFourteen.getInstance().init(mActivity);
        RewardFiveteen.getInstance().init(mActivity);
        RewardSixteen.getInstance().init(mActivity);
        RewardSeventeen.getInstance().init(mActivity);
        RewardEightteen.getInstance().init(mActivity);
        RewardNineteen.getInstance().init(mActivity);
        RewardTwenty.getInstance().init(mActivity);
        RewardTwentyOne.getInstance().init(mActivity);
        /**加载banner*/
        loadBanner();
        // The registration here is undone in onDestroy; both use the same receiver object.
        registReceiver();
    }

    /**
     * 方法描述：创建网络变化广播接收者NetworkChangeReceiver
     * 动态注册广播对象(动态注册)
     */
    private void registReceiver() {
        // The receiver object is created once and reused on later registrations.
        if (mNetworkChangeReceiver == null) {
            mNetworkChangeReceiver = new NetworkChangeReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mActivity.registerReceiver(mNetworkChangeReceiver, filter);
    }

    /**
     * 返回开屏广告状态标记，开屏结束或失败后为1
     *
     * @return
     */
    public int showSplash() {
        // Returns 0 while the splash is pending or showing, and 1 after fail, timeout, click, skip
        // or dismiss. It is never set back to 0.
        return splashState;
    }

    /**
     * banner***************************************************************************************
     */
    private View loadingView;
    private FrameLayout bannerFrameLayout;
    View group;

    /**
     * Rebuilds the whole banner: it inflates "third_banner_item", adds it to the content at 320x80
     * dp, bottom-centered, places a new ATBannerView in its "banner" frame, attaches
     * mATBannerListener and starts loading. Both onCreate and hideBanner call it, and each call
     * replaces group, bannerFrameLayout and mBannerView.
     */
    private void loadBanner() {
        group = mActivity.getLayoutInflater().inflate(ZWResUtil.getResId("third_banner_item", "layout"),
                null);
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                dp2px(mActivity, 320), dp2px(mActivity, 80));
        param.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        param.bottomMargin = 50;     // 距底部的距离，单位是像素
        // addContentView lays the group over the existing content instead of replacing it.
        mActivity.addContentView(group, param);
        bannerFrameLayout = group.findViewById(ZWResUtil.getResId("banner", "id"));
        mBannerView = new ATBannerView(mActivity);
        mBannerView.setPlacementId(bannerTopOnPlacementID);
        bannerFrameLayout.addView(mBannerView);
        // Raises the frame above its siblings inside the inflated layout so the banner is drawn on
        // top.
        bannerFrameLayout.bringToFront();
        mBannerView.setBannerAdListener(mATBannerListener);
        mBannerView.loadAd();
        Debug.d("加载banner");
    }

    /**
     * Maps the numeric string to one of the 21 reward slots and passes the same number to
     * showReward. Example: "7" shows slot seven. Numbers outside 1 to 21 fall into default and do
     * nothing.
     */
    public void rewardAd(String name) {
        Debug.d("游戏调用广告rewardAd----" + name);
        // parseInt throws NumberFormatException for a null or non-numeric name.
        int index = Integer.parseInt(name);
        switch (index) {
            case 1:
                RewardOne.getInstance().showReward(index);
                break;
            case 2:
                RewardTwo.getInstance().showReward(index);
                break;
            case 3:
                RewardThree.getInstance().showReward(index);
                break;
            case 4:
                RewardFour.getInstance().showReward(index);
                break;
            case 5:
                RewardFive.getInstance().showReward(index);
                break;
            case 6:
                RewardSix.getInstance().showReward(index);
                break;
            case 7:
                RewardSeven.getInstance().showReward(index);
                break;
            case 8:
                RewardEight.getInstance().showReward(index);
                break;
            case 9:
                RewardNine.getInstance().showReward(index);
                break;
            case 10:
                RewardTen.getInstance().showReward(index);
                break;
            case 11:
                RewardEleven.getInstance().showReward(index);
                break;
            case 12:
                RewardTwelve.getInstance().showReward(index);
                break;
            case 13:
                RewardThirteen.getInstance().showReward(index);
                break;
            case 14:
                RewardFourteen.getInstance().showReward(index);
                break;
            case 15:
                RewardFiveteen.getInstance().showReward(index);
                break;
            case 16:
                RewardSixteen.getInstance().showReward(index);
                break;
            case 17:
                RewardSeventeen.getInstance().showReward(index);
                break;
            case 18:
                RewardEightteen.getInstance().showReward(index);
                break;
            case 19:
                RewardNineteen.getInstance().showReward(index);
                break;
            case 20:
                RewardTwenty.getInstance().showReward(index);
                break;
            case 21:
                RewardTwentyOne.getInstance().showReward(index);
                break;
            default:
                break;
        }

    }

    /**
     * bannerShown is cleared first, so when the replacement banner built below loads,
     * onBannerLoaded does not open BannerActivity.
     */
    public void hideBanner() {
        Debug.d("游戏调用hideBanner");
        bannerShown = false;
        group.setVisibility(View.GONE);
        if (mBannerView != null) {
            mBannerView.removeAllViews();
            mBannerView.destroy();
            mBannerView = null;
        }
        if (bannerFrameLayout != null) {
            bannerFrameLayout.removeView(mBannerView);
        }
        // Each hide inflates, adds and requests a fresh banner in place of the old one, kept
        // hidden until the next showBanner.
        ((ViewGroup) group.getParent()).removeView(group);
        loadBanner();
        group.setVisibility(View.GONE);
    }

    /**
     * Only makes the current group visible and sets bannerShown; onBannerLoaded then opens
     * BannerActivity on each later load of this banner view.
     */
    public void showBanner(Activity activity) {
        Debug.d("游戏调用showBanner");
        bannerShown = true;
        group.setVisibility(View.VISIBLE);
    }

    /**三方****************************************************************************************/
    private ATBannerView mBannerView;
    private String bannerTopOnPlacementID = "b60fa663156f30";
    /**
     * Listener attached to every banner built by loadBanner. Load and close are the only events
     * that change state; the others just log.
     */
    ATBannerListener mATBannerListener = new ATBannerListener() {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onBannerLoaded() {
            Debug.d("onBannerLoaded");
            // BannerActivity is started only while the game wants the banner shown, so loads after
            // hideBanner are ignored.
            if (bannerShown) {
                Intent intent = new Intent(mActivity, BannerActivity.class);
                mActivity.startActivity(intent);
            }
        }

        @Override
        public void onBannerFailed(AdError error) {
            Debug.d("onBannerFailed");
        }

        @Override
        public void onBannerClicked(ATAdInfo info) {
            Debug.d("onBannerClicked");
            // The click is reported with the network firm id turned into a string, the network
            // placement id and the BANNER type.
            uploadAdClick("https://api.sdk.example/single/v1/clickAd", info.getNetworkFirmId() + "",
                    info.getNetworkPlacementId(), ZWServerHelper.BANNER);
        }

        @Override
        public void onBannerShow(ATAdInfo info) {
            Debug.d("onBannerShow");
        }

        @Override
        public void onBannerClose(ATAdInfo info) {
            Debug.d("onBannerClose");
            // Detaches the closed banner view from its parent before hideBanner tears down and
            // rebuilds the banner group.
            if (mBannerView != null && mBannerView.getParent() != null) {
                ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
            }
            hideBanner();
        }

        @Override
        public void onBannerAutoRefreshed(ATAdInfo info) {
            Debug.d("onBannerAutoRefreshed");
        }

        @Override
        public void onBannerAutoRefreshFail(AdError error) {
            Debug.d("onBannerAutoRefreshFail");
        }
    };
    /**
     * true between showBanner and the next hideBanner; read by onBannerLoaded.
     */
    private boolean bannerShown = false;

    /***
     * 把当前的像素值dp转换为px
     *
     * @param context 上下文
     * @param dpValue 需要转换的值
     * @return px值
     */
    public static int dp2px(Context context, float dpValue) {
        // density is the device's px-per-dp factor. Adding 0.5 before the int cast rounds to the
        // nearest pixel: 50 dp at 1.33 gives 66.5 + 0.5 = 67.0, so 67 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Group counter read and advanced by timeRun, starting from group 0.
     */
    private int adindex = 0;

    public void reportlogin() {
        Debug.d("reportlogin ----- ");
        // The flag is set before loginLog runs, so it is already true when the login log is sent.
        AppInfo.isUploadLoginLog = true;
        ZWServerHelper.loginLog(mActivity);
    }

    /**
     * Starts ZWServerHelper again when AppInfo.isInitSucc is still false, then returns
     * NetworkChangeReceiver.flag as it is, without checking the network itself.
     */
    public int hasNetWork() {
        Debug.d("hasNetWork-------------------");
        if (!AppInfo.isInitSucc) {
            ZWServerHelper.startup(mActivity);
        }
        return NetworkChangeReceiver.flag;
    }

    //展示插屏
    public void showFullVideo() {
        Debug.d("showFullVideo");
        // The interstitial is requested with a null callback, so this path reports no show or
        // close event back.
        ZWSdk.getInstance().interstitialAd(mActivity, null);
    }

    public void onResume(Activity activity) {
        ZWSdk.getInstance().onResume(activity);
    }

    public void onPause(Activity activity) {
        ZWSdk.getInstance().onPause(activity);
    }

    /**
     * Unregisters the receiver added in registReceiver. The field keeps its value afterwards, so a
     * second call would unregister the same object again.
     */
    public void onDestroy(Activity activity) {
        if (mHandler != null) {
            mHandler = null;
        }
        ZWSdk.getInstance().onDestroy(activity);
        if (mNetworkChangeReceiver != null){
            activity.unregisterReceiver(mNetworkChangeReceiver);
        }
    }

    public void onStop(Activity activity) {
        ZWSdk.getInstance().onStop(activity);
    }

    public void onReport(String key, String value) {
        Debug.d("onReport-----------------key = " + key
                + ", value = " + value);
        // The upload is posted to the UI thread; key and value are captured as they were when
        // onReport was called.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZWSdk.getInstance().uploadGameData(mActivity, getGameDataMap(key, value));
            }
        });
    }

    /**
     * Wraps one report as {"task_id": key, "task_value": value}; nulls are stored as they are.
     */
    private static HashMap getGameDataMap(String key, String value) {
        HashMap map = new HashMap();
        map.put("task_id", key);
        map.put("task_value", value);
        return map;
    }

    /**
     * Splash events drive two things: splashState, which becomes 1 once the splash is over, and
     * the loading screen, which hideLoading closes. A timeout only sets the state, and a show only
     * closes the loading screen.
     */
    private SplashCallback splashCallback = new SplashCallback() {
        @Override
        public void onSplashAdLoadFail(int code, String msg) {
            // A load failure ends the splash at once, so the state is set and the loading screen
            // is closed.
            Debug.d("onSplashAdLoadFail  11111");
            splashState = 1;
            hideLoading();
        }

        @Override
        public void onAdLoaded() {
            // The loading screen closes, but splashState stays 0 until the ad is skipped or dismissed.
            hideLoading();
        }

        // A timeout marks the splash as over without sending the closesplash broadcast.
        @Override
        public void onAdLoadTimeout() {
            Debug.d("onAdLoadTimeout    1111");
            splashState = 1;
        }

        @Override
        public void onAdClicked() {
            Debug.d("onAdClicked   1111");
            // A click closes the splash, so it is over too.
            splashState = 1;
        }

        @Override
        public void onAdShow() {
            // Once the ad is on screen the loading screen is closed, while splashState stays 0
            // until skip, click or dismiss.
            Debug.d("onAdShow  11111");
            hideLoading();
        }


        @Override
        public void onAdSkip() {
            Debug.d("onAdSkip   0000");
            // Skip and dismiss both end the splash the same way: state 1 and loading screen
            // closed.
            splashState = 1;
            hideLoading();
        }

        @Override
        public void onAdDismiss() {
            Debug.d("onAdDismiss   000");
            splashState = 1;
            hideLoading();
        }
    };
}
