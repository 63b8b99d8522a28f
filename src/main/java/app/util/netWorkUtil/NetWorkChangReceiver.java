/*
 * Turns connectivity broadcasts into a callback that gets the network type and 1 for connected or
 * 0 otherwise. Wi-Fi state broadcasts are only logged. The listener is optional and can be set or
 * replaced at any time. When no listener is set, events are only logged.
 */
package app.util.netWorkUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

public class NetWorkChangReceiver extends BroadcastReceiver {

    //定义一个监听器，onNetworkChanged的参数用来分辨Wifi还是数据网络
    private NetworkChangeListener listener;

    public void setListener(NetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The extra defaults to 0 when it is absent, and the value is only logged.
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            Log.e("TAG", "wifiState:" + wifiState);
        }


        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // 网络状态改变时会发送这个广播
            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (networkInfo != null) {
                // A network counts as connected only when its state is CONNECTED and it is
                // available. A connected event is forwarded only for Wi-Fi or mobile types, but a
                // disconnected event is forwarded for any type.
                if (NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable()) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        Log.i("TAG", getNetworkName(networkInfo.getType()) + "连上");
                        if (listener != null) {
                            listener.onNetworkChanged(networkInfo.getType(), 1);
                        }
                    }
                }else{
                    if (listener != null) {
                        listener.onNetworkChanged(networkInfo.getType(), 0);
                    }
                    Log.i("TAG", getNetworkName(networkInfo.getType()) + "断开");
                }
            }
        }
    }

    //分辨网络名称的方法
    private String getNetworkName(int type) {
        // Types other than mobile and Wi-Fi map to an empty string, so their log lines show only
        // the suffix.
        String name = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {
            name = "网络数据链接";
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            name = "WIFI网络";
        }
        return name;
    }

    /**
     * type is a ConnectivityManager TYPE_ constant; isConnectivity is 1 for connected and 0 for
     * disconnected.
     */
    public interface NetworkChangeListener {
        void onNetworkChanged(int type, int isConnectivity);
    }
}
