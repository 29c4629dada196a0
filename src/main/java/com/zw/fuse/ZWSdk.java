/*
 * A single facade that the game and ZWApplication call: every ad, exit, lifecycle and application
 * method passes its arguments unchanged to the SdkManager singleton. init is the one method with
 * logic of its own: it fills the shared ZWConfig fields before initializing SdkManager and
 * starting ZWServerHelper. uploadGameData goes to LogUtil instead. onAppCreate first initializes
 * ZWResUtil, the resource lookup that the ad classes use.
 */
package com.zw.fuse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.zw.fuse.base.SdkManager;
import com.zw.fuse.bean.ZWConfig;
import com.zw.fuse.callback.BannerCallback;
import com.zw.fuse.callback.ExitCallback;
import com.zw.fuse.callback.InterstitialCallback;
import com.zw.fuse.callback.RewardCallback;
import com.zw.fuse.callback.RewardTypeCallback;
import com.zw.fuse.callback.SplashCallback;
import com.zw.fuse.utils.Debug;
import com.zw.fuse.utils.LogUtil;
import com.zw.fuse.utils.SystemUtil;
import com.zw.fuse.utils.ZWResUtil;
import com.zw.fuse.utils.ZWServerHelper;

import java.util.HashMap;

/**
 * Implements all three interfaces so that one object receives ad calls and both kinds of lifecycle
 * events.
 */
public class ZWSdk implements ISdk, IActivityListener, IApplicationListener {
    @SuppressLint("StaticFieldLeak")
    private static ZWSdk sInstance = null;
    private Activity mActivity;

    private ZWSdk() {
    }

    /**
     * Lazily creates the instance on the first call; the static field keeps it for the life of the
     * process, shared by the application and every activity.
     */
    public static ZWSdk getInstance() {
        if (sInstance == null) {
            sInstance = new ZWSdk();
        }
        return sInstance;
    }

    @Override
    public void init(Context context, String aid, String mark, String key) {
        // An aid already present in ZWConfig is kept; the argument only fills an empty one.
        if (TextUtils.isEmpty(ZWConfig.mAid)) {
            ZWConfig.mAid = aid;
        }

        // A non-empty logic channel from SystemUtil overrides both. For example, an empty preset,
        // aid "a" and channel "b" leave mAid as "b".
        String channel = SystemUtil.getLogicChannel(context);
        if (!TextUtils.isEmpty(channel)) {
            ZWConfig.mAid = channel;
        }

        ZWConfig.mMark = mark;
        ZWConfig.mKey = key;

        // SdkManager receives the raw aid argument, not the ZWConfig.mAid resolved above, so the
        // two can differ when a channel or preset value applies.
        SdkManager.getInstance().init(context, aid, mark, key);

        ZWServerHelper.startup(context);
    }

    @Override
    public void splashAd(Activity activity, SplashCallback callback) {
        SdkManager.getInstance().splashAd(activity, callback);
    }

    @Override
    public void rewardAd(final Activity activity, final RewardCallback callback) {
        SdkManager.getInstance().rewardAd(activity, callback);
    }

    @Override
    public void rewardAd(Activity activity, RewardTypeCallback rewardTypeCallback, int type) {
        Debug.d("rewardAd RewardTypeCallback");
        SdkManager.getInstance().rewardAd(activity, rewardTypeCallback, type);
    }


    @Override
    public void uploadGameData(Context context, HashMap<String, String> data) {
        // Game data goes to LogUtil rather than to SdkManager.
        LogUtil.uploadPointData(context, data);
    }

    @Override
    public void interstitialAd(final Activity activity, final InterstitialCallback callback) {
        SdkManager.getInstance().interstitialAd(activity, callback);
    }

    @Override
    public void bannerAd(final Activity activity, final BannerCallback callback, final FrameLayout adContainer) {
        SdkManager.getInstance().bannerAd(activity, callback, adContainer);
    }

    @Override
    public void exit(Activity activity, ExitCallback callback) {
        SdkManager.getInstance().exit(activity, callback);
    }

    @Override
    public void onCreate(Activity activity) {
        SdkManager.getInstance().onCreate(activity);
    }

    @Override
    public void onResume(Activity activity) {
        SdkManager.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        SdkManager.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        SdkManager.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        SdkManager.getInstance().onDestroy(activity);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SdkManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SdkManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onAppCreate(Application application) {
        // Resource ids for every ad layout are resolved through ZWResUtil, so it gets the
        // application context here, before SdkManager sees the event.
        ZWResUtil.init(application.getApplicationContext());

        SdkManager.getInstance().onAppCreate(application);
    }

    @Override
    public void onAppAttachBaseContext(Context base) {
        SdkManager.getInstance().onAppAttachBaseContext(base);
    }

    @Override
    public void onAppConfigurationChanged(Configuration newConfig) {
        SdkManager.getInstance().onAppConfigurationChanged(newConfig);
    }

    @Override
    public void onAppTerminate() {
        SdkManager.getInstance().onAppTerminate();
    }
}
