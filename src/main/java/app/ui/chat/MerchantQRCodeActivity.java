/*
 * Screen for ordering printed merchant stickers for a group. onCreate decodes group info from the
 * "json" extra written by launch, then setupViews wires the clicks and shows the prices. A cached
 * sticker image is shown only when server time and expiry are present, the expiry has not passed
 * and the URL is non-empty; otherwise loadStickerCode fetches it. The shared form collects
 * group_id and type in onCreate, recipient fields on the pay click and pic in submitOrder; after
 * payment, a new poster is requested and the result screen opens.
 */
package app.ui.chat;

import app.api.ApiCallback;
import app.api.GroupApi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.widget.CheckBox;

import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.model2.AgreeItem;
import app.model2.ApplyMerchantQrCodeForm;
import app.model2.GroupInfoModel;
import app.model2.GroupQrCodeModel;
import app.model2.PayOrder;
import app.model2.event.GroupSetEvent;
import app.ui.ActRegion;
import app.ui.ActWeb;
import app.util.KeyboardUtils;
import app.util.PayManager;
import app.util.TimeUtil;
import app.util.ToastHelper;

import cn.fenberel.app.R;
import cn.fenberel.library.base.model.RegionNode;
import cn.fenberel.library.base.support.GsonUtils;

import org.greenrobot.eventbus.EventBus;

public class MerchantQRCodeActivity extends BaseActivity {

    /**
     * Fields are filled at different points and are only sent by submitOrder, so the order of
     * filling does not matter before submission.
     */
    ApplyMerchantQrCodeForm form = new ApplyMerchantQrCodeForm();
    private String groupId;
    private String json;
    private GroupInfoModel groupInfo;
    ItemViewHolder viewHolder;
    /**
     * Set from the cached group data or by loadStickerCode; null until either one runs.
     */
    private String stickerUrl;

    public void submitOrder() {
        // If the sticker image has not loaded yet, the order is sent with a null pic.
        form.pic = stickerUrl;

        getPageDelegate().showLoading("");
        GroupApi.createOrder(form, new ApiCallback<PayOrder>(this) {
            @Override
            public void onResponse(boolean ok, String info, PayOrder result) {
                getPageDelegate().showLoading(null);

                if (!ok) {
                    ToastHelper.show(getPage(), info);
                    return;
                }
                if (result == null) {
                    // Falls back to "操作失败" when the server gives no message with an empty result.
                    getPageDelegate().showToast(TextUtils.isEmpty(info) ? "操作失败" : info);
                    return;
                }

                PayManager.payOrder(MerchantQRCodeActivity.this, result, new Runnable() {
                    @Override
                    public void run() {
                        // Requests a fresh poster with a null callback, so its response is not
                        // used here.
                        GroupApi.getQrCodePoster(groupId, null);
                        ApplyMerchantQrCodeResultActivity.start(getPage(), groupId);
                    }
                });
            }
        });
    }

    public void loadStickerCode() {
        getPageDelegate().showLoading("");
        GroupApi.getQrCodePoster(groupId, new ApiCallback<GroupQrCodeModel>(this) {
            @Override
            public void onResponse(boolean ok, String info, GroupQrCodeModel result) {
                getPageDelegate().showLoading(null);
                if (!ok) {
                    ToastHelper.show(getPage(), info);
                    return;
                }
                if (result != null) {
                    stickerUrl = result.getStore_stickers();
                    viewHolder.loadImageWithPlaceholder(R.id.ivMerchantQrCode, result.getStore_stickers(), R.mipmap.dft_head);
                    EventBus.getDefault().post(new GroupSetEvent(GroupSetEvent.UPDATA_GROUP_INFO));
                } else {
                    ToastHelper.show(getPage(), info);
                }
            }
        });
    }


    public void setupViews() {
        ((OkTitleBar) viewHolder.findView(R.id.okTitleBar)).getRightView().setOnClickListener(view -> {
            ApplyMerchantQrCodeRecodeActivity.start(getPage(), groupId);
        });

        viewHolder.findView(R.id.etReciverAddress).setOnClickListener(view -> {
            RegionNode regionNode = new RegionNode(RegionNode.Level.DISTRICT);
            regionNode.title = "选择地区";
            Intent intent = ActRegion.createIntent(getContext(), regionNode);
            // Opens the region picker at district level and hands the result to
            // MerchantAddressHandler.
            getPageDelegate().startIntentRequest(intent, new MerchantAddressHandler(this));
        });

        viewHolder.findView(R.id.qrCodeAgreeUrl).setOnClickListener(view -> {
            AgreeItem agreeItem = new AgreeItem();
            agreeItem.name = "Acme服务协议";
            agreeItem.code = "xieyi";
            ActWeb.ActWebIntentBuilder builder = ActWeb.builder(getContext());
            builder.setUrl(agreeItem.url());
            builder.setTitle(agreeItem.name);
            builder.start();
        });

        viewHolder.findView(R.id.btQRCodePayAmount).setOnClickListener(view -> {
            KeyboardUtils.toggleSoftInput((Context) getPage());
            // Agreement to the service terms is checked before any recipient field is read.
            boolean isChecked = ((CheckBox)viewHolder.findView(R.id.qrCodeAgree)).isChecked();
            if(isChecked){
                form.address = viewHolder.getText(R.id.etReciverAddressDetail, true);
                form.consignee = viewHolder.getText(R.id.etReciverName, true);
                form.mobile = viewHolder.getText(R.id.etReciverPhone, true);

                // canSub decides whether the collected recipient fields are enough to submit;
                // otherwise a toast asks for completion.
                if(form.canSub()){
                    submitOrder();
                }else {
                    ToastHelper.show(getPage(), "请完善收件人资料");
                }
            }else {
                ToastHelper.show(getPage(), "请阅读并同意服务协议");
            }

        });

        // The original price is shown struck through and the present price below it as the amount
        // to pay.
        SpannableString valueStr = new SpannableString("￥" + groupInfo.getProducts().getGroup_store_stickers_price().getOriginal());
        valueStr.setSpan(new StrikethroughSpan(),
                0, groupInfo.getProducts().getGroup_store_stickers_price().getOriginal().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.setText(R.id.tvQRCodeOriginAmount, valueStr);
        viewHolder.setText(R.id.tvQRCodePayAmount, "￥" + groupInfo.getProducts().getGroup_store_stickers_price().getPresent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_mail);
        viewHolder = ItemViewHolder.fromActivity(this);
        groupId = getIntent().getStringExtra("groupId");
        json = getIntent().getStringExtra("json");
        if (!TextUtils.isEmpty(json)) groupInfo = GsonUtils.fromJson(json, GroupInfoModel.class);

        if (groupInfo == null) {
            ToastHelper.show(getPage(), "数据异常");
            return;
        }

        setupViews();

        // A missing server time or expiry means the cached data cannot be judged, so the image is
        // fetched.
        if(TextUtils.isEmpty(groupInfo.getGroup_data().getTime_server()) || TextUtils.isEmpty(groupInfo.getGroup_data().getStore_stickers_time_expire())){
            loadStickerCode();
        }else {
            // Both values are numeric strings; Long.valueOf throws on anything else.
            boolean isAfter = TimeUtil.isAfter(Long.valueOf(groupInfo.getGroup_data().getStore_stickers_time_expire()), Long.valueOf(groupInfo.getGroup_data().getTime_server()));
            if(isAfter){// 生成未过期
                if(TextUtils.isEmpty(groupInfo.getGroup_data().getStore_stickers())){
                    loadStickerCode();
                }else {
                    stickerUrl = groupInfo.getGroup_data().getStore_stickers();
                    viewHolder.loadImageWithPlaceholder(R.id.ivMerchantQrCode, groupInfo.getGroup_data().getStore_stickers(), R.mipmap.dft_head);
                }

            }else {// 生成时间已过期，重新请求二维码
                loadStickerCode();
            }
        }

        // Set after the image decision, which is safe because submitOrder only runs from a later
        // button click.
        form.group_id = groupId;
        form.type = "store_stickers";
    }

    /**
     * Puts "groupId" and the group info serialized as "json", the keys that onCreate reads.
     */
    public static void launch(Context context, String groupId, GroupInfoModel groupInfo) {
        Intent intent = new Intent(context, MerchantQRCodeActivity.class);
        String json = GsonUtils.toJson(groupInfo);
        intent.putExtra("groupId", groupId);
        intent.putExtra("json", json);
        context.startActivity(intent);
    }
}
