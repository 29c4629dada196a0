package com.zw.fuse.utils;

import android.content.Context;

import java.util.HashMap;

public class LogUtil {

    /**
     * Posts the game's data (e.g. task_id and task_value) to the fuse server.
     */
    public static void uploadPointData(Context context, HashMap<String, String> data) {
        ZWServerHelper.post(context, "/single/v1/pointData", data, null);
    }
}
