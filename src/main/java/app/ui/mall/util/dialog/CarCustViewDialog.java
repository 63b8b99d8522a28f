/*
 * Shows the shopping cart in a popup: a list of cart rows with plus and minus buttons, a discount
 * line, a packaging-cost total and a clear button. onCreate wires the views and then renders the
 * CarDataModel given to the constructor. bindData can be called again with fresh data, and it
 * dismisses the popup once the cart is empty. Row buttons call MallApi2 to change quantities or
 * delete items. The clear button opens a confirmation dialog, and clearCart calls deleteCartItems
 * for the cart source and posts a MallCarEvent on success.
 */
package app.ui.mall.util.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ActivityApiCallback;
import app.api.MallApi2;
import app.dialog.CouponOpenVipDialog;
import app.model2.event.oto.MallCarEvent;
import app.model2.oto.CarDataModel;
import app.ui.mall.util.pop.impl.PartShadowPopupView;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarCustViewDialog extends PartShadowPopupView {

    Context context;
    private RecyclerView recyclerView;
    private CarDataModel model;
    /**
     * cartSource is passed to every cart API call in this popup, so all of them act on the same
     * cart.
     */
    private String cartSource;
    private TextView deleteView;
    private TextView freeView;
    private TextView tvDiscount;

    public CarCustViewDialog(@NonNull Context context, CarDataModel model, String cartSource, int id) {
        super(context);
        this.context = context;
        this.model = model;
        this.cartSource = cartSource;
        Log.i("CartPopup", "购物车数据" + id);
    }


    @Override
    protected int getImplLayoutId() {
        //加载弹窗的布局
        return R.layout.popwindows_car;
    }


    private void initViews() {
        tvDiscount = findViewById(R.id.tvCarItemDiscont);
        TextView tvFree = findViewById(R.id.tvCarItemFree);
        deleteView = findViewById(R.id.tvCarPopDelete);
        freeView = findViewById(R.id.tvCarPopFree);
        deleteView.setOnClickListener(view -> {
            // The confirmation dialog receives a callback built from this popup, with cancel and
            // clear as its two button labels.
            CouponOpenVipDialog dialog = new CouponOpenVipDialog(getContext(), "是否要清空购物车？", "提示", "取消", "清空", new CarCustViewCallback(this));
            dialog.show();
        });

        recyclerView = findViewById(R.id.RecyclerViewCarItem);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new Owner());

    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // initViews must run before bindData. bindData writes to tvDiscount, freeView and
        // recyclerView, which would still be null otherwise.
        initViews();
        Log.i("CartPopup", "n初始化");
        bindData(model);
    }

    /**
     * 清空购物车
     */
    public void clearCart() {
        MallApi2.deleteCartItems(cartSource, new ActivityApiCallback<CarDataModel>() {
            @Override
            public void onResponse(int code, String msg, CarDataModel carData) {

                // Any code other than 200 shows the server message and leaves the popup open.
                if (code != 200) {
                    ToastUtils.show(CarCustViewDialog.this.context, msg);
                    return;
                }
                // On success the update event is posted and the popup closes; the popup does not
                // re-render its own rows.
                EventBus.getDefault().post(new MallCarEvent(MallCarEvent.UPDATA_CAR));
                CarCustViewDialog.this.dismiss();
            }
        });
    }

    /**
     * A null or empty product list dismisses the popup instead of drawing an empty cart. Discount
     * money is parsed with Double.valueOf: "3.50" shows "折扣已减：￥3.50", "0" clears the line, and a
     * non-numeric value throws. The products are copied into a new list before binding.
     */
    public void bindData(CarDataModel model) {
        Log.i("CartPopup", "好的更新购物车");
        if (model.getCartProductList() != null && model.getCartProductList().size() > 0) {
            if (Double.valueOf(model.getTotal().getDiscountMoney()) > 0) {
                tvDiscount.setText("折扣已减：￥" + model.getTotal().getDiscountMoney());
            } else {
                tvDiscount.setText("");
            }
            freeView.setText("￥" + model.getTotal().getTotalPackageCost());
            List<CarDataModel.CartProductListBean> items = new ArrayList<>();
            items.addAll(model.getCartProductList());
            ItemAdapter.bindItems(recyclerView, items);
        } else {
            dismiss();
        }
    }

    /**
     * The cart rows: +/- buttons and prices. dialog is the popup the rows belong to.
     */
    class Owner extends ClickItemAdapter<CarDataModel.CartProductListBean> {
        final CarCustViewDialog dialog = CarCustViewDialog.this;

        Owner() {
            super(R.layout.item_pop_car);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, CarDataModel.CartProductListBean d) {
            holder.setText(R.id.tvShoppingName, d.getProductName());
            holder.loadImageWithPlaceholder(R.id.ivCarPop, d.getProductImg(), R.mipmap.bg_home_46_normals);
            holder.loadImage(R.id.ivAdd, R.mipmap.icon_detail_21_normal);
            holder.loadImage(R.id.ivReduce, R.mipmap.icon_detail_22_normal);

            // Stock and quantity are compared as doubles. For example, stock 5 with 5 already in
            // the cart swaps in the disabled add icon, and the click handler below repeats the
            // same check.
            if (Double.valueOf(d.getSkuStock()) <= Double.valueOf(d.getCartNum())) {
                holder.loadImage(R.id.ivAdd, R.mipmap.icon_detail_37_disabled);
            }

            // Joins the SKU name, attribute name and attribute value with "/", skipping empty
            // parts. For example, "Red", "" and "L" give "Red/L".
            StringBuffer total = new StringBuffer();
            if (!TextUtils.isEmpty(d.getSkuName())) {
                total.append(d.getSkuName());
            }

            if (!TextUtils.isEmpty(d.getAttrName())) {
                if (!TextUtils.isEmpty(total)) {
                    total.append("/");
                }
                total.append(d.getAttrName());
            }

            if (!TextUtils.isEmpty(d.getAttrValue())) {
                if (!TextUtils.isEmpty(total)) {
                    total.append("/");
                }
                total.append(d.getAttrValue());
            }

            holder.setText(R.id.tvShoppingSpace, total);
            holder.findView(R.id.ivAdd).setOnClickListener(view -> {

                if (Double.valueOf(d.getSkuStock()) <= Double.valueOf(d.getCartNum())) {
                    ToastUtils.show(CarCustViewDialog.this.context, "商品库存不足");
                    return;
                }

                String cartAttrId = "";
                if (!TextUtils.isEmpty(d.getCartAttrId())) {
                    cartAttrId = d.getCartAttrId();
                }
                // Sends the new absolute quantity, not a delta, so 2 in the cart sends 3. A
                // missing attribute id is sent as an empty string.
                MallApi2.addToCart(cartSource, "2", cartAttrId, Integer.valueOf(d.getCartNum()) + 1, d.getCartSkuId(), new CarUpdateResponseOne(this));
            });
            holder.findView(R.id.ivReduce).setOnClickListener(view -> {
                // A quantity of 1 deletes the row by its cart id instead of setting it to zero.
                // Any other quantity is sent reduced by one, so 3 is sent as 2.
                if (Integer.valueOf(d.getCartNum()) - 1 == 0) {
                    MallApi2.deleteCartItem(cartSource, d.getId(), new CarUpdateResponseTwo(this));
                } else {
                    String cartAttrId = "";
                    if (!TextUtils.isEmpty(d.getCartAttrId())) {
                        cartAttrId = d.getCartAttrId();
                    }
                    MallApi2.addToCart(cartSource, "2", cartAttrId, Integer.valueOf(d.getCartNum()) - 1, d.getCartSkuId(), new CarUpdateResponseThree(this));
                }

            });

            // The struck-through original price appears only when a discount price is present and
            // above zero. An empty or zero discount hides it and shows the selling price alone.
            if (!TextUtils.isEmpty(d.getProductDiscountPrice())) {
                if (Double.valueOf(d.getProductDiscountPrice()) > 0) {

                    holder.setText(R.id.tvSellingPrice, d.getProductSellingPrice());
                    String sellOriginPrice = "￥" + d.getProductOriginPrice();
                    SpannableString sellDiscountPrice = new SpannableString(sellOriginPrice);
                    sellDiscountPrice.setSpan(new StrikethroughSpan(), 0, sellOriginPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.findView(R.id.tvSellingOrigin).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvSellingOrigin, sellDiscountPrice);

                } else {

                    holder.findView(R.id.tvSellingOrigin).setVisibility(View.GONE);
                    holder.setText(R.id.tvSellingPrice, d.getProductSellingPrice());

                }
            } else {

                holder.findView(R.id.tvSellingOrigin).setVisibility(View.GONE);
                holder.setText(R.id.tvSellingPrice, d.getProductSellingPrice());

            }

            holder.findView(R.id.ivAdd).setVisibility(View.VISIBLE);
            holder.findView(R.id.ivReduce).setVisibility(View.VISIBLE);
            holder.setText(R.id.tvNumber, d.getCartNum());
            holder.findView(R.id.lyRight).setVisibility(View.VISIBLE);

            // Each row registers the adapter as its click listener, but onItemClick is empty, so
            // tapping a row outside its buttons has no effect.
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public void onItemClick(View v, ItemViewHolder holder, int positionOfList) {
        }
    }
}
