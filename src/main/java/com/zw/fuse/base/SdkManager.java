/*
 * Single entry point that sends SDK and lifecycle calls to implementation classes chosen at
 * runtime. Each call packs its arguments into an Object[] and invokes, by reflection, a method of
 * the same name taking Object[]. The target is the third channel class if InitConfig found one,
 * otherwise BaseChannel. Lifecycle callbacks also go to every plugin class listed in
 * plugin.properties, while init, exit and ad calls go only to the channel. Targets are created on
 * first use and cached by class name, and onCreate starts a five-second reporting loop that
 * onDestroy stops.
 */
package com.zw.fuse.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.zw.fuse.IActivityListener;
import com.zw.fuse.IApplicationListener;
import com.zw.fuse.ISdk;
import com.zw.fuse.bean.AppInfo;
import com.zw.fuse.callback.BannerCallback;
import com.zw.fuse.callback.ExitCallback;
import com.zw.fuse.callback.InterstitialCallback;
import com.zw.fuse.callback.RewardCallback;
import com.zw.fuse.callback.RewardTypeCallback;
import com.zw.fuse.callback.SplashCallback;
import com.zw.fuse.utils.Debug;
import com.zw.fuse.utils.SDKUtil;
import com.zw.fuse.utils.ZWServerHelper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * 实现了分发器sdk的接口方法.和基础的活动管理回调
 */
public class SdkManager implements ISdk, IActivityListener, IApplicationListener {
    private static final String BASE_CHANNEL_NAME = "com.zw.fuse.base.BaseChannel";
    private static final String THIRD_CHANNEL_NAME = "com.zw.fuse.channel.ThirdChannel";
    private static SdkManager sInstance;
    /**
     * Created in onCreate on the calling thread's Looper and set to null in onDestroy.
     */
    private Handler mHandler;

    private Activity mActivity;


    private SdkManager() {
    }

    /**
     * 单例对象
     *
     * @return
     */
    public static SdkManager getInstance() {
        if (sInstance == null) {
            sInstance = new SdkManager();
        }
        return sInstance;
    }

    /**
     * 渠道对象注入成功
     */
    void checkThirdChannel() {
        // hasChannel is set only when the class loads. Otherwise the flag keeps its previous value
        // and the stack trace is printed.
        try {
            Class cThird = Class.forName(THIRD_CHANNEL_NAME);
            if (cThird != null) {
                AppInfo.hasChannel = true;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    int index = 0;

    /**
     * Runs every 5000 ms on mHandler. It retries startup until init succeeds, and retries the
     * login log while it is wanted and not yet done. It reposts itself before the foreground
     * check, so the loop continues in the background. The delay report is sent only while the app
     * is in the foreground.
     */
    private Runnable delayReportRunnable = new Runnable() {
        public void run() {
            if (!AppInfo.isInitSucc) {
                ZWServerHelper.startup(mActivity);
            }
            if (AppInfo.isUploadLoginLog && !AppInfo.isLoginLogSucc) {
                ZWServerHelper.loginLog(mActivity);
            }
            mHandler.postDelayed(delayReportRunnable, 5000);
            if (SDKUtil.isAppOnForeground(mActivity)) {
                ZWServerHelper.delayReport(mActivity);
            }
        }
    };
    /**
     * 注入成功的对象
     */
    private static HashMap<String, Object> mPluginInstance = new HashMap<>();

    /**
     * 实现主要渠道接口方法
     *
     * @param methodName
     * @param data
     */
    private void implementSdkMethod(String methodName, Object data) {
        // hasChannel is set by checkThirdChannel during InitConfig.initSdkConfig, so that must run
        // first for calls to reach the third channel.
        if (AppInfo.hasChannel) {
            callSdk(THIRD_CHANNEL_NAME, methodName, data);
        } else {
            callSdk(BASE_CHANNEL_NAME, methodName, data);
        }
    }

    /**
     * 实现插件方法
     *
     * @param methodName
     * @param data
     */
    private void handleThirdPlugin(String methodName, Object data) {
        // A null list means no plugins were loaded. Otherwise plugins are called in file order,
        // each after the channel, because every lifecycle method calls implementSdkMethod first.
        String[] plugins = InitConfig.getThirdPlugins();
        if (plugins == null) {
            return;
        }
        for (String className : plugins) {
            callSdk(className, methodName, data);
        }
    }

    /**
     * 插件调用接口
     *
     * @param clsName
     * @param methodName
     * @param data
     */
    private void callSdk(String clsName, String methodName, Object data) {
        // Skips blank names, such as the empty entry left by a doubled ';' in the plugin list.
        if (TextUtils.isEmpty(clsName) || TextUtils.isEmpty(methodName)) {
            return;
        }
        callReflection(clsName, methodName, data);
    }

    /**
     * 插件反射调用接口
     *
     * @param clsName
     * @param methodName
     * @param data
     */
    private void callReflection(String clsName, String methodName, Object data) {
        try {
            Object objectSdk;
            Method methodSdk;
            // The first call for a class creates an instance with its public no-argument
            // constructor and caches it. A failed creation throws before the put, so it is retried
            // on the next call.
            if (!mPluginInstance.containsKey(clsName)) {
                objectSdk = Class.forName(clsName).newInstance();
                mPluginInstance.put(clsName, objectSdk);
            } else {
                objectSdk = mPluginInstance.get(clsName);
            }
            if (data == null) {
                // Null data looks up a no-argument method, as used for onAppTerminate.
                methodSdk = objectSdk.getClass().getMethod(methodName);
                if (methodSdk != null) {
                    methodSdk.invoke(objectSdk);
                }
            } else {
                // data.getClass() is Object[].class for every packed call here, so the target must
                // declare a public method of that name taking exactly Object[]. Otherwise
                // getMethod throws NoSuchMethodException, which is caught and logged like any
                // other failure, including exceptions thrown by the invoked method.
                methodSdk = objectSdk.getClass().getMethod(methodName, data.getClass());
                if (methodSdk != null) {
                    methodSdk.invoke(objectSdk, data);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Debug.d("反射报错:" + e);
        }
    }

    @Override
    public void onCreate(Activity activity) {
        mActivity = activity;
        // Must come before startDelayReport, which posts on this Handler.
        mHandler = new Handler();
        startDelayReport();
        Object[] data = {activity};
        implementSdkMethod("onCreate", data);
        handleThirdPlugin("onCreate", data);
    }

    private void startDelayReport() {
        mHandler.postDelayed(delayReportRunnable, 5000);
    }

    @Override
    public void onResume(Activity activity) {
        Object[] data = {activity};
        implementSdkMethod("onResume", data);
        handleThirdPlugin("onResume", data);
    }

    @Override
    public void onPause(Activity activity) {
        Object[] data = {activity};
        implementSdkMethod("onPause", data);
        handleThirdPlugin("onPause", data);
    }

    @Override
    public void onStop(Activity activity) {
        Object[] data = {activity};
        implementSdkMethod("onStop", data);
        handleThirdPlugin("onStop", data);
    }

    @Override
    public void onDestroy(Activity activity) {
        // The null check avoids a NullPointerException when onDestroy runs twice or without an
        // earlier onCreate.
        if (mHandler != null) {
            mHandler.removeCallbacks(delayReportRunnable);
            mHandler = null;
        }
        Object[] data = {activity};
        implementSdkMethod("onDestroy", data);
        handleThirdPlugin("onDestroy", data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The ints are autoboxed to Integer, and the channel's Object[] overload unboxes them.
        Object[] datas = {requestCode, resultCode, data};
        implementSdkMethod("onActivityResult", datas);
        handleThirdPlugin("onActivityResult", datas);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Object[] data = {requestCode, permissions, grantResults};
        implementSdkMethod("onRequestPermissionsResult", data);
        handleThirdPlugin("onRequestPermissionsResult", data);
    }


    @Override
    public void onAppCreate(Application application) {
        Object[] data = {application};
        implementSdkMethod("onAppCreate", data);
        handleThirdPlugin("onAppCreate", data);
    }

    @Override
    public void onAppAttachBaseContext(Context context) {
        Object[] data = {context};
        implementSdkMethod("onAppAttachBaseContext", data);
        handleThirdPlugin("onAppAttachBaseContext", data);
    }

    @Override
    public void onAppConfigurationChanged(Configuration configuration) {
        Object[] data = {configuration};
        implementSdkMethod("onAppConfigurationChanged", data);
        handleThirdPlugin("onAppConfigurationChanged", data);
    }

    @Override
    public void onAppTerminate() {
        implementSdkMethod("onAppTerminate", null);
        handleThirdPlugin("onAppTerminate", null);
    }

    /**
     * Only the channel is initialised; plugins never receive init.
     */
    @Override
    public void init(Context context, String app_id, String app_key, String app_secret) {
        Object[] data = {context, app_id, app_key, app_secret};
        implementSdkMethod("init", data);
    }

    /**
     * Empty, so the channel's uploadGameData is never reached through this class.
     */
    @Override
    public void uploadGameData(Context context, HashMap<String, String> hashMap) {

    }


    @Override
    public void exit(Activity activity, ExitCallback callback) {
        Object[] data = {activity, callback};
        implementSdkMethod("exit", data);
    }

    @Override
    public void splashAd(Activity activity, SplashCallback callback) {
        Object[] data = {activity, callback};
        implementSdkMethod("splashAd", data);
    }

    @Override
    public void rewardAd(Activity activity, RewardCallback rewardCallback) {
        Object[] data = {activity, rewardCallback};
        implementSdkMethod("rewardAd", data);
    }

    /**
     * Dispatched as rewardTypeAd because the channel names its Object[] overload for this call
     * that way. The int type is boxed to Integer in the array.
     */
    @Override
    public void rewardAd(Activity activity, RewardTypeCallback rewardTypeCallback, int type) {
        Debug.d("rewardAd RewardTypeCallback  1");
        Object[] data = {activity, rewardTypeCallback, type};
        implementSdkMethod("rewardTypeAd", data);
    }

    @Override
    public void interstitialAd(Activity activity, InterstitialCallback interstitialCallback) {
        Object[] data = {activity, interstitialCallback};
        implementSdkMethod("interstitialAd", data);
    }

    @Override
    public void bannerAd(Activity activity, BannerCallback bannerCallback, FrameLayout mExpressContainer) {
        Object[] data = {activity, bannerCallback, mExpressContainer};
        implementSdkMethod("bannerAd", data);
    }
}
