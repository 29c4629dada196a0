/*
 * Reacts to connectivity broadcasts by reporting the network state to the game script through
 * MessageCenter. It sends flag 1 for a Wi-Fi or mobile connection and flag 0 when there is no
 * usable network. The static lostCount counts how many times the network was seen as missing, so a
 * later reconnection retries SDK startup if startup has not yet succeeded.
 */
package com.ixranix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.lanvadex.sdk.MessageCenter;
import com.lanvadex.sdk.ToponSdk;
import com.lanvadex.sdk.Util;
import com.zw.fuse.bean.AppInfo;
import com.zw.fuse.utils.Debug;
import com.zw.fuse.utils.ZWServerHelper;

public class NetworkChangeReceiver extends BroadcastReceiver {

    public static int flag;

    public static int lostCount;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo can return null when nothing is connected; the null check sends
        // that case to the no-network branch.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                case ConnectivityManager.TYPE_MOBILE:
                    Debug.d("当前you网络连接");
                    flag = 1;
                    MessageCenter.sendMessage(Util.getJsonObjNet(flag, ToponSdk.HASNETWORK));
                    // retry SDK startup once the network comes back after having been lost
                    if(lostCount > 0 && !AppInfo.isInitSucc){
                        ZWServerHelper.startup(context);
                    }
                    break;
                // Other connection types send no message and leave flag unchanged.
                default:
                    break;
            }
        } else {
            lostCount++;
            flag = 0;
            Toast.makeText(context, "当前无网络连接,请检查网络", Toast.LENGTH_SHORT).show();
            MessageCenter.sendMessage(Util.getJsonObjNet(flag, ToponSdk.HASNETWORK));
        }
    }
}
