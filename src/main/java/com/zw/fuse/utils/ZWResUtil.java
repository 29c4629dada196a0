package com.zw.fuse.utils;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Looks resources up by name, so the SDK's code needs no R class of the game's package.
 */
public class ZWResUtil {
    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    /**
     * The id of name as a resource of type (layout, id, style ...), or 0 when there is none.
     */
    public static int getResId(String name, String type) {
        return sContext.getResources().getIdentifier(name, type, sContext.getPackageName());
    }
}
