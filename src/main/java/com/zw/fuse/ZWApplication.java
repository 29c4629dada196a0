/*
 * Application subclass that forwards each process-level event to the ZWSdk singleton, calling
 * super first in every override.
 */
package com.zw.fuse;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.zw.fuse.base.InitConfig;

public class ZWApplication extends Application {

    public static String mOaid;


    @Override
    public void onCreate() {
        super.onCreate();
        ZWSdk.getInstance().onAppCreate(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Android calls attachBaseContext before onCreate, so the SDK config is loaded here ahead
        // of every forwarded event, including onAppAttachBaseContext just below.
        InitConfig.initSdkConfig(base);

        ZWSdk.getInstance().onAppAttachBaseContext(base);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ZWSdk.getInstance().onAppTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        ZWSdk.getInstance().onAppConfigurationChanged(newConfig);
    }
}
