/*
 * Robolectric tests built on AppTestBase's launch, idle, awaitRequest and scriptEvents helpers.
 * They cover the services around the ad SDK: the loading screen, OAID lookup, network change
 * handling, crash reporting, channel lifecycle logging and the signing-certificate code. Most
 * tests launch the activity, drive the system or the SDK, let time pass with idle and then check
 * toasts, script events, logs or posted requests.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.anythink.core.api.StandInAds;
import com.ixranix.NetworkChangeReceiver;
import com.lanvadex.sdk.ToponSdk;
import com.soldara.bugly.BuglyAgent;
import com.soldara.net.NetworkStateBroadcastReceiver;
import com.tencent.bugly.crashreport.CrashReport;
import com.zw.fuse.ZWApplication;
import com.zw.fuse.base.BaseChannel;
import com.zw.fuse.utils.Debug;

import org.cocos2dx.javascript.AppTestBase;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AppServicesTest extends AppTestBase {

    /**
     * Makes type the active network, or no network when type is negative, as in connect(-1) for
     * going offline.
     */
    private void connect(int type) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        // The broadcast is what the app's receivers react to; setting the network info alone
        // changes nothing they hear.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the main looper so the receivers have acted before the caller asserts.
        idle(0);
    }

    @Test
    public void loadingClosesOnTheNextSplashCallback() {
        launch();
        ToponSdk.getInstance().showLoading();
        // The test builds the LoadingActivity from the exact intent ToponSdk started, so it has
        // what a real launch would pass.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), intent.getComponent().getClassName());
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
        assertFalse(loading.isFinishing());
        idle(StandInAds.SHOW_MILLIS);
        assertTrue(loading.isFinishing());
    }

    @Test
    public void startStoresTheDevicesOaid() {
        // Cleared first, so the final match can only come from what launch stored in this test.
        ZWApplication.mOaid = null;
        launch();
        String[] given = new String[1];
        // The one-element array lets the lambda record the OAID, because a captured local must be
        // effectively final.
        new MiitHelper(ids -> given[0] = ids).CallFromReflect(activity);
        assertNotNull(given[0]);
        assertEquals(given[0], ZWApplication.mOaid);
    }

    @Test
    public void networkChangesReachTheScript() throws Exception {
        launch();
        connect(-1);
        assertEquals("当前无网络连接,请检查网络", ShadowToast.getTextOfLatestToast());
        // Going offline shows the no-network toast, and the two readers report 0 and -1
        // respectively.
        assertEquals(0, ToponSdk.getInstance().hasNetWork());
        assertEquals(-1, NetworkStateBroadcastReceiver.getNetWorkState());
        connect(ConnectivityManager.TYPE_WIFI);
        // WiFi maps to state 2 here, and mobile data to state 1 below.
        assertEquals(2, NetworkStateBroadcastReceiver.getNetWorkState());
        // Back online after a loss: startup is tried again.
        awaitRequest("/single/v1/startup");
        connect(ConnectivityManager.TYPE_MOBILE);
        assertEquals(1, ToponSdk.getInstance().hasNetWork());
        assertEquals(1, NetworkStateBroadcastReceiver.getNetWorkState());
        List<String> events = scriptEvents();
        // The events are checked with contains rather than order, so other script events may come
        // between them.
        for (String event : new String[]{"N2C_HASNETWORK {\"aduint\":0}", "N2C_NetworkChange {\"data\":-1}",
                "N2C_HASNETWORK {\"aduint\":1}", "N2C_NetworkChange {\"data\":2}", "N2C_NetworkChange {\"data\":1}"}) {
            assertTrue(event + " in " + events, events.contains(event));
        }
    }

    @Test
    public void buglyRunsThroughTheRealPackage() {
        // This uses the real CrashReport package. The test checks only the app id and that posting
        // a script exception does not throw.
        BuglyAgent.initSDK(RuntimeEnvironment.getApplication(), "zw-bugly-app", true);
        assertEquals("zw-bugly-app", CrashReport.getAppID());
        BuglyAgent.postException(4, "TypeError", "x is undefined", "at main.js:1");
    }

    @Test
    public void lifecycleReachesTheChannelAndDestroyUnregistersTheReceiver() {
        launch();
        // The rest of the lifecycle is driven through the controller, so each step reaches
        // BaseChannel's logging.
        controller.pause().stop().destroy();
        List<String> channelLog = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Debug.TAG)) {
            // Only the BaseChannel lifecycle lines are kept, so other debug output under the same
            // tag does not affect the list compared below.
            if (item.msg.startsWith("BaseChannel on")) {
                channelLog.add(item.msg);
            }
        }
        assertEquals(List.of("BaseChannel onAppAttachBaseContext", "BaseChannel onAppCreate", "BaseChannel onCreate", "BaseChannel onResume", "BaseChannel onPause",
                "BaseChannel onStop", "BaseChannel onDestroy"), channelLog);
        for (BroadcastReceiver receiver : shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION))) {
            // After destroy, no receiver for connectivity changes may be a NetworkChangeReceiver.
            assertFalse(receiver instanceof NetworkChangeReceiver);
        }
    }

    @Test
    public void codeIsTheSigningCertificatesSha1() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (InputStream in = getClass().getResourceAsStream("/signing-cert.der")) {
            // Installs the certificate from the test resources as the package's signature, so
            // getCode reads known bytes.
            shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                    new Signature[]{new Signature(in.readAllBytes())};
        }
        // openssl x509 -inform DER -in signing-cert.der -noout -fingerprint -sha1
        assertEquals("6D:D1:02:6C:3A:D7:ED:A2:FE:52:24:9C:CC:5B:B6:7E:DB:82:40:AA", BaseChannel.getCode(context));
    }
}
