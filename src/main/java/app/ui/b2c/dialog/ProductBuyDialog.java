/*
 * Bottom-sheet purchase panel for one product: pick one value per attribute, set a quantity within
 * stock, and buy. Taps on attribute values write into subSukis, which refreshSku sends to
 * MallApi.matchSku; the returned SKU becomes selectedSku, and bindSku redraws the price, image,
 * stock and quantity. The plus and minus buttons, a text watcher calling checkInput, and a polling
 * scrollWatcher that refills an empty field keep the quantity in range. submit validates and calls
 * buyNow, with a free-purchase check first for free products; show starts the poller and dismiss
 * stops it.
 */
package app.ui.b2c.dialog;

import app.api.MallApi;
import app.api.ApiCallback;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.model2.b2c.ProductBuy;
import app.model2.b2c.ProductDetail;
import app.model2.b2c.SubSukiBean;
import app.model2.b2c.ZeroActivityBean;
import app.ui.b2c.order.OrderConfirmActivity;
import app.util.MaxHeightRecyclerView;
import app.util.ClickThrottle;
import app.util.ResultCallback;
import app.util.ScreenUtils2;
import app.util.CollectionUtils;
import app.util.FormatUtils;
import app.util.SizedDialog;

import cn.fenberel.app.R;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.base.support.ToastUtils;
import cn.fenberel.library.base.support.ViewHolder;

import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 立即购买
 */
public class ProductBuyDialog {

    private BaseActivity host;
    private SizedDialog dialog;

    private ProductDetail.ProductInfo product;

    private ProductBuy.DefaultBean selectedSku;//首次默认选中的sku

    private ProductBuy buyInfo;

    private ViewHolder viewHolder;

    private EditText numberInput;

    public ProductBuyDialog(BaseActivity host, ProductDetail.ProductInfo product, ProductBuy buyInfo) {
        this.host = host;
        this.product = product;
        this.buyInfo = buyInfo;

        // The default SKU may be null. Every later step checks selectedSku, and in that case
        // bindSku shows product-level prices.
        selectedSku = buyInfo.default1;

        // skuName holds the default SKU's attribute name/value pairs as JSON. Any failure,
        // including a null default SKU, is ignored and leaves subSukis an empty list.
        try {
            subSukis = GsonUtils.fromJsonWithType(selectedSku.skuName, new ResultCallback<List<SubSukiBean>>() {
            });
        } catch (Exception ex) {
        }
        if (subSukis == null) subSukis = new ArrayList<>();

        View dialogView = host.getPageDelegate().inflateView(R.layout.b2c_product_detail_buy_dialog);
        viewHolder = ViewHolder.fromView(dialogView);
        dialog = new SizedDialog(host, R.style.MyDialog, dialogView);
        dialog.width = ScreenUtils2.getScreenWidth(host);
        dialog.setGravity(Gravity.BOTTOM);

        // Dismissing the dialog by any route clears every posted callback. This stops the
        // scrollWatcher loop, which otherwise reposts itself every 500 ms.
        dialog.setOnDismissListener(d -> {
            handler.removeCallbacksAndMessages(null);
        });

        setupViews();
    }

    /**
     * Checks run in this order: a SKU must be chosen (the toast names the first attribute, or a
     * generic word if attrList is empty), the count must not be 0, and it must not exceed
     * skuStock. For example, with stock 5 a count of 6 stops here.
     */
    private void submit() {
        if (selectedSku == null) {
            ProductBuy.AttrType attr = CollectionUtils.isEmpty(buyInfo.attrList) ? null : buyInfo.attrList.get(0);
            host.getPageDelegate().showToast("请选择" + (attr == null ? "规格" : attr.name));
            return;
        }

        int count = getInputCount();
        if (count == 0) {
            host.getPageDelegate().showToast("购买数量不能为0");
            return;
        }

        if (count > selectedSku.skuStock) {
            host.getPageDelegate().showToast("输入值不能大于库存");
            return;
        }

        // When isFreeProduct is 1, canBuyFree is called first with the SKU id, selling price and
        // count. Only a getCanBuyFree value of 0 goes on to buyNow; any other value toasts the
        // returned tips.
        if (product.isFreeProduct == 1) {//0元购
            MallApi.canBuyFree(selectedSku.id, selectedSku.skuSellingPrice, count, new ApiCallback<ZeroActivityBean>(host) {
                @Override
                public void onResponse(boolean success, String message, ZeroActivityBean object) {
                    host.getPageDelegate().showLoading(null);
                    if (!success) {
                        host.getPageDelegate().showToast(getMessage(message, "操作失败"));
                        return;
                    }

                    if (object.getCanBuyFree() != 0) {//不能购买
                        host.getPageDelegate().showToast(getMessage(object.getTips(), object.getTips()));
                    } else {//可以购买
                        host.getPageDelegate().showLoading(" ");

                        MallApi.buyNow(selectedSku.id, count, new ApiCallback<String>(host) {
                            @Override
                            public void onResponse(boolean success, String message, String object) {
                                host.getPageDelegate().showLoading(null);
                                if (!success) {
                                    host.getPageDelegate().showToast(getMessage(message, "操作失败"));
                                    return;
                                }

                                // The free path opens order confirmation through start with "1",
                                // while the paid path uses buildIntent. Both close the dialog only
                                // after buyNow succeeds.
                                OrderConfirmActivity.start(host, "1");
                                close();
                            }
                        });
                    }
                }
            });
        } else {
            host.getPageDelegate().showLoading(" ");

            MallApi.buyNow(selectedSku.id, count, new ApiCallback<String>(host) {
                @Override
                public void onResponse(boolean success, String message, String object) {
                    host.getPageDelegate().showLoading(null);
                    if (!success) {
                        host.getPageDelegate().showToast(getMessage(message, "操作失败"));
                        return;
                    }

                    OrderConfirmActivity.buildIntent(host).start();
                    close();
                }
            });
        }
    }

    /**
     * Returns 0 for blank text; otherwise it runs Integer.parseInt on the trimmed text, so the
     * field must hold only digits within int range.
     */
    private int getInputCount() {
        String text = numberInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return 0;
        }

        return Integer.parseInt(text);
    }

    /**
     * Holds one entry per attribute, indexed like buyInfo.attrList, each with the chosen name and
     * value. It is sent as JSON to matchSku and read by AttrValueAdapter to mark the selected
     * values.
     */
    private List<SubSukiBean> subSukis = new ArrayList<>();

    private void setupViews() {
        DisplayMetrics metrics = host.getResources().getDisplayMetrics();

        // The paint is set to 12sp and used only to measure value labels when choosing how many
        // grid columns fit.
        final int size12 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, metrics);
        final Paint paint = new Paint();
        paint.setTextSize(size12);

        int screemWidth = metrics.widthPixels - host.getPageDelegate().dpToPx(24f);

        numberInput = (EditText) viewHolder.findView(R.id.b2c_product_buy_input_num);

        MaxHeightRecyclerView attributeList = (MaxHeightRecyclerView) viewHolder.findView(R.id.b2c_product_buy_attr_list);

        attributeList.setAdapter(new BaseRecyclerAdapter<ProductBuy.AttrType>(R.layout.b2c_product_detail_buy_dialog_attr_item, buyInfo.attrList) {
            @Override
            public void onBindItem(ViewHolder viewHolder, final int position, ProductBuy.AttrType item) {
                viewHolder.setText(R.id.b2c_product_buy_attr_item_name, item.name);

                RecyclerView valueList = (RecyclerView) viewHolder.findView(R.id.b2c_product_buy_attr_item_list);
                GridLayoutManager layoutManager = (GridLayoutManager) valueList.getLayoutManager();

                // Columns start at 4 and only go down. Any value whose text width plus 52dp of
                // padding exceeds a half, a third or a quarter of the usable width caps the
                // columns at 1, 2 or 3. For example, with a usable width of 1000 px, a 200 px
                // label plus 156 px of padding gives 356, which is over 333 but not over 500, so
                // the grid uses 2 columns.
                int maxSpanCount = 4;

                if (!CollectionUtils.isEmpty(item.valList)) {
                    int paddingPx = host.getPageDelegate().dpToPx(52f);//item两侧padding 和间距
                    for (ProductBuy.AttrValue value : item.valList) {
                        float wi = paint.measureText(value.val);

                        if (wi + paddingPx > screemWidth / 2) {
                            if (maxSpanCount > 1)
                                maxSpanCount = 1;
                        } else if (wi + paddingPx > screemWidth / 3) {
                            if (maxSpanCount > 2)
                                maxSpanCount = 2;
                        } else if (wi + paddingPx > screemWidth / 4) {
                            if (maxSpanCount > 3)
                                maxSpanCount = 3;
                        }
                    }
                }

                layoutManager.setSpanCount(maxSpanCount);

                // Each attribute row gets its own AttrValueAdapter carrying the row index, so a
                // tap writes into the matching subSukis slot.
                valueList.setAdapter(new AttrValueAdapter(position, item));
            }
        });

        viewHolder.setOnClickListener(R.id.b2c_product_buy_close, v -> close());
        viewHolder.setOnClickListener(R.id.b2c_product_buy_ok_btn, v -> {
            if (ClickThrottle.isClickAllowed()) {
                submit();
            } else {
                ToastUtils.show(host, "您点的太快了，请歇息一会");
            }
        });
        // Minus does nothing when no SKU is chosen, and it never takes the count below 1.
        viewHolder.setOnClickListener(R.id.b2c_product_buy_reduce, v -> {
            if (selectedSku == null) {
                return;
            }

            int currentNum = getInputCount();
            if (currentNum > 1) {
                setInputValue(currentNum - 1);
            }

            updateButtons();
        });
        // For activity products (isActProduct 1), plus only shows a one-item-limit toast.
        // Otherwise plus stops at skuStock.
        viewHolder.setOnClickListener(R.id.b2c_product_buy_add, v -> {
            if (product.isActProduct == 1) {
                Toast.makeText(host, "活动商品只能购买一件", Toast.LENGTH_LONG).show();
            }

            if (selectedSku == null || product.isActProduct == 1) {
                return;
            }

            int currentNum = getInputCount();
            if (currentNum < selectedSku.skuStock) {
                setInputValue(currentNum + 1);
            }

            updateButtons();
        });

        // bindSku runs before the TextWatcher is attached, so the first quantity it writes does
        // not trigger checkInput.
        bindSku(selectedSku);

        numberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Posting defers checkInput until the current edit has finished. Any setText that
                // checkInput makes fires the watcher again, which posts another check that then
                // finds the value in range.
                numberInput.post(() -> checkInput());
            }
        });
    }

    /**
     * Sends the product id and the current subSukis JSON to matchSku. On success, the returned SKU
     * replaces selectedSku even when its stock is 0 (after a warning toast), and bindSku redraws.
     * On failure the old SKU stays.
     */
    private void refreshSku() {
        host.getPageDelegate().showLoading(" ");

        MallApi.matchSku(String.valueOf(product.id), GsonUtils.toJson(subSukis), new ApiCallback<ProductBuy.DefaultBean>(this) {
            @Override
            public void onResponse(boolean success, String message, ProductBuy.DefaultBean object) {
                host.getPageDelegate().showLoading(null);
                if (!success) {
                    host.getPageDelegate().showToast(getMessage(message, "获取信息失败"));
                    return;
                }

                if (Integer.valueOf(object.skuStock) <= 0) {
                    host.getPageDelegate().showToast("该规格没有库存了,请选择其他规格");
                }

                selectedSku = object;
                bindSku(selectedSku);
            }
        });
    }

    /**
     * Switches the minus icon on whether the count is above 1, and the plus icon on whether the
     * count has reached skuStock. Activity products keep a fixed plus icon and a disabled field.
     */
    private void updateButtons() {
        if (selectedSku == null) {
            return;
        }

        int currentCount = getInputCount();
        viewHolder.loadImage(R.id.b2c_product_buy_reduce, currentCount > 1 ? R.mipmap.icon_detail_228_normal : R.mipmap.icon_detail_226_normal);

        if (selectedSku != null) {
            if (product.isActProduct == 1) {
                viewHolder.loadImage(R.id.b2c_product_buy_add, R.mipmap.icon_detail_229_normal);
                numberInput.setEnabled(false);
            } else {
                viewHolder.loadImage(R.id.b2c_product_buy_add, currentCount >= selectedSku.skuStock ? R.mipmap.icon_detail_227_normal : R.mipmap.icon_detail_229_normal);
            }
        }
    }

    private Handler handler = new Handler();
    private boolean scrolledAway;
    private int[] lastLocation = new int[2];
    // Polls the dialog position; after it moved up and settled again, an empty count is reset to 1
    private Runnable scrollWatcher = new Runnable() {
        @Override
        public void run() {
            int[] location = new int[2];
            viewHolder.itemView.getLocationOnScreen(location);
            // lastLocation starts at y 0 and changes only when the new y is larger, so the
            // equality test compares against that baseline. For example, the first tick at y 1500
            // sets the baseline to 1500. A tick at 1100 (a rise of 400, more than 100) sets the
            // flag. The flag stays set until y is back at 1500, and then a blank field becomes 1
            // if a SKU is chosen.
            if (lastLocation[1] - location[1] == 0) {
                if (scrolledAway) {
                    scrolledAway = false;
                    if (TextUtils.isEmpty(numberInput.getText().toString().trim())) {
                        if (selectedSku != null) {
                            setInputValue("1");
                        }
                    }
                }
            } else if (lastLocation[1] - location[1] > 0) {
                if (lastLocation[1] - location[1] > 100) {
                    scrolledAway = true;
                }
            } else {
                lastLocation = location;
            }

            // The runnable reposts itself every time; only the dismiss listener's
            // removeCallbacksAndMessages stops it.
            handler.postDelayed(this, 500);
        }
    };

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
            // The first check runs 10 ms after show and sets the baseline position. Posting only
            // when the dialog was hidden means repeated show calls never start a second polling
            // loop.
            handler.postDelayed(scrollWatcher, 10);
        }
    }

    public void close() {
        dialog.dismiss();
    }

    /**
     * With no SKU, the panel shows product-level prices, image and stock, sets the count to "0"
     * and disables the field. With a SKU, the count is clamped: a count above stock becomes the
     * stock, and 0 becomes 1 when stock is positive. For example, a count of 8 with stock 3 shows
     * 3.
     */
    private void bindSku(ProductBuy.DefaultBean sku) {
        if (sku == null) {
            String origin_price = "￥" + product.originalPrice;

            TextView textView = (TextView) viewHolder.findView(R.id.b2c_item_product_sale_origin_price);
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            textView.setText(origin_price);

            viewHolder.setText(R.id.b2c_product_buy_price1, product.sellingPrice);//实际卖价
            viewHolder.setText(R.id.b2c_product_buy_price_vip, product.vipSellingPrice);//vip卖价
            // Here the VIP row is hidden when the product's VIP price text is empty; the SKU
            // branch hides it when the price is 0 or less.
            viewHolder.setGone(R.id.b2c_product_buy_price_vip_layout, TextUtils.isEmpty(product.vipSellingPrice));

            viewHolder.loadImageWithPlaceholder(R.id.b2c_product_buy_img, product.getProcudctFristImg(), R.mipmap.dft_icon);
            viewHolder.setText(R.id.b2c_product_buy_kc, product.prodStock);

            numberInput.setText("0");

            viewHolder.loadImage(R.id.b2c_product_buy_reduce, R.mipmap.icon_detail_226_normal);

            if (product.isActProduct == 1) {
                viewHolder.loadImage(R.id.b2c_product_buy_add, R.mipmap.icon_detail_229_normal);
                numberInput.setEnabled(false);
            } else {
                viewHolder.loadImage(R.id.b2c_product_buy_add, R.mipmap.icon_detail_227_normal);
            }

            //是否可以编辑
            numberInput.setEnabled(false);
        } else {
            String origin_price = "￥" + sku.skuOriginPrice;

            TextView textView = (TextView) viewHolder.findView(R.id.b2c_item_product_sale_origin_price);
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            textView.setText(origin_price);

            viewHolder.setText(R.id.b2c_product_buy_price1, FormatUtils.formatPrice(sku.skuSellingPrice));//实际卖价
            viewHolder.setText(R.id.b2c_product_buy_price_vip, FormatUtils.formatPrice(sku.skuVipSellingPrice));//vip卖价
            viewHolder.setGone(R.id.b2c_product_buy_price_vip_layout, sku.skuVipSellingPrice <= 0f);

            viewHolder.loadImageWithPlaceholder(R.id.b2c_product_buy_img, TextUtils.isEmpty(sku.skuImg) ? product.getProcudctFristImg() : sku.skuImg, R.mipmap.dft_icon);
            viewHolder.setText(R.id.b2c_product_buy_kc, sku.skuStock);

            int currentCount = getInputCount();
            if (currentCount > sku.skuStock) {
                setInputValue(sku.skuStock);
            } else if (currentCount == 0) {
                if (sku.skuStock > 0)
                    setInputValue("1");
            }

            viewHolder.loadImage(R.id.b2c_product_buy_reduce, getInputCount() > 1 ? R.mipmap.icon_detail_228_normal : R.mipmap.icon_detail_226_normal);
            if (product.isActProduct == 1) {
                viewHolder.loadImage(R.id.b2c_product_buy_add, R.mipmap.icon_detail_229_normal);
                numberInput.setEnabled(false);
            } else {
                // In this branch, the plus icon depends only on whether stock is above 1, not on
                // the current count.
                viewHolder.loadImage(R.id.b2c_product_buy_add, sku.skuStock > 1 ? R.mipmap.icon_detail_229_normal : R.mipmap.icon_detail_227_normal);
                numberInput.setEnabled(true);
            }
        }
    }

    /**
     * Returns early when there is no SKU, no stock or an activity product. Blank text is left as
     * it is (scrollWatcher may fill it later). A count of 0 becomes 1 and a count above stock
     * becomes the stock, each with a toast. A valid value with leading zeros is stripped, so "007"
     * becomes "7".
     */
    private void checkInput() {
        if (selectedSku == null || selectedSku.skuStock <= 0 || product.isActProduct == 1) {
            return;
        }

        String text = numberInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            updateButtons();
            return;
        }

        int count = getInputCount();
        if (count <= 0) {
            host.getPageDelegate().showToast("购买数量不能为0");
            setInputValue(1);
            updateButtons();
        } else if (count > selectedSku.skuStock) {
            host.getPageDelegate().showToast("输入值不能大于库存");
            setInputValue(selectedSku.skuStock);
            updateButtons();
        } else if (text.startsWith("0")) {
            // Stripping can never leave an empty string, because all-zero text already took the
            // count <= 0 branch.
            setInputValue(text.replaceAll("^(0+)", ""));
        }
    }

    /**
     * Writes the toString of any value, and null writes "1". The caret then moves to the end, and
     * any failure while doing so is ignored.
     */
    private void setInputValue(Object val) {
        numberInput.setText(val == null ? "1" : val.toString());
        try {
            numberInput.setSelection(numberInput.getText().length());
        } catch (Exception ex) {
        }
    }

    /**
     * Lists the values of one attribute; a value is drawn selected when the subSukis entry at this
     * attribute's index holds the same text. A tap pads subSukis with empty entries up to
     * attrIndex (tapping the third attribute first grows an empty list to size 3). It then writes
     * the name and value, redraws this row and calls refreshSku.
     */
    private class AttrValueAdapter extends BaseRecyclerAdapter<ProductBuy.AttrValue> {
        private ProductBuy.AttrType attrType;
        private int attrIndex;

        private AttrValueAdapter(int i, ProductBuy.AttrType attrType) {
            super(R.layout.b2c_product_detail_buy_dialog_attr_item2, attrType.valList);
            this.attrType = attrType;
            this.attrIndex = i;
        }

        @Override
        public void onBindItem(ViewHolder holder, final int position, ProductBuy.AttrValue item) {
            final RTextView btn = (RTextView) holder.findView(R.id.b2c_product_buy_attr_item2_value);
            btn.setText(item.val);
            // Selected and enabled are reset on every bind, because recycled views keep the state
            // of the values they showed before.
            btn.setSelected(false);
            btn.setEnabled(true);

            if (attrIndex < subSukis.size() && item.val.equals(subSukis.get(attrIndex).getVal())) {
                btn.setSelected(true);
                btn.setTextColor(Color.parseColor("#26D4D0"));
            } else {
                btn.setTextColor(Color.parseColor("#333333"));
            }

            holder.itemView.setOnClickListener(v -> {
                while (subSukis.size() <= attrIndex) subSukis.add(new SubSukiBean());
                subSukis.get(attrIndex).setName(attrType.name);
                subSukis.get(attrIndex).setVal(item.val);

                notifyDataSetChanged();

                refreshSku();
            });
        }
    }
}
