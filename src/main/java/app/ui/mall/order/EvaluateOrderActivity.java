/*
 * Collects a store review, a rider rating from three options and optional images for a mall order,
 * then posts them as one comment. The order comes either as JSON from the first createIntent, or
 * as an id plus shop logo and name from the second, in which case onCreate builds a placeholder
 * order holding only shop info and loadOrder replaces it once the detail arrives. onContentReady
 * wires the image picker, the rider option list and the two length-limited text inputs. The submit
 * handler validates input, uploads any selected images through UploadManager, then calls
 * submitEvaluation, which finishes with RESULT_OK on success. riderIndex is shared state between
 * the option list, which sets it, and the submit handler, which turns it into the rider level.
 */
package app.ui.mall.order;

import app.api.ApiCallback;
import app.api.MallApi2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.model2.oto.MallOrder;
import app.util.CollectionUtils;
import app.util.album.AlbumSpacingDecoration;
import app.util.upload.BaseUploadListener;
import app.util.upload.UploadItem;
import app.util.upload.UploadManager;
import app.util.upload.UploadResult;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.base.support.ViewHolder;

import java.util.ArrayList;

public class EvaluateOrderActivity extends BaseActivity {

    /**
     * Serialises the whole order under the "order" key; onCreate checks that key first, so this
     * form takes precedence over the id-based extras.
     */
    public static ContextClassHolder createIntent(
            Context context, MallOrder order) {
        ContextClassHolder holder = new ContextClassHolder(
                context, EvaluateOrderActivity.class
        );
        holder.putExtra("order", GsonUtils.toJson(order));
        return holder;
    }

    /**
     * Passes only the id and shop display data, so the screen can show the logo and name at once
     * while the full order is fetched; an id of zero or below makes the activity finish at once.
     */
    public static ContextClassHolder createIntent(
            Context context, int orderId,
            String shopLogo, String shopName){
        ContextClassHolder holder = new ContextClassHolder(
                context, EvaluateOrderActivity.class
        );
        holder.putExtra("order_id",orderId);
        holder.putExtra("shop_logo",shopLogo);
        holder.putExtra("shop_name",shopName);
        return holder;
    }

    /**
     * Either parsed from the intent, or a placeholder with only shopInfo filled until loadOrder
     * swaps in the server's copy.
     */
    private MallOrder order;
    @BindView(R.id.order_evaluate_rider_evaluation_list_view)
    RecyclerView riderListView;
    @BindView(R.id.order_evaluate_rider_input)
    EditText riderInputText;
    @BindView(R.id.order_evaluate_rider_input_num)
    TextView riderNumText;
    @BindView(R.id.order_evaluate_store_input)
    EditText storeInputText;
    @BindView(R.id.order_evaluate_store_input_num)
    TextView storeNumText;
    @BindView(R.id.order_evaluate_store_image_list)
    RecyclerView imageListView;
    private ViewHolder rootHolder;
    private RefundImageAdapter imageAdapter;
    /**
     * Zero-based index into the three rider options, with -1 meaning nothing picked, which blocks
     * submission; the level sent is index plus one, so 1 to 3.
     */
    private int riderIndex = -1;
    /**
     * Added to the live text length before it is shown; both offsets stay 0 here, so the counters
     * show the plain length.
     */
    private int riderCountOffset = 0;
    private int storeCountOffset = 0;
    /**
     * Character limit shared by both text watchers and their warning toast.
     */
    private int maxLength = 100;

    /**
     * Runs from onContentReady and again after loadOrder succeeds, so the views show the
     * placeholder shop data first and the full order's data afterwards.
     */
    private void bindOrderInfo() {
        rootHolder.loadImage(R.id.order_evaluate_store_logo, order.shopInfo.logo);
        rootHolder.setText(R.id.order_evaluate_store_name, order.shopInfo.name);
        rootHolder.setText(R.id.order_evaluate_rider_name, order.getOrderCourierName());
    }

    @OnClick(R.id.order_evaluate_btn)
    void click_order_evaluate_btn() {
        String storeContent = storeInputText.getText().toString().trim();
        if (TextUtils.isEmpty(storeContent)) {
            getPageDelegate().showToast(storeInputText.getHint());
            return;
        }
        if (riderIndex < 0) {
            getPageDelegate().showToast("请选择骑手评价");
            return;
        }
        String riderContent = riderInputText.getText().toString().trim();
        if (TextUtils.isEmpty(riderContent)) {
            getPageDelegate().showToast(riderInputText.getHint());
            return;
        }
        final CommentRequest request = new CommentRequest();
        request.id = order.orderInfo.id;
        request.shopContent = storeContent;
        request.courierContent = riderContent;
        // For example, picking the third option gives riderIndex 2, so the level sent is "3".
        request.courierLevel = String.valueOf(riderIndex + 1);
        ArrayList<String> paths = imageAdapter.getSelectedImages();
        // With no images the comment is posted at once; otherwise the images are uploaded first
        // and their URLs attached.
        if (CollectionUtils.isEmpty(paths)) {
            submitEvaluation(request);
            return;
        }
        // request is final so the anonymous listener below can still reach it once the upload
        // ends.
        UploadManager manager = new UploadManager(this, null, UploadItem.fromPaths(paths));
        manager.setListener(new BaseUploadListener(this) {

            @Override
            public void onStart() {
                EvaluateOrderActivity.this.getPageDelegate().showLoading(" ");
            }

            @Override
            public void onFailed(String message) {
                // Passing null hides the loading indicator that onStart opened before showing the
                // failure message.
                EvaluateOrderActivity.this.getPageDelegate().showLoading(null);
                EvaluateOrderActivity.this.getPageDelegate().showToast(message);
            }

            @Override
            public void onSuccess(UploadResult result) {
                // The uploaded image URLs go onto the request before it is posted.
                submitEvaluation(request.setImgs(result.getImageUrls()));
            }
        });
        manager.reset();
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        rootHolder = ViewHolder.fromActivity(this);
        bindOrderInfo();
        // The picker takes up to 9 images; its selection is read by the submit handler through
        // getSelectedImages.
        imageListView.setAdapter(imageAdapter = new RefundImageAdapter(
                getPageDelegate(), "上传凭证", 9
        ));
        // Lays the picked images out with 4 per row and 8dp spacing.
        imageListView.addItemDecoration(new AlbumSpacingDecoration(
                4, getPageDelegate().dpToPx(8.0F), false
        ));

        // List order defines the rider level: position 0 becomes level 1, position 1 level 2,
        // position 2 level 3.
        ArrayList<RiderOption> riderOptions = new ArrayList<>();
        riderOptions.add(new RiderOption("非常差",
                R.mipmap.order_btn_fcc_default,
                R.mipmap.order_btn_fcc_selected
        ));
        riderOptions.add(new RiderOption("一般",
                R.mipmap.order_btn_yb_default,
                R.mipmap.order_btn_yb_selected
        ));
        riderOptions.add(new RiderOption("很棒",
                R.mipmap.order_btn_hb_default,
                R.mipmap.order_btn_hb_selected
        ));
        riderListView.setAdapter(new BaseRecyclerAdapter<RiderOption>(
                R.layout.rider_evaluation_item, riderOptions
        ) {
            @Override
            public void onBindItem(ViewHolder holder, int position, RiderOption item) {
                // Only the item at riderIndex gets its selected icon and dark text; all others get
                // the default icon and grey text.
                holder.loadImage(android.R.id.icon1,
                        Integer.valueOf(position == riderIndex ? item.selectedIcon : item.defaultIcon)
                );
                holder.setText(android.R.id.text1, item.content);
                TextView textView = (TextView) holder.findView(android.R.id.text1);
                textView.setTextColor(Color.parseColor(position == riderIndex ? "#333333" : "#999999"));
                // Stores the tapped position and redraws the whole list so the previously chosen
                // item falls back to default styling.
                holder.itemView.setOnClickListener(v -> {
                    riderIndex = position;
                    notifyDataSetChanged();
                });
            }
        });

        storeInputText.addTextChangedListener(new TextWatcher() {
            // Set in onTextChanged so afterTextChanged can check the new text's length.
            private CharSequence charSequence;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                charSequence = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Resetting the text below re-enters this watcher, which then updates the counter
                // to the shortened length.
                int number = storeCountOffset + s.length();
                storeNumText.setText(String.valueOf(number));
                selectionStart = storeInputText.getSelectionStart();
                selectionEnd = storeInputText.getSelectionEnd();
                // Over the limit: drop the character just typed and warn
                if (charSequence.length() > maxLength) {
                    // Removes the single character just before the cursor, then writes the text
                    // back and restores the cursor.
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    storeInputText.setText(s);
                    storeInputText.setSelection(tempSelection);
                    getPageDelegate().showToast("最多可输入" + maxLength + "字");
                }
            }
        });
        // Shows the starting count before anything is typed.
        storeNumText.setText(String.valueOf(storeCountOffset));

        // Same counting and limit rules as the store input, applied to the rider text.
        riderInputText.addTextChangedListener(new TextWatcher() {

            private CharSequence charSequence;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                charSequence = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = riderCountOffset + s.length();
                riderNumText.setText(String.valueOf(number));
                selectionStart = riderInputText.getSelectionStart();
                selectionEnd = riderInputText.getSelectionEnd();
                if (charSequence.length() > maxLength) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    riderInputText.setText(s);
                    riderInputText.setSelection(tempSelection);
                    getPageDelegate().showToast("最多可输入" + maxLength + "字");
                }
            }
        });
        // Shows the starting rider count before anything is typed.
        riderNumText.setText(String.valueOf(riderCountOffset));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("order")) {
            order = GsonUtils.fromJson(
                    getIntent().getStringExtra("order"),
                    MallOrder.class
            );
            if (order == null) {
                finish();
                return;
            }
        } else {
            // A missing extra reads as 0 and is caught by the check below.
            int orderId = getIntent().getIntExtra("order_id", 0);
            if (orderId <= 0) {
                finish();
                return;
            }
            order = new MallOrder();
            order.shopInfo = new MallOrder.ShopInfo();
            order.shopInfo.logo = getIntent().getStringExtra("shop_logo");
            order.shopInfo.name = getIntent().getStringExtra("shop_name");
            loadOrder(orderId);
        }
        super.setContentView(R.layout.activity_order_evaluate);
    }

    /**
     * Shows loading, then on failure toasts the server message or a fallback and finishes; on
     * success replaces the placeholder order and rebinds the shop and rider views.
     */
    private void loadOrder(int orderId) {
        getPageDelegate().showLoading(" ");
        MallApi2.loadOrderDetail(orderId, new ApiCallback<MallOrder>(this) {
            @Override
            public void onResponse(boolean success, String message, MallOrder data) {
                EvaluateOrderActivity.this.getPageDelegate().showLoading(null);
                if (!success) {
                    EvaluateOrderActivity.this.getPageDelegate().showToast(getMessage(message, "获取订单信息失败"));
                    EvaluateOrderActivity.this.finish();
                    return;
                }
                order = data;
                bindOrderInfo();
            }
        });
    }

    /**
     * On success toasts, sets RESULT_OK and finishes; on failure it only toasts and stays open, so
     * the user can submit again.
     */
    private void submitEvaluation(CommentRequest request) {
        // After an image upload the loading indicator is already showing
        if (request.imgs == null) {
            getPageDelegate().showLoading(" ");
        }
        MallApi2.addComment(request, new ApiCallback<String>(this) {
            @Override
            public void onResponse(boolean success, String message, String data) {
                EvaluateOrderActivity.this.getPageDelegate().showLoading(null);
                if (!success) {
                    EvaluateOrderActivity.this.getPageDelegate().showToast(getMessage(message, "发表失败"));
                    return;
                }
                EvaluateOrderActivity.this.getPageDelegate().showToast("发表成功");
                EvaluateOrderActivity.this.setResult(RESULT_OK);
                EvaluateOrderActivity.this.finish();
            }
        });
    }

    /**
     * One rider rating choice: its label and the drawables for its unselected and selected states.
     */
    private static class RiderOption {

        public String content;
        @DrawableRes
        public int defaultIcon;
        @DrawableRes
        public int selectedIcon;

        public RiderOption(String content,
                           int defaultIcon,
                           int selectedIcon) {
            this.content = content;
            this.defaultIcon = defaultIcon;
            this.selectedIcon = selectedIcon;
        }
    }
}
