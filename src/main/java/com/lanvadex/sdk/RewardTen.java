/*
 * Wraps one rewarded-video placement of the AnyThink SDK behind a lazily created singleton. init
 * binds the activity, builds the ad, attaches the listener and starts the first load; showReward
 * then records the caller's type and either shows a ready ad or reports failure and reloads. The
 * listener turns SDK events into JSON messages tagged with that type and sent through
 * MessageCenter, and it starts a new load after each close.
 */
package com.lanvadex.sdk;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.zw.fuse.utils.Debug;

public class RewardTen extends BaseReward {
    private String rewardId = "REWARD_PLACEMENT_ID_TEN";
    private ATRewardVideoAd mRewardVideoAd;
    /**
     * Last value given to showReward, echoed in every message the listener sends; it stays 0 until
     * the first call, so a failure of the load started by init is reported with type "0".
     */
    private int type;

    public static RewardTen sInstance;

    private RewardTen() {

    }

    public static RewardTen getInstance() {
        if (sInstance == null) {
            sInstance = new RewardTen();
        }
        return sInstance;
    }

    /**
     * Must run before showReward, since mRewardVideoAd is created only here; a second call
     * replaces the ad object with a new one bound to the same listener.
     */
    public void init(Activity mActivity) {
        this.mActivity = mActivity;
        mRewardVideoAd = new ATRewardVideoAd(mActivity, rewardId);
        mRewardVideoAd.setAdListener(mATRewardVideoListener);
        loadAd();
    }

    private void loadAd() {
        mRewardVideoAd.load();
    }

    public void showReward(final int type) {
        Debug.d("showReward--" + type);
        this.type = type;
        // With no cached ad, the user gets a toast, a new load starts and the caller receives
        // REWARDLOADFAIL at once instead of waiting for that load.
        if (mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.show(mActivity);
        } else {
            showNotReadyToast();

            loadAd();
            MessageCenter.sendMessage(Util.getJsonObj(String.valueOf(type), ToponSdk.REWARDLOADFAIL));
        }
    }

    ATRewardVideoListener mATRewardVideoListener = new ATRewardVideoListener() {

        @Override
        public void onRewardedVideoAdLoaded() {
            Debug.d("onRewardedVideoAdLoaded");
        }

        @Override
        public void onRewardedVideoAdFailed(AdError adError) {
            Debug.d("onRewardedVideoAdFailed" + adError.toString());
            MessageCenter.sendMessage(Util.getJsonObj(String.valueOf(type), ToponSdk.REWARDLOADFAIL));
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
            Debug.d("onRewardedVideoAdPlayStart");
            Debug.d("onRewardedVideoAdPlayStart----" + atAdInfo.toString());
            uploadAdClick("https://api.adhost.example/single/v1/readtry", atAdInfo.getNetworkFirmId() + "", atAdInfo.getNetworkPlacementId(), "");
            MessageCenter.sendMessage(Util.getJsonObj(String.valueOf(type), ToponSdk.REWARDSHOW));
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
            Debug.d("onRewardedVideoAdPlayEnd");

        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
            Debug.d("onRewardedVideoAdPlayFailed");
            // Playback failure is sent with the same REWARDLOADFAIL code as a load failure, so
            // receivers cannot tell the two apart.
            MessageCenter.sendMessage(Util.getJsonObj(String.valueOf(type), ToponSdk.REWARDLOADFAIL));
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
            Debug.d("onRewardedVideoAdClosed");
            MessageCenter.sendMessage(Util.getJsonObj(String.valueOf(type), ToponSdk.REWARDCLOSE));
            // Reloading after each close keeps an ad cached for the next showReward call.
            loadAd();
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
            Debug.d("onRewardedVideoAdPlayClicked");

        }

        @Override
        public void onReward(ATAdInfo atAdInfo) {
            Debug.d("onReward");
            Debug.d("onReward----" + atAdInfo.toString());
            uploadAdClick("https://api.adhost.example/single/v1/read", atAdInfo.getNetworkFirmId() + "", atAdInfo.getNetworkPlacementId(), "");
            // 给予奖励
            MessageCenter.sendMessage(Util.getJsonObj(String.valueOf(type), ToponSdk.REWARDREAD));
        }

    };


}
