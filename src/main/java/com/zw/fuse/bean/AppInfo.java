/*
 * Global mutable flags and a channel id in static fields that any code in the process can read or
 * change.
 */
package com.zw.fuse.bean;

public class AppInfo {
    public static boolean isDebug = true;
    public static boolean hasChannel = false;
    public static String channelId;
    public static boolean isInitSucc = false;
    public static boolean isSdkInit = false;
    public static boolean isLoginLogSucc = false;
    public static boolean isUploadLoginLog = false;
}
