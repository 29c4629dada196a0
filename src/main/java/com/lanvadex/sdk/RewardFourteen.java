/*
 * Handles one rewarded-video placement through a lazily created singleton. init keeps the
 * Activity, creates an ATRewardVideoAd for rewardId, sets the listener and starts a load.
 * showReward saves the caller's type, then shows a ready ad, or otherwise reports REWARDLOADFAIL
 * and reloads. The listener maps ad events to MessageCenter messages built from that type and a
 * ToponSdk status, and it reloads once an ad closes.
 */
package com.lanvadex.sdk;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.zw.fuse.utils.Debug;

public class RewardFourteen extends BaseReward {

    public static RewardFourteen sInstance ;

    private String rewardId = "YOUR_REWARD_PLACEMENT_ID_FOURTEEN" ;

    private ATRewardVideoAd mRewardVideoAd;

    private RewardFourteen(){

    }

    /**
     * The instance is created on the first call and the same one is returned afterwards. Callers
     * must still call init before showReward.
     */
    public static RewardFourteen getInstance(){
        if(sInstance == null){
            sInstance = new RewardFourteen();
        }
        return sInstance ;
    }

    /**
     * Required before showReward, since mRewardVideoAd is built only here and is used there
     * without a null check. Calling init again swaps in a fresh ad object.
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
     * Each listener callback reads this field, so a message always carries the type from the
     * latest showReward. Events from the load begun in init report 0 when showReward has not run.
     */
    private int type ;
    public void showReward(int type){
        Debug.d("showReward--" + type);
        this.type = type;
        if (mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.show(mActivity);
        } else {
            // If the load started here fails too, onRewardedVideoAdFailed sends a second
            // REWARDLOADFAIL carrying the same type.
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
            // Concatenation with "" turns the firm id into a string. onReward makes the same call
            // to a different address.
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
            // The reload after the close message gives the next showReward a chance to find an ad
            // ready.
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
