// Part of the stand-in for the TopOn ad SDK (the ad service is not rebuilt and no registry serves
// its SDK): only the members this project calls. Ads are plain placeholders served on this device.
package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.TextView;

/**
 * What the stand-in's ads share: when a load succeeds, and the placeholder they show.
 */
public class StandInAds {
    /**
     * How long a shown placeholder stays before the ad ends by itself.
     */
    public static final long SHOW_MILLIS = 3000;

    /**
     * A load succeeds while the device has an active connected network: null then, else the error.
     */
    public static AdError loadError(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? null : new AdError("-1", "no network connection");
    }

    /**
     * One solid colour with a word on it in white.
     */
    public static TextView placeholder(Context context, int color, String word) {
        TextView view = new TextView(context);
        view.setBackgroundColor(color);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setText(word);
        return view;
    }
}
