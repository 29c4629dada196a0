/*
 * Banner whose content is a set of buttons. Each call inflates the layout into the caller's
 * container and reports onAdShow at once. Each button then fires one BannerCallback event when
 * tapped, so the whole callback flow can be driven by hand.
 */
package com.zw.fuse.ad;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.zw.fuse.callback.BannerCallback;
import com.zw.fuse.utils.ZWResUtil;

public class BannerAd implements View.OnClickListener {
    private Button loadFailBtn;
    private Button clickBtn;
    private Button closeBtn;
    private Button onAdOpenedBtn;
    private Button onAdLeftApplicationBtn;

    private BannerCallback callback;

    public void showBannerAd(Activity activity, BannerCallback callback, FrameLayout adLayout) {
        // Stored for onClick. A second call replaces it and the button fields, but the earlier
        // view stays in its container.
        this.callback = callback;

        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(ZWResUtil.getResId("zw_activity_banner", "layout"), null);

        loadFailBtn = layout.findViewById(ZWResUtil.getResId("loadfail", "id"));
        clickBtn = layout.findViewById(ZWResUtil.getResId("clickad", "id"));
        closeBtn = layout.findViewById(ZWResUtil.getResId("closead", "id"));
        onAdOpenedBtn = layout.findViewById(ZWResUtil.getResId("adopen", "id"));
        onAdLeftApplicationBtn = layout.findViewById(ZWResUtil.getResId("leftapp", "id"));

        loadFailBtn.setOnClickListener(this);
        clickBtn.setOnClickListener(this);
        onAdOpenedBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        onAdLeftApplicationBtn.setOnClickListener(this);

        // onAdShow fires right after the view is added, with no load step in between.
        adLayout.addView(layout);
        callback.onAdShow();
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name on each click and compared with the tapped view. Load failure
        // always reports code 0 with a fixed message.
        if (v.getId() == ZWResUtil.getResId("loadfail", "id")) {
            callback.onAdFailedToLoad(0, "模拟测试");
        } else if (v.getId() == ZWResUtil.getResId("clickad", "id")) {
            callback.onAdClicked();
        } else if (v.getId() == ZWResUtil.getResId("closead", "id")) {
            // Close only reports the event; nothing here removes the view from the container.
            callback.onAdClosed();
        } else if (v.getId() == ZWResUtil.getResId("adopen", "id")) {
            callback.onAdOpened();
        } else if (v.getId() == ZWResUtil.getResId("leftapp", "id")) {
            callback.onAdLeftApplication();
        }
    }
}
