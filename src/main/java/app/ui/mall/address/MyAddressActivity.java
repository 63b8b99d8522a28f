/*
 * Shows the user's saved delivery addresses and works as a picker when launched with type "1".
 * onCreate reads type, registers for events and sets up the list and pull-to-refresh;
 * loadAddressList then fetches all addresses in one call. Tapping a row either posts the address
 * as a MallLocationEvent and closes, or opens EditAddressActivity with the row's index. That
 * screen answers with AddressEvents that patch or remove the row in place, while UPDATE_MY_ADDRESS
 * triggers a full reload.
 */
package app.ui.mall.address;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ActivityApiCallback;
import app.api.MallApi2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.Location;
import app.model2.event.oto.AddressEvent;
import app.model2.event.oto.MallLocationEvent;
import app.model2.oto.MyAddressModel;
import app.util.ToastHelper;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的收货地址
 */
public class MyAddressActivity extends BaseActivity {
    /**
     * Holds the rows bound by ItemAdapter.bindItems. onEvent reads and edits its items by index.
     */
    ClickItemAdapter<MyAddressModel.ListBean> adapter;
    private OkTitleBar titleBar;
    private PullRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout noDataLayout;
    /**
     * From the intent; "1" means picking an address, and other values open the editor on tap.
     */
    private String type;

    private void initViews() {
        titleBar = findViewById(R.id.okTitleBar);
        titleBar.getRightView().setOnClickListener(v -> {
            AddAddressActivity.start(getPage());
        });


        refreshLayout = findViewById(R.id.publicRefresh);
        refreshLayout.configure(false, true, false, false);
        // Pull-down reloads the whole list. Load-more does nothing, since the list arrives in a
        // single response.
        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadAddressList();

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });

        recyclerView = findViewById(R.id.publicRecyclerView);
        noDataLayout = findViewById(R.id.rlNoData);
        adapter = new ClickItemAdapter<MyAddressModel.ListBean>(R.layout.item_my_address) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, MyAddressModel.ListBean model) {
                // The checkbox image is loaded (on for the first row, off for the others) and then
                // the view is hidden, so no checkbox shows.
                holder.loadImage(R.id.ivChoose, R.mipmap.checkbox_off);
                if (position == 0) {
                    holder.loadImage(R.id.ivChoose, R.mipmap.checkbox_on);
                }
                holder.findView(R.id.ivChoose).setVisibility(View.GONE);
                // The holder's adapter position is read at tap time, so the index stays current
                // after rows above it are removed.
                holder.findView(R.id.ivEditAddress).setOnClickListener(v -> {
                    EditAddressActivity.startEditAddress(getPage(),model.getId(),String.valueOf(holder.getAdapterPosition()));


                });
                Log.i("zhangsan","sss"+model.getAddrRealName());
                holder.setText(R.id.tvAddressUserName, model.getAddrRealName() + "(" + model.getStringSex(model.getSex()) + ")");
                holder.setText(R.id.tvAddressUserPhone, model.getAddrMobile());
                // Province, city, area, street and house number are joined with no separator.
                holder.setText(R.id.tvAddressUserAddress, model.getAddrProvinceName() + model.getAddrCityName() + model.getAddrAreaName() + model.getAddrAddress() + model.getHouseNumber());
                // The adapter itself is the row's click listener, and its onItemClick override
                // handles the tap.
                holder.itemView.setOnClickListener(this);


            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                MyAddressModel.ListBean model = getItem(position);
                if (type.equals("1")) {
                    Location location = new Location();
                    location.latitude = Double.valueOf(model.getLatitude());
                    location.longitude = Double.valueOf(model.getLongitude());
                    location.city = model.getAddrCity();
                    location.areaCode = model.getAddrArea();
                    location.name = model.getAddrAddress();
                    EventBus.getDefault().post(new MallLocationEvent(MallLocationEvent.UPDATA_CITY, location, "广州", "020"));
                    MyAddressActivity.this.finish();

                } else {

                    EditAddressActivity.startEditAddress(getPage(),model.getId(), String.valueOf(position));

                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows loading, then on response ends both refresh and load-more states. A non-200 code
     * toasts the message and leaves the current list in place. A null response or empty list hides
     * the list and shows the no-data layout.
     */
    public void loadAddressList() {
        getPageDelegate().showLoading("");
        MallApi2.loadAddresses(new ActivityApiCallback<MyAddressModel>() {
            @Override
            public void onResponse(int code, String message, MyAddressModel response) {
                getPageDelegate().showLoading(null);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                if (code != 200) {
                    ToastHelper.show(getPage(), message);
                    return;
                }
                if (response != null) {
                    if (response.getList() != null && response.getList().size() > 0) {
                        noDataLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        ItemAdapter.bindItems(recyclerView, response.getList());
                    } else {
                        refreshLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }

                } else {
                    refreshLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        type = getIntent().getStringExtra("type");
        // Registered before the list is built so edit and delete results reach onEvent. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        initViews();
        loadAddressList();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(AddressEvent event) {
        if (event.code == AddressEvent.UPDATE_MY_ADDRESS) {
            loadAddressList();
        }
        if (event.code == AddressEvent.UPDATE_MY_ADDRESS_POSTION)
        {
            MyAddressModel.ListBean model = adapter.getItem(event.postion);
            model.setAddrRealName(event.addAddressForm.addrRealName);
            model.setSex(event.addAddressForm.sex);
            model.setAddrMobile(event.addAddressForm.addrMobile);
            model.setAddrProvinceName(event.addAddressForm.addrProvinceName);
            model.setAddrCityName(event.addAddressForm.addrCityName);
            model.setAddrAreaName(event.addAddressForm.addrAreaName);
            model.setAddrAddress(event.addAddressForm.addrAddress);
            model.setHouseNumber(event.addAddressForm.houseNumber);
            adapter.notifyItemChanged(event.postion,model);
        }
        if(event.code==AddressEvent.DELETE_MY_ADDRESS_POSTION)
        {
            Log.i("zhangsan","event.postion" +event.postion);
            // The row is removed from the adapter's own list and the RecyclerView is told, so
            // later rows shift down by one without a reload.
            adapter.getItems().remove(event.postion);
            adapter.notifyItemRemoved(event.postion);
        }
    }


    /**
     * type "1" opens the screen as a picker. Other values make row taps open the editor.
     */
    public static void startMyAddress(Context context, String type) {
        Intent intent = new Intent(context, MyAddressActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
