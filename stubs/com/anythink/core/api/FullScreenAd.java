// Part of the stand-in for the TopOn ad SDK (the ad service is not rebuilt and no registry serves
// its SDK): only the members this project calls. Ads are plain placeholders served on this device.
package com.anythink.core.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Load, ready and show of a full-screen ad (rewarded video, interstitial). Results come later on
 * the main looper; a show covers the screen with a placeholder for SHOW_MILLIS, then closes it.
 */
public abstract class FullScreenAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private final int color;
    private final String word;
    private boolean ready;

    protected FullScreenAd(Context context, String placementId, int color, String word) {
        this.context = context;
        this.placementId = placementId;
        this.color = color;
        this.word = word;
    }

    public void load() {
        handler.post(() -> {
            AdError error = StandInAds.loadError(context);
            if (error == null) {
                ready = true;
                onLoaded();
            } else {
                onLoadFailed(error);
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(StandInAds.placeholder(activity, color, word));
        dialog.setCancelable(false);
        dialog.show();
        handler.post(() -> onShown(info));
        handler.postDelayed(() -> {
            dialog.dismiss();
            onClosed(info);
        }, StandInAds.SHOW_MILLIS);
    }

    protected abstract void onLoaded();

    protected abstract void onLoadFailed(AdError error);

    protected abstract void onShown(ATAdInfo info);

    protected abstract void onClosed(ATAdInfo info);
}
