/*
 * Each override lets the Cocos2dx superclass handle the step first and only then calls the SDK
 * singleton, onDestroy included. The engine has therefore finished every step before the SDK hears
 * of it. The same activity instance is passed to ToponSdk on every lifecycle call.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import com.lanvadex.sdk.ToponSdk;
import com.zw.fuse.ZWSdk;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's launcher activity: hands its lifecycle to ToponSdk and its results to ZWSdk.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate has set up the engine, so ToponSdk receives an activity
        // that is already created.
        ToponSdk.getInstance().onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ToponSdk.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToponSdk.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ToponSdk.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This comes after super.onDestroy. AppServicesTest checks that after destroy no
        // NetworkChangeReceiver is still registered for connectivity changes.
        ToponSdk.getInstance().onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZWSdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ZWSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
