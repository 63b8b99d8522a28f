/*
 * Edits a goods advertisement draft that arrives as JSON and hands the edited draft back to the
 * caller as an activity result. onContentReady parses the "DATA_JSON" extra into publishAdv, and
 * fillViews copies its fields and any media paths from the intent into the views. Price, type and
 * link edits go through showEditDialog, which stores the accepted raw value in each TextView's
 * tag, while the location row opens a map picker and then resolves region ids through an area
 * lookup. click_save_btn validates, copies view state back into publishAdv and returns it with the
 * media paths under the same extra keys it was started with.
 */
package app.ui.advertisement.publish;

import app.api.ApiCallback;
import app.api.ApiRequests;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import app.base.listener.ActivityResultCallback;
import app.model2.AreaInfo;
import app.model2.Location;
import app.model2.PublishAdv;
import app.ui.AbsBasePublishActivity;
import app.ui.ActMapLocate;
import app.ui.ActPublish2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The price, type and link rows keep display text and raw value apart: the text may carry a prefix
 * or placeholder, while the tag holds the value that was entered.
 */
public class ActPublishAdvGoods extends ActPublish2<PublishAdv> {

    @BindView(R.id.id_publish_ad_goods_location_text)
    TextView locationText;
    @BindView(R.id.id_publish_ad_goods_price_text)
    TextView priceText;
    @BindView(R.id.id_publish_ad_goods_type_text)
    TextView typeText;
    @BindView(R.id.id_publish_ad_goods_link_text)
    TextView linkText;
    @BindView(R.id.id_publish_ad_goods_online)
    RadioButton btnOnline;
    @BindView(R.id.id_publish_ad_goods_offline)
    RadioButton btnOffline;

    /**
     * Null until onContentReady parses the intent JSON; fillViews and click_save_btn dereference
     * it without a null check.
     */
    private PublishAdv publishAdv;

    @Override
    protected Integer getLayoutId() {
        return R.layout.act_publish_adv_goods;
    }

    @Override
    protected int getLeftMargin() {
        return getPageDelegate().dpToPx(15.0F);
    }

    @Override
    public AbsBasePublishActivity.SelectType getSelectType() {
        return AbsBasePublishActivity.SelectType.SELECT_TYPE_IMAGE_AND_VIDEO;
    }

    @Override
    public void onContentReady() {
        super.onContentReady();

        // Without the JSON extra there is nothing to edit, so the page shows an error toast and
        // closes before fillViews, which would otherwise dereference a null publishAdv.
        String dataJson = this.getIntent().getStringExtra("DATA_JSON");
        if (TextUtils.isEmpty(dataJson)) {
            getPageDelegate().showToast("参数错误");
            super.finish();
            return;
        }
        publishAdv = GsonUtils.fromJson(dataJson, PublishAdv.class);
        fillViews();
    }

    private void fillViews() {
        if (!TextUtils.isEmpty(this.publishAdv.content)) {
            tvContent.setText(this.publishAdv.content);
        }
        // The text shows the price with a currency prefix while the tag keeps the bare value, e.g.
        // productPrice "12.5" gives text "￥12.5" and tag "12.5", so the dialog and save read it
        // without the prefix.
        if (!TextUtils.isEmpty(this.publishAdv.productPrice)) {
            priceText.setText("￥" + this.publishAdv.productPrice);
            priceText.setTag(this.publishAdv.productPrice);
        }
        if (!TextUtils.isEmpty(this.publishAdv.productType)) {
            typeText.setText(this.publishAdv.productType);
            typeText.setTag(this.publishAdv.productType);
        }
        if (!TextUtils.isEmpty(this.publishAdv.productLink)) {
            linkText.setText(this.publishAdv.productLink);
            linkText.setTag(this.publishAdv.productLink);
        }

        // 填充位置信息
        if (!TextUtils.isEmpty(this.publishAdv.latitude)
                && !TextUtils.isEmpty(this.publishAdv.longitude)) {
            // A location is rebuilt only when both coordinates are present; they are stored as
            // strings and parsed to doubles here, and the stored address becomes the location's
            // name.
            location = new Location();
            location.longitude = Double.parseDouble(this.publishAdv.longitude);
            location.latitude = Double.parseDouble(this.publishAdv.latitude);
            location.area = this.publishAdv.area;
            location.city = this.publishAdv.city;
            location.province = this.publishAdv.province;
            location.name = this.publishAdv.address;
            updateLocationText();
        }

        // productOnLine 0 selects the online button; any other value selects offline.
        if (this.publishAdv.productOnLine == 0) {
            btnOnline.setChecked(true);
        } else {
            btnOffline.setChecked(true);
        }
        // Media paths use the same extra keys that click_save_btn writes, so a caller can pass a
        // previous result back in to restore the selection.
        String srcImages = this.getIntent().getStringExtra("srcImages");
        String srcVideo = this.getIntent().getStringExtra("srcVideo");
        String srcVideoCover = this.getIntent().getStringExtra("srcVideoCover");
        // 处理由上级页面传递过来的文件
        if (!TextUtils.isEmpty(srcVideo)) {
            // The video path and its cover go onto the inherited draft, and refreshThumbnail
            // redraws the media area from it.
            draft.videoFile = srcVideo;
            draft.videoCover = srcVideoCover;
            super.refreshThumbnail();
        }
        if (!TextUtils.isEmpty(srcImages)) {
            // srcImages is a JSON array of path strings, parsed as a raw List.
            List<String> paths = GsonUtils.fromJson(srcImages, List.class);
            super.setSelectedPaths(paths);
        }
    }

    @Override
    protected String getAddLabel(AbsBasePublishActivity.PublishItemType itemType) {
        // Only ITEM_IMAGE gets the image label; every other item type gets the video label.
        if (itemType == AbsBasePublishActivity.PublishItemType.ITEM_IMAGE)
            return "添加商品图片";

        return "添加商品视频";
    }

    @OnClick({R.id.id_publish_ad_goods_price_layout})
    void click_price_layout() {
        showEditDialog("price", priceText);
    }

    @OnClick({R.id.id_publish_ad_goods_type_layout})
    void click_type_layout() {
        showEditDialog("type", typeText);
    }

    @OnClick({R.id.id_publish_ad_goods_link_layout})
    void click_link_layout() {
        showEditDialog("link", linkText);
    }

    @OnClick({R.id.id_publish_ad_goods_location_layout})
    void click_location_layout() {
        // The picker starts from the current location, which is null when none has been chosen
        // yet.
        Intent intent = ActMapLocate.createIntent(ActPublishAdvGoods.this, location);
        getPageDelegate().startIntentRequest(intent, new ActivityResultCallback() {
            @Override
            public void onResult(boolean success, Intent data) {
                // A cancelled pick returns here and leaves the current location untouched.
                if (!success)
                    return;

                // Any successful result clears the location first, so a result with no data or
                // with unparsable JSON ends with no location set.
                location = null;

                if (data != null) {
                    String jsonLoc = data.getStringExtra("location");
                    location = GsonUtils.fromJson(jsonLoc, Location.class);
                }

                if (location != null) {

                    getPageDelegate().showLoading("");
                    // The picker's areaCode is resolved to region ids; the loading indicator shown
                    // above stays up until this callback runs.
                    ApiRequests.loadChinaAreaInfo(location.areaCode, new ApiCallback<AreaInfo>(getContext()) {
                        @Override
                        public void onResponse(boolean success, String errorMsg, AreaInfo model) {

                            // Runs first on every response, failure or success, so the loading
                            // state set before the request is reset on both paths.
                            getPageDelegate().showLoading(null);

                            // A failed lookup discards the picked location entirely and shows the
                            // server message, or an empty toast when there is none.
                            if (!success || model == null) {
                                location = null;
                                updateLocationText();
                                getPageDelegate().showToast(TextUtils.isEmpty(errorMsg) ? "" : errorMsg);
                                return;
                            }

                            // levelCode gives the depth of the returned node, and the superior
                            // links are walked upward to fill parent ids: level 3 sets area from
                            // the node, city from its superior and province from the superior's
                            // superior; level 2 starts at city; level 1 sets only the province.
                            // Any other level leaves the ids the picker supplied.
                            if (model.levelCode == 3) {
                                location.area = String.valueOf(model.id);
                                if (model.superior != null) {
                                    location.city = String.valueOf(model.superior.id);
                                    if (model.superior.superior != null) {
                                        location.province = String.valueOf(model.superior.superior.id);
                                    }
                                }
                            } else if (model.levelCode == 2) {
                                location.city = String.valueOf(model.id);
                                if (model.superior != null) {
                                    location.province = String.valueOf(model.superior.id);
                                }
                            } else if (model.levelCode == 1) {
                                location.province = String.valueOf(model.id);
                            }
                            updateLocationText();
                        }
                    });
                } else {
                    updateLocationText();
                }
            }
        });
    }

    @OnClick({R.id.id_publish_ad_goods_btn_save})
    void click_save_btn() {
        // Checks run in a fixed order and stop at the first failure with a toast, leaving the page
        // open; fields already copied into publishAdv keep their new values.
        publishAdv.content = tvContent.getText().toString().trim();
        if (TextUtils.isEmpty(publishAdv.content)) {
            getPageDelegate().showToast("填写商品标题");
            return;
        }
        // hasContent comes from the base class, so at least one image or video must be attached.
        if (!hasContent()) {
            getPageDelegate().showToast("请添加图片或视频");
            return;
        }

        // The price is read from the tag, not the text, so the currency prefix never reaches
        // publishAdv.
        publishAdv.productPrice = priceText.getTag() == null ? null : priceText.getTag().toString().trim();
        if (TextUtils.isEmpty(publishAdv.productPrice)) {
            getPageDelegate().showToast("填写商品价格");
            return;
        }
        publishAdv.productType = typeText.getTag() == null ? null : typeText.getText().toString().trim();
        if (TextUtils.isEmpty(publishAdv.productType)) {
            getPageDelegate().showToast("填写商品类别");
            return;
        }
        // A location is required; without it no coordinates or region ids can be copied below.
        if (location == null) {
            getPageDelegate().showToast("选择店铺位置");
            return;
        }
        // Coordinates are written back as strings, the same form fillViews parses, and the address
        // uses nameOrAddress.
        publishAdv.latitude = String.valueOf(location.latitude);
        publishAdv.longitude = String.valueOf(location.longitude);
        publishAdv.area = location.area;
        publishAdv.city = location.city;
        publishAdv.province = location.province;
        publishAdv.address = location.nameOrAddress();
        publishAdv.productLink = linkText.getTag() == null ? null : linkText.getText().toString().trim();
        // 0 means online; an existing offline value is kept, otherwise 1 marks offline.
        if (btnOnline.isChecked()) {
            publishAdv.productOnLine = 0;
        } else if (publishAdv.productOnLine == 0) {
            publishAdv.productOnLine = 1;
        }

        // Result extras mirror the keys read in onContentReady and fillViews, so the result can
        // seed a later edit of the same draft.
        Intent intent = new Intent();
        intent.putExtra("DATA_JSON", GsonUtils.toJson(publishAdv));
        intent.putExtra("srcImages", GsonUtils.toJson(getItemPaths()));
        intent.putExtra("srcVideo", draft.videoFile);
        intent.putExtra("srcVideoCover", draft.videoCover);
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    @Override
    protected void updateLocationText() {
        // When location is null only the text color changes; whatever text was shown before stays.
        if (location != null) {
            locationText.setTextColor(Color.parseColor("#26D4D0"));
            locationText.setText(location.nameOrAddress());
        } else {
            locationText.setTextColor(Color.parseColor("#B3B9C2"));
        }
    }

    /**
     * One dialog layout serves price, type and link; editType picks the hint, input type, length
     * limit and tip, and on OK the value goes into targetView's text and tag. Any other editType
     * gets the layout unchanged.
     */
    private void showEditDialog(final String editType, final TextView targetView) {

        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_advgoods_custom);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView dialogTitle = dialog.findViewById(R.id.dialog_title);
        final EditText etCount = dialog.findViewById(R.id.id_publish_task_custom_count);
        final TextView tvTips = dialog.findViewById(R.id.id_publish_task_custom_tips);

        if ("price".equals(editType)) {
            etCount.setHint("请输入商品价格");
            etCount.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
            etCount.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            tvTips.setText("建议填写用户买到手的价格");
            dialogTitle.setText("填写商品价格");

            // setFilters replaces the whole array, so the filters already on the field are copied
            // first and the 10-character limit is appended.
            List<InputFilter> filters = new ArrayList<>();
            for (InputFilter item : etCount.getFilters()) {
                filters.add(item);
            }
            filters.add(new InputFilter.LengthFilter(10));
            etCount.setFilters(filters.toArray(new InputFilter[0]));

            // 金额输入框只能输入小数点后两位
            etCount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Keeps at most two digits after the first dot: "12.345" has its dot at index
                    // 2 and 2 + 3 = 5 < 6, so it becomes "12.34" with the cursor at the end.
                    // setText calls this listener again, but the shorter text passes the check, so
                    // it stops there.
                    String text = s.toString();
                    if (text.contains(".")) {
                        int prefix = text.indexOf(".");
                        if (prefix + 3 < text.length()) {
                            text = text.substring(0, prefix + 3);
                            etCount.setText(text);
                            etCount.setSelection(text.length());
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else if ("type".equals(editType)) {
            etCount.setHint("请输入商品类别");
            // Same copy-then-append step as for price, here with a 16-character limit.
            List<InputFilter> filters = new ArrayList<>();
            for (InputFilter item : etCount.getFilters()) {
                filters.add(item);
            }
            filters.add(new InputFilter.LengthFilter(16));
            etCount.setFilters(filters.toArray(new InputFilter[0]));

            etCount.setInputType(InputType.TYPE_CLASS_TEXT);
            tvTips.setVisibility(View.INVISIBLE);
            dialogTitle.setText("填写商品类别");
        } else if ("link".equals(editType)) {
            etCount.setHint("请输入正确的商品链接");
            etCount.setMaxLines(4);
            tvTips.setText("可输入 淘宝/美团/饿了么的链接");
            dialogTitle.setText("填写商品链接");
        }

        // Pre-filled from the tag, so the dialog shows the raw value without the currency prefix
        // or placeholder.
        etCount.setText(targetView.getTag() == null ? null : targetView.getTag().toString());
        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.id_publish_task_custom_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etCount.getText().toString();
                // Empty input is rejected with the field's hint as the toast, except for the link,
                // which may be left blank.
                if (TextUtils.isEmpty(text) && !"link".equals(editType)) {
                    getPageDelegate().showToast(etCount.getHint());
                    return;
                }
                if ("price".equals(editType)) {
                    try {
                        // The parse only validates; the entered text, not the parsed float, is
                        // stored, so "1.50" stays "1.50".
                        Float.parseFloat(text);
                    } catch (Exception e) {
                        getPageDelegate().showToast("请输入正确的商品价格");
                        return;
                    }
                    priceText.setTextColor(Color.parseColor("#26D4D0"));
                    priceText.setText("￥" + text);
                    priceText.setTag(text);
                } else if ("link".equals(editType) && TextUtils.isEmpty(text)) {
                    linkText.setText("填写店铺商品的购买链接（可选)");
                    linkText.setTag(null);
                } else {
                    // Type and non-empty link values are stored as entered, in both the text and
                    // the tag.
                    targetView.setText(text);
                    targetView.setTag(text);
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
