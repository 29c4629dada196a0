package com.zw.fuse;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.zw.fuse.callback.BannerCallback;
import com.zw.fuse.callback.ExitCallback;
import com.zw.fuse.callback.InterstitialCallback;
import com.zw.fuse.callback.RewardCallback;
import com.zw.fuse.callback.RewardTypeCallback;
import com.zw.fuse.callback.SplashCallback;

import java.util.HashMap;

/**
 * Ad and exit entry points a channel implements. The ad classes in this package call their
 * callback without a null check, so callers pass a non-null callback.
 */
public interface ISdk {
    /**
     * 渠道sdk初始化
     *
     * @param context 上下文对象
     * @param appId   应用ID
     * @param merId   商户ID
     * @param appKey  应用KEY
     */
    void init(Context context, String appId, String merId, String appKey);

    /**
     * 必须实现开屏广告接口
     *
     * @param activity 上下文对象
     * @param callback 返回广告最终的展示，点击，跳过，消失
     */
    void splashAd(Activity activity, SplashCallback callback);

    /**
     * 必须实现激励视频广告接口
     *
     * @param activity 上下文对象
     * @param callback 返回广告最终的展示，点击，奖励回调，播放完成，视频错误，消失
     */
    void rewardAd(Activity activity, RewardCallback callback);


    /**
     * 带类型的激励视频广告接口，回调中会带回该类型
     *
     * @param activity           上下文对象
     * @param rewardTypeCallback 返回广告最终的展示，点击，奖励回调，播放完成，视频错误，消失
     * @param type               广告类型
     */
    void rewardAd(Activity activity, RewardTypeCallback rewardTypeCallback, int type);


    /**
     * @param context 上下文对象
     * @param data    上报数据
     */
    void uploadGameData(Context context, HashMap<String, String> data);

    /**
     * 插屏广告接口
     *
     * @param activity 上下文对象
     * @param callback 返回广告最终的展示，点击，播放完成，视频错误，消失
     */
    void interstitialAd(Activity activity, InterstitialCallback callback);

    /**
     * 必须实现Banner广告接口
     *
     * @param activity   上下文对象
     * @param callback   返回广告的展示，点击，打开，离开应用，关闭
     * @param adContainer 需要底层添加在此布局上
     */
    void bannerAd(Activity activity, BannerCallback callback, FrameLayout adContainer);


    /**
     * 必须实现游戏退出窗口接口
     */
    void exit(Activity activity, ExitCallback callback);
}
