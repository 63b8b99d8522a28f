/*
 * Shows the user's shipping addresses fetched in one call by getOrderAddressList, with
 * pull-to-refresh reloading and an empty-state view. The title's right button opens
 * AddAddressActivity to add an address, and each row's edit icon opens it in edit mode. Both
 * launches use ResultRefreshCallback, which calls loadAddresses when a result arrives. When
 * started with selectable true, tapping a row returns that address as RESULT_OK and closes the
 * screen.
 */
package app.ui.b2c.address;

import app.api.MallApi;
import app.api.ApiCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.model2.b2c.AddressList;
import app.util.CollectionUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.activity.ActivityResultRequest;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.ViewHolder;

public class AddressListActivity extends BaseActivity {

    @BindView(R.id.publicRefresh)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.publicRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    View emptyView;

    /**
     * Read from the "selectable" extra, defaulting to false; it decides whether a row tap returns
     * a result.
     */
    private boolean selectable;

    @OnClick(android.R.id.button1)
    void click_title_right() {
        ActivityIntent activityIntent = AddAddressActivity.buildIntent(this);
        ActivityResultRequest activityResultRequest = new ResultRefreshCallback(this);
        getPageDelegate().startIntentRequest(activityIntent, activityResultRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectable = getIntent().getBooleanExtra("selectable", false);
        setContentView(R.layout.activity_address_list);
        loadAddresses();
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        // Load-more is disabled because the whole list arrives in one request.
        pullRefreshLayout.setEnableLoadMore(false);
        pullRefreshLayout.setOnRefreshListener(refreshLayout -> loadAddresses());
        recyclerView.setAdapter(new BaseRecyclerAdapter<AddressList.Address>(R.layout.item_my_b2c_address) {
            @Override
            public void onBindItem(ViewHolder holder, int position, AddressList.Address address) {
                holder.setText(R.id.tvAddressUserName, address.addrRealName);
                holder.setText(R.id.tvAddressUserPhone, address.addrMobile);
                holder.setText(R.id.tvAddressUserAddress, address.address);
                // The divider is hidden on the last row: with 3 items, position 2 equals 3 - 1.
                holder.setGone(R.id.tvAddressUserLine, position == getItemCount() - 1);
                holder.setOnClickListener(R.id.ivEditAddress, view -> {
                    ActivityIntent activityIntent = AddAddressActivity.buildEditIntent(AddressListActivity.this.getContext(), address);
                    ActivityResultRequest activityResultRequest = new ResultRefreshCallback(AddressListActivity.this);
                    AddressListActivity.this.getPageDelegate().startIntentRequest(activityIntent, activityResultRequest);
                });
                // In non-selectable mode row taps do nothing, and only the edit icon reacts.
                holder.itemView.setOnClickListener(view -> {
                    if (selectable) {
                        Intent intent = new Intent();
                        // The row's Address object itself is returned, not the JSON form used for
                        // editing.
                        intent.putExtra("address", address);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        });
    }

    final void loadAddresses() {
        getPageDelegate().showLoading(" ");
        MallApi.getOrderAddressList(new ApiCallback<AddressList>(this) {
            @Override
            public void onResponse(boolean success, String message, AddressList addressList) {
                getPageDelegate().showLoading(null);
                // Both finishers run whether the load came from startup, a pull or a result
                // refresh, so the spinner stops even on failure.
                pullRefreshLayout.finishLoadMore();
                pullRefreshLayout.finishRefresh();
                if (!success) {
                    getPageDelegate().showToast(getMessage(message, "获取数据失败"));
                } else {
                    // On failure the previous items and visibility stay as they were; on success
                    // an empty list swaps the list for emptyView.
                    boolean empty = CollectionUtils.isEmpty(addressList.addressList);
                    pullRefreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
                    emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                    BaseRecyclerAdapter.updateItems(recyclerView, addressList.addressList);
                }
            }
        });
    }

    /**
     * selectable : true 选中的返回 selectable : false 列表返回
     */
    public static ActivityIntent buildIntent(Context context, boolean selectable) {
        ActivityIntent activityIntent = new ActivityIntent(context, AddressListActivity.class);
        activityIntent.putBoolean("selectable", selectable);
        return activityIntent;
    }

    /**
     * Non-selectable variant, used to browse and manage addresses.
     */
    public static ActivityIntent buildDefaultIntent(Context context) {
        return buildIntent(context, false);
    }
}
