/*
 * Wraps one rewarded video placement in a lazily built singleton and turns its ad events into
 * script messages tagged with the caller's type. init must run before showReward, since only init
 * builds the ad and attaches the listener. Each close starts a new load, so a later show can find
 * an ad ready.
 */
package com.lanvadex.sdk;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.zw.fuse.utils.Debug;

public class RewardTwentyOne extends  BaseReward {


    /**
     * Public and non-final, so it can be set back to null; the next getInstance then builds a
     * fresh object.
     */
    public static RewardTwentyOne sInstance;
    private RewardTwentyOne(){}
    public static RewardTwentyOne getInstance(){
        if(sInstance==null){
            sInstance= new RewardTwentyOne();
        }
        return sInstance;
    }
    private ATRewardVideoAd mRewardVideoAd;
    private String rewardId = "REWARD_PLACEMENT_ID_TWENTYONE";
    /**
     * Set by each showReward and read by every callback, so events carry the latest type; a load
     * failure before any show reports 0.
     */
    private int type;
    public void init(Activity mActivity) {
        this.mActivity = mActivity;
        mRewardVideoAd = new ATRewardVideoAd(mActivity, rewardId);
        mRewardVideoAd.setAdListener(mATRewardVideoListener);
        // The first load starts here, so an ad may already be ready at the first showReward.
        loadAd();
    }
    private  void loadAd(){
        mRewardVideoAd.load();
    }
    public void showReward(int type) {

        Debug.d("showReward--" + type);
        this.type = type;
        // When no ad is ready, showReward(3) sends REWARDLOADFAIL for "3" at once and starts a
        // fresh load.
        if (mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.show(mActivity);
        } else {
            showNotReadyToast();
            loadAd();
            MessageCenter.sendMessage(Util.getJsonObj(String.valueOf(type), ToponSdk.REWARDLOADFAIL));
        }

    }



    /**
     * A field initializer, so it already exists when init hands it to the ad.
     */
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
            // Sends the ad's network firm id as text, its placement id and an empty last argument.
            uploadAdClick("https://api.rewardhost.example/single/v1/readtry",atAdInfo.getNetworkFirmId()+"",atAdInfo.getNetworkPlacementId(),"");
            MessageCenter.sendMessage(Util.getJsonObj(String.valueOf(type), ToponSdk.REWARDSHOW));
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
            Debug.d("onRewardedVideoAdPlayEnd");
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
            Debug.d("onRewardedVideoAdPlayFailed");
            MessageCenter.sendMessage(Util.getJsonObj(String.valueOf(type), ToponSdk.REWARDLOADFAIL));
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
            Debug.d("onRewardedVideoAdClosed");
            MessageCenter.sendMessage(Util.getJsonObj(String.valueOf(type), ToponSdk.REWARDCLOSE));
            // Reloading after each close keeps the placement filled for the next showReward.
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
            // The reward goes to the read path, while play start used readtry.
            uploadAdClick("https://api.rewardhost.example/single/v1/read",atAdInfo.getNetworkFirmId()+"",atAdInfo.getNetworkPlacementId(),"");
            MessageCenter.sendMessage(Util.getJsonObj(String.valueOf(type), ToponSdk.REWARDREAD));

        }
    };
}
