/*
 * Listener following a splash ad from its load result through display to dismissal.
 */
package com.zw.fuse.callback;

public interface SplashCallback {
    void onAdLoaded();

    void onSplashAdLoadFail(int code, String message);


    void onAdLoadTimeout();

    void onAdClicked();

    void onAdShow();

    void onAdDismiss();

    void onAdSkip();
}
