/*
 * Reacts to connectivity broadcasts by working out whether the device is on Wi-Fi, on mobile data
 * or offline. It shows a toast for that state and stores it in SPUtils under "network_state_flag"
 * as "wifi", "data" or an empty string. The stored flag is compared on each broadcast, so a
 * repeated Wi-Fi or data state does not toast again. Below API 21 it queries the Wi-Fi and mobile
 * NetworkInfo by type. From API 21 it joins the type names of every network returned by
 * getAllNetworks.
 */
package com.lordalix.app.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.lordalix.app.utils.CommonTools;
import com.blankj.utilcode.util.SPUtils;

public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            SPUtils instance = SPUtils.getInstance();
            String network_state_flag = instance.getString("network_state_flag");

            // Wi-Fi counts whether or not mobile is also connected, so the first two branches both
            // record "wifi". Mobile alone records "data". Neither connected always toasts and
            // clears the flag, even when the flag is already empty.
            if (wifiNetworkInfo.isConnected() && mobNetworkInfo.isConnected() && !TextUtils.equals(network_state_flag, "wifi")) {
                showTips(context, "WIFI上网");
                instance.put("network_state_flag", "wifi");
            } else if (wifiNetworkInfo.isConnected() && !mobNetworkInfo.isConnected() && !TextUtils.equals(network_state_flag, "wifi")) {
                showTips(context, "WIFI上网");
                instance.put("network_state_flag", "wifi");
            } else if (!wifiNetworkInfo.isConnected() && mobNetworkInfo.isConnected() && !TextUtils.equals(network_state_flag, "data")) {
                showTips(context, "移动数据上网");
                instance.put("network_state_flag", "data");
            } else if (!wifiNetworkInfo.isConnected() && !mobNetworkInfo.isConnected()) {
                showTips(context, "网络未连接");
                instance.put("network_state_flag", "");
            }

        } else {

            System.out.println("API level 大于21");
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = connectivityManager.getAllNetworks();
            StringBuilder sb = new StringBuilder();
            // Type names are joined with no separator. Wi-Fi plus mobile gives "WIFIMOBILE", which
            // contains "WIFI", so Wi-Fi wins as it does below API 21.
            for (int i = 0; i < networks.length; i++) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networks[i]);
                if (networkInfo == null) {
                    continue;
                }
                String typeName = networkInfo.getTypeName();
                sb.append(typeName);
            }


            SPUtils instance = SPUtils.getInstance();
            String network_state_flag = instance.getString("network_state_flag");

            // The second branch needs the joined string to be exactly "MOBILE". Any other
            // combination without Wi-Fi, such as two entries giving "MOBILEMOBILE", changes
            // neither the toast nor the flag.
            if (sb.toString().contains("WIFI") && !TextUtils.equals(network_state_flag, "wifi")) {
                showTips(context, "WIFI上网");
                instance.put("network_state_flag", "wifi");
            } else if (TextUtils.equals(sb.toString(), "MOBILE") && !TextUtils.equals(network_state_flag, "data")) {
                showTips(context, "移动数据上网");
                instance.put("network_state_flag", "data");
            } else if (TextUtils.isEmpty(sb.toString())) {
                showTips(context, "网络未连接");
                instance.put("network_state_flag", "");
            }
        }

    }

    /**
     * The toast appears only when the receiving context is an Activity; a manifest-registered
     * receiver gets a non-Activity context. The flag is written by the caller either way, so a
     * silent broadcast still suppresses a later toast for the same state.
     */
    private void showTips(Context context, String wifi上网) {
        if (context instanceof Activity) {
            CommonTools.showToast(context, wifi上网);
        }
    }


}
