/*
 * Shows a group's goods as a list of cards and loads them lazily. loadData calls requestData,
 * which fetches the goods through GroupApi and replaces datalist with the result. updateItems then
 * caps the list at ten goods and appends add and more tiles, and the adapter built in initView
 * binds it. groupId and tabType are used at every step and must be set first, either by
 * newInstance or, after recreation, from the arguments in onCreateView. Each screen opened from a
 * tile or card goes through launchForResult, which reloads the list when the screen returns
 * successfully.
 */
package app.ui.chat.group;

import app.api.ApiCallback;
import app.api.GroupApi;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.LazyBaseFragment;
import app.base.listener.ActivityResultCallback;
import app.content.ContextClassHolder;
import app.model2.GroupShoppingListModel;
import app.model2.event.GroupSetEvent;
import app.ui.chat.merchant.GroupGoodsDetailActivity;
import app.ui.chat.merchant.PublishGroupGoodsActivity;
import app.util.ToastHelper;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupShoppingFragment extends LazyBaseFragment {

    private RecyclerView recyclerView;
    private ClickItemAdapter adapter;
    private RelativeLayout emptyLayout;
    /**
     * Entries with type "0" are goods from the server; types "1" and "2" are the add and more
     * tiles that updateItems appends. requestData replaces this reference with the server's list,
     * so it is not always the ArrayList created here.
     */
    private List<GroupShoppingListModel.Datalist> datalist = new ArrayList<>();
    private String groupId;
    private String tabType;
    /**
     * Inflated once and reused when the view is recreated, so initView and its adapter are built
     * only on the first onCreateView.
     */
    private View cachedRootView;

    /*********************fragment实现懒加载***************************/

    //创建fragment实例并传递参数
    public static GroupShoppingFragment newInstance(String groupId, String tabType) {
        GroupShoppingFragment fragment = new GroupShoppingFragment();
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        args.putString("tabType", tabType);
        fragment.setArguments(args);
        // The fields are also set directly, so they hold before onCreateView; the arguments are
        // what onCreateView reads back when both fields are null.
        fragment.setParams(groupId,tabType);
        return fragment;
    }

    @Override
    protected void loadData() {
        // The first load passes an empty page string, while reloads after a returned result pass
        // "0".
        requestData(true, "");
    }

    /*********************fragment实现懒加载***************************/

    //Type: 0 商品，1 添加，2 更多
    public void updateItems() {
        // Only tabs "1" and "2" get the add tile; any other tab gets just the more tile, and only
        // when there are over ten goods. tabType must be non-null here.
        if (tabType.equals("1") || tabType.equals("2")) {
            if (datalist.size() > 10) {//前10个
                // Removes size minus ten entries from the end: 13 goods lose 3 and keep the first
                // 10, and the two tiles then make 12 entries.
                for (int i = datalist.size() - 10; i > 0; i--) {//删除第11个到最后一个
                    datalist.remove(datalist.size() - 1);
                }
                GroupShoppingListModel.Datalist shopping = new GroupShoppingListModel.Datalist();
                shopping.setType("1");
                datalist.add(shopping);
                GroupShoppingListModel.Datalist shopping2 = new GroupShoppingListModel.Datalist();
                shopping2.setType("2");
                datalist.add(shopping2);
            } else {//添加加号
                // With ten goods or fewer, only the add tile is appended, so even an empty result
                // shows one entry and the empty layout stays hidden.
                GroupShoppingListModel.Datalist shopping = new GroupShoppingListModel.Datalist();
                shopping.setType("1");
                datalist.add(shopping);
            }
        } else {
            // Other tabs keep up to ten goods unchanged; an empty result stays empty, so
            // requestData shows the empty layout.
            if (datalist.size() > 10) {
                for (int i = datalist.size() - 10; i > 0; i--) {
                    datalist.remove(datalist.size() - 1);
                }
                GroupShoppingListModel.Datalist shopping2 = new GroupShoppingListModel.Datalist();
                shopping2.setType("2");
                datalist.add(shopping2);
            }
        }
    }

    public void initView() {
        emptyLayout = cachedRootView.findViewById(R.id.rlNoData);
        recyclerView = cachedRootView.findViewById(R.id.publicRecyclerView);
        adapter = new ClickItemAdapter<GroupShoppingListModel.Datalist>(R.layout.item_group_shopping) {

            @Override
            public void onBindItem(ItemViewHolder holder, int position, GroupShoppingListModel.Datalist shopping) {
                // Rows are recycled, so all three sections are hidden first and only the one
                // matching the entry's type is shown again.
                holder.findView(R.id.lyShopping).setVisibility(View.GONE);
                holder.findView(R.id.rlAddShopping).setVisibility(View.GONE);
                holder.findView(R.id.rlMoreShopping).setVisibility(View.GONE);
                if (shopping.getType().equals("0")) {
                    holder.findView(R.id.lyShopping).setVisibility(View.VISIBLE);
                    holder.loadImage(R.id.ivGroupShoppingPic, shopping.getCover());
                    holder.setText(R.id.tvGroupShoppingName, shopping.getTitle());
                    holder.setText(R.id.tvGroupShoppingPrice, shopping.getPrice());
                    holder.setText(R.id.tvGroupShoppingDiscountPrice, shopping.getDiscount_price());
                    TextView tv = (TextView) holder.findView(R.id.tvGroupShoppingPrice); //获取布局控件
                    // The plain price set above is replaced by a copy with a strikethrough across
                    // its whole length.
                    SpannableString ss = new SpannableString(shopping.getPrice()); //获取要显示的文本
                    ss.setSpan(new StrikethroughSpan(), 0, shopping.getPrice().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置删除线
                    tv.setText(ss);
                    // The struck price shows only when it differs from the discount price: price
                    // "99" with discount "79" shows both, while equal values hide it.
                    tv.setVisibility(!shopping.getDiscount_price().equals(shopping.getPrice()) ? View.VISIBLE : View.GONE);
                    // The adapter itself is the listener; its onItemClick below opens the goods
                    // detail for this position.
                    holder.itemView.setOnClickListener(this);
                } else if (shopping.getType().equals("1")) {
                    holder.findView(R.id.rlAddShopping).setVisibility(View.VISIBLE);
                    holder.findView(R.id.rlAddShopping).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // groupId is parsed as an int for the publishing screen, while the
                            // detail screens take it as a string.
                            ContextClassHolder ch = PublishGroupGoodsActivity.createIntent(getContext(), Integer.parseInt(groupId));
                            launchForResult(ch);
                        }
                    });
                } else if(shopping.getType().equals("2")){
                    holder.findView(R.id.rlMoreShopping).setVisibility(View.VISIBLE);
                    holder.findView(R.id.rlMoreShopping).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the detail of the first entry when it is a goods card; if the
                            // first entry is a tile, only a toast saying there is no more goods
                            // information is shown.
                            GroupShoppingListModel.Datalist d = getItem(0);
                            if("0".equals(d.getType())){
                                ContextClassHolder ch = GroupGoodsDetailActivity.createIntent(getContext(), groupId, tabType, d.getId());
                                launchForResult(ch);
                            }else{
                                getPresenter().showToast("没有更多商品信息");
                            }
                        }
                    });
                }
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                ContextClassHolder contextClassHolder;
                contextClassHolder = GroupGoodsDetailActivity.createIntent(getContext(), groupId, tabType, getItem(position).getId());
                launchForResult(contextClassHolder);
            }

        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both fields being null means newInstance did not set them on this instance, as when the
        // system recreates the fragment, so they are read back from the arguments.
        if (groupId == null && tabType == null && getArguments() != null) {
            setParams(getArguments().getString("groupId"), getArguments().getString("tabType"));
        }
        if (cachedRootView == null) {
            cachedRootView = inflater.inflate(R.layout.group_public_rv, container, false);
            initView();
        }
        //缓存的rootView需要判断是否已经被加过parent，
        //如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
        ViewGroup parent = (ViewGroup) cachedRootView.getParent();
        if (parent != null) {
            parent.removeView(cachedRootView);
        }
        return cachedRootView;
    }

    public void setParams(String groupId, String tabType) {
        this.groupId = groupId;
        this.tabType = tabType;
    }


    /**
     * Fetches one page of goods for groupId. The loading indicator is shown here and cleared with
     * null at the start of every response.
     */
    void requestData(boolean showLoading, String page) {

        getPresenter().showLoading("");
        GroupApi.getGroupGoodsList(groupId, page, new ApiCallback<GroupShoppingListModel>(this) {
            @Override
            public void onResponse(boolean ok, String msg, GroupShoppingListModel shoppingDatalist) {
                getPresenter().showLoading(null);
                // On failure the current list and views stay as they were and only the message is
                // shown.
                if (!ok) {
                    ToastHelper.show(getActivity(), msg);
                    return;
                }
                if (shoppingDatalist.getList() != null && shoppingDatalist.getList().size() > 0) {
                    // The old list is emptied, and then the field points to the server's list, so
                    // updateItems trims and extends that list.
                    datalist.clear();
                    datalist = shoppingDatalist.getList();
                    updateItems();
                } else {
                    // An empty or missing result still runs updateItems, which adds the add tile
                    // for tabs "1" and "2".
                    datalist.clear();
                    updateItems();
                }
                // Visibility follows the list after updateItems, not the raw server result.
                if (datalist != null && datalist.size() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    ItemAdapter.bindItems(recyclerView, datalist);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Takes the ContextClassHolder built by the create methods as its Intent.
     */
    private void launchForResult(Intent intent) {
        ActivityResultCallback callback = new ActivityResultCallback() {
            @Override
            public void onResult(boolean ok, Intent data) {
                if (!ok) {
                    return;
                }
                // Only a successful result acts: it posts the tab change event, then reloads page
                // "0".
                EventBus.getDefault().post(new GroupSetEvent(GroupSetEvent.SET_CHANGE_TAB));
                requestData(true,"0");
            }
        };
        getPresenter().startIntentRequest(intent, callback);
    }
}
