/*
 * Listener for rewarded video events; reward verification passes the reward amount as a float
 * together with its name.
 */
package com.zw.fuse.callback;

public interface RewardCallback {
    void onRewardedAdClosed();


    void onRewardedAdShow();

    void onRewardVideoLoadFail(int code, String message);

    void onVideoError();

    void onVideoComplete();

    void onRewardVerify(float amount, String name);

    void onRewardClick();

    void onSkippedVideo();
}
