package com.soldara.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

// BuglySDK 接入

public class BuglyAgent {
    /**
     * Passes the application context rather than the caller's, so the SDK never holds on to an
     * Activity passed in.
     */
    public static void initSDK(Context context, String appID, Boolean isDebug) {
        // 初始化BuglySDK
        CrashReport.initCrashReport(
                context.getApplicationContext(),
                appID,
                isDebug
        );
    }

    /**
     * Same as the five-argument form with no extra map, passing null for x.
     */
    public static void postException(int i,String s1,String s2,String s3) {
        postException(i,s1,s2,s3, null);
    }

    public static void postException(int i,String s1,String s2,String s3,Map<String,String> x) {
        CrashReport.postException(i,s1,s2,s3,x);
    }
}
