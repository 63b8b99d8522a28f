package app.ui.wallet;

import android.os.Bundle;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.model2.HBWalletModel;
import app.model2.LocationForm;
import app.model2.LocationModel;
import app.model2.event.HBWalletEvent;
import app.util.LocationHelper;
import app.util.TabConfig;
import app.util.radarView.WalletRandomTextView;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Iterator;

/**
 * Home VIDEO tab when the profile's toolbar_show_redbag is not "0": the red packets near the
 * current location, scattered over the page. A tap on one is handled by RedPacketItemView.
 */
public class NearbyRedPacketFragment extends TabConfig.ResultListener {

    WalletRandomTextView randomView;
    HBWalletModel wallet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getContentView() == null) {
            setLayoutRes(R.layout.f2_tab_wallet);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        randomView = findView(R.id.f2_tab_wallet_random);
        loadWallet();
    }

    /**
     * Called when the tab is selected. The first time it runs before onCreate, so only later
     * selections reload here.
     */
    @Override
    public void onResult(BaseActivity prevActivity) {
        if (randomView != null) {
            loadWallet();
        }
    }

    // 附近红包
    void loadWallet() {
        LocationModel location = LocationHelper.getInstance().getLocationModel();
        LocationForm form = new LocationForm();
        form.latitude = location.getLatitude();
        form.longitude = location.getLongitude();
        ApiRequests.loadRedbagActivityIndex(form, new ApiCallback<HBWalletModel>(this) {
            @Override
            public void onResponse(int code, String msg, HBWalletModel data) {
                if (code != 200 || data == null) {
                    ToastUtils.show(getContext(), msg);
                    return;
                }
                wallet = data;
                showItems();
            }
        });
    }

    // The share url is what the packet dialogs open for "invite friends"; the last value is
    // not read by any of them.
    void showItems() {
        randomView.setData(wallet.getList(), getPresenter(), wallet.getShare_url(), null);
        randomView.layoutItems();
    }

    // A packet dialog reports the packet it took by its postionID: that packet leaves the page.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HBWalletEvent event) {
        if (event.code != HBWalletEvent.UPDATE_HB_WALLET || wallet == null || wallet.getList() == null) {
            return;
        }
        Iterator<HBWalletModel.ListBean> it = wallet.getList().iterator();
        while (it.hasNext()) {
            if (String.valueOf(event.postion).equals(it.next().getPostionID())) {
                it.remove();
            }
        }
        showItems();
    }
}
