/*
 * Runs the checkout screen for one store's cart. On creation it reads the store id from the
 * intent, binds the views and asks the server to confirm the cart, then renders the returned
 * products, address, fees and totals. The four request fields (storeId, addressId, extPackNum,
 * orderMemo) are shared state: both loadCart and submitOrder send them, and showCart overwrites
 * three of them from each response. Address and remark changes made on other screens come back as
 * SubCarEvent posts, and each one triggers another confirmCart round trip. Carts with more than
 * three products are folded to three rows plus a toggle row.
 */
package app.ui.mall.car;

import app.api.ActivityApiCallback;
import app.api.MallApi2;
import app.dialog.CouponOpenVipDialog;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.model2.event.oto.MallCarEvent;
import app.model2.event.oto.SubCarEvent;
import app.model2.oto.CarSubModel;
import app.model2.oto.ReportModel;
import app.model2.oto.SubOrderSuccessModel;
import app.ui.mall.MallHomeActivity;
import app.ui.mall.address.AddAddressActivity;
import app.ui.mall.address.SubSelectAddAddressActivity;
import app.ui.mall.store.StoreHomeActivity;
import app.ui.mall.util.dialog.ReportTypeDialog2;
import app.ui.mall.util.dialog.StoreCarNotSubDialog;
import app.util.ScreenUtils2;
import app.util.ToastHelper;

import cn.fenberel.app.R;
import cn.fenberel.library.imagepicker.utils.StatusBarUtils;
import cn.fenberel.library.base.support.ToastUtils;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MallSubCarActivity extends BaseActivity {
    private RLinearLayout lyTop;
    private RelativeLayout rlChooseAdress;
    private TextView tvAdress;
    private ImageView ivs;
    private LinearLayout lyAdressNews;
    private TextView tvAddressName;
    private TextView tvAddressPhone;
    private RelativeLayout rlSendTime;
    private TextView tvSendTime;
    private TextView tvTitle;
    private RecyclerView recyclerViewShopping;
    private TextView tvPakegePrice;
    private TextView tvSendPrice;
    private TextView tvReducePrice;
    private TextView tvDiscountPrice;
    private TextView tvHaveDiscount;
    private TextView tvHaveDiscountPrice;
    private TextView tvAllShoppingPrice;
    private RelativeLayout rlRemarks;
    private TextView tv1;
    private TextView tvRemarks;

    private RelativeLayout rlTableware;
    private TextView tv2;
    private TextView tvTableware;

    private RelativeLayout rlTopTitle;
    private ImageView ivBack;
    private RTextView tvSub;
    private TextView tvBottomAllPrice;
    private TextView tvBottomAllDiscountPrice;

    /**
     * Request parameters sent to both confirmCart and submitOrder; showCart replaces addressId,
     * extPackNum and orderMemo with the server's values, so the next request echoes what was last
     * rendered.
     */
    String storeId;
    String addressId;
    String extPackNum;
    String orderMemo;

    /**
     * Store id as launched; storeId starts equal to it, and it is also handed to the address
     * selection screen.
     */
    private String intentStoreId;
    /**
     * Full, unfolded product list from the last successful response; setExpanded slices this copy
     * instead of fetching again.
     */
    private List<CarSubModel.CartProductListBean> productList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_sub);
        setTranslucentStatus(true);
        intentStoreId = getIntent().getStringExtra("storeId");
        storeId = intentStoreId;
        initView();
        loadCart();
        // Registered here and unregistered in onDestroy, so SubCarEvent posts reach this screen
        // only while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only logs; a cart broadcast does not reload this screen.
     */
    @Subscribe
    public void onEvent(MallCarEvent event) {
        Log.i("sampleuser", "接收,更新购物车和分类信息");
    }

    /**
     * The id is passed under the "storeId" extra, which is the only extra onCreate reads.
     */
    public static void start(Context context, String storeId) {
        Intent intent = new Intent(context, MallSubCarActivity.class);
        intent.putExtra("storeId", storeId);
        context.startActivity(intent);
    }

    /**
     * Each matching code stores the event content into the matching request field and reloads, so
     * the server recomputes the totals with the new address or remark.
     */
    @Subscribe
    public void onEvent(SubCarEvent event) {
        if (event.code == SubCarEvent.UPDATE_SUB_ADDRESS) {
            addressId = event.content;
            Log.i("sampleuser", "addressId" + addressId);
            loadCart();
        }
        if (event.code == SubCarEvent.UPDATE_SUB_REMAKE) {
            orderMemo = event.content;
            loadCart();
        }
    }

    private void initView() {
        lyTop = (RLinearLayout) findViewById(R.id.lyTop);
        rlChooseAdress = (RelativeLayout) findViewById(R.id.rlChooseAdress);
        tvAdress = (TextView) findViewById(R.id.tvAdress);
        ivs = (ImageView) findViewById(R.id.ivs);
        lyAdressNews = (LinearLayout) findViewById(R.id.lyAdressNews);
        tvAddressName = (TextView) findViewById(R.id.tvAddressName);
        tvAddressPhone = (TextView) findViewById(R.id.tvAddressPhone);
        rlSendTime = (RelativeLayout) findViewById(R.id.rlSendTime);
        tvSendTime = (TextView) findViewById(R.id.tvSendTime);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        recyclerViewShopping = (RecyclerView) findViewById(R.id.recyclerViewShopping);
        tvPakegePrice = (TextView) findViewById(R.id.tvPakegePrice);
        tvSendPrice = (TextView) findViewById(R.id.tvSendPrice);
        tvReducePrice = (TextView) findViewById(R.id.tvReducePrice);
        tvDiscountPrice = (TextView) findViewById(R.id.tvDiscountPrice);
        tvHaveDiscount = (TextView) findViewById(R.id.tvHaveDiscount);
        tvHaveDiscountPrice = (TextView) findViewById(R.id.tvHaveDiscountPrice);
        tvAllShoppingPrice = (TextView) findViewById(R.id.tvAllShoppingPrice);
        rlRemarks = (RelativeLayout) findViewById(R.id.rlRemarks);
        tv1 = (TextView) findViewById(R.id.tv1);
        tvRemarks = (TextView) findViewById(R.id.tvRemarks);

        rlTableware = (RelativeLayout) findViewById(R.id.rlTableware);
        tv2 = (TextView) findViewById(R.id.tv2);
        tvTableware = (TextView) findViewById(R.id.tvTableware);

        rlTopTitle = (RelativeLayout) findViewById(R.id.rlTopTitle);

        // The status bar height is added as a top margin so the title bar sits below it; the
        // content block is pushed a further 54dp to clear the title bar.
        RelativeLayout.LayoutParams mt = (RelativeLayout.LayoutParams) rlTopTitle.getLayoutParams();
        mt.topMargin = StatusBarUtils.getStatusBarHeight(getPage());
        rlTopTitle.setLayoutParams(mt);
        RelativeLayout.LayoutParams mt2 = (RelativeLayout.LayoutParams) lyTop.getLayoutParams();
        mt2.topMargin = StatusBarUtils.getStatusBarHeight(getPage()) + ScreenUtils2.dpToPx(getPage(), 54.0F);
        lyTop.setLayoutParams(mt2);
        ivBack = (ImageView) findViewById(R.id.ivBack);

        ivBack.setOnClickListener(v -> finish());
        tvSub = (RTextView) findViewById(R.id.tvSub);
        LinearLayout lyPrice = (LinearLayout) findViewById(R.id.lyPrice);
        tvBottomAllPrice = (TextView) findViewById(R.id.tvBottomAllPrice);
        tvBottomAllDiscountPrice = (TextView) findViewById(R.id.tvBottomAllDiscountPrice);

        // Without an address the user must add one; otherwise the selection screen receives the
        // current address id and the launching store id.
        rlChooseAdress.setOnClickListener(v -> {
            if (TextUtils.isEmpty(addressId)) {
                AddAddressActivity.start(getPage());
            } else {
                SubSelectAddAddressActivity.start(getPage(), addressId, intentStoreId);
            }
        });

        // Scroll threshold in pixels: the 44dp header plus the status bar. For example, at density
        // 3 with a 72px status bar this is 132 + 72 = 204px.
        int top = ScreenUtils2.dpToPx(getContext(), 44.0F) + ScreenUtils2.getStatusBarHeight(getContext());

        rlTos = (RelativeLayout) findViewById(R.id.rlTos);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Up to the threshold the header uses alpha 00, which is fully transparent; past
                // it, the header is the same colour fully opaque.
                if (scrollY <= top) {
                    rlTos.setBackgroundColor(Color.parseColor("#0026D4D0"));
                } else {
                    rlTos.setBackgroundColor(Color.parseColor("#26D4D0"));
                }
            }
        });
        // Each row has one of three types: 0 is a product, 1 is the "展开更多" (expand) footer and 2
        // is the "点击收起" (collapse) footer. Only setExpanded and showCart create the footer rows.
        recyclerViewShopping.setAdapter(new ClickItemAdapter<CarSubModel.CartProductListBean>(R.layout.item_sub_car) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, CarSubModel.CartProductListBean item) {
                if (item.getType() == 0) {
                    holder.findView(R.id.data).setVisibility(View.VISIBLE);
                    holder.findView(R.id.tvItemSubMore).setVisibility(View.GONE);
                    holder.loadImageWithPlaceholder(R.id.ivShoppingPic, item.getProductImg(), R.mipmap.bg_home_46_normals);
                    holder.setText(R.id.tvItemSubShoppingName, item.getProductName());
                    holder.setText(R.id.tvItemSubShoppingPrice, item.getProductSellingPrice());
                    // Cleared first because holders are recycled; without this, a product that has
                    // no origin price would show the struck-through price of an earlier row.
                    holder.setText(R.id.tvItemSubShoppingPriceOrigin, "");
                    // Joins sku, attribute name and attribute value with "/", skipping empty
                    // parts. For example, sku "Large", attribute "Sugar" and an empty value give
                    // "Large/Sugar".
                    StringBuffer sb = new StringBuffer();
                    if (!TextUtils.isEmpty(item.getSkuName())) {
                        sb.append(item.getSkuName());
                    }
                    if (!TextUtils.isEmpty(item.getAttrName())) {
                        if (!TextUtils.isEmpty(sb)) {
                            sb.append("/");
                        }
                        sb.append(item.getAttrName());
                    }
                    if (!TextUtils.isEmpty(item.getAttrValue())) {
                        if (!TextUtils.isEmpty(sb)) {
                            sb.append("/");
                        }
                        sb.append(item.getAttrValue());
                    }
                    holder.setText(R.id.tvItemSubShoppingTag, sb);
                    holder.setText(R.id.tvItemSubShoppingNumber, "X" + item.getCartNum());
                    if (!TextUtils.isEmpty(item.getProductOriginPrice())) {
                        StringBuilder pr = new StringBuilder();
                        pr.append("￥");
                        pr.append(item.getProductOriginPrice());
                        String originPriceText = pr.toString();
                        // The whole "￥" + price string is struck through, so "￥12" appears as a
                        // crossed-out old price.
                        SpannableString span = new SpannableString(originPriceText);
                        /**设置删除线*/
                        span.setSpan(new StrikethroughSpan(), 0, originPriceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.setText(R.id.tvItemSubShoppingPriceOrigin, span);
                    }


                } else if (item.getType() == 1) {
                    holder.findView(R.id.data).setVisibility(View.GONE);
                    holder.findView(R.id.tvItemSubMore).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvItemSubMore, "展开更多");
                    TextView t = (TextView) holder.findView(R.id.tvItemSubMore);
                    Drawable drawable = getPage().getResources().getDrawable(R.mipmap.icon_combo_down);
                    //代码设置
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    t.setCompoundDrawables(null, null, drawable, null);
                } else if (item.getType() == 2) {
                    holder.findView(R.id.data).setVisibility(View.GONE);
                    holder.findView(R.id.tvItemSubMore).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvItemSubMore, "点击收起");
                    TextView t = (TextView) holder.findView(R.id.tvItemSubMore);
                    Drawable drawable = getPage().getResources().getDrawable(R.mipmap.icon_combo_up);
                    //代码设置
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    t.setCompoundDrawables(null, null, drawable, null);
                }
                // Every row type routes clicks to onItemClick below.
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                // A product row opens the store home on that product; the footer rows refold the
                // list through setExpanded.
                CarSubModel.CartProductListBean item = getItem(position);
                if (item.getType() == 0) {
                    StoreHomeActivity.start(getPage(), storeId, item.getId());
                } else if (item.getType() == 1) {
                    setExpanded(true);
                } else if (item.getType() == 2) {
                    setExpanded(false);
                }

            }
        });
    }

    //自定义一个方法，显示还是隐藏所有的数据项
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        List<CarSubModel.CartProductListBean> list = new ArrayList<>();
        // The sub-list used for folding is a view over this local copy, so adding the footer
        // through it changes only the copy and never productList.
        List<CarSubModel.CartProductListBean> all = new ArrayList<>();
        all.addAll(productList);
        if (all.size() > 3) {
            if (expanded) {
                list.addAll(all);
                CarSubModel.CartProductListBean item = new CarSubModel.CartProductListBean();
                item.setType(2);
                list.add(item);
            } else {
                list = all.subList(0, 3);
                CarSubModel.CartProductListBean item = new CarSubModel.CartProductListBean();
                item.setType(1);
                list.add(item);
            }

            ItemAdapter.bindItems(recyclerViewShopping, list);
        } else {
            ItemAdapter.bindItems(recyclerViewShopping, productList);
        }

    }

    //设置状态，是否展开
    private boolean expanded = false;

    /**
     * Sends the same four fields as loadCart. A 200 response opens the payment screen with the new
     * order id, broadcasts a cart refresh and closes this screen. Code 5002 lists the failing
     * products in a dialog and also broadcasts a refresh. Code 5001 shows the store-closed dialog.
     * Any other code toasts the server message.
     */
    public void submitOrder() {
        getPageDelegate().showLoading("");
        MallApi2.submitOrder(
                storeId, addressId, extPackNum, orderMemo, new ActivityApiCallback<SubOrderSuccessModel>() {
                    @Override
                    public void onResponse(int code, String msg, SubOrderSuccessModel response) {
                        // Loading starts with "" and is called with null once the response
                        // arrives, before any branch runs.
                        getPageDelegate().showLoading(null);
                        if (code != 200) {
                            if (code == 5002) {
                                new StoreCarNotSubDialog(getPage(), response.getErrorProductList()).show();
                                EventBus.getDefault().post(new MallCarEvent(MallCarEvent.UPDATA_CAR));
                            } else if (code == 5001) {
                                // Choice 1 posts a store-home refresh and stays here; choice 0
                                // opens the mall home and closes this screen.
                                new CouponOpenVipDialog(getContext(), "很抱歉，该店铺已经打烊了，无法继续下单~", "提示", "查看其它店铺", "知道了", new CouponOpenVipDialog.OnVipChoiceListener() {
                                    @Override
                                    public void onChoice(int type) {
                                        if (type == 1) {
                                            EventBus.getDefault().post(new MallCarEvent(MallCarEvent.UPDATA_STORE_HOME));
                                        } else if (type == 0) {
                                            Intent intent = new Intent(getPage(), MallHomeActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                }).show();
                            } else {
                                ToastHelper.showToast(getPage(), msg);
                            }
                        } else {
                            MallPayActivity.start(getPage(), response.getOrderInfo().getId());
                            EventBus.getDefault().post(new MallCarEvent(MallCarEvent.UPDATA_CAR));
                            MallSubCarActivity.this.finish();
                        }
                    }
                });
    }

    /**
     * Uses the same error handling as submitOrder; only a 200 response reaches showCart, so the
     * screen keeps its previous contents on failure.
     */
    public void loadCart() {
        getPageDelegate().showLoading("");
        MallApi2.confirmCart(
                storeId, addressId, extPackNum, orderMemo, new ActivityApiCallback<CarSubModel>() {
                    @Override
                    public void onResponse(int code, String msg, CarSubModel response) {
                        getPageDelegate().showLoading(null);
                        if (code != 200) {
                            if (code == 5002) {
                                new StoreCarNotSubDialog(getPage(), response.getErrorProductList()).show();
                                EventBus.getDefault().post(new MallCarEvent(MallCarEvent.UPDATA_CAR));
                            } else if (code == 5001) {
                                new CouponOpenVipDialog(getContext(), "很抱歉，该店铺已经打烊了，无法继续下单~", "提示", "查看其它店铺", "知道了", new CouponOpenVipDialog.OnVipChoiceListener() {
                                    @Override
                                    public void onChoice(int type) {
                                        if (type == 1) {
                                            EventBus.getDefault().post(new MallCarEvent(MallCarEvent.UPDATA_STORE_HOME));
                                        } else if (type == 0) {
                                            Intent intent = new Intent(getPage(), MallHomeActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                }).show();
                            } else {
                                ToastHelper.showToast(getPage(), msg);
                            }
                        } else {
                            showCart(response);
                        }
                    }
                });
    }

    /**
     * A null or empty product list closes the screen. Otherwise it refills productList, builds the
     * folded rows the same way as setExpanded and fills every section from the response.
     */
    public void showCart(CarSubModel response) {
        if (response.getCartProductList() != null && response.getCartProductList().size() > 0) {
            productList.clear();
            productList.addAll(response.getCartProductList());

            List<CarSubModel.CartProductListBean> list = new ArrayList<>();
            new ArrayList<>();
            List<CarSubModel.CartProductListBean> cartProductList = response.getCartProductList();
            if (cartProductList.size() > 3) {
                if (expanded) {
                    list.addAll(cartProductList);
                    CarSubModel.CartProductListBean item = new CarSubModel.CartProductListBean();
                    item.setType(2);
                    list.add(item);
                } else {
                    // productList was copied above, so the footer appended through this sub-list
                    // view goes into the response's list, not into productList.
                    list = cartProductList.subList(0, 3);
                    CarSubModel.CartProductListBean item = new CarSubModel.CartProductListBean();
                    item.setType(1);
                    list.add(item);
                }
                ItemAdapter.bindItems(recyclerViewShopping, list);
            } else {
                ItemAdapter.bindItems(recyclerViewShopping, response.getCartProductList());
            }


            // With an address, the screen adopts the server's id. Without one, addressId becomes
            // "", so the submit button shows the choose-address toast and the address row opens
            // the add screen.
            if (response.getAddress() != null) {
                tvAdress.setText(response.getAddress().getAddrAddress());
                addressId = response.getAddress().getId();
                lyAdressNews.setVisibility(View.VISIBLE);
                tvAddressName.setText(response.getAddress().getAddrRealname());
                tvAddressPhone.setText(response.getAddress().getAddrMobile());
            } else {
                lyAdressNews.setVisibility(View.GONE);
                addressId = "";
            }
            // The server's delivery time is inserted between "大约" and "送达" as-is.
            tvSendTime.setText("大约" + response.getDeliverTime() + "送达");
            tvTitle.setText(response.getShopInfo().getName());
            // Tapping the store name opens its home page with an empty product id.
            tvTitle.setOnClickListener(view -> StoreHomeActivity.start(getPage(), response.getShopInfo().getId(), ""));
            tvPakegePrice.setText("￥" + response.getTotal().getTotalPackageCost());
            tvSendPrice.setText("￥" + response.getTotal().getTotalDeliveryFee());
            // The reduction is the original fee minus the charged fee; both strings must parse as
            // numbers or Double.valueOf throws. For example, an original fee of "5" and a fee of
            // "3" show "减2.0配送费" next to a struck-through "5".
            if (Double.valueOf(response.getTotal().getTotalOriginDeliveryFee()) - Double.valueOf(response.getTotal().getTotalDeliveryFee()) > 0) {
                tvReducePrice.setVisibility(View.VISIBLE);
                tvDiscountPrice.setVisibility(View.VISIBLE);
                double price = Double.valueOf(response.getTotal().getTotalOriginDeliveryFee()) - Double.valueOf(response.getTotal().getTotalDeliveryFee());
                tvReducePrice.setText("减" + price + "配送费");
                String s = response.getTotal().getTotalOriginDeliveryFee();
                SpannableString span = new SpannableString(s);
                /**设置删除线*/
                span.setSpan(new StrikethroughSpan(), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvDiscountPrice.setText(span);
            } else {
                tvDiscountPrice.setVisibility(View.GONE);
                tvReducePrice.setVisibility(View.GONE);
            }
            // A positive discount is shown both in the price summary and as "已优惠￥…" in the bottom
            // bar; zero or less hides all three views.
            if (Double.valueOf(response.getTotal().getDiscountMoney()) > 0) {
                tvHaveDiscount.setVisibility(View.VISIBLE);
                tvHaveDiscountPrice.setVisibility(View.VISIBLE);
                tvHaveDiscountPrice.setText("￥" + response.getTotal().getDiscountMoney());
                tvBottomAllDiscountPrice.setVisibility(View.VISIBLE);
                tvBottomAllDiscountPrice.setText("已优惠￥" + response.getTotal().getDiscountMoney());
            } else {
                tvHaveDiscount.setVisibility(View.GONE);
                tvHaveDiscountPrice.setVisibility(View.GONE);
                tvBottomAllDiscountPrice.setVisibility(View.GONE);
            }
            tvBottomAllPrice.setText(response.getTotal().getPayMoney());
            // A non-empty memo is shown in dark text and kept for the next request; otherwise
            // orderMemo becomes "" and grey placeholder text is shown.
            if (!TextUtils.isEmpty(response.getOrderMemo())) {
                orderMemo = response.getOrderMemo();
                tvRemarks.setText(response.getOrderMemo());
                tvRemarks.setTextColor(Color.parseColor("#333333"));
            } else {
                orderMemo = "";
                tvRemarks.setTextColor(Color.parseColor("#999999"));
                tvRemarks.setText("偏好、口味等要求");
            }
            // The remark screen gets the current memo; its result returns as a SubCarEvent with
            // UPDATE_SUB_REMAKE.
            tvRemarks.setOnClickListener(view -> SubAddRemarksActivity.start(getPage(), orderMemo));
            // A count above 0 is shown as "N份" and kept; otherwise extPackNum is reset to "0" and
            // "未选择" is shown. Integer.valueOf throws if the value is not an integer.
            if (Integer.valueOf(response.getExtPackNum()) > 0) {
                tvTableware.setText(response.getExtPackNum() + "份");
                extPackNum = response.getExtPackNum();
                tvTableware.setTextColor(Color.parseColor("#333333"));
            } else {
                tvTableware.setText("未选择");
                extPackNum = "0";
                tvTableware.setTextColor(Color.parseColor("#999999"));
            }
            tvTableware.setOnClickListener(view -> {
                List<ReportModel.TypesBean> typesBeans = new ArrayList<>();
                // Offers ten options with ids "1" to "10" and names "1份" to "10份", along with the
                // current count.
                for (int i = 1; i < 11; i++) {
                    ReportModel.TypesBean typeBean = new ReportModel.TypesBean();
                    typeBean.setId("" + i);
                    typeBean.setName(i + "份");
                    typesBeans.add(typeBean);
                }
                new ReportTypeDialog2(getPage(), typesBeans, extPackNum, new TypeSelectListener(this)).show();
            });
            // The same payable amount is shown in the summary and in the bottom bar.
            tvAllShoppingPrice.setText(response.getTotal().getPayMoney());
            // The listener is set on every render, but addressId is checked at tap time, so an
            // address picked later still passes.
            tvSub.setOnClickListener(view -> {
                if (TextUtils.isEmpty(addressId)) {
                    ToastUtils.show(getPage(), "请选择收货地址");
                } else {
                    submitOrder();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Assigned in initView and read by the scroll listener to recolour the header.
     */
    private RelativeLayout rlTos;
    private NestedScrollView nestedScrollView;
}
