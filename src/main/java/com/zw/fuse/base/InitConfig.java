/*
 * One-time static setup that must run before calls are dispatched. It records whether a third
 * channel class exists and loads channel and plugin settings from properties files into static
 * fields. It then reads the app's manifest meta-data to create an optional extra application
 * listener and hand it the base context. SdkManager iterates the plugin list stored here for
 * lifecycle callbacks, so plugins receive nothing until this has run.
 */
package com.zw.fuse.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zw.fuse.IApplicationListener;
import com.zw.fuse.bean.AppInfo;
import com.zw.fuse.bean.ZWConfig;
import com.zw.fuse.utils.Debug;
import com.zw.fuse.utils.SDKUtil;

import java.util.ArrayList;
import java.util.Properties;

public class InitConfig {

    public static final String THIRD_ID = "third_id";
    public static final String CHANNEL_NAME ="channel.properties";
    public static final String PLUGIN_NAME ="plugin.properties";

    private static final String DEFAULT_PKG_NAME ="com.zw.fuse";

    /**
     * Class names from plugin.properties. This stays null until a non-empty list is loaded, and
     * getThirdPlugins returns the array itself.
     */
    private static String[] mThirdPlugins;
    /**
     * Recreated empty on each initialisation, and it only ever receives the single listener named
     * in manifest meta-data.
     */
    private static ArrayList<IApplicationListener> applicationListeners;
    public static String[] getThirdPlugins(){
        return mThirdPlugins;
    }

    public static void initSdkConfig(Context context){
        //如果AppInfo.isSdkInit为true不在重复检查初始化，为false检查并初始化
        if (AppInfo.isSdkInit){
            return;
        }else {
            applicationListeners = new ArrayList<>(2);
            // Runs first so that AppInfo.hasChannel is set before any call is routed to a channel
            // class.
            SdkManager.getInstance().checkThirdChannel();

            // A missing or non-numeric isDebug turns debug logging off.
            loadChannelParams(context);
            loadPluginParams(context);

            ApplicationInfo applicationInfo = loadMetaParams(context);

            handleExtendsApplication(context, applicationInfo);
        }
    }
    /**
     * If the ApplicationInfo or its meta-data bundle is null, the exception is swallowed by the
     * catch-all and no listener receives onAppAttachBaseContext.
     */
    private static void handleExtendsApplication(Context context, ApplicationInfo  applicationInfo) {
        try {
            String extraApplicationClassName = applicationInfo.metaData.getString("ttextendsapplication");
            IApplicationListener extraApplication = newApplicationInstance(context, extraApplicationClassName);
            if (extraApplication != null) {
                Debug.d("add a game application listener:" + extraApplicationClassName);
                applicationListeners.add(extraApplication);
            }
            for (IApplicationListener listener : applicationListeners) {
                listener.onAppAttachBaseContext(context);
            }

        } catch (Exception e) {}

    }

    private static IApplicationListener newApplicationInstance(Context context, String extraApplicationClassName) {

        if (extraApplicationClassName != null && !TextUtils.isEmpty(extraApplicationClassName)) {
            // A leading dot makes the name relative to DEFAULT_PKG_NAME, so ".GameApp" becomes
            // "com.zw.fuse.GameApp".
            if (extraApplicationClassName.startsWith(".")) {
                extraApplicationClassName = DEFAULT_PKG_NAME + extraApplicationClassName;
            }

            try {
                Class clazz = Class.forName(extraApplicationClassName);
                // The class needs a public no-argument constructor. If it does not implement
                // IApplicationListener, the cast throws ClassCastException; that is not caught
                // here and ends in the caller's catch-all.
                return (IApplicationListener)clazz.newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            return null;
        } else {
            return null;

        }
        }

    private static ApplicationInfo  loadMetaParams(Context context) {
        ApplicationInfo  applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return applicationInfo;
    }

    /**
     * 读取plugin.properties中的插件列表
     *
     * @param context
     */
    private static void loadPluginParams(Context context) {
        Properties properties = SDKUtil.getProperties(context, PLUGIN_NAME);
        if (properties != null) {
            String plugins =properties.getProperty("plugins");
            if (!TextUtils.isEmpty(plugins)) {
                // For example, "a.B;;c.D" yields ["a.B", "", "c.D"], and SdkManager.callSdk later
                // skips the empty entry. A missing or empty value leaves any earlier list in
                // place.
                mThirdPlugins = plugins.split(";");
            }
        }
    }
    /**
     * 读取channel.properties中的值
     *
     * @param context
     */
    private static void loadChannelParams(Context context) {
        Properties properties = SDKUtil.getProperties(context, CHANNEL_NAME);
        // When no properties come back, channelId, mAid and isDebug keep whatever values they
        // already held.
        if (properties != null) {
            AppInfo.channelId =properties.getProperty("channel_id");
            ZWConfig.mAid =properties.getProperty("aid");
            try {
                // Only a value that parses to exactly 1 enables debug: "1" gives true, "2" gives
                // false.
                AppInfo.isDebug = Integer.valueOf(properties.getProperty("isDebug")) == 1;
            } catch (NumberFormatException e) {
                AppInfo.isDebug = false;
            }
        }
    }

}
