/*
 * Collects the settings for a paid advertisement, uploads its local media, publishes it and pays
 * for the resulting order. The publishAdv object gathers everything: the goods screen, the
 * delivery-area screen and the topic picker each fill part of it through activity results, while
 * three radio lists and a custom-amount dialog set the read, share and download counts and prices.
 * Per-category amounts kept in float fields are summed into the displayed total whenever a choice
 * changes. Pressing pay validates the form, uploads files through UploadManager, then chains
 * publishAdv, createAdsOrder and PayManager.payOrder, finishing the activity only after payment
 * succeeds.
 */
package app.ui.advertisement.publish;

import app.api.ApiCallback;
import app.api.ApiRequest;
import app.api.ApiRequests;
import app.api.UserApi;
import app.base.BaseActivity;
import app.base.listener.ActivityResultCallback;
import app.component.RadioListRecyclerView;
import app.dialog.AlertDialogBuilder;
import app.adapter2.ItemViewHolder;
import app.model2.AdvRewardSet;
import app.model2.PayOrder;
import app.model2.PublishAdv;
import app.model2.PublishAdv2;
import app.model2.PublishAdvOrder;
import app.model2.Topic;
import app.ui.ActTopics;
import app.ui.ActWeb;
import app.util.CollectionUtils;
import app.util.FormatUtils;
import app.util.PayManager;
import app.util.upload.BaseUploadListener;
import app.util.upload.UploadItem;
import app.util.upload.UploadManager;
import app.util.upload.UploadResult;
import app.util.upload.UploadSource;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.base.support.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ActPublishAdv extends BaseActivity {

    /**
     * Request body built up across the whole screen; sub-screens receive it or parts of it and
     * write their results back into it before publishing.
     */
    private PublishAdv publishAdv = new PublishAdv();
    /**
     * Topics last returned by the topic picker, passed back to it so the earlier choice is
     * preselected; null until a selection comes back.
     */
    private Topic.List selectedTopics;

    @BindView(R.id.id_publish_ad_topic_text)
    TextView topicText;
    @BindView(R.id.id_publish_ad_topic_area)
    TextView topicAreaText;

    @BindView(R.id.id_publish_ad_browse_type_list)
    RadioListRecyclerView browseRecyclerView;

    @BindView(R.id.id_publish_ad_depth_extension_list)
    RadioListRecyclerView depthRecyclerView;

    @BindView(R.id.id_publish_ad_download_extension_list)
    RadioListRecyclerView downloadRecyclerView;

    @BindView(R.id.adv_link)
    EditText advLink;

    /**
     * Reward options from the server; stays null if loading fails, in which case the radio lists
     * are never filled.
     */
    private AdvRewardSet rewardSet;

    /**
     * Amount in yuan currently chosen for the read category; with the two fields below it is
     * summed by updateTotalAmount and reset to zero whenever the category is cleared.
     */
    private float readAmount;
    private float shareAmount;
    private float downloadAmount;

    /** 多个本地文件 */
    private String imagesSrc,videoSrc,videoCoverSrc;

    @BindView(R.id.id_publish_task_pay_amount)
    TextView amountText;
    /**
     * Stops a second tap from starting another upload while one is running; the upload listener
     * clears it on success or failure.
     */
    boolean publishing;
    @BindView(R.id.publish_agree)
    CheckBox mAgreeCheckBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.act_publish_adv);

        // Fills the radio lists asynchronously, so they stay empty until the response arrives.
        loadRewardSet();

        // The lists report their category as 1 read, 2 share and 3 download; onRadioItemChanged
        // and showCustomDialog branch on that number, so these mappings must stay in step with
        // them.
        browseRecyclerView.setNullable(true);
        browseRecyclerView.setOnClickItemListener((oldPosition, radioItem) -> {
            onRadioItemChanged(1,oldPosition,browseRecyclerView.getSelectedRadioItem());
        });
        depthRecyclerView.setNullable(true);
        depthRecyclerView.setOnClickItemListener((oldPosition, radioItem) -> {
            onRadioItemChanged(2,oldPosition,depthRecyclerView.getSelectedRadioItem());
        });
        downloadRecyclerView.setNullable(true);
        downloadRecyclerView.setOnClickItemListener((oldPosition, radioItem) -> {
            onRadioItemChanged(3,oldPosition,downloadRecyclerView.getSelectedRadioItem());
        });
    }


    @OnClick(R.id.id_publish_task_btn_pay)
    void publish_task_btn_pay() {
        // Checks run in this order and stop at the first failure, so the user sees one toast at a
        // time, starting with the agreement checkbox.
        if (!mAgreeCheckBox.isChecked()){
            getPageDelegate().showToast("请阅读并同意服务协议");
            return;
        }

        if (TextUtils.isEmpty(publishAdv.content) || TextUtils.isEmpty(publishAdv.productType)) {
            getPageDelegate().showToast("请添加商品");
            return;
        }
        // At least one of read or share must be chosen; a download selection alone does not pass.
        if (publishAdv.readCount == null && publishAdv.shareCount == null) {
            getPageDelegate().showToast("浏览奖赏和深度推广至少选择一项");
            return;
        }

        // The link is read at tap time rather than on each edit, and it is only required when a
        // download count is set.
        publishAdv.downloadLink = advLink.getText().toString().trim();
        if (publishAdv.downloadCount != null && TextUtils.isEmpty(publishAdv.downloadLink)) {
            getPageDelegate().showToast("请填写您的APP下载链接");
            return;
        }

        if (TextUtils.isEmpty(publishAdv.geoType)) {
            getPageDelegate().showToast("请设置广告的精准投放区域");
            return;
        }
        if (publishAdv.topic == null) {
            getPageDelegate().showToast("请选择适合的话题");
            return;
        }

        // Placed after validation so a rejected form never sets the flag.
        if (publishing) {
            return;
        }
        publishing = true;

        // 先上传文件
        UploadSource src = new UploadSource();
        // The local paths gathered from the goods screen are uploaded first; the references
        // returned by the upload replace them in the request.
        src.videoCover = videoCoverSrc;
        src.videoFile = videoSrc;
        // imagesSrc holds a JSON array of local paths; when no images were picked the list stays
        // null and is passed as is to UploadItem.fromPaths.
        List<String> images = null;
        if (imagesSrc != null) {
            images = GsonUtils.fromJson(imagesSrc, List.class);
        }

        UploadManager uploadManager = new UploadManager(this, src, UploadItem.fromPaths(images));
        uploadManager.setListener(new BaseUploadListener(this) {
            @Override
            public void onSuccess(UploadResult result) {
                // Cleared before the finishing check so the flag never stays set; the loading
                // indicator is left up through requestPublish.
                publishing = false;
                if (isFinishing()) {
                    return;
                }
                // Media references from the upload result replace the local paths before the
                // request is sent.
                publishAdv.images = result.getJoinedImages();
                publishAdv.video = result.videoId;
                publishAdv.videoCover = result.videoCover;

                requestPublish();
            }

            @Override
            public void onFailed(String message) {
                publishing = false;
                // showLoading(null) takes down the indicator that onStart raised with a blank
                // message; the end points of requestPublish use the same call.
                getPageDelegate().showLoading(null);
                getPageDelegate().showToast(message);
            }

            @Override
            public void onStart() {
                activity.getPageDelegate().showLoading(" ");
            }
        });
        uploadManager.reset();
    }

    /**
     * Second step after the upload: sends the request, then creates a payment order from the
     * server's reply, then hands the order's payment to PayManager. The loading indicator from the
     * upload stays visible until one of these callbacks ends the chain, and the screen finishes
     * only in the payment callback.
     */
    private void requestPublish() {
        UserApi.publishAdv(publishAdv, new ApiCallback<PublishAdv2>(this) {
            @Override
            public void onResponse(int errCode, String errMsg, PublishAdv2 publishAdv2) {
                if (isFinishing()) {
                    getPageDelegate().showLoading(null);
                    return;
                }
                // A null body means publishing failed; the server message is shown, or a generic
                // fallback when it is empty.
                if (publishAdv2 == null) {
                    getPageDelegate().showLoading(null);
                    getPageDelegate().showToast(TextUtils.isEmpty(errMsg) ? "操作失败" : errMsg);
                    return;
                }
                ApiRequests.createAdsOrder(publishAdv2, new ApiCallback<PublishAdvOrder>(getContext()) {
                    @Override
                    public void onResponse(int errCode, String errMsg, PublishAdvOrder order) {
                        // Cleared before the finishing check, since every outcome of the order
                        // request ends the chain.
                        getPageDelegate().showLoading(null);
                        if (isFinishing()) {
                            return;
                        }
                        // Success needs both an order and its payment; if either is missing the
                        // code falls through to the error toast below.
                        if (order != null) {
                            PayOrder payOrder = order.payment;
                            if (payOrder != null) {
                                // The Runnable is the only place in this flow that finishes the
                                // activity.
                                PayManager.payOrder(ActPublishAdv.this, payOrder, new Runnable() {
                                    @Override
                                    public void run() {
                                        getPageDelegate().showToast("发布成功");
                                        finish();
                                    }
                                });
                                return;
                            }
                        }
                        getPageDelegate().showToast(TextUtils.isEmpty(errMsg) ? "操作失败" : errMsg);
                    }
                });
            }
        });
    }

    // 初始化奖赏项目
    void loadRewardSet() {
        // A failed load returns without any message, leaving all three lists empty.
        ApiRequests.loadAdvRewardSet(new ApiCallback<AdvRewardSet>(this) {
            @Override
            public void onResponse(boolean ok, String msg, AdvRewardSet rewardSet) {
                if (!ok) {
                    return;
                }
                ActPublishAdv.this.rewardSet = rewardSet;

                fillRadioLists();
            }
        });
    }

    void fillRadioLists() {
        // Only the read item is checked for missing data; when it is empty none of the three lists
        // is filled.
        AdvRewardSet.Item<List<AdvRewardSet.MoneyItem>> item = rewardSet.read;
        if (item == null || item.value == null) {
            Log.e("ActPublishAdv", "获取广告设置无数据");
            return;
        }
        ArrayList<RadioListRecyclerView.RadioItem> browseTypes = new ArrayList<>();
        for (AdvRewardSet.MoneyItem money : item.value) {
            addRadioItem(browseTypes,money);
        }
        browseRecyclerView.setRadioItems(browseTypes);

        // Share and download options fill their lists the same way, in the order the server sent
        // them.
        ArrayList<RadioListRecyclerView.RadioItem> depthItems = new ArrayList<>();
        for (AdvRewardSet.MoneyItem money : rewardSet.share.value) {
            addRadioItem(depthItems,money);
        }
        depthRecyclerView.setRadioItems(depthItems);

        ArrayList<RadioListRecyclerView.RadioItem> downloadItems = new ArrayList<>();
        for (AdvRewardSet.MoneyItem money : rewardSet.download.value) {
            addRadioItem(downloadItems,money);
        }
        downloadRecyclerView.setRadioItems(downloadItems);
    }

    /**
     * Sums the three category amounts as floats; for example 10 + 5.5 + 0 shows ￥15.5, and 10 + 5
     * shows ￥15.0. The same text is then copied into amountText.
     */
    void updateTotalAmount() {
        TextView countText = findViewById(R.id.publish_ad_pay_amount_total1);
        countText.setText("￥" + (readAmount + shareAmount + downloadAmount));
        amountText.setText(countText.getText());
    }

    /**
     * radio item 发生了变化
     * @param type          哪一个radio list recyclerView
     * @param oldPosition   被点击的项目
     * @param newItem       当前选中的项目 null = 未选中
     */
    private void onRadioItemChanged(int type,RadioListRecyclerView.RadioItem oldPosition, RadioListRecyclerView.RadioItem newItem) {
        // newItem only tells selected from cleared; the option's data is taken from the clicked
        // item.
        if (newItem != null) {
            AdvRewardSet.MoneyItem mo = (AdvRewardSet.MoneyItem) oldPosition.getValue();
            // A custom option opens the dialog, which clears this category and updates the total
            // itself, so the update below is skipped.
            if (mo.isCustomItem()) {
                showCustomDialog(type,mo);
                return;
            }
            // Picking a preset clears the custom flag and the custom money or price field so the
            // request carries only the preset count. Read takes its amount straight from money,
            // while share and download use calculation().
            if (type == 1) {
                publishAdv.readCount = mo.num;
                publishAdv.visit_custom = null;
                readAmount = Float.parseFloat( mo.money);
                publishAdv.readMoney=null;
            } else if (type == 2) {
                publishAdv.shareCount = mo.num;
                publishAdv.spread_custom = null;
                shareAmount = mo.calculation();
                publishAdv.sharePrice=null;
            } else {
                publishAdv.downloadCount = mo.num;
                publishAdv.download_custom = null;
                downloadAmount = mo.calculation();
                publishAdv.downloadPrice=null;
            }
        } else {
            // Deselecting clears every field of the category and zeroes its amount, dropping it
            // from the total.
            if (type == 1) {
                publishAdv.readCount = null;
                publishAdv.readMoney = null;
                publishAdv.visit_custom = null;
                readAmount = 0;
            } else if (type == 2) {
                publishAdv.shareCount = null;
                publishAdv.sharePrice=null;
                publishAdv.spread_custom = null;
                shareAmount = 0f;
            } else {
                publishAdv.downloadCount = null;
                publishAdv.downloadPrice=null;
                publishAdv.download_custom = null;
                downloadAmount = 0f;
            }
        }

        updateTotalAmount();
    }

    /**
     * Lets the user enter a total and a count for one category. The category is cleared as soon as
     * the dialog opens, so cancelling leaves it unselected with zero amount; only confirming
     * writes new values.
     */
    private void showCustomDialog(int type, AdvRewardSet.MoneyItem mo) {
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_publish_task_custom);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        EditText etTotal = dialog.findViewById(R.id.id_publish_task_custom_total);
        EditText etCount = dialog.findViewById(R.id.id_publish_task_custom_count);
        ((TextView)dialog.findViewById(R.id.id_publish_task_custom_total_text)).setText("推广总额");
        ((TextView)dialog.findViewById(R.id.id_publish_task_custom_count_text)).setText("推广个数");
        // Prefills from an earlier confirmed entry, which is stored back into the same option
        // below; mo.num must parse as an integer here or parseInt throws.
        if (Integer.parseInt(mo.num) > 0) {
            FormatUtils.setTextKeepCursor(etCount, mo.num);
            FormatUtils.setTextKeepCursor(etTotal, String.valueOf(mo.money));
        }
        ((TextView)dialog.findViewById(R.id.id_publish_task_custom_tips)).setText(mo.unit_price);

        if (type == 1) {
            readAmount = 0f;
            publishAdv.readMoney=null;
            publishAdv.readCount = null;
            publishAdv.visit_custom = null;
        } else if (type == 2) {
            shareAmount = 0f;
            publishAdv.sharePrice=null;
            publishAdv.shareCount = null;
            publishAdv.spread_custom = null;
        } else {
            downloadAmount = 0f;
            publishAdv.downloadPrice=null;
            publishAdv.downloadCount = null;
            publishAdv.download_custom = null;
        }
        updateTotalAmount();

        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.findViewById(R.id.id_publish_task_custom_ok).setOnClickListener(v -> {
            String price = etTotal.getText().toString();
            String count = etCount.getText().toString().trim();
            if (TextUtils.isEmpty(price)) {
                getPageDelegate().showToast("请输入推广总额");
                return;
            }
            if (TextUtils.isEmpty(count)) {
                getPageDelegate().showToast("请输入推广数量");
                return;
            }
            float _amount;
            try {
                _amount = Float.parseFloat(price);
            } catch (Exception e) {
                getPageDelegate().showToast("请输入有效的推广总额");
                return;
            }
            int _count;
            try {
                _count = Integer.parseInt(count);
            } catch (Exception e) {
                getPageDelegate().showToast("请输入有效的推广个数");
                return;
            }
            // A count below one is rejected, which also keeps the division below from dividing by
            // zero.
            if (_count < 1) {
                getPageDelegate().showToast("推广个数不得小于" + mo.unit_price);
                return;
            }
            // Unit price is total divided by count and must reach the option's unit_price; for
            // example 100 over 50 gives 2.0, accepted against 0.5, while 100 over 300 gives about
            // 0.33 and is rejected.
            float unitPrice = _amount / _count;
            if (unitPrice < Float.parseFloat(mo.unit_price)) {
                getPageDelegate().showToast("金额除以个数，不得小于" + mo.unit_price);
                return;
            }

            // Stored on the option itself so reopening the dialog shows these values.
            mo.num = String.valueOf(_count);
            mo.money = String.valueOf(_amount);
            // Read sends the total as readMoney, while share and download send the per-item unit
            // price; the displayed amount is the total in all three cases.
            if (type == 1) {
                publishAdv.readCount = String.valueOf(_count);
                publishAdv.readMoney=String.valueOf(_amount);
                publishAdv.visit_custom = "1";
                readAmount = _amount;
            } else if (type == 2) {
                publishAdv.shareCount = String.valueOf(_count);
                publishAdv.sharePrice=String.valueOf(unitPrice);
                publishAdv.spread_custom = "1";
                shareAmount = _amount;
            } else {
                publishAdv.downloadCount = String.valueOf(_count);
                publishAdv.downloadPrice=String.valueOf(unitPrice);
                publishAdv.download_custom = "1";
                downloadAmount = _amount;
            }
            updateTotalAmount();
            dialog.dismiss();
        });
        dialog.show();
        AlertDialogBuilder.adjustDialogWidth(getContext(), dialog);
    }

    /**
     * Custom options show only their title; presets show the count and per-item price, so num 100
     * with unit_price 0.1 gives 100条 and 每条0.1元.
     */
    private void addRadioItem(List<RadioListRecyclerView.RadioItem> list, AdvRewardSet.MoneyItem mo) {
        if (mo.isCustomItem()) {
            list.add(new RadioListRecyclerView.RadioItem(mo.custom_title, null, mo));
        } else {
            list.add(new RadioListRecyclerView.RadioItem(mo.num + "条", "每条"+mo.unit_price + "元", mo));
        }
    }

    @OnClick(R.id.id_publish_task_nav_goods)
    void click_goods_nav() {
        // The goods screen gets the whole request as JSON plus the local media paths, so it opens
        // with the current state.
        Intent intent = new Intent(this, ActPublishAdvGoods.class);
        intent.putExtra("DATA_JSON",GsonUtils.toJson(publishAdv));
        intent.putExtra("srcImages",imagesSrc);
        intent.putExtra("srcVideo",videoSrc);
        intent.putExtra("srcVideoCover",videoCoverSrc);
        getPageDelegate().startIntentRequest(intent, new ActivityResultCallback() {
            @Override
            public void onResult(boolean ok, Intent data) {
                if (!ok){
                    return;
                }
                String json = data.getStringExtra("DATA_JSON");
                if (TextUtils.isEmpty(json)){
                    getPageDelegate().showToast("参数错误");
                    return;
                }
                // The whole request is replaced by the returned JSON, so fields set on this
                // screen, such as reward counts, delivery area and topic, survive only if that
                // JSON carries them back.
                publishAdv = GsonUtils.fromJson(json,PublishAdv.class);
                if (publishAdv == null){
                    getPageDelegate().showToast("参数错误");
                    return;
                }
                // Local paths are kept apart from the request and uploaded only when publishing.
                imagesSrc = data.getStringExtra("srcImages");
                videoSrc = data.getStringExtra("srcVideo");
                videoCoverSrc = data.getStringExtra("srcVideoCover");

                refreshProductView();
            }
        });
    }

    // 更新单个商品信息
    private void refreshProductView() {
        // Non-empty content is taken to mean a product has been added: its details are shown and
        // the add prompt is hidden.
        ViewHolder viewHolder = new ItemViewHolder(findViewById(R.id.id_publish_ad_product_layout));
        if (!TextUtils.isEmpty(publishAdv.content)) {
            viewHolder.setGone(R.id.id_publish_ad_product_layout_info, false);
            viewHolder.setGone(R.id.id_publish_ad_product_online, false); //是否为线下商品
            viewHolder.setGone(R.id.id_publish_ad_product_layout_add, true);
            ImageView productImage = (ImageView) viewHolder.findView(R.id.id_publish_ad_product_layout_img);
            // With a video, its cover file becomes the thumbnail; otherwise the first local image
            // path is decoded straight from disk.
            if (TextUtils.isEmpty(videoSrc)){
                List<String> imageList = GsonUtils.fromJson(imagesSrc,List.class);
                if (imageList != null && imageList.size()>0){
                    productImage.setImageBitmap(BitmapFactory.decodeFile(imageList.get(0)));
                }
            }else {
                productImage.setImageBitmap(BitmapFactory.decodeFile(videoCoverSrc));
            }
            viewHolder.setText(R.id.id_publish_ad_product_name, publishAdv.content);
            viewHolder.setText(R.id.id_publish_ad_product_type, publishAdv.productType);
            viewHolder.setText(R.id.id_publish_ad_product_location, publishAdv.address);
            viewHolder.setText(R.id.id_publish_ad_product_price, "￥" + publishAdv.productPrice);
            // productOnLine 0 labels the product online; any other value labels it offline.
            if (publishAdv.productOnLine == 0){
                viewHolder.setText(R.id.id_publish_ad_product_online, "线上商品");
            }else {
                viewHolder.setText(R.id.id_publish_ad_product_online, "线下商品");
            }
        } else {
            viewHolder.setGone(R.id.id_publish_ad_product_layout_info, true);
            viewHolder.setGone(R.id.id_publish_ad_product_online, true);
            viewHolder.setGone(R.id.id_publish_ad_product_layout_add, false);
        }
    }

    @OnClick(R.id.publish_ad_browse_type_nav)
    void click_browse_type_list_nav() {
        // Toggles the list's visibility and swaps the arrow to match; collapsing does not change
        // the selection.
        ImageView arrow = findViewById(R.id.publish_ad_browse_type_arrow);
        if (browseRecyclerView.getVisibility() == View.GONE) {
            browseRecyclerView.setVisibility(View.VISIBLE);
            arrow.setImageResource(R.mipmap.arrow_down2);
        } else {
            browseRecyclerView.setVisibility(View.GONE);
            arrow.setImageResource(R.mipmap.arrow_right);
        }
    }

    @OnClick(R.id.publish_ad_depth_extension_nav)
    void click_depth_ex_list_nav() {
        ImageView arrow = findViewById(R.id.publish_ad_depth_extension_arrow);
        if (depthRecyclerView.getVisibility() == View.GONE) {
            depthRecyclerView.setVisibility(View.VISIBLE);
            arrow.setImageResource(R.mipmap.arrow_down2);
        } else {
            depthRecyclerView.setVisibility(View.GONE);
            arrow.setImageResource(R.mipmap.arrow_right);
        }
    }


    @OnClick(R.id.publish_ad_download_extension_nav)
    void click_download_ex_list_nav() {
        ImageView arrow = findViewById(R.id.publish_ad_download_extension_arrow);
        // Unlike the other two sections, the download section also shows or hides the link field.
        if (downloadRecyclerView.getVisibility() == View.GONE) {
            downloadRecyclerView.setVisibility(View.VISIBLE);
            findViewById(R.id.adv_link_layout).setVisibility(View.VISIBLE);
            arrow.setImageResource(R.mipmap.arrow_down2);
        } else {
            downloadRecyclerView.setVisibility(View.GONE);
            findViewById(R.id.adv_link_layout).setVisibility(View.GONE);
            arrow.setImageResource(R.mipmap.arrow_right);
        }
    }

    @OnClick(R.id.publish_ad_targeted_delivery_nav)
    void click_precise_list_nav() {
        // Passes the current delivery settings so the screen opens with them; the geoType it
        // returns is what the publish check requires.
        Intent intent = new Intent(this, ActPublishAdvPreciseDelivery.class);
        intent.putExtra("geoType",publishAdv.geoType);
        intent.putExtra("targetMap",publishAdv.targetMap);
        intent.putExtra("targetVideo",publishAdv.targetVideo);
        intent.putExtra("targetWorld",publishAdv.targetWorld);
        getPageDelegate().startIntentRequest(intent, new ActivityResultCallback() {
            @Override
            public void onResult(boolean ok, Intent data) {
                if (!ok){
                    return;
                }
                publishAdv.geoType = data.getStringExtra("geoType");
                publishAdv.targetMap = data.getIntExtra("targetMap",0);
                publishAdv.targetVideo = data.getIntExtra("targetVideo",0);
                publishAdv.targetWorld = data.getIntExtra("targetWorld",0);
                // showText is only displayed here; it is not stored in the request.
                String topicAreaName = data.getStringExtra("showText");
                topicAreaText.setText(topicAreaName+"");
            }
        });
    }

    @OnClick(R.id.publish_ad_helper_info)
    void click_publish_ad_helper() {
        ActWeb.ActWebIntentBuilder builder = ActWeb.builder(this);
        builder.setTitle("推广说明");
        // Opens the explanation page without attaching a token.
        builder.setUrl(ApiRequest.mediaUrl("/Promotion"));
        builder.setNeedToken(false);
        builder.start();
    }

    @OnClick(R.id.id_publish_task_nav_topic)
    void click_topic_list_nav() {
        // Passes the previous selection back in so it is preselected.
        Intent intent = ActTopics.newIntentWithOptions(getContext(), true, selectedTopics, true);
        getPageDelegate().startIntentRequest(intent, new ActivityResultCallback() {
            @Override
            public void onResult(boolean ok, Intent data) {
                if (!ok) {
                    return;
                }

                String selectedTopicsJson = data == null ? null : data.getStringExtra("topics");
                selectedTopics = GsonUtils.fromJson(selectedTopicsJson,Topic.List.class);

                String s = null;
                // Topics are joined with | using each topic's toString; an empty selection leaves
                // topic null, which the publish check rejects.
                if (!CollectionUtils.isEmpty(selectedTopics)) {
                    s = TextUtils.join("|",selectedTopics);
                }
                topicText.setText(s);
                publishAdv.topic = s;
            }
        });
    }
}
