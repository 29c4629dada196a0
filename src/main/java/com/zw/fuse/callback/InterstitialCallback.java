/*
 * Listener for full-screen ad events; both show and load failure report an integer code with a
 * message.
 */
package com.zw.fuse.callback;

public interface InterstitialCallback {
    void onFullVideoAdClosed();


    void onFullVideoAdShow(int code, String message);

    void onFullVideoLoadFail(int code, String message);

    void onVideoError();

    void onVideoComplete();

    void onFullVideoAdClick();

    void onSkippedVideo();

}
