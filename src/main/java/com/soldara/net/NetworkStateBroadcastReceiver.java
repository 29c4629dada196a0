/*
 * Tracks connectivity in the static netState. onReceive sends Wi-Fi state broadcasts to
 * wifiStateChange and every other action to networkChange. networkChange classifies the active
 * network, stores the code and sends an N2C_NetworkChange JSON message through
 * com.lanvadex.sdk.MessageCenter. getNetWorkState returns whatever networkChange last stored.
 */
package com.soldara.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.lanvadex.sdk.MessageCenter;
import com.soldara.message.MessageType;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkStateBroadcastReceiver extends BroadcastReceiver {
    private static NetworkStateBroadcastReceiver broadcastReceiver;

    /**
     * -1 means no active network and is also the value before any broadcast. 1 is mobile and 2 is
     * Wi-Fi. An active network of another type leaves the previous value unchanged.
     */
    public static int netState = -1;

    private static AppActivity app;

    @Override
    public void onReceive(Context context, Intent intent) {
        //wifi状态变化的action
        if (intent.getAction().equalsIgnoreCase(
                WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            wifiStateChange(context, intent);
        } else {
            networkChange(context);
        }

    }

    public void wifiStateChange(Context context, Intent intent) {
        int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        // RSSI is reported as negative dBm, so abs turns a reading of -55 into 55.
        int wifiStrength = Math.abs(connectionInfo.getRssi());
    }

    public void networkChange(Context context) {
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            switch (mNetworkInfo.getType()) {
                case ConnectivityManager.TYPE_MOBILE://移动网络
                    netState = 1;
                    break;
                case ConnectivityManager.TYPE_WIFI://wifi网络
                    netState = 2;
                    break;
            }
        } else {
            netState = -1;
        }
        // The message is sent even when the put fails, because the inner catch swallows the error.
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("data", netState);
        } catch (JSONException exception) {
        }
        JSONObject netJson = new JSONObject();
        try {
            // The payload nests the state, for example {"type": N2C_NetworkChange, "data":
            // {"data": 2}} on Wi-Fi.
            netJson.put("type", MessageType.N2C_NetworkChange);
            netJson.put("data", dataJson);
            MessageCenter.sendMessage(netJson);
        } catch (JSONException exception) {

        }
    }

    /**
     * Returns the cached value without querying the system, so it reflects only the last
     * connectivity broadcast this class handled.
     */
    public static int getNetWorkState() {
        return netState;
    }
}
