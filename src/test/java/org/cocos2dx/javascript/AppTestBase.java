package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.lanvadex.sdk.ToponSdk;
import com.zw.fuse.bean.AppInfo;
import com.zw.fuse.utils.SDKUtil;

import fuseserver.FuseServer;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as the manifest joins it, with the fuse server stand-in on server_url's port, and
 * reads what reached the script bridge.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected FuseServer server;
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void startServer() throws Exception {
        ToponSdk.mInstance = null;
        for (String number : new String[]{"One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten",
                "Eleven", "Twelve", "Thirteen", "Fourteen", "Fiveteen", "Sixteen", "Seventeen", "Eightteen", "Nineteen",
                "Twenty", "TwentyOne"}) {
            Class.forName("com.lanvadex.sdk.Reward" + number).getField("sInstance").set(null, null);
        }
        AppInfo.isInitSucc = false;
        AppInfo.isLoginLogSucc = false;
        AppInfo.isUploadLoginLog = false;
        server = new FuseServer(serverPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static int serverPort() {
        return Uri.parse(SDKUtil.getPropertiesParams(RuntimeEnvironment.getApplication(), "channel.properties", "server_url")).getPort();
    }

    /** Launches AppActivity, the program's start. */
    protected AppActivity launch() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /** Runs the main looper for that much of its clock. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The messages the script got, in order. */
    protected static List<JSONObject> scriptMessages() throws Exception {
        List<JSONObject> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            String script = item.msg;
            messages.add(new JSONObject(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')'))));
        }
        return messages;
    }

    /** "type data" of each message the script got, e.g. N2C_HASNETWORK {"aduint":1}. */
    protected static List<String> scriptEvents() throws Exception {
        List<String> events = new ArrayList<>();
        for (JSONObject message : scriptMessages()) {
            events.add(message.getString("type") + " " + message.getJSONObject("data"));
        }
        return events;
    }

    /** The script's event for a reply of ToponSdk's, e.g. reply(REWARDSHOW, 3). */
    protected static String reply(String type, int aduint) {
        return type + " {\"aduint\":\"" + aduint + "\"}";
    }

    /** A callback of the given interface that writes each call into calls, e.g. onRewardVerify[1.0, reward]. */
    @SuppressWarnings("unchecked")
    protected static <T> T recorder(Class<T> type, List<String> calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> calls.add(method.getName() + (args == null ? "" : Arrays.toString(args))));
    }

    /** The next request the server got on path, as "path body"; fails after 10 seconds. */
    protected String awaitRequest(String path) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (System.nanoTime() < end) {
            String line = server.received.poll(100, TimeUnit.MILLISECONDS);
            if (line != null && line.startsWith(path + " ")) {
                return line;
            }
        }
        throw new AssertionError("the server got no request on " + path);
    }

    /** Waits up to 10 seconds for what another thread sets. */
    protected static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }
}
