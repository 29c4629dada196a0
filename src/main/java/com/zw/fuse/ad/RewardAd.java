/*
 * Rewarded video shown as a dialog of buttons, in two forms. showRewardAd reports to a
 * RewardCallback; showRewardTypeAd reports to a RewardTypeCallback that gets the ad type with
 * every event. Both build the same layout and share the button, dialog and callback fields.
 * onClick fires each callback that is non-null, and only the close button dismisses the dialog.
 */
package com.zw.fuse.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.zw.fuse.callback.RewardCallback;
import com.zw.fuse.callback.RewardTypeCallback;
import com.zw.fuse.utils.ZWResUtil;

public class RewardAd implements View.OnClickListener {
    private Button loadFailBtn;
    private Button clickBtn;
    private Button closeBtn;
    private Button completeBtn;
    private Button rewardverifyBtn;
    private Button videoerrorBtn;

    /**
     * Neither callback field is ever cleared, so after both show methods run on one instance, each
     * click reaches both callbacks.
     */
    private RewardCallback callback;
    private AlertDialog dialog;

    private RewardTypeCallback typeCallback;
    /**
     * Passed back with each typed event; it stays 0 when only showRewardAd has run.
     */
    private int type = 0;

    public void showRewardAd(Activity activity, RewardCallback callback) {
        this.callback = callback;

        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(ZWResUtil.getResId("zw_activity_reward", "layout"), null);

        loadFailBtn = layout.findViewById(ZWResUtil.getResId("loadfail", "id"));
        clickBtn = layout.findViewById(ZWResUtil.getResId("clickad", "id"));

        closeBtn = layout.findViewById(ZWResUtil.getResId("closead", "id"));
        completeBtn = layout.findViewById(ZWResUtil.getResId("complete", "id"));
        rewardverifyBtn = layout.findViewById(ZWResUtil.getResId("rewardverify", "id"));
        videoerrorBtn = layout.findViewById(ZWResUtil.getResId("videoerror", "id"));

        loadFailBtn.setOnClickListener(this);
        clickBtn.setOnClickListener(this);

        completeBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        rewardverifyBtn.setOnClickListener(this);
        videoerrorBtn.setOnClickListener(this);

        // Uses the plain activity context with no theme wrapper. The dialog is cancelable, so Back
        // closes it with no callback.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(layout);
        builder.setCancelable(true);
        dialog = builder.create();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The attributes go back unchanged; change layoutParams in between to resize the window.
        window.setAttributes(layoutParams);
        dialog.show();

        // The show is reported as soon as the dialog is shown.
        callback.onRewardedAdShow();
    }


    /**
     * Builds the same dialog as showRewardAd; only the callback and type differ, so keep the two
     * bodies in step when editing the layout or buttons.
     */
    public void showRewardTypeAd(Activity activity, RewardTypeCallback rewardTypeCallback, int type) {
        this.typeCallback = rewardTypeCallback;
        this.type = type;


        LayoutInflater inflater = activity.getLayoutInflater();

        View layout = inflater.inflate(ZWResUtil.getResId("zw_activity_reward", "layout"), null);

        loadFailBtn = layout.findViewById(ZWResUtil.getResId("loadfail", "id"));
        clickBtn = layout.findViewById(ZWResUtil.getResId("clickad", "id"));

        closeBtn = layout.findViewById(ZWResUtil.getResId("closead", "id"));
        completeBtn = layout.findViewById(ZWResUtil.getResId("complete", "id"));
        rewardverifyBtn = layout.findViewById(ZWResUtil.getResId("rewardverify", "id"));
        videoerrorBtn = layout.findViewById(ZWResUtil.getResId("videoerror", "id"));

        loadFailBtn.setOnClickListener(this);
        clickBtn.setOnClickListener(this);

        completeBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        rewardverifyBtn.setOnClickListener(this);
        videoerrorBtn.setOnClickListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(layout);
        builder.setCancelable(true);
        dialog = builder.create();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setAttributes(layoutParams);
        dialog.show();

        // For example, type 3 gives onRewardedAdShow(3), and every later event from this dialog
        // carries 3 as well.
        typeCallback.onRewardedAdShow(type);

    }

    @Override
    public void onClick(View v) {
        // Each branch calls the untyped form when callback is set and the typed form, with type,
        // when typeCallback is set.
        if (v.getId() == ZWResUtil.getResId("loadfail", "id")) {

            if (callback != null) {
                callback.onRewardVideoLoadFail(0, "模拟测试");
            }

            if (typeCallback != null) {
                typeCallback.onRewardVideoLoadFail(type, 0, "模拟测试");
            }

        } else if (v.getId() == ZWResUtil.getResId("clickad", "id")) {

            if (callback != null) {
                callback.onRewardClick();
            }

            if (typeCallback != null) {
                typeCallback.onRewardClick(type);
            }

        } else if (v.getId() == ZWResUtil.getResId("closead", "id")) {

            if (callback != null) {
                callback.onRewardedAdClosed();
            }

            if (typeCallback != null) {
                typeCallback.onRewardedAdClosed(type);
            }
            // The callbacks run before the dialog is dismissed.
            dismissCustomDialog();
        } else if (v.getId() == ZWResUtil.getResId("complete", "id")) {

            if (callback != null) {
                callback.onVideoComplete();
            }
            if (typeCallback != null) {
                typeCallback.onVideoComplete(type);
            }

        } else if (v.getId() == ZWResUtil.getResId("rewardverify", "id")) {

            if (callback != null) {
                // The reward is always amount 1.0 named "reward". For example, after
                // showRewardTypeAd with type 3, this sends onRewardVerify(3, 1.0f, "reward").
                callback.onRewardVerify(1.0f, "reward");
            }
            if (typeCallback != null) {
                typeCallback.onRewardVerify(type, 1.0f, "reward");
            }


        } else if (v.getId() == ZWResUtil.getResId("videoerror", "id")) {

            if (callback != null) {
                callback.onVideoError();
            }

            if (typeCallback != null) {
                typeCallback.onVideoError(type);
            }
        }
    }

    /**
     * Does nothing when no dialog exists or it is no longer showing.
     */
    private void dismissCustomDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
