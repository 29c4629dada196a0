/*
 * Lifecycle, activity-result and permission-result events of an activity, which a host forwards so
 * that each implementer, such as ZWSdk, can pass them on.
 */
package com.zw.fuse;

import android.app.Activity;
import android.content.Intent;

public interface IActivityListener {
    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
