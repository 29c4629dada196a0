/*
 * Interstitial video shown as a dialog of buttons, one per InterstitialCallback event.
 * showFullVideoAd builds and shows the dialog and reports the show at once. onClick maps each
 * tapped button to its callback, and only the close button also dismisses the dialog.
 */
package com.zw.fuse.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.zw.fuse.callback.InterstitialCallback;
import com.zw.fuse.utils.ZWResUtil;

public class FullVideoAd implements View.OnClickListener {
    private Button loadFailBtn;
    private Button clickBtn;

    private Button closeBtn;

    private Button completeBtn;
    private Button skipadBtn;
    private Button videoerrorBtn;

    /**
     * onClick uses this without a null check. The buttons get their listener only in
     * showFullVideoAd, which sets this field first.
     */
    private InterstitialCallback callback;
    private AlertDialog dialog;

    public void showFullVideoAd(Activity activity, InterstitialCallback callback) {
        this.callback = callback;

        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(ZWResUtil.getResId("zw_activity_fullvideo", "layout"), null);

        loadFailBtn = layout.findViewById(ZWResUtil.getResId("loadfail", "id"));
        clickBtn = layout.findViewById(ZWResUtil.getResId("clickad", "id"));

        closeBtn = layout.findViewById(ZWResUtil.getResId("closead", "id"));
        completeBtn = layout.findViewById(ZWResUtil.getResId("complete", "id"));
        skipadBtn = layout.findViewById(ZWResUtil.getResId("skipad", "id"));
        videoerrorBtn = layout.findViewById(ZWResUtil.getResId("videoerror", "id"));

        loadFailBtn.setOnClickListener(this);
        clickBtn.setOnClickListener(this);

        completeBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        skipadBtn.setOnClickListener(this);
        videoerrorBtn.setOnClickListener(this);

        // Unlike RewardAd and SplashAd, this dialog is themed with the "dialog" style resource,
        // looked up through ZWResUtil.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, ZWResUtil.getResId("dialog", "style")));
        builder.setView(layout);
        // Back dismisses the dialog without any callback, because no cancel listener is set here.
        builder.setCancelable(true);
        dialog = builder.create();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Writes the window's own attributes back unchanged; edit layoutParams between these lines
        // to change the window's size or position.
        window.setAttributes(layoutParams);
        dialog.show();

        // Reported right after dialog.show(), with fixed arguments.
        callback.onFullVideoAdShow(1, "123456789");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ZWResUtil.getResId("loadfail", "id")) {
            callback.onFullVideoLoadFail(0, "模拟测试");
        } else if (v.getId() == ZWResUtil.getResId("clickad", "id")) {
            callback.onFullVideoAdClick();
        } else if (v.getId() == ZWResUtil.getResId("closead", "id")) {
            callback.onFullVideoAdClosed();
            dismissCustomDialog();
        } else if (v.getId() == ZWResUtil.getResId("complete", "id")) {
            // Complete, skip and video error only report; the dialog stays open until close is
            // tapped.
            callback.onVideoComplete();
        } else if (v.getId() == ZWResUtil.getResId("skipad", "id")) {
            callback.onSkippedVideo();
        } else if (v.getId() == ZWResUtil.getResId("videoerror", "id")) {
            callback.onVideoError();
        }
    }

    private void dismissCustomDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
