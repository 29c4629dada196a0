// Part of the stand-in for the TopOn ad SDK (the ad service is not rebuilt and no registry serves
// its SDK): only the members this project calls. Ads are plain placeholders served on this device.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAds;

import java.util.Map;

/**
 * A shown splash is a placeholder in the given container: it reports show, a tap on it reports a
 * click, and after SHOW_MILLIS it reports dismiss. The stand-in's load answers at once, well inside
 * any timeout, from this device, so the request info and timeout are not used.
 */
public class ATSplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATMediationRequestInfo requestInfo,
                      ATSplashAdListener listener, int fetchAdTimeout) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * Size hints; the placeholder fills whatever container it is shown in.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void loadAd() {
        handler.post(() -> {
            AdError error = StandInAds.loadError(context);
            if (error == null) {
                listener.onAdLoaded();
            } else {
                listener.onNoAdError(error);
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        ATAdInfo info = new ATAdInfo(placementId);
        View ad = StandInAds.placeholder(activity, Color.rgb(0xE6, 0x51, 0x00), "Splash ad");
        ad.setOnClickListener(v -> {
            handler.removeCallbacksAndMessages(null);
            listener.onAdClick(info);
        });
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(() -> listener.onAdShow(info));
        handler.postDelayed(() -> listener.onAdDismiss(info, null), StandInAds.SHOW_MILLIS);
    }

    /**
     * Checks the default splash network config of a placement; the stand-in needs none.
     */
    public static void checkSplashDefaultConfigList(Context context, String placementId, Map<String, Object> defaultConfig) {
    }
}
