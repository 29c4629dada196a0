/*
 * Three process-wide static strings, null until some code assigns them.
 */
package com.zw.fuse.bean;

public class ZWConfig {

    public static String mAid;
    public static String mKey;
    public static String mMark;
}
