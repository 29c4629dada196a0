/*
 * Checks the SDK's requests to FuseServer, which queues each one it receives as a line in
 * received: startup retried by the report loop after the server was down, the login log, game
 * data, and a report loop that sends only in the foreground and stops once the activity is
 * destroyed. idle advances the main looper's clock, while await and awaitRequest wait in real time
 * for network threads.
 */
package com.zw.fuse.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.lanvadex.sdk.ToponSdk;
import com.zw.fuse.ZWSdk;
import com.zw.fuse.bean.AppInfo;

import fuseserver.FuseServer;

import org.cocos2dx.javascript.AppTestBase;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ServerReportsTest extends AppTestBase {

    @Test
    public void startupSucceedsAndIsRetriedByTheReportLoopWhileTheServerIsDown() throws Exception {
        launch();
        server.stop();
        ZWSdk.getInstance().init(activity, "20002", "mark", "key");
        // Real time for the failed startup attempt off the main thread; isInitSucc must still be
        // false.
        Thread.sleep(500);
        assertFalse(AppInfo.isInitSucc);

        server = new FuseServer(serverPort());
        // Five seconds of looper clock let the report loop resend startup to the new server on the
        // same port.
        idle(5000);
        assertTrue(awaitRequest("/single/v1/startup").contains("\"mark\":\"mark\""));
        assertTrue(await(() -> AppInfo.isInitSucc));
    }

    @Test
    public void reportLoginSetsItsFlag() throws Exception {
        launch();
        ToponSdk.getInstance().reportlogin();
        assertTrue(awaitRequest("/single/v1/loginLog").contains("\"aid\":\"10001\""));
        assertTrue(await(() -> AppInfo.isLoginLogSucc));
    }

    @Test
    public void gameDataReachesTheServer() throws Exception {
        launch();
        ToponSdk.getInstance().onReport("level", "3");
        String report = awaitRequest("/single/v1/pointData");
        assertTrue(report, report.contains("\"task_id\":\"level\"") && report.contains("\"task_value\":\"3\""));
    }

    private ActivityManager.RunningAppProcessInfo process(int importance) {
        // An entry for this package, pid 1, whose importance the foreground check will see.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(activity.getPackageName(), 1, null);
        info.importance = importance;
        return info;
    }

    @Test
    public void reportLoopSendsOnlyInTheForegroundAndStopsOnDestroy() throws Exception {
        launch();
        idle(5000);
        awaitRequest("/single/v1/delayReport");

        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(List.of(process(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED)));
        // Startup must finish first so its request is not taken for a loop report; then five
        // background seconds must send nothing.
        assertTrue(await(() -> AppInfo.isInitSucc));
        server.received.clear();
        idle(5000);
        assertNull(server.received.poll(500, TimeUnit.MILLISECONDS));

        shadowOf(am).setProcesses(List.of(process(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)));
        // Foreground again but destroyed: ten seconds must still send nothing.
        controller.pause().stop().destroy();
        idle(10000);
        assertNull(server.received.poll(500, TimeUnit.MILLISECONDS));
    }
}
