package com.zw.fuse.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;

public class SDKUtil {

    /**
     * Reads assets/name, or returns null when the file is missing.
     */
    public static Properties getProperties(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            Properties properties = new Properties();
            properties.load(in);
            return properties;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * One value of assets/name, or null when the file or the key is missing.
     */
    public static String getPropertiesParams(Context context, String name, String key) {
        Properties properties = getProperties(context, name);
        return properties == null ? null : properties.getProperty(key);
    }

    /**
     * Whether this app's process is the one the user sees now.
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
