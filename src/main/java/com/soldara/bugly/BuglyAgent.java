/*
 * Static wrapper over Bugly's CrashReport. initSDK sets up crash reporting with an app ID and a
 * debug flag. Both postException forms forward their arguments unchanged to
 * CrashReport.postException.
 */
package com.soldara.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

// BuglySDK 接入

public class BuglyAgent {
    public static void initSDK(Context context, String appID, Boolean isDebug) {
        // 初始化BuglySDK
        CrashReport.initCrashReport(
                context.getApplicationContext(),
                appID,
                isDebug
        );
    }

    /**
     * Same as the five-argument form with no extra map, passing null for extraInfo.
     */
    public static void postException(int category,String errorType,String errorMsg,String stack) {
        postException(category,errorType,errorMsg,stack, null);
    }

    /**
     * extraInfo is handed to Bugly as is; the four-argument form passes null here.
     */
    public static void postException(int category,String errorType,String errorMsg,String stack,Map<String,String> extraInfo) {
        CrashReport.postException(category,errorType,errorMsg,stack,extraInfo);
    }
}
