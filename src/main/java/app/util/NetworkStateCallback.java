/*
 * Reports connectivity changes as NetWorkEvent posts on the default EventBus, all with
 * NET_WORD_CODE and a state value. Lost sends 1, available sends 2, and a validated network sends
 * 3 for Wi-Fi, 4 for cellular or 5 for anything else. Capability changes on networks not yet
 * validated post nothing.
 */
package app.util;

import android.annotation.SuppressLint;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.model2.event.NetWorkEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Lint's API-level check is suppressed, so whoever registers this callback must keep to API levels
 * that provide it.
 */
@SuppressLint("NewApi")
public class NetworkStateCallback extends ConnectivityManager.NetworkCallback {


    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        String tag = "NetworkCallbackImpl";
        TextCheck.checkNotEmpty(tag, "网络已链接");
        EventBus.getDefault().post(new NetWorkEvent(NetWorkEvent.NET_WORD_CODE, 2));
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);

        String tag = "NetworkCallbackImpl";
        // Only validated networks are reported, so a connected network without a working internet
        // path sends no type event.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            //判断是否wifi
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                TextCheck.checkNotEmpty(tag, "wifi已经连接");
                EventBus.getDefault().post(new NetWorkEvent(NetWorkEvent.NET_WORD_CODE, 3));
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                TextCheck.checkNotEmpty(tag, "数据流量已经连接");
                EventBus.getDefault().post(new NetWorkEvent(NetWorkEvent.NET_WORD_CODE, 4));
            } else {
                TextCheck.checkNotEmpty(tag, "其他网络");
                EventBus.getDefault().post(new NetWorkEvent(NetWorkEvent.NET_WORD_CODE, 5));
            }
        }
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        String tag = "NetworkCallbackImpl";
        TextCheck.checkNotEmpty(tag, "网络已断开");
        EventBus.getDefault().post(new NetWorkEvent(NetWorkEvent.NET_WORD_CODE, 1));
    }
}
