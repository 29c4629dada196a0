/*
 * Manages one rewarded-video placement through a lazily created singleton. init stores the
 * Activity, creates an ATRewardVideoAd for rewardId, registers the listener and begins loading.
 * showReward records the caller's type, then shows the ad if it is ready, or else reports
 * REWARDLOADFAIL and loads again. The listener's callbacks send MessageCenter messages made from
 * that type and a ToponSdk status, and a close starts another load.
 */
package com.lanvadex.sdk;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.zw.fuse.utils.Debug;

public class RewardFour extends BaseReward {

    public static RewardFour sInstance ;

    private String rewardId = "YOUR_REWARD_PLACEMENT_ID_FOUR" ;

    private ATRewardVideoAd mRewardVideoAd;

    private RewardFour(){

    }

    /**
     * Builds the instance on the first call and reuses it afterwards. init must still be called
     * before showReward.
     */
    public static RewardFour getInstance(){
        if(sInstance == null){
            sInstance = new RewardFour();
        }
        return sInstance ;
    }

    /**
     * Call this before showReward, because mRewardVideoAd is only created here and showReward does
     * not check it for null. Calling it again replaces the ad object.
     */
    public void init(Activity context) {
        mActivity = context ;
        mRewardVideoAd = new ATRewardVideoAd(mActivity, rewardId);
        mRewardVideoAd.setAdListener(mATRewardVideoListener);
        loadAd();
    }

    private void loadAd(){
        mRewardVideoAd.load();
    }

    /**
     * This field is shared with the listener, so every message uses the type from the most recent
     * showReward. Events from init's load report 0 if showReward has not been called yet.
     */
    private int type ;
    public void showReward(int type){
        Debug.d("showReward--" + type);
        this.type = type;
        if (mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.show(mActivity);
        } else {
            // A failure of the load started here makes onRewardedVideoAdFailed send another
            // REWARDLOADFAIL with the same type.
            showNotReadyToast();
            loadAd();
            MessageCenter.sendMessage(Util.getJsonObj(String.valueOf(type),ToponSdk.REWARDLOADFAIL));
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
            MessageCenter.sendMessage(Util.getJsonObj(String.valueOf(type),ToponSdk.REWARDLOADFAIL));
        }

        //The callback will trigger when the Rewarded Video ad is about to play.
        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
            Debug.d("onRewardedVideoAdPlayStart");
            Debug.d( "onRewardedVideoAdPlayStart----" + adInfo.toString());
            // The firm id is made a string by appending "". onReward passes the same values with a
            // different address.
            uploadAdClick("https://api.rewards.example/single/v1/readtry", adInfo.getNetworkFirmId()+"",adInfo.getNetworkPlacementId(),"");
            MessageCenter.sendMessage(Util.getJsonObj(String.valueOf(type),ToponSdk.REWARDSHOW));
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
            Debug.d("onRewardedVideoAdPlayEnd");
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
            Debug.d("onRewardedVideoAdPlayFailed");
            MessageCenter.sendMessage(Util.getJsonObj(String.valueOf(type),ToponSdk.REWARDLOADFAIL));
        }

        //The callback will trigger when the Rewarded Video ad is closed.
        @Override
        public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
            Debug.d("onRewardedVideoAdClosed");
            MessageCenter.sendMessage(Util.getJsonObj(String.valueOf(type),ToponSdk.REWARDCLOSE));
            // Loading again after the close message lets a later showReward find an ad ready.
            loadAd();
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
            Debug.d("onRewardedVideoAdPlayClicked");
        }

        //The callback will trigger when the user completes the offer.
        @Override
        public void onReward(ATAdInfo adInfo) {
            Debug.d("onReward");
            Debug.d( "onReward----" + adInfo.toString());

            uploadAdClick("https://api.rewards.example/single/v1/read", adInfo.getNetworkFirmId()+"",adInfo.getNetworkPlacementId(),"");

            MessageCenter.sendMessage(Util.getJsonObj(String.valueOf(type),ToponSdk.REWARDREAD));
        }
    };
}
