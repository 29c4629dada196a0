package com.zw.fuse.utils;

import android.util.Log;

import com.zw.fuse.bean.AppInfo;

/**
 * Debug log, written only while AppInfo.isDebug is on (isDebug in channel.properties).
 */
public class Debug {
    public static final String TAG = "ZWFuse";

    public static void d(String msg) {
        if (AppInfo.isDebug) {
            Log.d(TAG, msg);
        }
    }
}
