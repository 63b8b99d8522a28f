/*
 * Shows the user's collected stores in one list built from three server lists: nearby stores,
 * out-of-range stores and closed stores. loadCollectedStores wraps each bean in a
 * LocalCollectModel tagged "0", "1" or "2" and appends them in that order. It records a section
 * title at the position where the out-of-range group starts, adds a SectionDecoration with those
 * titles, and binds the combined list. The adapter built in initView switches on the same tags,
 * both to pick which row block to fill and which bean's id to open on tap, so the tags must stay
 * in step across both places.
 */
package app.ui.mall;

import app.api.ActivityApiCallback;
import app.api.MallApi2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.model2.oto.LocalCollectModel;
import app.model2.oto.MyStoreCollectModel;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.ui.mall.store.StoreHomeActivity;
import app.ui.mall.util.SectionDecoration;
import app.util.ToastHelper;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyStoreCollectActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private RelativeLayout noDataLayout;
    private SectionDecoration itemDecoration;
    private List<MyStoreCollectModel.ClosedListBean> closedList;
    /**
     * Flattened rows for the adapter, in the order nearby, out-of-range, closed;
     * loadCollectedStores appends to it.
     */
    private List<LocalCollectModel> localCollectList = new ArrayList<>();
    /**
     * Replaced by the server's nearby list when that list has rows; its size is what positions the
     * out-of-range header.
     */
    private List<MyStoreCollectModel.NearbyListBean> nearbyList = new ArrayList<>();
    private List<MyStoreCollectModel.OutServiceListBean> outServiceList = new ArrayList<>();
    /**
     * Maps an adapter position to a header title that SectionDecoration draws above that row. Only
     * the out-of-range header is ever put here.
     */
    private Map<Integer,String> outOfRangeTips = new HashMap<>();

    /**
     * Looks up the views and installs an anonymous adapter; rows appear only once
     * loadCollectedStores binds its list.
     */
    private void initView() {
        OkTitleBar titleBar = findViewById(R.id.okTitleBar);
        recyclerView=findViewById(R.id.RecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getPage()));
        // Every row inflates item_my_collect, which holds an lyOther block used by tags "0" and
        // "1" and an flClose block used by tag "2"; the tag decides which one shows.
        ClickItemAdapter<LocalCollectModel> mAdapter = new ClickItemAdapter<LocalCollectModel>(R.layout.item_my_collect) {


            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                // Reads the bean that matches the row's tag and opens that store's home page with
                // its id; a row with any other tag does nothing on tap.
                LocalCollectModel localCollectModel = getItem(position);
                if(localCollectModel.getType().equals("0")){
                    StoreHomeActivity.start(getPage(),localCollectModel.getNearbyListBean().getId(),"");
                }else if(localCollectModel.getType().equals("1")){
                    StoreHomeActivity.start(getPage(),localCollectModel.getOutServiceListBean().getId(),"");
                }else if(localCollectModel.getType().equals("2")){
                    StoreHomeActivity.start(getPage(),localCollectModel.getClosedListBean().getId(),"");
                }
            }

            @Override
            public void onBindItem(ItemViewHolder holder, int position, LocalCollectModel entity) {
                // Both blocks are hidden first because rows are recycled. A view last bound to a
                // closed store would otherwise keep flClose visible when reused for a nearby one,
                // and the other way around; a row with an unknown tag stays blank.
                holder.findView(R.id.lyOther).setVisibility(View.GONE);
                holder.findView(R.id.flClose).setVisibility(View.GONE);
                if(entity.getType().equals("0")){
                    holder.findView(R.id.lyOther).setVisibility(View.VISIBLE);
                    MyStoreCollectModel.NearbyListBean nearbyListBean=entity.getNearbyListBean();
                    holder.loadImageWithPlaceholder(R.id.storePic, nearbyListBean.getLogo(), R.mipmap.bg_home_46_normals);
                    holder.setText(R.id.tvStoreName, "" + nearbyListBean.getName());
                    // setGone gets true when the shop open status equals "1", and false for any
                    // other value.
                    holder.setGone(R.id.tvStoreStatus, nearbyListBean.getShopOpenStatus().equals(
                            "1") ? true : false);
                    // Minimum order and delivery fee are shown as the raw strings after a currency
                    // prefix; no number formatting happens here.
                    holder.setText(R.id.tvStartSend, "起送￥" + nearbyListBean.getShopMinDeliverMoney());
                    holder.setText(R.id.tvStartOtherSend, "配送￥" + nearbyListBean.getDeliveryFee());
                    // setGone first gets true when the origin fee is empty. A non-empty origin fee
                    // equal to the current fee also gets true, as there is no old price to show.
                    // Otherwise it gets true only for "0", and the text is "￥" plus the origin
                    // fee, struck through. Example: fee "3" with origin "5" gives a struck "￥5";
                    // origin "3" gives true and the text is not set.
                    holder.setGone(R.id.tvStartOtherSendOrigin, TextUtils.isEmpty(nearbyListBean.getOriginDeliveryFee()) ? true : false);
                    if(!TextUtils.isEmpty(nearbyListBean.getOriginDeliveryFee())){
                        if(nearbyListBean.getOriginDeliveryFee().equals(nearbyListBean.getDeliveryFee())){
                            holder.setGone(R.id.tvStartOtherSendOrigin, true);
                        }else {
                            holder.setGone(R.id.tvStartOtherSendOrigin, nearbyListBean.getOriginDeliveryFee().equals(
                                    "0") ? true : false);
                            String s = "￥" + nearbyListBean.getOriginDeliveryFee();
                            SpannableString spanString = new SpannableString(s);
                            StrikethroughSpan span = new StrikethroughSpan();
                            // Spanning 0 to length covers the whole string, e.g. indices 0 to 2
                            // for "￥5".
                            spanString.setSpan(span, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.setText(R.id.tvStartOtherSendOrigin, spanString);
                        }

                    }
                    holder.setText(R.id.tvSendTime, nearbyListBean.getDeliverTime());
                    holder.setText(R.id.tvSendDistance, nearbyListBean.getDistance());
                    // Category tags show only when non-empty. Each branch sets visibility in both
                    // directions so a recycled row does not keep a tag from its previous store.
                    if(!TextUtils.isEmpty(nearbyListBean.getMainCategory())){
                        holder.findView(R.id.tvCouponDetailType1).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tvCouponDetailType1, nearbyListBean.getMainCategory());
                    }else{
                        holder.findView(R.id.tvCouponDetailType1).setVisibility(View.GONE);
                    }
                    if(!TextUtils.isEmpty(nearbyListBean.getAssistantCategory())){
                        holder.findView(R.id.tvCouponDetailType).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tvCouponDetailType, nearbyListBean.getAssistantCategory());
                    }else{
                        holder.findView(R.id.tvCouponDetailType).setVisibility(View.GONE);
                    }

                }else if(entity.getType().equals("1")){
                    // Same field mapping and fee rules as the nearby branch, reading the
                    // out-of-range bean into the same lyOther views.
                    holder.findView(R.id.lyOther).setVisibility(View.VISIBLE);
                    MyStoreCollectModel.OutServiceListBean outServiceListBean = entity.getOutServiceListBean();
                    holder.loadImageWithPlaceholder(R.id.storePic, outServiceListBean.getLogo(), R.mipmap.bg_home_46_normals);
                    holder.setText(R.id.tvStoreName, outServiceListBean.getName());
                    holder.setGone(R.id.tvStoreStatus, outServiceListBean.getShopOpenStatus().equals(
                            "1") ? true : false);
                    holder.setText(R.id.tvStartSend, "起送￥" + outServiceListBean.getShopMinDeliverMoney());
                    holder.setText(R.id.tvStartOtherSend, "配送￥" + outServiceListBean.getDeliveryFee());
                    holder.setGone(R.id.tvStartOtherSendOrigin, TextUtils.isEmpty(outServiceListBean.getOriginDeliveryFee()) ? true : false);
                    if(!TextUtils.isEmpty(outServiceListBean.getOriginDeliveryFee())){
                        if(outServiceListBean.getOriginDeliveryFee().equals(outServiceListBean.getDeliveryFee())){
                            holder.setGone(R.id.tvStartOtherSendOrigin, true);
                        }else {
                            holder.setGone(R.id.tvStartOtherSendOrigin, outServiceListBean.getOriginDeliveryFee().equals(
                                    "0") ? true : false);
                            String s = "￥" + outServiceListBean.getOriginDeliveryFee();
                            SpannableString spanString = new SpannableString(s);
                            StrikethroughSpan span = new StrikethroughSpan();
                            spanString.setSpan(span, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.setText(R.id.tvStartOtherSendOrigin, spanString);
                        }

                    }
                    holder.setText(R.id.tvSendTime, outServiceListBean.getDeliverTime());
                    holder.setText(R.id.tvSendDistance, outServiceListBean.getDistance());
                    if(!TextUtils.isEmpty(outServiceListBean.getMainCategory())){
                        holder.findView(R.id.tvCouponDetailType1).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tvCouponDetailType1, outServiceListBean.getMainCategory());
                    }else{
                        holder.findView(R.id.tvCouponDetailType1).setVisibility(View.GONE);
                    }
                    if(!TextUtils.isEmpty(outServiceListBean.getAssistantCategory())){
                        holder.findView(R.id.tvCouponDetailType).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tvCouponDetailType, outServiceListBean.getAssistantCategory());
                    }else{
                        holder.findView(R.id.tvCouponDetailType).setVisibility(View.GONE);
                    }
                }else if(entity.getType().equals("2")){
                    // Closed stores use the flClose block and its own view ids; the fee and
                    // category rules match the nearby branch.
                    holder.findView(R.id.flClose).setVisibility(View.VISIBLE);
                    MyStoreCollectModel.ClosedListBean closedListBean = entity.getClosedListBean();
                    holder.loadImageWithPlaceholder(R.id.storePic1, closedListBean.getLogo(), R.mipmap.bg_home_46_normals);
                    holder.setText(R.id.tvStoreName1, closedListBean.getName());
                    holder.setGone(R.id.tvStoreStatus1, closedListBean.getShopOpenStatus().equals(
                            "1") ? true : false);
                    holder.setText(R.id.tvStartSend1, "起送￥" + closedListBean.getShopMinDeliverMoney());
                    holder.setText(R.id.tvStartOtherSend1, "配送￥" + closedListBean.getDeliveryFee());
                    holder.setGone(R.id.tvStartOtherSendOrigin1, TextUtils.isEmpty(closedListBean.getOriginDeliveryFee()) ? true : false);
                    if(!TextUtils.isEmpty(closedListBean.getOriginDeliveryFee())){
                        if(closedListBean.getOriginDeliveryFee().equals(closedListBean.getDeliveryFee())){
                            holder.setGone(R.id.tvStartOtherSendOrigin1, true);
                        }else {
                            holder.setGone(R.id.tvStartOtherSendOrigin1, closedListBean.getOriginDeliveryFee().equals(
                                    "0") ? true : false);
                            String s = "￥" + closedListBean.getOriginDeliveryFee();
                            SpannableString spanString = new SpannableString(s);
                            StrikethroughSpan span = new StrikethroughSpan();
                            spanString.setSpan(span, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.setText(R.id.tvStartOtherSendOrigin1, spanString);
                        }

                    }
                    holder.setText(R.id.tvSendTime1, closedListBean.getDeliverTime());
                    holder.setText(R.id.tvSendDistance1, closedListBean.getDistance());
                    if(!TextUtils.isEmpty(closedListBean.getMainCategory())){
                        holder.findView(R.id.tvCouponDetailType12).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tvCouponDetailType12, closedListBean.getMainCategory());
                    }else{
                        holder.findView(R.id.tvCouponDetailType12).setVisibility(View.GONE);
                    }
                    if(!TextUtils.isEmpty(closedListBean.getAssistantCategory())){
                        holder.findView(R.id.tvCouponDetailType1).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tvCouponDetailType1, closedListBean.getAssistantCategory());
                    }else{
                        holder.findView(R.id.tvCouponDetailType1).setVisibility(View.GONE);
                    }
                }
                // Passing the adapter itself as the row's click listener ties taps on the whole
                // row to this adapter's click handling.
                holder.itemView.setOnClickListener(this);
            }
        };
        recyclerView.setAdapter(mAdapter);
        noDataLayout = findViewById(R.id.rlNoData);
    }


    /**
     * Launches the screen from any Context with no extras; onCreate then loads the full
     * collection.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyStoreCollectActivity.class);
        context.startActivity(intent);
    }


    /**
     * Requests the collected stores, flattens them into localCollectList and binds it. A non-200
     * code shows the message as a toast and returns before any view changes.
     */
    public void loadCollectedStores() {
        getPageDelegate().showLoading("");
        MallApi2.loadCollectedStores(new ActivityApiCallback<MyStoreCollectModel>() {
            @Override
            public void onResponse(int code, String msg, MyStoreCollectModel data) {
                // Runs before the code check, so this call follows the showLoading("") above on
                // success and failure alike.
                getPageDelegate().showLoading(null);
                if (code != 200) {
                    ToastHelper.show(getPage(), msg);
                    return;
                }
                if(data != null) {
                    // The empty state needs all three lists to be null or empty. Then the no-data
                    // layout replaces the list, and the method returns without adding a decoration
                    // or binding. If only some lists are empty, the others still fill the list.
                    if ((data.getNearbyList() == null || data.getNearbyList().size() == 0) && (data.getClosedList() == null || data.getClosedList().size() == 0) && (data.getOutServiceList() == null|| data.getOutServiceList().size() == 0)) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        return;
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // Each nearby bean becomes one row tagged "0", appended in server order.
                        if(data.getNearbyList() != null && data.getNearbyList().size()>0){
                            nearbyList=data.getNearbyList();
                            for(int i=0;i<data.getNearbyList().size();i++){
                                LocalCollectModel localCollectModel=new LocalCollectModel();
                                localCollectModel.setType("0");
                                localCollectModel.setNearbyListBean(data.getNearbyList().get(i));
                                localCollectList.add(localCollectModel);
                            }
                            Log.i("MallDebug","nearbyListBeans"+nearbyList.size());
                            Log.i("MallDebug","localCollectModelList"+localCollectList.toString());
                        }
                        // Out-of-range beans become rows tagged "1", placed right after the nearby
                        // rows.
                        if(data.getOutServiceList() != null && data.getOutServiceList().size()>0){
                            outServiceList=data.getOutServiceList();
                            for(int i=0;i<data.getOutServiceList().size();i++){
                                LocalCollectModel localCollectModel=new LocalCollectModel();
                                localCollectModel.setType("1");
                                localCollectModel.setOutServiceListBean(data.getOutServiceList().get(i));
                                localCollectList.add(localCollectModel);

                            }
                            Log.i("MallDebug","outServiceListBeans"+outServiceList.size());
                            Log.i("MallDebug","localCollectModelList"+localCollectList.toString());
                            // the out-of-range stores follow the nearby ones, so their title goes at that position
                            if(nearbyList != null && nearbyList.size()>0){
                                // Example: with 3 nearby stores the header key is 3, the first
                                // out-of-range row; with none it is 0, the top of the list. No
                                // title is registered for closed stores, or for the out-of-range
                                // group when it is empty.
                                outOfRangeTips.put(nearbyList.size(),"超出配送范围的商家");
                            }else {
                                outOfRangeTips.put(0,"超出配送范围的商家");
                            }

                        }
                        // Closed beans become rows tagged "2" and come last.
                        if(data.getClosedList() != null &&  data.getClosedList().size()>0){
                            closedList=data.getClosedList();
                            for(int i=0;i<data.getClosedList().size();i++){
                                LocalCollectModel localCollectModel=new LocalCollectModel();
                                localCollectModel.setType("2");
                                localCollectModel.setClosedListBean(data.getClosedList().get(i));
                                localCollectList.add(localCollectModel);
                            }
                        }
                    }
                }
                // Reached when data is null or at least one list had rows. With a null body, the
                // decoration and binding still run over whatever localCollectList already holds.
                itemDecoration=new SectionDecoration(getPage(), -16776961, 0f, 0f);
                itemDecoration.setTitles(outOfRangeTips);
                // The header height is 40 dp converted to pixels with the display density, e.g. 80
                // px at density 2.0.
                itemDecoration.setHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, getResources().getDisplayMetrics()));
                // addItemDecoration adds to the recycler's decorations rather than replacing them,
                // so each completed load attaches one more.
                recyclerView.addItemDecoration(itemDecoration);

                // Binding comes last, after the title map is final, so the decoration's keys refer
                // to the positions of the rows bound here.
                ItemAdapter.bindItems(recyclerView, localCollectList);
            }

        });
    }


    /**
     * The layout must be set before initView looks up views. initView must run before
     * loadCollectedStores, whose callback touches noDataLayout and recyclerView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store_collect);
        initView();
        loadCollectedStores();
    }


}
