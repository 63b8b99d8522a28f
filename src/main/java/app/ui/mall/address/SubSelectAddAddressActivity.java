/*
 * Shows the user's saved delivery addresses for one store and lets them pick one for the order.
 * loadAddresses fetches the store's reachable and out-of-range addresses through MallApi2. It
 * wraps each in a LocalAddressModel of type "0" or "1" and binds them as one list, with the
 * reachable ones first. A SectionDecoration puts a header above the first out-of-range row.
 * Tapping a reachable row posts a SubCarEvent with its id and closes the screen. The list reloads
 * on pull-to-refresh and on the address events received while the screen is registered with
 * EventBus, from onCreate until onDestroy.
 */
package app.ui.mall.address;

import app.api.ActivityApiCallback;
import app.api.MallApi2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.event.oto.AddressEvent;
import app.model2.event.oto.SubCarEvent;
import app.model2.oto.LocalAddressModel;
import app.model2.oto.SubAddressModel;
import app.ui.mall.util.SectionDecoration;
import app.util.ToastHelper;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SubSelectAddAddressActivity extends BaseActivity {

    private OkTitleBar titleBar;
    private PullRefreshLayout refreshLayout;
    private RecyclerView listView;
    private RelativeLayout noDataView;
    /**
     * The combined list bound to the adapter: first every reachable address, then every
     * out-of-range one.
     */
    private List<LocalAddressModel> localAddresses = new ArrayList<>();
    private List<SubAddressModel.CanUseListBean> canUseList = new ArrayList<>();
    private List<SubAddressModel.OutServiceListBean> outServiceList = new ArrayList<>();
    ClickItemAdapter addressAdapter;
    private SectionDecoration addressDecoration;
    private String storeId;
    /**
     * Starts from the intent's addressId and marks which reachable row shows a ticked checkbox.
     */
    private String selectedAddressId;
    /**
     * Maps a list position to the header text drawn above that row. It holds at most one entry, at
     * the first out-of-range row.
     */
    private Map<Integer, String> outOfRangeLabels = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_select_address);
        storeId = getIntent().getStringExtra("storeId");
        selectedAddressId = getIntent().getStringExtra("addressId");
        // Registration must come before loadAddresses, so that address events arriving while the
        // first load runs are delivered. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initViews();
        loadAddresses();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 接收event
    @Subscribe
    public void onEvent(AddressEvent event) {
        // Any of the three address-event codes triggers a full reload rather than an in-place
        // change.
        if (event.code == AddressEvent.UPDATE_MY_ADDRESS) {
            loadAddresses();
        }
        // The position events carry the row's position in the address book (MyAddressActivity), not
        // in this list, so they reload it too.
        if (event.code == AddressEvent.UPDATE_MY_ADDRESS_POSTION) {
            loadAddresses();
        }

        if (event.code == AddressEvent.DELETE_MY_ADDRESS_POSTION) {
            Log.i("devuser", "event.postion" + event.postion);
            loadAddresses();
        }
    }

    private void initViews() {
        titleBar = findViewById(R.id.okTitleBar);
        // The right title button opens AddAddressActivity. A new address then comes back through
        // the events handled in onEvent.
        titleBar.getRightView().setOnClickListener(v -> {
            AddAddressActivity.start(getPage());
        });

        refreshLayout = findViewById(R.id.publicRefresh);
        refreshLayout.configure(false, false, false, false);
        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadAddresses();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });

        listView = findViewById(R.id.publicRecyclerView);
        noDataView = findViewById(R.id.rlNoData);
        addressAdapter = new ClickItemAdapter<LocalAddressModel>(R.layout.item_my_address) {

            @Override
            public void onBindItem(ItemViewHolder holder, int position, LocalAddressModel item) {

                // Every bind first resets the checkbox to off, and reachable rows also clear the
                // foreground. Recycled holders would otherwise keep the state of the row they
                // showed before.
                holder.loadImage(R.id.ivChoose, R.mipmap.checkbox_off);
                FrameLayout frameLayout = (FrameLayout) holder.findView(R.id.flClose);
                // Type "0" rows are reachable addresses, read through getCanUseListBean. All other
                // rows are read through getOutServiceListBean and get a foreground overlay.
                if (item.getType().equals("0")) {

                    if (item.getCanUseListBean().getId().equals(selectedAddressId))
                        holder.loadImage(R.id.ivChoose, R.mipmap.checkbox_on);
                    frameLayout.setForeground(null);
                    holder.findView(R.id.ivEditAddress).setVisibility(View.GONE);
                    // The name line is the real name followed by the sex text in parentheses. The
                    // address line joins province, city, area, street and house number with no
                    // separators.
                    holder.setText(R.id.tvAddressUserName, item.getCanUseListBean().getAddrRealName() + "(" + item.getCanUseListBean().getStringSex(item.getCanUseListBean().getSex()) + ")");
                    holder.setText(R.id.tvAddressUserPhone, item.getCanUseListBean().getAddrMobile());
                    holder.setText(R.id.tvAddressUserAddress, item.getCanUseListBean().getAddrProvinceName() + item.getCanUseListBean().getAddrCityName() +
                            item.getCanUseListBean().getAddrAreaName() + item.getCanUseListBean().getAddrAddress() + item.getCanUseListBean().getHouseNumber());
                    // Only reachable rows get the click listener here, and onItemClick checks the
                    // type again before acting.
                    holder.itemView.setOnClickListener(this);
                } else {
                    frameLayout.setForeground(getResources().getDrawable(R.color.foreground_color));
                    holder.findView(R.id.ivEditAddress).setVisibility(View.GONE);
                    Log.i("devuser", "sss" + item.getOutServiceListBean().getAddrRealName());

                    holder.setText(R.id.tvAddressUserName, item.getOutServiceListBean().getAddrRealName() + "(" + item.getOutServiceListBean().getStringSex(item.getOutServiceListBean().getSex()) + ")");
                    holder.setText(R.id.tvAddressUserPhone, item.getOutServiceListBean().getAddrMobile());
                    holder.setText(R.id.tvAddressUserAddress, item.getOutServiceListBean().getAddrProvinceName() + item.getOutServiceListBean().getAddrCityName() +
                            item.getOutServiceListBean().getAddrAreaName() + item.getOutServiceListBean().getAddrAddress() + item.getOutServiceListBean().getHouseNumber());
                }

            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                LocalAddressModel item = getItem(position);
                Log.i("devuser", "sssxxfdg111");
                // Rows of any other type do nothing. A reachable row saves its id, posts it as
                // UPDATE_SUB_ADDRESS and closes the screen.
                if (item.getType().equals("0")) {
                    selectedAddressId = item.getCanUseListBean().getId();
                    EventBus.getDefault().post(new SubCarEvent(SubCarEvent.UPDATE_SUB_ADDRESS, selectedAddressId));
                    finish();
                }
            }
        };
        listView.setAdapter(addressAdapter);
    }

    public void loadAddresses() {
        getPageDelegate().showLoading("");
        MallApi2.loadOrderAddresses(storeId, new ActivityApiCallback<SubAddressModel>() {
            @Override
            public void onResponse(int code, String message, SubAddressModel result) {
                // The callback first calls showLoading(null) and ends both the refresh and the
                // load-more state, whatever the response code.
                getPageDelegate().showLoading(null);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (code == 200) {
                    if (result != null) {

                        // The no-data view appears only when the result is null or both lists are
                        // null. Two empty lists still go on and bind an empty list.
                        if (result.getCanUseList() == null && result.getOutServiceList() == null) {
                            refreshLayout.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                            return;
                        }
                        noDataView.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        localAddresses.clear();
                        canUseList.clear();
                        outOfRangeLabels.clear();
                        // The server lists are copied and each item is wrapped, so that both kinds
                        // of address share one adapter type.
                        if (result.getCanUseList() != null && result.getCanUseList().size() > 0) {

                            canUseList.clear();
                            canUseList.addAll(result.getCanUseList());
                            for (int i = 0; i < result.getCanUseList().size(); i++) {
                                LocalAddressModel localAddressModel = new LocalAddressModel();
                                localAddressModel.setType("0");
                                localAddressModel.setCanUseListBean(result.getCanUseList().get(i));
                                localAddresses.add(localAddressModel);
                            }
                        }

                        if (result.getOutServiceList() != null && result.getOutServiceList().size() > 0) {

                            outServiceList.clear();
                            outServiceList.addAll(result.getOutServiceList());
                            for (int i = 0; i < result.getOutServiceList().size(); i++) {
                                LocalAddressModel localAddressModel = new LocalAddressModel();
                                localAddressModel.setType("1");
                                localAddressModel.setOutServiceListBean(result.getOutServiceList().get(i));
                                localAddresses.add(localAddressModel);
                            }

                            // The header goes at the index where out-of-range rows begin. With 3
                            // reachable and 2 out-of-range addresses it is at 3, and with no
                            // reachable addresses it is at 0.
                            if (canUseList != null && canUseList.size() > 0) {
                                outOfRangeLabels.put(canUseList.size(), "超出配送范围地址");
                            } else {
                                outOfRangeLabels.put(0, "超出配送范围地址");
                            }
                        }

                        // 初始化ItemDecoration
                        if (addressDecoration != null) {
                            // The previous decoration is removed before the new one is added, so
                            // headers do not stack up across reloads.
                            listView.removeItemDecoration(addressDecoration);
                        }
                        addressDecoration = new SectionDecoration(getPage(),
                                Color.BLUE,
                                0,
                                0
                        );
                        // 设置标签数据
                        addressDecoration.setTitles(outOfRangeLabels);
                        // 设置标签高度（像素）
                        addressDecoration.setHeight((int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 30,
                                getResources().getDisplayMetrics()));
                        // 添加ItemDecoration
                        listView.addItemDecoration(addressDecoration);
                        ItemAdapter.bindItems(listView, localAddresses);
                    } else {
                        refreshLayout.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any code other than 200 shows the server message as a toast and leaves the
                    // list as it was.
                    ToastHelper.show(getPage(), message);
                }
            }
        });
    }

    /**
     * Both extras are put even when they are null. onCreate reads them as the store to query and
     * the address to mark as chosen.
     */
    public static void start(Context activity, String addressId, String storeId) {
        Intent intent = new Intent(activity, SubSelectAddAddressActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("addressId", addressId);
        activity.startActivity(intent);
    }
}
