package com.zw.fuse.utils;

import android.content.Context;
import android.net.Uri;

import com.zw.fuse.ZWApplication;
import com.zw.fuse.base.InitConfig;
import com.zw.fuse.bean.AdData;
import com.zw.fuse.bean.AppInfo;
import com.zw.fuse.bean.ZWConfig;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reports to the fuse server that server_url in channel.properties names. Each report is one JSON
 * POST, sent off the main thread; a failure is only logged, and the callers retry.
 */
public class ZWServerHelper {
    /**
     * Ad types sent with a click.
     */
    public static final String SPLASH = "splash";
    public static final String BANNER = "banner";
    public static final String INTERSTITIAL = "interstitial";

    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();

    public static void startup(Context context) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mark", ZWConfig.mMark);
        params.put("key", ZWConfig.mKey);
        post(context, "/single/v1/startup", params, new Runnable() {
            @Override
            public void run() {
                AppInfo.isInitSucc = true;
            }
        });
    }

    public static void loginLog(Context context) {
        post(context, "/single/v1/loginLog", new HashMap<String, String>(), new Runnable() {
            @Override
            public void run() {
                AppInfo.isLoginLogSucc = true;
            }
        });
    }

    /**
     * Tells the server the app is still in use.
     */
    public static void delayReport(Context context) {
        post(context, "/single/v1/delayReport", new HashMap<String, String>(), null);
    }

    /**
     * Posts the ad's fields to the path of its url, on the server that server_url names.
     */
    public static void uploadAdData(Context context, AdData adData) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", adData.getType());
        params.put("third_id", adData.getThird_id());
        params.put("souceAdsId", adData.getSouceAdsId());
        params.put("thirdUnique", adData.getThirdUnique());
        post(context, Uri.parse(adData.getUrl()).getPath(), params, null);
    }

    /**
     * Adds aid, channel_id and oaid to params and posts them; onSuccess, if any, runs on the
     * sending thread after an HTTP 200.
     */
    static void post(Context context, final String path, Map<String, String> params, final Runnable onSuccess) {
        final String url = SDKUtil.getPropertiesParams(context, InitConfig.CHANNEL_NAME, "server_url") + path;
        HashMap<String, String> body = new HashMap<>(params);
        body.put("aid", ZWConfig.mAid);
        body.put("channel_id", AppInfo.channelId);
        body.put("oaid", ZWApplication.mOaid);
        final byte[] json = new JSONObject(body).toString().getBytes(StandardCharsets.UTF_8);
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(json);
                    }
                    int code = conn.getResponseCode();
                    conn.disconnect();
                    if (code != HttpURLConnection.HTTP_OK) {
                        Debug.d(path + " failed: HTTP " + code);
                    } else if (onSuccess != null) {
                        onSuccess.run();
                    }
                } catch (IOException e) {
                    Debug.d(path + " failed: " + e);
                }
            }
        });
    }
}
