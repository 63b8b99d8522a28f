/*
 * Binds one product row inside a category section: name, image, description, promotion text, tags,
 * prices, cart quantity and buy controls. Single-spec products (prodSkuNum "1") get add and remove
 * buttons that fetch the product's specs through MallApi2 and pass the result to cart callbacks,
 * while other products open a spec dialog instead. Quantities and prices arrive as numeric strings
 * and are parsed with Double.valueOf, so a non-numeric value makes binding throw. The parent
 * CategoryAdapter supplies the fragment used for toasts, resources and the product detail shown
 * when a row is tapped.
 */
package app.ui.mall.fragement;

import app.api.MallApi2;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.oto.MyStoreModel;

import cn.fenberel.app.R;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;
import app.adapter2.ItemAdapter;
import cn.fenberel.library.base.support.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class ProductAdapter extends ClickItemAdapter<MyStoreModel.CategoryListBean.ProductListBean> {

    /**
     * Parent adapter, whose fragment field leads to the activity and the hosting StoreFragment.
     */
    final CategoryAdapter categoryAdapter;

    ProductAdapter(CategoryAdapter categoryAdapter, int layoutId) {
        super(layoutId);
        this.categoryAdapter = categoryAdapter;
    }

    /**
     * The API 23 requirement matches View.setForeground, which is called at the end of binding.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindItem(ItemViewHolder baseViewHolder, int i, MyStoreModel.CategoryListBean.ProductListBean productListBean) {
        baseViewHolder.setText(R.id.tvStoreName, productListBean.getName());
        baseViewHolder.loadImageWithPlaceholder(R.id.ivStorePic, productListBean.getProdImg(), R.mipmap.bg_home_46_normals);//加载图片
        Log.i("storedebug","111"+productListBean.getDesciption());
        baseViewHolder.setTextOrHide(R.id.tvStoreIntroduce, productListBean.getDesciption());
        // Icons are reset on every bind because rows are recycled, and the add icon may then be
        // swapped for the disabled one below.
        baseViewHolder.loadImage(R.id.ivAdd, R.mipmap.icon_detail_21_normal);
        baseViewHolder.loadImage(R.id.ivReduce, R.mipmap.icon_detail_22_normal);
        baseViewHolder.loadImage(R.id.ivReduce, R.mipmap.icon_detail_22_normal);

        //库存不足时显示不可添加图标
        if (Double.valueOf(productListBean.getProdStock()) <= Double.valueOf(TextUtils.isEmpty(productListBean.getProdCartNum()) ? "0" : productListBean.getProdCartNum())) {
            // An empty cart count is treated as "0". For example, stock "5" with cart "5" gives 5
            // <= 5, so the add icon is shown disabled.
            baseViewHolder.loadImage(R.id.ivAdd, R.mipmap.icon_detail_37_disabled);
        }
        //判断优惠
        StringBuffer stringBufferPromotion = new StringBuffer();
        // The promotion text joins the discount and the per-order limit, with " | " only when both
        // are present. For example, discount "8.5" and limit "2" give "8.5折 | 限2份", while neither
        // leaves an empty buffer that hides the label.
        if (Double.valueOf(productListBean.getDiscount()) > 0.0d) {
            stringBufferPromotion.append(productListBean.getDiscount() + "折");
        }
        if (Double.valueOf(productListBean.getProdOrderNumlimit()) > 0.0d) {
            if (Double.valueOf(productListBean.getDiscount()) > 0.0d) {
                stringBufferPromotion.append(" | ");
            }
            stringBufferPromotion.append("限" + productListBean.getProdOrderNumlimit() + "份");
        }
        if (!TextUtils.isEmpty(stringBufferPromotion)) {
            baseViewHolder.findView(R.id.tvOtherDistance).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tvOtherDistance, stringBufferPromotion);
        } else {
            baseViewHolder.findView(R.id.tvOtherDistance).setVisibility(View.GONE);
        }
        //判断属性
        final RecyclerView recyclerView = (RecyclerView) baseViewHolder.findView(R.id.rvStoreRecyclerView);
        // Tags come as one string split on "、", so "a、b" becomes two chips in a fresh
        // ClickItemAdapter built on every bind.
        if (!TextUtils.isEmpty(productListBean.getProdTags())) {

            List<String> strings = new ArrayList<>();
            for (int j = 0; j < productListBean.getProdTags().split("、").length; j++) {
                strings.add(productListBean.getProdTags().split("、")[j]);
            }

            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setHasFixedSize(true);//设置recyclerview大小固定
            recyclerView.setNestedScrollingEnabled(false);
            ClickItemAdapter adapterRecyclerView = new ClickItemAdapter<String>(R.layout.item_store_attribute) {
                @Override
                public void onBindItem(ItemViewHolder baseViewHolder, int i, String s) {
                    baseViewHolder.setText(R.id.tvItemSerchCouponName, s);
                    baseViewHolder.itemView.setOnClickListener(this);
                }

                @Override
                public void onItemClick(View view, ItemViewHolder baseViewHolder, int i) {
                }
            };
            recyclerView.setAdapter(adapterRecyclerView);
            ItemAdapter.bindItems(recyclerView, strings);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        // The original-price label is hidden first and re-shown only when a positive original
        // price exists, so a recycled row never keeps a stale one.
        baseViewHolder.findView(R.id.tvSellingOrigin).setVisibility(View.GONE);
        //判断 单规格 和 多规格商品
        if (productListBean.getProdSkuNum().equals("1")) {//单规格商品
            //添加购物车
            baseViewHolder.findView(R.id.ivAdd).setOnClickListener(view -> {
                // The stock check is repeated at tap time with the same rule as the icon, so a
                // full cart shows a toast instead of calling the API.
                if (Double.valueOf(productListBean.getProdStock()) <= Double.valueOf(TextUtils.isEmpty(productListBean.getProdCartNum()) ? "0" : productListBean.getProdCartNum())) {
                    ToastUtils.show(categoryAdapter.fragment.getActivity(), "商品库存不足");
                    return;
                }
                // The spec lookup result goes to AddToCartCallback together with this adapter and
                // the product.
                MallApi2.loadProductSpecs(productListBean.getId(), new AddToCartCallback(this, productListBean));
            });
            //减少购物车
            baseViewHolder.findView(R.id.ivReduce).setOnClickListener(view -> MallApi2.loadProductSpecs(productListBean.getId(), new RemoveFromCartCallback(this, productListBean)));
            //设置售价和原价
            baseViewHolder.setText(R.id.tvSellingPrice, productListBean.getSellingPrice());
            // An empty or non-positive original price leaves the label hidden; otherwise the whole
            // text is struck through.
            if (!TextUtils.isEmpty(productListBean.getOriginalPrice()) && Double.valueOf(productListBean.getOriginalPrice()) > 0) {
                SpannableString ss1 = new SpannableString(productListBean.getOriginalPrice());
                ss1.setSpan(new StrikethroughSpan(), 0, productListBean.getOriginalPrice().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                baseViewHolder.findView(R.id.tvSellingOrigin).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tvSellingOrigin, ss1);
            }
            //设置购物车中的商品数量
            if (!TextUtils.isEmpty(productListBean.getProdCartNum())) {
                // A positive cart count shows both buttons and the count, while zero or an empty
                // count hides the remove button and clears the number.
                if (Double.valueOf(productListBean.getProdCartNum()) > 0) {
                    baseViewHolder.findView(R.id.ivAdd).setVisibility(View.VISIBLE);
                    baseViewHolder.findView(R.id.ivReduce).setVisibility(View.VISIBLE);
                    baseViewHolder.setText(R.id.tvNumber, productListBean.getProdCartNum());
                } else {
                    baseViewHolder.findView(R.id.ivAdd).setVisibility(View.VISIBLE);
                    baseViewHolder.findView(R.id.ivReduce).setVisibility(View.GONE);
                    baseViewHolder.setText(R.id.tvNumber, "");
                }
            } else {
                baseViewHolder.findView(R.id.ivAdd).setVisibility(View.VISIBLE);
                baseViewHolder.findView(R.id.ivReduce).setVisibility(View.GONE);
                baseViewHolder.setText(R.id.tvNumber, "");
            }
            // Single-spec rows use the inline controls in lyRight and hide the spec button.
            baseViewHolder.findView(R.id.lyRight).setVisibility(View.VISIBLE);
            baseViewHolder.findView(R.id.rlMatulShopping).setVisibility(View.GONE);

        } else {//多规格商品

            // By default a multi-spec row shows only the spec button, and a positive cart count
            // below switches back to lyRight so the count is visible.
            baseViewHolder.findView(R.id.lyRight).setVisibility(View.GONE);
            baseViewHolder.findView(R.id.rlMatulShopping).setVisibility(View.VISIBLE);
            //当购物车>0
            if (!TextUtils.isEmpty(productListBean.getProdCartNum()) && Double.valueOf(productListBean.getProdCartNum()) > 0.0d) {
                baseViewHolder.findView(R.id.lyRight).setVisibility(View.VISIBLE);
                baseViewHolder.findView(R.id.rlMatulShopping).setVisibility(View.GONE);
                //获取规格
                baseViewHolder.findView(R.id.ivAdd).setOnClickListener(view -> MallApi2.loadProductSpecs(productListBean.getId(), new SpecDialogCallback(this, productListBean)));
                baseViewHolder.setText(R.id.tvNumber, productListBean.getProdCartNum());
                // The disabled reduce icon set here stays until the next bind resets it at the
                // top.
                baseViewHolder.loadImage(R.id.ivReduce, R.mipmap.icon_reduce_disabled);
                //多规格商品不能直接减少数量
                baseViewHolder.findView(R.id.ivReduce).setOnClickListener(view -> {
                    ToastUtils.show(categoryAdapter.fragment.getActivity(), "多规格商品请在购物车移除");
                });
            }
            //获取规格
            baseViewHolder.findView(R.id.rlMatulShopping).setOnClickListener(view -> MallApi2.loadProductSpecs(productListBean.getId(), new SpecDialogCallbackAlt(this, productListBean)));

            // tvCarNumber is the badge on the spec button and follows the same positive-count rule
            // as the inline count.
            if (!TextUtils.isEmpty(productListBean.getProdCartNum())) {
                if (Double.valueOf(productListBean.getProdCartNum()) > 0) {
                    baseViewHolder.findView(R.id.tvCarNumber).setVisibility(View.VISIBLE);
                    baseViewHolder.setText(R.id.tvCarNumber, productListBean.getProdCartNum());
                } else {
                    baseViewHolder.findView(R.id.tvCarNumber).setVisibility(View.GONE);
                }
            } else {
                baseViewHolder.findView(R.id.tvCarNumber).setVisibility(View.GONE);

            }
            // Multi-spec prices get the "起" suffix, and the struck-through original price includes
            // it, which is why the span covers price.length().
            baseViewHolder.setText(R.id.tvSellingPrice, productListBean.getSellingPrice() + "起");


            if (!TextUtils.isEmpty(productListBean.getOriginalPrice()) && Double.valueOf(productListBean.getOriginalPrice()) > 0) {
                String price = productListBean.getOriginalPrice() + "起";
                SpannableString ss1 = new SpannableString(price);
                ss1.setSpan(new StrikethroughSpan(), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                baseViewHolder.findView(R.id.tvSellingOrigin).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tvSellingOrigin, ss1);
            }
        }
        //商品状态
        Drawable drawable;
        // Status "3" is checked after the spec branches and overrides them: lyRight is shown but
        // its buy group is hidden, the end label appears, and the top gets the store_close
        // overlay. Any other status restores a transparent foreground.
        if (productListBean.getProdStatus().equals("3")) {
            baseViewHolder.findView(R.id.lyRight).setVisibility(View.VISIBLE);
            baseViewHolder.findView(R.id.lySigleShopping).setVisibility(View.GONE);
            baseViewHolder.findView(R.id.tvStoreShoppingEnd).setVisibility(View.VISIBLE);
            baseViewHolder.findView(R.id.rlMatulShopping).setVisibility(View.GONE);
            drawable = categoryAdapter.fragment.getResources().getDrawable(R.color.store_close);
        } else {
            baseViewHolder.findView(R.id.tvStoreShoppingEnd).setVisibility(View.GONE);
            baseViewHolder.findView(R.id.lySigleShopping).setVisibility(View.VISIBLE);
            drawable = categoryAdapter.fragment.getResources().getDrawable(android.R.color.transparent);
        }
        baseViewHolder.findView(R.id.lyTop).setForeground(drawable);
        baseViewHolder.itemView.setOnClickListener(this);
    }

    @Override
    public void onItemClick(View view, ItemViewHolder baseViewHolder, int position) {
        // A row tap looks up the bound product by adapter position and asks the fragment to load
        // and show its detail.
        MyStoreModel.CategoryListBean.ProductListBean productListBean = getItem(position);
        categoryAdapter.fragment.showProductDetail(productListBean);
    }
}
