/*
 * Listener for banner ad events; load failure carries an integer code and a message.
 */
package com.zw.fuse.callback;

public interface BannerCallback {
    void onAdClicked();

    void onAdOpened();

    void onAdClosed();

    void onAdFailedToLoad(int code, String message);

    void onAdLeftApplication();

    void onAdShow();
}
