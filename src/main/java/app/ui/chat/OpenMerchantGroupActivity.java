/*
 * Lets the user pick one verified store and bind it to a group whose id comes from the "groupId"
 * extra set by createIntent. loadStores fills the shared stores list, which the adapter set in
 * onContentReady displays. Tapping a row updates selectedIndex, and the open button sends that
 * store's id with the group id to GroupApi.bindStore. A successful bind sets RESULT_OK and
 * finishes; the add button runs the merchant certification flow and reloads stores when it reports
 * success.
 */
package app.ui.chat;

import app.api.GroupApi;
import app.api.StoreCouponApi;
import app.api.ApiCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.model2.VerifiedStore;
import app.util.CollectionUtils;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.activity.ActivityResultRequest;
import cn.fenberel.library.merchant_ca.MerchantCAManager;

import java.util.ArrayList;
import java.util.List;

public class OpenMerchantGroupActivity extends BaseActivity {

    @BindView(R.id.chat_open_merchant_group_list)
    RecyclerView recyclerView;
    /**
     * The adapter holds this same list instance, so loadStores changes it in place rather than
     * replacing it.
     */
    private List<VerifiedStore> stores = new ArrayList<>();
    /**
     * Index into stores of the chosen row, or -1 when nothing is chosen.
     */
    private int selectedIndex = -1;
    private String groupId;

    private void loadStores() {
        // A non-null text shows the loading indicator; the callbacks pass null to hide it.
        getPage().getPageDelegate().showLoading(" ");
        StoreCouponApi.loadVerifiedStores(new ApiCallback<List<VerifiedStore>>(this) {
            @Override
            public void onResponse(boolean ok, String message, List<VerifiedStore> data) {
                getPage().getPageDelegate().showLoading(null);
                if (!ok) {
                    getPage().getPageDelegate().showToast(getMessage(message, "获取店铺数据失败"));
                    return;
                }
                stores.clear();
                // Reset on every reload because the new list may differ, so an old index could
                // point at another store or past the end.
                selectedIndex = -1;
                // A null or empty result leaves the list empty.
                if (!CollectionUtils.isEmpty(data)) {
                    stores.addAll(data);
                }
                ItemAdapter.bindItems(recyclerView, stores);
            }
        });
    }

    @OnClick(R.id.chat_open_merchant_add_btn)
    void click_chat_open_merchant_add_btn() {
        ActivityIntent intent = MerchantCAManager.getInstance().step1Intent(getContext());
        getPage().getPageDelegate().startIntentRequest(intent, new ActivityResultRequest() {
                    @Override
                    public void handleResult(boolean ok, Intent data) {
                        if (ok) {
                            loadStores();
                        }
                    }
                });
    }

    @OnClick(R.id.chat_open_merchant_open_btn)
    void click_chat_open_merchant_open_btn() {
        // Binding needs a chosen store, and this check guards the stores.get below.
        if(selectedIndex < 0){
            getPage().getPageDelegate().showToast("请选择需要关联的店铺");
            return;
        }
        getPage().getPageDelegate().showLoading(" ");
        GroupApi.bindStore(groupId, stores.get(selectedIndex).id, new ApiCallback<Object>(this) {
            @Override
            public void onResponse(boolean ok, String message, Object data) {
                getPage().getPageDelegate().showLoading(null);
                if(!ok){
                    getPage().getPageDelegate().showToast(getMessage(message, "关联失败"));
                    return;
                }
                getPage().getPageDelegate().showToast("关联成功");
                // Tells the caller that started this screen through createIntent that the bind
                // succeeded.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        recyclerView.setAdapter(new ItemAdapter<VerifiedStore>(R.layout.chat_act_open_merchant_group_item, stores) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, VerifiedStore item) {
                holder.loadImageWithPlaceholder(android.R.id.icon, item.logo, R.mipmap.dft_icon);
                holder.setText(android.R.id.title, item.name);
                // button1 shows for the main store and button2 for any other, so exactly one of
                // them is visible per row.
                holder.setGone(android.R.id.button1, !item.isMainStore());
                holder.setGone(android.R.id.button2, item.isMainStore());
                holder.loadImage(android.R.id.icon1, position == selectedIndex
                        ? R.mipmap.checkbox_on : R.mipmap.checkbox_off);
                holder.itemView.setOnClickListener(v -> {
                    // Both the old and the new row are redrawn so only one checkbox is on; e.g.
                    // with row 2 selected, tapping 5 refreshes rows 2 and 5. Tapping the selected
                    // row keeps it selected.
                    int pos = selectedIndex;
                    selectedIndex = position;
                    if (pos >= 0) {
                        notifyItemChanged(pos);
                    }
                    notifyItemChanged(position);
                });
            }
        });
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Read before the store list loads, so the id is in place before any bind can be sent.
        groupId = getIntent().getStringExtra("groupId");
        super.setContentView(R.layout.chat_act_open_merchant_group);
        loadStores();
    }

    public static ActivityIntent createIntent(Context context, String groupId) {
        ActivityIntent activityIntent = new ActivityIntent(context, OpenMerchantGroupActivity.class);
        activityIntent.putString("groupId", groupId);
        return activityIntent;
    }
}
