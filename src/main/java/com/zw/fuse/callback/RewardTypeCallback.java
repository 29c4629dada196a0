/*
 * Rewarded video events where every method first takes an int type, so one listener can tell ads
 * apart by that integer.
 */
package com.zw.fuse.callback;

public interface RewardTypeCallback {
    void onRewardedAdClosed(int type);


    void onRewardedAdShow(int type);

    void onRewardVideoLoadFail(int type,int code, String message);

    void onVideoError(int type);

    void onVideoComplete(int type);

    void onRewardVerify(int type,float amount, String name);

    void onRewardClick(int type);

    void onSkippedVideo(int type);
}
