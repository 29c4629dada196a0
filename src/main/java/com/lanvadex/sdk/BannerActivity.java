/*
 * Finishes itself right after creation, so starting it shows no screen of its own.
 */
package com.lanvadex.sdk;

import android.app.Activity;
import android.os.Bundle;

public class BannerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
