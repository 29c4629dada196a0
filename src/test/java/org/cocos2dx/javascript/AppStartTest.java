/*
 * Launches AppActivity and checks its start-up ran to the end: the splash overlay and banner
 * container exist, and a NetworkChangeReceiver is registered for connectivity broadcasts.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ixranix.NetworkChangeReceiver;
import com.zw.fuse.utils.ZWResUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTestBase {

    @Test
    public void startRunsToponOnCreateToTheEnd() {
        launch();
        assertNotNull("splash overlay", activity.findViewById(ZWResUtil.getResId("zw_splashContainer", "id")));
        assertNotNull("banner container", activity.findViewById(ZWResUtil.getResId("banner", "id")));
        boolean registered = false;
        for (BroadcastReceiver receiver : shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION))) {
            // |= keeps the flag once any receiver matches, whatever others are registered.
            registered |= receiver instanceof NetworkChangeReceiver;
        }
        assertTrue("network receiver registered", registered);
    }
}
