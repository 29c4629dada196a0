/*
 * Drives splash, interstitial and banner ads through the AnyThink mediation SDK for a BaseChannel.
 * onCreate stores the activity and builds and preloads the interstitial; splashAd and bannerAd
 * later build their ads from that stored activity, so onCreate has to run first. Listener objects
 * log SDK events via Debug and report clicks through uploadAdClick with the firm id, placement id
 * and a format tag. Show and close events go to MessageCenter as JSON. Splash state (callback,
 * container, inflated view) sits in fields shared by splashAd, the splash listener and
 * closeSplash.
 */
package com.zw.fuse.channel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.network.toutiao.TTATRequestInfo;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.api.IATSplashEyeAd;
import com.lanvadex.sdk.BannerActivity;
import com.lanvadex.sdk.MessageCenter;
import com.lanvadex.sdk.ToponSdk;
import com.lanvadex.sdk.Util;
import com.zw.fuse.base.BaseChannel;
import com.zw.fuse.callback.BannerCallback;
import com.zw.fuse.callback.InterstitialCallback;
import com.zw.fuse.callback.SplashCallback;
import com.zw.fuse.utils.Debug;
import com.zw.fuse.utils.ZWResUtil;
import com.zw.fuse.utils.ZWServerHelper;

import java.util.HashMap;
import java.util.Map;

public class ThirdChannel extends BaseChannel {
    /**
     * Replaced on each splashAd call; the splash listener forwards events to whichever callback
     * was stored last.
     */
    SplashCallback mSplashCallback;
    private ATInterstitial mInterstitialAd;
    private FrameLayout mSplashContainer;
    private Activity mActivity;
    private ATSplashAd splashAd;
    private View splashView;
    private ATBannerView mBannerView;
    /**
     * Placement ids for the three formats; the splash id is also passed to
     * checkSplashDefaultConfigList.
     */
    private String splashid = "b60fa66304b69a";
    private String interstitialTopOnPlacementID = "b60fa662f89fc6";
    private String bannerTopOnPlacementID = "b60fa663156f30";
    /*****************************插屏******************************************/
    ATInterstitialListener mATInterstitialListener = new ATInterstitialListener() {
        @Override
        public void onInterstitialAdLoaded() {
            Debug.d("onInterstitialAdLoaded");
        }

        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            Debug.d("onInterstitialAdLoadFail");

        }

        @Override
        public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            Debug.d("onInterstitialAdClicked");
            // The firm id becomes a String by concatenation with an empty string and is sent with
            // the network placement id and the INTERSTITIAL tag.
            uploadAdClick("https://api.adserver.example/single/v1/clickAd", atAdInfo.getNetworkFirmId() + "", atAdInfo.getNetworkPlacementId(), ZWServerHelper.INTERSTITIAL);

        }

        @Override
        public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            Debug.d("onInterstitialAdShow");
            MessageCenter.sendMessage(Util.getJsonObj(String.valueOf(-1), ToponSdk.INTERSHOW));

        }

        @Override
        public void onInterstitialAdClose(ATAdInfo atAdInfo) {
            // Reloading on close means the next interstitialAd call can show at once instead of
            // only starting a load.
            loadInterstitialAd();
            Debug.d("onInterstitialAdClose");
            MessageCenter.sendMessage(Util.getJsonObj(String.valueOf(-1), ToponSdk.INTERCLOSE));

        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            Debug.d("onInterstitialAdVideoStart");
        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
            Debug.d("onInterstitialAdVideoEnd");

        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {
            Debug.d("onInterstitialAdVideoError");

        }
    };

    /******************************banner****************************************/
    ATBannerListener mATBannerListener = new ATBannerListener() {
        @Override
        public void onBannerLoaded() {
            Debug.d("onBannerLoaded");
            // A loaded banner opens BannerActivity from the activity stored in onCreate.
            Intent intent = new Intent(mActivity, BannerActivity.class);
            mActivity.startActivity(intent);
        }

        @Override
        public void onBannerFailed(AdError adError) {
            Debug.d("onBannerFailed");

        }

        @Override
        public void onBannerClicked(ATAdInfo atAdInfo) {
            Debug.d("onBannerClicked");
            uploadAdClick("https://api.adserver.example/single/v1/clickAd", atAdInfo.getNetworkFirmId() + "", atAdInfo.getNetworkPlacementId(), ZWServerHelper.BANNER);

        }

        @Override
        public void onBannerShow(ATAdInfo atAdInfo) {
            Debug.d("onBannerShow");

        }

        @Override
        public void onBannerClose(ATAdInfo atAdInfo) {
            Debug.d("onBannerClose");

        }

        @Override
        public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
            Debug.d("onBannerAutoRefreshed");

        }

        @Override
        public void onBannerAutoRefreshFail(AdError adError) {
            Debug.d("onBannerAutoRefreshFail");
        }

    };


    /**
     * Once the splash has loaded it is shown in mSplashContainer; on no-fill, click or dismiss the
     * overlay is removed with closeSplash before the callback is told.
     */
    private ATSplashAdListener mATSplashAdListener = new ATSplashAdListener() {
        @Override
        public void onAdLoaded() {
            Debug.d("onAdLoaded");
            mSplashCallback.onAdLoaded();
            // Relies on the container inflated by splashAd, so splashAd must have run first.
            splashAd.show(mActivity, mSplashContainer);
        }

        @Override
        public void onNoAdError(AdError adError) {
            Debug.d("onNoAdError----"+adError.toString());
            // The overlay is cleared before the callback runs; the failure reaches the caller as
            // code -1 with an empty message, so the SDK error text is only logged.
            closeSplash();
            mSplashCallback.onSplashAdLoadFail(-1, "");
        }

        @Override
        public void onAdShow(ATAdInfo atAdInfo) {
            Debug.d("onAdShow");

        }

        @Override
        public void onAdClick(ATAdInfo atAdInfo) {
            Debug.d("onAdClick");

            uploadAdClick("https://api.adserver.example/single/v1/clickAd", atAdInfo.getNetworkFirmId() + "", atAdInfo.getNetworkPlacementId(), ZWServerHelper.SPLASH);
            // If onAdDismiss also fires after a click, closeSplash runs a second time, finds
            // nothing to remove and sends the dismiss message again.
            closeSplash();
            mSplashCallback.onAdClicked();
        }

        @Override
        public void onAdDismiss(ATAdInfo atAdInfo, IATSplashEyeAd iatSplashEyeAd) {
            Debug.d("onAdDismiss");
            closeSplash();
            mSplashCallback.onAdDismiss();
        }


    };

    @Override
    public void onCreate(Activity mActivity) {
        super.onCreate(mActivity);
        this.mActivity = mActivity;
        mInterstitialAd = new ATInterstitial(mActivity, interstitialTopOnPlacementID);
        mInterstitialAd.setAdListener(mATInterstitialListener);
        loadInterstitialAd();
    }

    private void loadInterstitialAd() {
        mInterstitialAd.load();
    }

    @Override
    public void splashAd(Activity activity, SplashCallback splashCallback) {
        Debug.d("ThirdChannel   splashAd");
        mSplashCallback = splashCallback;
        // The layout is looked up by name through ZWResUtil, inflated with no parent, laid over
        // the existing content at full size and raised to the front.
        splashView = activity.getLayoutInflater().inflate(ZWResUtil.getResId("zw_activity_splash_third", "layout"), null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        activity.addContentView(splashView, params);
        splashView.bringToFront();
        mSplashContainer = splashView.findViewById(ZWResUtil.getResId("zw_splashContainer", "id"));
        // The declared size is passed on as key_width and key_height; a MATCH_PARENT or
        // WRAP_CONTENT layout gives the constants -1 or -2 here, not pixels.
        ViewGroup.LayoutParams layoutParams = mSplashContainer.getLayoutParams();
        ATMediationRequestInfo requestInfo = new TTATRequestInfo("5196528", "887518518", false);
        requestInfo.setAdSourceId("674750");
        // Built from the stored onCreate activity, not the argument; the last argument, 5000, is
        // the fetch timeout in milliseconds.
        splashAd = new ATSplashAd(mActivity, splashid, requestInfo, mATSplashAdListener, 5000);
        Map<String, Object> map = new HashMap<>();
        map.put("key_width", layoutParams.width);
        map.put("key_height", layoutParams.height);
        splashAd.setLocalExtra(map);
        splashAd.loadAd();
        ATSplashAd.checkSplashDefaultConfigList(mActivity, splashid, null);
    }

    @Override
    public void interstitialAd(Activity activity, InterstitialCallback interstitialCallback) {
        // With no ad ready this call only starts a load and shows nothing, so a later call is
        // needed to show it.
        if (mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(activity);
        } else {
            mInterstitialAd.load();
        }
    }

    @Override
    public void bannerAd(Activity activity, BannerCallback bannerCallback, FrameLayout frameLayout) {
        // The field is assigned before the null check, so a null argument also clears it and
        // leaves any existing banner in place.
        this.frameLayout = frameLayout;
        if (this.frameLayout == null) {
            return;
        }
        // Only one banner view is kept. The previous one is removed and destroyed before a new one
        // is made.
        if (mBannerView != null) {
            if (mBannerView.getParent() != null) {
                ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
            }
            mBannerView.destroy();
            mBannerView = null;
        }
        // Built from the activity stored in onCreate, not the activity argument.
        mBannerView = new ATBannerView(mActivity);
        mBannerView.setPlacementId(bannerTopOnPlacementID);
        mBannerView.setLayoutParams(new FrameLayout.LayoutParams(600, 150));
        frameLayout.addView(mBannerView);
        mBannerView.setBannerAdListener(mATBannerListener);
        mBannerView.loadAd();
        loadBannerAd();
    }

    /**
     * Writes debug lines with the stored container; the banner request itself is made by loadAd in
     * bannerAd.
     */
    private void loadBannerAd() {
        Debug.d("loadBannerAd");
        Debug.d("loadBannerAd----"+frameLayout);
    }

    FrameLayout frameLayout;

    /**
     * Empties the container, detaches the inflated view from its parent and posts
     * N2C_SPLASH_DISMISS. The fields keep their references, so a repeated call removes nothing but
     * still sends the message.
     */
    private void closeSplash() {
        if (mSplashContainer != null)
            mSplashContainer.removeAllViews();
        if (splashView != null) {
            ViewGroup parent = (ViewGroup) splashView.getParent();
            if (parent != null)
                parent.removeView(splashView);
        }
        MessageCenter.sendMessage(Util.getJsonObj(String.valueOf(-1), "N2C_SPLASH_DISMISS"));
    }
}
