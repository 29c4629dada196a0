/*
 * Application-level events (creation, base-context attach, configuration change and termination),
 * which ZWApplication forwards to ZWSdk.
 */
package com.zw.fuse;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {
    void onAppCreate(Application application);

    void onAppAttachBaseContext(Context base);

    void onAppConfigurationChanged(Configuration newConfig);

    void onAppTerminate();
}
