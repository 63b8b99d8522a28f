/*
 * Fragment base that binds views to rootView with ButterKnife and registers a network-state
 * callback once the content is ready, then unregisters it in onDestroy. getPresenter lazily
 * creates one ActivityHost, with the fragment set and the activity argument null.
 */
package app.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;

import app.base.listener.ActivityHost;
import app.util.NetworkStateCallback;

import butterknife.ButterKnife;

public class BaseFragment extends cn.fenberel.library.base.fragment.BaseFragment {

    private ConnectivityManager networkManager;
    private NetworkStateCallback registeredNetworkCallback;

    @Override
    public void onDestroy() {
        releaseNetworkListener();
        super.onDestroy();
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        bindViews();
        registerNetworkListener();
    }

    protected void bindViews() {
        ButterKnife.bind(this, rootView);
    }

    public ActivityHost getPresenter() {
        if (resultHandler == null) {
            resultHandler = new ActivityHost(null, this);
        }
        return (ActivityHost) resultHandler;
    }

    // ////////////////////////////////////////////////////////////// //
    // NetworkStateCallback
    // ////////////////////////////////////////////////////////////// //

    public void registerNetworkListener() {
        // Releasing first means repeated calls leave at most one callback registered.
        releaseNetworkListener();
        NetworkStateCallback networkCallback = new NetworkStateCallback();
        // registerNetworkCallback exists from API 21 on; below that nothing is registered and both
        // fields stay null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            NetworkRequest request = new NetworkRequest.Builder()
                .build();
            ConnectivityManager manager = (ConnectivityManager) getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
            // The fields are set only after registration succeeds, so release only unregisters a
            // callback that was actually registered.
            if (manager != null) {
                manager.registerNetworkCallback(request, networkCallback);
                networkManager = manager;
                registeredNetworkCallback = networkCallback;
            }
        }
    }

    private void releaseNetworkListener() {
        if (networkManager != null && registeredNetworkCallback != null
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            networkManager.unregisterNetworkCallback(registeredNetworkCallback);
        }
        // The fields are cleared in every case, so a second release does nothing.
        networkManager = null;
        registeredNetworkCallback = null;
    }
}
