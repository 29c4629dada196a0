/*
 * Shared base for the rewarded-ad placement classes. It holds the activity the ads run in and
 * offers two helpers: a not-ready toast, and an upload of ad play data through
 * ZWServerHelper.uploadAdData.
 */
package com.lanvadex.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.zw.fuse.base.InitConfig;
import com.zw.fuse.bean.AdData;
import com.zw.fuse.utils.Debug;
import com.zw.fuse.utils.SDKUtil;
import com.zw.fuse.utils.ZWServerHelper;

public class BaseReward {

    /**
     * Each subclass's init sets this field, and both helpers use it, so neither helper may run
     * before init.
     */
    protected Activity mActivity;

    /**
     * Tells the player that no ad is ready. Shown on the UI thread, since the game may call from
     * its own thread.
     */
    protected void showNotReadyToast() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, "广告没有准备好，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    protected void uploadAdClick(String url, String thirdUnique, String sourceAdsId, String type) {
        Debug.d("uploadAdClick");
        // The third id is read from the channel properties through SDKUtil; every other field
        // comes straight from the caller.
        AdData mAdData = new AdData();
        mAdData.setSouceAdsId(sourceAdsId);
        mAdData.setThird_id(SDKUtil.getPropertiesParams(mActivity, InitConfig.CHANNEL_NAME, InitConfig.THIRD_ID));
        mAdData.setThirdUnique(thirdUnique);
        mAdData.setUrl(url);
        mAdData.setType(type);
        Debug.d("uploadAdClick----------");
        ZWServerHelper.uploadAdData(mActivity, mAdData);
    }
}
