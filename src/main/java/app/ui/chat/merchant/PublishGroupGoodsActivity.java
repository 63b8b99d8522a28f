/*
 * Form screen to publish a new goods item for a group or edit an existing one: title, up to six
 * images, price, optional discount, a category path and an optional link. Price, discount and link
 * are entered in a shared dialog and stored as tags on their labels. At save time the code reads
 * those tags, not the visible text. Saving checks the fields, fills goodsForm and hands off to the
 * parent's startPublish. onUploadSuccess then receives the uploaded images, adds their URLs as
 * JSON and posts the form. When a goods id arrives in the intent, onContentReady loads that item
 * and fills in every field.
 */
package app.ui.chat.merchant;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import app.base.listener.ActivityResultCallback;
import app.content.ContextClassHolder;
import app.model2.Chat;
import app.model2.GroupGoodsForm;
import app.ui.AbsBasePublishActivity;
import app.util.CollectionUtils;
import app.util.upload.UploadItem;
import app.util.upload.UploadResult;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import app.api.ApiCallback;
import app.api.GroupApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PublishGroupGoodsActivity extends AbsBasePublishActivity {
    /**
     * Read from the intent extras in getLayoutId; it falls back to 0 when the extra is absent.
     */
    private int groupId;

    /**
     * Null for a new item; a value switches the screen to edit mode and is sent as the form's id.
     */
    private String goodsId;

    @BindView(R.id.chat_group_add_goods_content)
    EditText mGoodsContentText;

    @BindView(R.id.chat_group_add_goods_price_text)
    TextView priceText;

    @BindView(R.id.chat_group_add_goods_discount_text)
    TextView discountText;

    @BindView(R.id.chat_group_add_goods_type_text)
    TextView typeText;

    @BindView(R.id.chat_group_add_goods_link_text)
    TextView linkText;

    /**
     * One form instance is reused across save attempts, and each attempt overwrites its fields.
     */
    private GroupGoodsForm goodsForm=new GroupGoodsForm();

    @OnClick(R.id.chat_group_add_goods_btn_save)
    void click_chat_group_add_goods_btn_save(){
        // The checks run in order: title, images, price, then category. The first failure shows a
        // toast and stops; for an empty title the toast shows the input's hint.
        goodsForm.id=goodsId;
        goodsForm.group_id=String.valueOf(groupId);
        goodsForm.title= mGoodsContentText.getText().toString().trim();
        if(TextUtils.isEmpty(goodsForm.title)){
            getPageDelegate().showToast(mGoodsContentText.getHint());
            return;
        }
        if(this.getItems().isEmpty()){
            getPageDelegate().showToast("请添加商品图片");
            return;
        }
        // The price comes from the label's tag; text such as "￥12.5" on the label is for display
        // only.
        goodsForm.price= priceText.getTag()==null?null: priceText.getTag().toString().trim();
        if(TextUtils.isEmpty(goodsForm.price)){
            getPageDelegate().showToast("填写商品价格");
            return;
        }
        if(categoryIds==null||categoryIds.length==0){
            getPageDelegate().showToast("填写商品类别");
            return;
        }
        // Only the last id of the chosen category path is sent; for example, ids {"3","17"} send
        // "17".
        goodsForm.category=categoryIds[categoryIds.length-1];

        // Link and discount are optional and become null when never set or cleared in the dialog.
        goodsForm.url= linkText.getTag()==null?null: linkText.getTag().toString().trim();
        goodsForm.discount= discountText.getTag()==null?null: discountText.getTag().toString().trim();

        super.startPublish();
    }

    @Override
    public void onContentReady() {
        super.onContentReady();

        // Edit mode only; a new item skips the fetch and keeps the empty form.
        if (!TextUtils.isEmpty(this.goodsId)) {
            super.setTitle("编辑群商品");
            getPageDelegate().showLoading(" ");
            GroupApi.getGoodsDetail(this.goodsId, new ApiCallback<Chat.GoodsDetail>(this) {
                @Override
                public void onResponse(boolean success, String message, Chat.GoodsDetail response) {
                    PublishGroupGoodsActivity.this.getPageDelegate().showLoading(null);
                    if (!success) {
                        PublishGroupGoodsActivity.this.getPageDelegate().showToast(this.getMessage(message, "获取群商品详情失败"));
                    } else {

                        PublishGroupGoodsActivity.this.mGoodsContentText.setText(response.title);
                        priceText.setTextColor(Color.parseColor("#26D4D0"));
                        // The label shows the price with a currency sign, while the tag keeps the
                        // raw value, so saving without edits sends the same price back.
                        priceText.setText("￥"+response.price);
                        priceText.setTag(response.price);
                        // A discount is shown only when it parses above zero; for "0" the
                        // placeholder stays and the tag stays null.
                        if (!TextUtils.isEmpty(response.discount)) {
                            if(Float.parseFloat(response.discount)>0) {
                                discountText.setTextColor(Color.parseColor("#26D4D0"));
                                discountText.setText(response.discount + "折");
                                discountText.setTag(response.discount);
                            }
                        }
                        // The server's category path replaces the current selection; names
                        // {"A","B"} display as "A/B".
                        categoryIds=response.getCategoryIds();
                        categoryNames=response.getCategoryNames();
                        typeText.setText(CollectionUtils.join(categoryNames,"/"));
                        if (!TextUtils.isEmpty(response.url)) {
                            linkText.setText(response.url);
                            linkText.setTag(response.url);
                        }
                        // Existing image URLs are wrapped as upload items. Items are set only when
                        // the list is non-empty; with no images, saving will ask for one.
                        if (!CollectionUtils.isEmpty(response.images)) {
                            List<UploadItem> items = new ArrayList<>(response.images.size());
                            for (String image:response.images) {
                                items.add(new UploadItem(image));
                            }
                            PublishGroupGoodsActivity.this.setItems(items);
                        }


                    }
                }
            });
        }
    }

    @Override
    protected Integer getLayoutId() {
        // Reads the launch extras as a side effect of supplying the layout.
        this.groupId = this.getIntent().getIntExtra("groupId", 0);
        this.goodsId = this.getIntent().getStringExtra("goodsId");
        return R.layout.chat_act_group_add_goods;
    }

    @Override
    protected int getLeftMargin(){
        return getPageDelegate().dpToPx(15f);
    }

    @Override
    public AbsBasePublishActivity.SelectType getSelectType() {
        return AbsBasePublishActivity.SelectType.SELECT_TYPE_ONLY_IMAGE;
    }

    @Override
    protected int getMaxCount() {
        // At most six images can be attached.
        return 6;
    }

    @Override
    protected String getUploadingText() {
        return "";
    }

    @OnClick(R.id.chat_group_add_goods_discount_layout)
    void click_chat_group_add_goods_discount_layout() {
        showEditDialog("discount", discountText);
    }

    @OnClick(R.id.chat_group_add_goods_link_layout)
    void click_chat_group_add_goods_link_layout() {
        showEditDialog("link", linkText);
    }

    @OnClick(R.id.chat_group_add_goods_price_text)
    void click_chat_group_add_goods_price_text() {
        showEditDialog("price", priceText);
    }

    /**
     * Parallel arrays holding the chosen category path, ids and names at the same index; they stay
     * null until chosen or loaded.
     */
    private String[] categoryIds,categoryNames;
    @OnClick(R.id.chat_group_add_goods_type_layout)
    void click_chat_group_add_goods_type_layout() {
        // The current selection is passed in so the picker can start from it.
        ContextClassHolder contextClassHolder=SelectGoodsCategoryActivity.createIntent(this,categoryIds,categoryNames);
        getPageDelegate().startIntentRequest(contextClassHolder, new ActivityResultCallback() {
            @Override
            public void onResult(boolean success, Intent response) {
                // A cancelled or empty result keeps the previous selection.
                if (success && response != null) {
                    categoryIds = response.getStringArrayExtra("ids");
                    categoryNames = response.getStringArrayExtra("names");
                    typeText.setText(CollectionUtils.join(categoryNames,"/"));
                }
            }
        });
    }

    /**
     * Without a goods id no extra is written, so the intent lookup returns null and the screen
     * opens in create mode.
     */
    public static ContextClassHolder createIntent(Context context, int groupId) {
        return createIntentWithGoodsId(context, groupId, null);
    }

    public static ContextClassHolder createIntentWithGoodsId(Context context, int groupId, String goodsId) {
        ContextClassHolder holder = new ContextClassHolder(context, PublishGroupGoodsActivity.class);
        holder.putExtra("groupId", groupId);
        if (goodsId != null) {
            holder.putExtra("goodsId", goodsId);
        }
        return holder;
    }

    @Override
    protected String getAddLabel(AbsBasePublishActivity.PublishItemType itemType) {
        return itemType==AbsBasePublishActivity.PublishItemType.ITEM_IMAGE?"添加商品图片":"添加视频";
    }

    @Override
    public void onUploadSuccess(UploadResult result) {
        // Collects each image's uploaded URL in order and serialises the list with Gson into a
        // JSON array string, such as ["u1","u2"].
        List<String> urls = new ArrayList<>();
        for (UploadItem item:result.images) {
            urls.add(item.uploadedUrl);
        }
        goodsForm.images=GsonUtils.toJson(urls);

        GroupApi.publishGoods(goodsForm, new ApiCallback<Map<String, Object>>(this) {
            @Override
            public void onResponse(boolean success, String message, Map<String, Object> response) {
                // Clears the loading indicator on every reply.
                PublishGroupGoodsActivity.this.getPageDelegate().showLoading(null);
                if (!success) {
                    PublishGroupGoodsActivity.this.getPageDelegate().showToast(this.getMessage(message, "操作失败"));
                } else if (response.get("id") != null) {
                    Intent intent = new Intent();
                    intent.putExtra("goods_id", response.get("id").toString());
                    PublishGroupGoodsActivity.this.setResult(RESULT_OK, intent);
                    PublishGroupGoodsActivity.this.getPageDelegate().showToast("发布成功");
                    PublishGroupGoodsActivity.this.finish();
                } else {
                    PublishGroupGoodsActivity.this.getPageDelegate().showToast((String)response.get("message"));
                }

            }
        });

    }

    /**
     * Builds one dialog used for price, discount and link. The type picks the hint, input settings
     * and filters, and pressing confirm writes the accepted value to the label's text and tag.
     */
    private void showEditDialog(final String type, final TextView view) {
        final Dialog dialog = new Dialog(this.getContext());
        dialog.setContentView(R.layout.dialog_advgoods_custom);
        // Colour 0 is fully transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView dialogTitle = (TextView)dialog.findViewById(R.id.dialog_title);
        final EditText etCount = (EditText)dialog.findViewById(R.id.id_publish_task_custom_count);
        final TextView etTips = (TextView)dialog.findViewById(R.id.id_publish_task_custom_tips);
        etTips.setText("");
        int maxlength=10;
        if ("price".equals(type)) {
            etCount.setHint("请输入商品价格");
            etCount.setInputType(8192);
            etCount.setRawInputType(8194);
            dialogTitle.setText("填写商品价格");
            // The input's existing filters are kept and a 10-character length limit is appended.
            List<InputFilter> inputFilters = new ArrayList<>();
            InputFilter[] fs = etCount.getFilters();

            for(InputFilter f : fs) {
                inputFilters.add(f);
            }
            inputFilters.add(new InputFilter.LengthFilter(maxlength));
            etCount.setFilters(inputFilters.toArray(new InputFilter[0]));
            etCount.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                // Keeps at most two digits after the decimal point.
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String content = s.toString();
                    if (content.contains(".")) {
                        // Example: in "12.345" the dot is at 2, so ii is 5, which is below length
                        // 6, and the text is cut to "12.34" with the cursor at the end. The
                        // setText call fires this listener again, but the length then equals ii,
                        // so it stops.
                        int ii = content.indexOf(".") + 3;
                        if (ii < content.length()) {
                            String newContent = content.substring(0, ii);
                            etCount.setText(newContent);
                            etCount.setSelection(newContent.length());
                        }
                    }
                }
            });
        }else if ("link".equals(type)) {
            etCount.setHint("请输入正确的商品链接");
            etCount.setMaxLines(4);
            etTips.setText("可输入，淘宝、拼多多、京东、饿了么、美团，的链接或者示例商城的商品ID");
            dialogTitle.setText("填写商品链接");
        }else if ("discount".equals(type)) {
            etCount.setHint("请输入商品折扣，0.1与9.9之间");
            etCount.setMaxLines(1);
            dialogTitle.setText("商品折扣");


            etCount.setInputType(8192);
            etCount.setRawInputType(8194);
            List<InputFilter> inputFilters = new ArrayList<>();
            InputFilter[] fs = etCount.getFilters();

            for(InputFilter f : fs) {
                inputFilters.add(f);
            }
            inputFilters.add(new InputFilter.LengthFilter(maxlength));
            etCount.setFilters(inputFilters.toArray(new InputFilter[0]));
            etCount.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                // Keeps at most three digits after the decimal point.
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String content = s.toString();
                    if (content.contains(".")) {
                        // Example: "9.1234" gives ii 5 below length 6, so the text becomes
                        // "9.123"; the range is checked only on confirm.
                        int ii = content.indexOf(".") + 4;
                        if (ii < content.length()) {
                            String newContent = content.substring(0, ii);
                            etCount.setText(newContent);
                            etCount.setSelection(newContent.length());
                        }
                    }
                }
            });
        }

        // The dialog starts with the label's tag, meaning the last accepted value, or empty when
        // there is none.
        etCount.setText(view.getTag()==null?null:view.getTag().toString());
        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.id_publish_task_custom_ok).setOnClickListener(v -> {
            String value = etCount.getText().toString();
            // An empty value is rejected only for price; for link and discount it means clear the
            // field.
            if (TextUtils.isEmpty(value) && (!"link".equals(type) && !"discount".equals(type))) {
                this.getPageDelegate().showToast(etCount.getHint());
            } else {
                if ("price".equals(type)) {
                    try {
                        // The parse only validates; the string is stored as typed, so "12." is
                        // kept as "12.".
                        Float.parseFloat(value);
                    } catch (Exception e) {
                        this.getPageDelegate().showToast("请输入正确的商品价格");
                        return;
                    }

                    priceText.setTextColor(Color.parseColor("#26D4D0"));
                    priceText.setText("￥"+value);
                    priceText.setTag(value);
                }else   if ("discount".equals(type)) {
                    // Clearing the discount restores the grey placeholder and a null tag, so
                    // saving sends no discount.
                    if(TextUtils.isEmpty(value)){
                        discountText.setText("商品折扣（可选）");
                        discountText.setTextColor(Color.parseColor("#ffb3b9c2"));
                        discountText.setTag(null);
                    }else {
                        try {
                            double d=Float.parseFloat(value);
                            // Bounds are inclusive: 0.1 and 9.9 pass, while "10" and "0.05" are
                            // rejected.
                            if(d>9.9||d<0.1){
                                this.getPageDelegate().showToast("请输入正确的商品折扣");
                                return;
                            }
                        } catch (Exception e) {
                            this.getPageDelegate().showToast("请输入正确的商品折扣");
                            return;
                        }
                        discountText.setTextColor(Color.parseColor("#26D4D0"));
                        discountText.setText(value+"折");
                        discountText.setTag(value);
                    }
                }else   if ("link".equals(type)) {
                    if(TextUtils.isEmpty(value)){
                        // Clearing the link restores the placeholder text and a null tag.
                        linkText.setText("填写店铺商品的购买链接（可选)");
                        linkText.setTag(null);
                    }else {
                        view.setText(value);
                        view.setTag(value);
                    }
                }else {
                    view.setText(value);
                    view.setTag(value);
                }
                // The dialog closes only after a value is accepted; a rejected value keeps it open
                // for correction.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
