package com.zw.fuse.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class SystemUtil {

    /**
     * The manifest meta-data logic_channel, or "" when the app has none.
     */
    public static String getLogicChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A number-like value comes as an Integer, so it is not read with getString.
            Object channel = info.metaData == null ? null : info.metaData.get("logic_channel");
            if (channel != null) {
                return String.valueOf(channel);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
