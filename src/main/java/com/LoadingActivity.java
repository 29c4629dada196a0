/*
 * Shows a full-screen layout, looked up by resource name, and finishes itself when a local
 * broadcast with action closesplash arrives. The receiver is registered in onCreate and removed in
 * onDestroy, so it listens only while the activity exists.
 */
package com;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.zw.fuse.utils.ZWResUtil;

/**
 * Loading screen shown while the splash loads; ToponSdk.hideLoading's local broadcast
 * "closesplash" closes it.
 */
public class LoadingActivity extends Activity {
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ZWResUtil.getResId("zw_activity_loading", "layout"));
        // This is registered after setContentView. Local broadcasts are not sticky, so a
        // closesplash sent before this point is missed and the screen stays open until the next
        // one.
        LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, new IntentFilter("closesplash"));
    }

    @Override
    protected void onDestroy() {
        // This pairs with the registration in onCreate. Without it, the manager would keep holding
        // the anonymous receiver, and through it this finished activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
        super.onDestroy();
    }
}
