/*
 * Checks how the SDK takes its start configuration: values read from channel.properties at
 * application start, the extra listener named in manifest meta-data, and the order in which init
 * picks the aid. Meta-data is edited through Robolectric's package manager shadow. ZWConfig.mAid
 * and the AppInfo flags are static, so each step sets or clears what the next assertion relies on.
 */
package com.zw.fuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ApkAssets;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zw.fuse.base.InitConfig;
import com.zw.fuse.bean.AppInfo;
import com.zw.fuse.bean.ZWConfig;
import com.zw.fuse.utils.ZWResUtil;

import org.cocos2dx.javascript.AppTestBase;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StartConfigTest extends AppTestBase {

    /** A game's extra application listener, named in the manifest meta-data. */
    public static class GameApplication implements IApplicationListener {
        /**
         * Static because InitConfig builds the listener from its name itself, so the test can only
         * read what it was handed here; each attach overwrites it.
         */
        static Context attached;

        @Override
        public void onAppCreate(Application application) {
        }

        @Override
        public void onAppAttachBaseContext(Context base) {
            attached = base;
        }

        @Override
        public void onAppConfigurationChanged(Configuration newConfig) {
        }

        @Override
        public void onAppTerminate() {
        }
    }

    /**
     * Puts a new, empty Bundle in place of the app's meta-data, so every call drops keys set
     * earlier, and returns it for the caller to fill.
     */
    private static Bundle metaData() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        return metaData;
    }

    @Test
    public void applicationReadsChannelConfigAndRoutesToThirdChannel() {
        // Checked before launch(), so these were set from channel.properties at application start,
        // not by the activity.
        assertEquals("1001", AppInfo.channelId);
        assertEquals("10001", ZWConfig.mAid);
        assertTrue(AppInfo.isDebug);
        assertTrue(AppInfo.hasChannel);
        launch();
        // ThirdChannel's splash, not BaseChannel's mock dialog.
        assertNotNull(activity.findViewById(ZWResUtil.getResId("zw_splashContainer", "id")));
    }

    @Test
    public void extraApplicationListenerGetsTheBaseContext() throws Exception {
        // $ marks the nested class; the assertion below shows initSdkConfig builds this listener
        // and passes it the context given.
        metaData().putString("ttextendsapplication", ".StartConfigTest$GameApplication");
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        InitConfig.initSdkConfig(base);
        assertEquals(base, GameApplication.attached);

        // Same channel and aid but no debug entry: isDebug turns false, and the listener is
        // attached again with this context.
        Context noDebugKey = withChannelConfig("channel_id=1001\naid=10001\nthird_id=topon\n");
        InitConfig.initSdkConfig(noDebugKey);
        assertEquals(noDebugKey, GameApplication.attached);
        assertFalse(AppInfo.isDebug);
    }

    /** The base context, reading assets/channel.properties with the given text instead. */
    private static Context withChannelConfig(String text) throws Exception {
        File apk = File.createTempFile("channel", ".apk");
        // Closing the zip writes its central directory; loading the file before that would read an
        // incomplete archive.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk))) {
            out.putNextEntry(new ZipEntry("assets/" + InitConfig.CHANNEL_NAME));
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        AssetManager assets = new AssetManager();
        assets.setApkAssets(new ApkAssets[]{ApkAssets.loadFromPath(apk.getPath())}, false);
        // Only getAssets changes; every other call still goes to the application's base context.
        return new ContextWrapper(RuntimeEnvironment.getApplication().getBaseContext()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }

    @Test
    public void initTakesLogicChannelThenPresetThenArgument() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With no meta-data the preset aid 10001 wins over the argument 20002, and the startup
        // request carries it with mark and key.
        ZWSdk.getInstance().init(context, "20002", "mark", "key");
        assertEquals("10001", ZWConfig.mAid);
        String startup = awaitRequest("/single/v1/startup");
        assertTrue(startup, startup.contains("\"aid\":\"10001\"") && startup.contains("\"mark\":\"mark\"")
                && startup.contains("\"key\":\"key\""));

        // logic_channel, stored as an int, outranks the preset: 30003 becomes the aid as a string.
        metaData().putInt("logic_channel", 30003);
        ZWSdk.getInstance().init(context, "20002", "mark", "key");
        assertEquals("30003", ZWConfig.mAid);

        // Clears logic_channel and empties the preset, which held 30003, so only the argument is
        // left: 20002.
        metaData();
        ZWConfig.mAid = "";
        ZWSdk.getInstance().init(context, "20002", "mark", "key");
        assertEquals("20002", ZWConfig.mAid);
    }
}
