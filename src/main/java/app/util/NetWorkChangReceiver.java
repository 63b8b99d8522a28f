/*
 * Turns connectivity broadcasts into calls on an optional listener, passing the network type and a
 * status of 1 for connected or 0 otherwise. Wi-Fi state changes are only logged.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

public class NetWorkChangReceiver extends BroadcastReceiver {

    public interface NetworkChangeListener{
        void onNetworkChanged(int networkType, int status);
    }

    /**
     * Optional; when null, events are still logged but nobody is notified.
     */
    private NetworkChangeListener listener;

    public void setListener(NetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // WIFI状态发生了变化
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // Defaults to 0 when the extra is missing.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            Log.e("TAG", "wifiState:" + wifiState);
        }

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkInfo networkinfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (networkinfo != null) {
                // 如果状态是连接
                if (NetworkInfo.State.CONNECTED == networkinfo.getState() && networkinfo.isAvailable()) {
                    // A connected, available network of any other type triggers neither a log line
                    // nor a callback.
                    if (networkinfo.getType() == ConnectivityManager.TYPE_WIFI || networkinfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        Log.i("TAG", describeNetworkType(networkinfo.getType()) + "连上");
                        if(listener!=null){
                            listener.onNetworkChanged(networkinfo.getType(),1);
                        }
                    }
                } else {
                    // Unlike connects, the disconnected or unavailable case is reported for every
                    // network type.
                    if(listener!=null){
                        listener.onNetworkChanged(networkinfo.getType(),0);
                    }
                    Log.i("TAG", describeNetworkType(networkinfo.getType()) + "断开");
                }
            }
        }
    }
    /**
     * Returns a label for mobile or Wi-Fi and an empty string for any other type; the result is
     * used only in log messages.
     */
    private String describeNetworkType(int type) {
        String typestr = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {
            typestr = "网络数据链接";
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            typestr = "WIFI网络";
        }
        return typestr;
    }
}
