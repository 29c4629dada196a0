/*
 * Default channel that SdkManager uses when no third channel class is found. SdkManager reaches it
 * by reflection through the methods that take one Object[]. Each of these unpacks the array by
 * position, casts every element and forwards to the typed overload. The typed overloads log and
 * hand off to a newly built ad helper, show an exit confirmation dialog, or do nothing for init
 * and game data. Lifecycle state, including the Activity that uploadAdClick needs, is inherited
 * from BaseFuseSdk.
 */
package com.zw.fuse.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.widget.FrameLayout;

import com.zw.fuse.ISdk;
import com.zw.fuse.ad.BannerAd;
import com.zw.fuse.ad.FullVideoAd;
import com.zw.fuse.ad.RewardAd;
import com.zw.fuse.ad.SplashAd;
import com.zw.fuse.bean.AdData;
import com.zw.fuse.callback.BannerCallback;
import com.zw.fuse.callback.ExitCallback;
import com.zw.fuse.callback.InterstitialCallback;
import com.zw.fuse.callback.RewardCallback;
import com.zw.fuse.callback.RewardTypeCallback;
import com.zw.fuse.callback.SplashCallback;
import com.zw.fuse.utils.Debug;
import com.zw.fuse.utils.SDKUtil;
import com.zw.fuse.utils.ZWServerHelper;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;

/**
 * SdkManager creates one instance of this class and caches it by class name, so fields inherited
 * from BaseFuseSdk persist between the lifecycle and ad calls forwarded to it.
 */
public class BaseChannel extends BaseFuseSdk implements ISdk {

    /**
     * SdkManager looks methods up by name with parameter type Object[], so the array must hold
     * context, app id, app key and app secret in that order. A shorter array throws
     * ArrayIndexOutOfBoundsException, and a wrong element type throws ClassCastException.
     */
    public void init(Object[] objs) {
        Context context = (Context) objs[0];
        String app_id = (String) objs[1];
        String app_key = (String) objs[2];
        String app_secret = (String) objs[3];
        this.init(context, app_id, app_key, app_secret);
    }
    /**
     * Empty here, so a channel without its own SDK initialises nothing and ignores the
     * credentials.
     */
    @Override
    public void init(Context context, String app_id, String app_key, String app_secret) {
    }

    @Override
    public void uploadGameData(Context context, HashMap<String, String> hashMap) {

    }

    public void exit(Object[] objs) {
        Activity activity = (Activity) objs[0];
        ExitCallback callback = (ExitCallback) objs[1];
        this.exit(activity, callback);
    }

    /**
     * Each button dereferences exitCallback, so a null callback throws only when a button is
     * pressed.
     */
    @Override
    public void exit(Activity activity, final ExitCallback exitCallback) {
        // The positive button calls onExitConfirm and the negative one onExitCancel. Closing the
        // dialog another way, such as with the back key, calls neither, because no cancel listener
        // is set.
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitCallback.onExitConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitCallback.onExitCancel();
                    }
                })
                .show();
    }

    public void splashAd(Object[] objs) {
        Activity activity = (Activity) objs[0];
        SplashCallback callback = (SplashCallback) objs[1];
        this.splashAd(activity, callback);
    }

    /**
     * Each ad call here builds a new helper object, so no ad state carries over from one call to
     * the next.
     */
    @Override
    public void splashAd(Activity activity, SplashCallback callback) {
        Debug.d("splashAd");
        new SplashAd().showSplashAd(activity, callback);
    }


    public void rewardAd(Object[] objs) {
        Activity activity = (Activity) objs[0];
        RewardCallback callback = (RewardCallback) objs[1];
        this.rewardAd(activity, callback);
    }

    @Override
    public void rewardAd(Activity activity, RewardCallback rewardCallback) {
        Debug.d("rewardAd");
        new RewardAd().showRewardAd(activity, rewardCallback);
    }

    /**
     * This has its own name because rewardAd already has an Object[] overload and two overloads
     * with that signature cannot coexist. SdkManager sends the typed reward call under this name.
     * objs[2] is a boxed Integer, so a null there throws NullPointerException on unboxing.
     */
    public void rewardTypeAd(Object[] objs) {
        Activity activity = (Activity) objs[0];
        RewardTypeCallback callback = (RewardTypeCallback) objs[1];
        int type = (int) objs[2];
        this.rewardAd(activity, callback, type);
    }

    @Override
    public void rewardAd(Activity activity, RewardTypeCallback rewardTypeCallback, int type) {
        Debug.d("rewardTypeAd");
        new RewardAd().showRewardTypeAd(activity, rewardTypeCallback, type);
    }

    public void interstitialAd(Object[] objs) {
        Activity activity = (Activity) objs[0];
        InterstitialCallback callback = (InterstitialCallback) objs[1];
        this.interstitialAd(activity, callback);
    }

    @Override
    public void interstitialAd(Activity activity, InterstitialCallback interstitialCallback) {
        Debug.d("interstitialAd");
        new FullVideoAd().showFullVideoAd(activity, interstitialCallback);
    }

    /**
     * objs[2] is the FrameLayout that receives the banner.
     */
    public void bannerAd(Object[] objs) {
        Activity activity = (Activity) objs[0];
        BannerCallback callback = (BannerCallback) objs[1];
        FrameLayout mExpressContainer = (FrameLayout) objs[2];
        this.bannerAd(activity, callback,mExpressContainer);
    }

    @Override
    public void bannerAd(Activity activity, BannerCallback bannerCallback,FrameLayout mExpressContainer) {
        Debug.d("bannerAd");
        new BannerAd().showBannerAd(activity, bannerCallback,mExpressContainer);

    }


    /**
     * Returns the SHA-1 digest of the first signing certificate as colon-separated uppercase hex,
     * so 20 digest bytes give 20 two-digit groups joined by 19 colons. Any failure along the way
     * is swallowed and the initial empty string is returned.
     */
    public static String getCode(Context context) {
        String code = "";
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            int flags = PackageManager.GET_SIGNATURES;
            Signature[] signs = pm.getPackageInfo(packageName, flags).signatures;
            // Only the first signature is used; any further signers are ignored.
            Signature sign = signs[0];
            CertificateFactory certFactory = CertificateFactory
                    .getInstance("X.509");
            X509Certificate cert = (X509Certificate) certFactory
                    .generateCertificate(new ByteArrayInputStream(sign
                            .toByteArray()));
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert.getEncoded());
            code = bytes2HexFormatted(publicKey);
        } catch (Exception e) {
        }
        return code;
    }
    private static String bytes2HexFormatted(byte[] bytes) {
        StringBuilder buffer = new StringBuilder(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // Integer.toHexString sign-extends negative bytes, so byte -1 gives "ffffffff" and
            // only the last two characters, "ff", are kept. Byte 10 gives "a", which is padded to
            // "0a". Both are then upper-cased.
            String text = Integer.toHexString(bytes[i]);
            int len = text.length();
            if (len == 1) {
                text = "0" + text;
            }
            if (len > 2) {
                text = text.substring(len - 2, len);
            }
            buffer.append(text.toUpperCase());
            // The separator goes only between groups, so {0x0A, 0xFF} gives "0A:FF" with no
            // trailing colon.
            if (i < bytes.length - 1) {
                buffer.append(':');
            }
        }
        return buffer.toString();
    }

    /**
     * The third id comes from the third_id key in channel.properties. mActivity is set only by
     * onCreate, so a call before onCreate passes a null Activity to both helpers.
     */
    protected void uploadAdClick(String url, String thirdUnique, String sourceAdsId, String adType) {
        AdData thirdAdData = new AdData();
        thirdAdData.setSouceAdsId(sourceAdsId);
        thirdAdData.setThird_id(SDKUtil.getPropertiesParams(mActivity, InitConfig.CHANNEL_NAME, InitConfig.THIRD_ID));
        thirdAdData.setThirdUnique(thirdUnique);
        thirdAdData.setUrl(url);
        thirdAdData.setType(adType);
        ZWServerHelper.uploadAdData(mActivity, thirdAdData);
    }

}
