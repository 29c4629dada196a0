/*
 * Splash ad shown as a cancelable dialog of buttons, each firing one SplashCallback event.
 * showSplashAd builds and shows the dialog and reports onAdShow at once. Close and skip both
 * dismiss it, but close reports onAdDismiss while skip reports onAdSkip. Cancelling the dialog
 * also reports onAdDismiss.
 */
package com.zw.fuse.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.zw.fuse.callback.SplashCallback;
import com.zw.fuse.utils.ZWResUtil;

public class SplashAd implements View.OnClickListener {
    private Button loadFailBtn;
    private Button loadTimeoutBtn;

    private Button clickBtn;
    private Button skipBtn;
    private Button closeBtn;

    private SplashCallback callback;
    private AlertDialog dialog;

    public void showSplashAd(Activity activity, SplashCallback callback) {
        this.callback = callback;

        LayoutInflater inflater = activity.getLayoutInflater();


        View layout = inflater.inflate(ZWResUtil.getResId("zw_activity_splash", "layout"), null);

        loadFailBtn = layout.findViewById(ZWResUtil.getResId("loadfail", "id"));
        loadTimeoutBtn = layout.findViewById(ZWResUtil.getResId("loadtimeout", "id"));

        clickBtn = layout.findViewById(ZWResUtil.getResId("clickad", "id"));

        closeBtn = layout.findViewById(ZWResUtil.getResId("closead", "id"));
        skipBtn = layout.findViewById(ZWResUtil.getResId("skipad", "id"));

        loadFailBtn.setOnClickListener(this);
        loadTimeoutBtn.setOnClickListener(this);
        clickBtn.setOnClickListener(this);

        skipBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);


        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(layout);
        builder.setCancelable(true);
        // Back or a tap outside closes the splash as a dismiss, so the caller goes on.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Fires only on cancel. dialog.dismiss() in dismissCustomDialog does not call a
                // cancel listener, so close reports onAdDismiss once and skip never reports it.
                callback.onAdDismiss();
            }
        });
        dialog = builder.create();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setAttributes(layoutParams);
        dialog.show();
        // onAdShow follows dialog.show() directly, with no load step.
        callback.onAdShow();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ZWResUtil.getResId("loadfail", "id")) {

            // Load failure (with code 0 and a fixed message) and load timeout only report; the
            // dialog stays open.
            callback.onSplashAdLoadFail(0, "模拟测试");

        } else if (v.getId() == ZWResUtil.getResId("loadtimeout", "id")) {

            callback.onAdLoadTimeout();

        } else if (v.getId() == ZWResUtil.getResId("clickad", "id")) {
            callback.onAdClicked();

        } else if (v.getId() == ZWResUtil.getResId("closead", "id")) {

            // The callback runs before the dialog is dismissed.
            callback.onAdDismiss();
            dismissCustomDialog();

        } else if (v.getId() == ZWResUtil.getResId("skipad", "id")) {

            // Skip dismisses too but reports onAdSkip rather than onAdDismiss, so a caller waiting
            // for the splash to end must handle both.
            callback.onAdSkip();

            dismissCustomDialog();
        }
    }

    /**
     * Does nothing when the dialog is absent or already closed.
     */
    private void dismissCustomDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
