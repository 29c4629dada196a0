/*
 * Wraps one rewarded-video placement as a lazily created singleton. init binds the activity,
 * creates the ad object and starts the first load; showReward plays a ready ad, or else warns the
 * player, reloads and reports failure. Listener callbacks forward load failure, show, close and
 * reward to the script through MessageCenter, tagged with the latest showReward code, and upload
 * play start and reward to the server.
 */
package com.lanvadex.sdk;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.zw.fuse.utils.Debug;

public class RewardEightteen extends BaseReward {

    public static RewardEightteen sInstance;
    private ATRewardVideoAd mRewardVideoAd;
    private String rewardId = "REWARD_PLACEMENT_ID_EIGHTTEEN";
    /**
     * Holds the code from the latest showReward; every listener message reuses it, so all events
     * after a call carry that call's code.
     */
    private int type;
    public static RewardEightteen getInstance() {
        if (sInstance == null) {
            sInstance = new RewardEightteen();
        }
        return sInstance;
    }

    private RewardEightteen() {

    }

    /**
     * Must run before showReward, which uses mRewardVideoAd without a check; loading here lets the
     * first show find an ad ready.
     */
    public void init(Activity activity) {
        mActivity = activity;
        mRewardVideoAd = new ATRewardVideoAd(mActivity, rewardId);
        mRewardVideoAd.setAdListener(mATRewardVideoListener);
        loadAd();
    }

    private void loadAd() {
        mRewardVideoAd.load();
    }

    /**
     * The failure message uses code directly: showReward(7) with no ready ad sends REWARDLOADFAIL
     * tagged "7" right away and starts a new load.
     */
    public void showReward(int code) {
        Debug.d("showReward--" + code);
        type = code;
        if (mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.show(mActivity);
        } else {
            //广告没有准备好，加载广告并给用户提示，并重新加载
            showNotReadyToast();
            loadAd();
            MessageCenter.sendMessage(Util.getJsonObj(String.valueOf(code), ToponSdk.REWARDLOADFAIL));
        }
    }

    ATRewardVideoListener mATRewardVideoListener = new ATRewardVideoListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            //广告素材加载就绪
            Debug.d("onRewardedVideoAdLoaded");
        }

        @Override
        public void onRewardedVideoAdFailed(AdError errorCode) {
            //广告加载失败返回
            Debug.d("onRewardedVideoAdFailed" + errorCode.toString());
            MessageCenter.sendMessage(Util.getJsonObj(String.valueOf(type), ToponSdk.REWARDLOADFAIL));
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
            //广告开始播放
            Debug.d("onRewardedVideoAdPlayStart");
            Debug.d("onRewardedVideoAdPlayStart----" + entity.toString());
            // Play start and onReward make the same upload to different endpoint paths; the firm
            // id becomes a string by concatenation.
            uploadAdClick("https://api.rewardhost.example/single/v1/readtry", entity.getNetworkFirmId() + "", entity.getNetworkPlacementId(), "");
            MessageCenter.sendMessage(Util.getJsonObj(String.valueOf(type), ToponSdk.REWARDSHOW));
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
            //广告播放结束
            Debug.d("onRewardedVideoAdPlayEnd");
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
            //广告播放失败
            Debug.d("onRewardedVideoAdPlayFailed");
            // A failed play reaches the script with the same REWARDLOADFAIL code as a failed load.
            MessageCenter.sendMessage(Util.getJsonObj(String.valueOf(type), ToponSdk.REWARDLOADFAIL));
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo entity) {
            //广告播放关闭
            Debug.d("onRewardedVideoAdClosed");
            MessageCenter.sendMessage(Util.getJsonObj(String.valueOf(type), ToponSdk.REWARDCLOSE));
            // Reloads after each close so that the next showReward can find an ad ready.
            loadAd();
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
            //广告被点击
            Debug.d("onRewardedVideoAdPlayClicked");
        }

        @Override
        public void onReward(ATAdInfo entity) {
            //获取广告播放的奖励
            Debug.d("onReward");
            Debug.d("onReward----" + entity.toString());
            uploadAdClick("https://api.rewardhost.example/single/v1/read", entity.getNetworkFirmId() + "", entity.getNetworkPlacementId(), "");
            MessageCenter.sendMessage(Util.getJsonObj(String.valueOf(type), ToponSdk.REWARDREAD));
        }
    };


}
