/*
 * Wraps a single rewarded-video placement as a lazily created singleton. init binds the Activity,
 * builds an ATRewardVideoAd for rewardId, attaches the listener and starts a load. showReward
 * stores the caller's type, then either shows a ready ad or reports REWARDLOADFAIL and reloads.
 * The listener turns ad events into MessageCenter messages built from that type and a ToponSdk
 * status, and it reloads after each close.
 */
package com.lanvadex.sdk;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.zw.fuse.utils.Debug;

public class RewardFiveteen extends BaseReward {

    public static RewardFiveteen sInstance ;

    private String rewardId = "YOUR_REWARD_PLACEMENT_ID_FIVETEEN" ;

    private ATRewardVideoAd mRewardVideoAd;

    private RewardFiveteen(){

    }

    /**
     * Creates the instance on the first call and returns the same one afterwards. init still has
     * to be called before showReward.
     */
    public static RewardFiveteen getInstance(){
        if(sInstance == null){
            sInstance = new RewardFiveteen();
        }
        return sInstance ;
    }

    /**
     * Must run before showReward, which uses mRewardVideoAd without a null check. A second call
     * replaces the ad object with a new one.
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
     * Every listener callback reads this field, so each message carries the latest type given to
     * showReward. Events from the load started in init report 0 if showReward has not run yet.
     */
    private int type ;
    public void showReward(int type){
        Debug.d("showReward--" + type);
        this.type = type;
        if (mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.show(mActivity);
        } else {
            // If the reload started here also fails, onRewardedVideoAdFailed sends a second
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
            // The firm id becomes a string through concatenation with "". onReward makes the same
            // call with a different address.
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
            // Reloading after the close message lets the next showReward find an ad ready.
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
