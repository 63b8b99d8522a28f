/*
 * Shows the saved merchant application for one group and how its audit went. onCreate reads the
 * group id and starts loadGroupInfo, which fills in the group avatar and name and then chains to
 * loadAuditResult. That call stores the reply in auditResult and draws it with showAuditResult: a
 * result banner, the title-bar edit button and every merchant field. The close icon calls
 * loadPublicGroupSetting to collapse the banner, and a GroupSetEvent carrying UPDATA_GROUP_INFO
 * runs the audit fetch again.
 */
package app.ui.chat;

import app.api.GroupApi;
import app.api.ApiCallback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.model2.GroupAuditResultModel;
import app.model2.GroupInfoModel;
import app.model2.PublicGroupSettingModel;
import app.model2.event.GroupSetEvent;
import app.adapter2.ItemViewHolder;
import app.util.ToastHelper;

import cn.fenberel.app.R;
import cn.fenberel.library.base.widget.BHTitleBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Deprecated
public class ApplyMerchantProfileActivity extends BaseActivity {

    /**
     * Read from the "groupId" extra in onCreate and passed to every GroupApi call and to
     * ApplyMerchantActivity.
     */
    private String groupId;

    /**
     * Wraps this activity's content view. It is built in onCreate after setContentView, so no
     * method that uses it may run before then.
     */
    ItemViewHolder holder;


    /**
     * Holds the last successful audit reply. The title-bar edit button hands this field, not a
     * local copy, to ApplyMerchantActivity.
     */
    private GroupAuditResultModel auditResult = new GroupAuditResultModel();

    /**
     * Any reply hides the loading indicator. A failure toasts the server message, or a fixed
     * fallback when it is null. A success stores the data and renders it.
     */
    public void loadAuditResult() {
        GroupApi.getAuditResult(groupId, new ApiCallback<GroupAuditResultModel>(this) {
            @Override
            public void onResponse(boolean isSuccess, String msg, GroupAuditResultModel data) {
                getPageDelegate().showLoading(null);
                if (!isSuccess) {
                    ToastHelper.show(getPage(), msg == null ? "请求失败" : msg);
                    return;
                }
                auditResult = data;
                showAuditResult(data);
            }
        });
    }

    /**
     * The empty-message loading indicator stays up on the success path until the chained audit
     * request answers, because only the failure branches below hide it here.
     */
    public void loadGroupInfo() {
        getPageDelegate().showLoading("");
        GroupApi.getGroupInfo(groupId, new ApiCallback<GroupInfoModel>(this) {
            @Override
            public void onResponse(boolean isSuccess, String msg, GroupInfoModel data) {
                if (!isSuccess) {
                    getPageDelegate().showLoading(null);
                    ToastHelper.show(getPage(), msg);
                    return;
                }
                if (data == null) {
                    getPageDelegate().showLoading(null);
                    ToastHelper.show(getPage(), msg);
                    return;
                }
                // Both parts must be present. my_data is only checked and is never read here.
                if (data.getGroup_data() == null || data.getMy_data() == null) {
                    getPageDelegate().showLoading(null);
                    ToastHelper.show(getPage(), msg);
                    return;
                }

                // The audit reply, not this one, is what hides the loading indicator.
                loadAuditResult();
                holder.loadImageNoCacheDefault(R.id.ivStornPic, data.getGroup_data().getAvatar());
                holder.setText(R.id.tvStornName, data.getGroup_data().getName());


            }
        });

    }



    /**
     * Runs when the close icon is tapped. On success it gives the same collapsed state that
     * showAuditResult uses for notify_flag "0". The returned model is not read.
     */
    public void loadPublicGroupSetting() {
        GroupApi.setNotifyFlag(groupId, new ApiCallback<PublicGroupSettingModel>(this) {
            @Override
            public void onResponse(boolean isSuccess, String msg, PublicGroupSettingModel data) {
                getPageDelegate().showLoading(null);
                if (!isSuccess) {
                    ToastHelper.show(getPage(), msg == null ? "请求失败" : msg);
                    return;
                }

                holder.findView(R.id.viewApplyResultClose).setVisibility(View.VISIBLE);
                holder.findView(R.id.rlApplyResult).setVisibility(View.GONE);

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_group_profile);
        groupId = getIntent().getStringExtra("groupId");
        // Registered here and unregistered in onDestroy, so the subscriber lives only as long as
        // the activity.
        EventBus.getDefault().register(this);
        holder = ItemViewHolder.fromActivity(this);
        loadGroupInfo();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Only the UPDATA_GROUP_INFO code triggers a new fetch. A fetch draws the whole screen again
     * through showAuditResult.
     */
    @Subscribe
    public void onEvent(GroupSetEvent groupSetEvent) {
        if (groupSetEvent.code == GroupSetEvent.UPDATA_GROUP_INFO) {
            loadAuditResult();
        }
    }

    /**
     * Stores the id under "groupId", the key onCreate reads back.
     */
    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, ApplyMerchantProfileActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }


    /**
     * Precondition: data is non-null and has notify_flag, status, type and legal_id_no set,
     * because equals, replace and substring are called on them directly.
     */
    public void showAuditResult(GroupAuditResultModel data) {

        // The cast needs the view with this id to be an OkTitleBar.
        BHTitleBar bhTitleBar = (OkTitleBar) holder.findView(R.id.okTitleBar);
        TextView tvApplyResult = holder.findView(R.id.tvApplyResult);
        RelativeLayout rlApplyResult = holder.findView(R.id.rlApplyResult);
        View viewApplyResultClose = holder.findView(R.id.viewApplyResultClose);
        // setOnClickListener replaces any earlier listener, so drawing the screen again does not
        // stack handlers.
        holder.findView(R.id.ivApplyResultClose).setOnClickListener(v -> {
            loadPublicGroupSetting();
        });

        // Any notify_flag other than "0" shows the full result banner.
        if (data.getNotify_flag().equals("0")) {
            viewApplyResultClose.setVisibility(View.VISIBLE);
            rlApplyResult.setVisibility(View.GONE);
        } else {
            viewApplyResultClose.setVisibility(View.GONE);
            rlApplyResult.setVisibility(View.VISIBLE);
        }

        // Opens the edit screen in mode "2" with the stored audit result.
        bhTitleBar.getRightView().setOnClickListener(v -> {
            ApplyMerchantActivity.start(this, "2", groupId, auditResult);
        });
        // The icon depends only on whether status is "1". Every other status, including unknown
        // ones, gets the other icon.
        Drawable drawable = getResources().getDrawable(data.getStatus().equals("1") ? R.mipmap.icon_group_choose : R.mipmap.icon_group_no_choose);
        // setCompoundDrawables draws using the drawable's bounds, so without setting them the icon
        // would not appear.
        drawable.setBounds(0, 0,
                drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        tvApplyResult.setCompoundDrawables(drawable, null, null, null);
        // A status other than "0", "1" or "2" leaves the text, background and right button as the
        // layout or the last render left them.
        if (data.getStatus().equals("0")) {
            rlApplyResult.setBackgroundColor(Color.parseColor("#fff2f5"));
            tvApplyResult.setText("已重新提交，等待审核中");
            bhTitleBar.getRightView().setVisibility(View.GONE);

        } else if (data.getStatus().equals("1")) {
            bhTitleBar.getRightView().setVisibility(View.VISIBLE);
            rlApplyResult.setBackgroundColor(Color.parseColor("#eefffc"));
            tvApplyResult.setText("审核通过，资料已更新");
        } else if (data.getStatus().equals("2")) {
            bhTitleBar.getRightView().setVisibility(View.VISIBLE);
            rlApplyResult.setBackgroundColor(Color.parseColor("#fff2f5"));
            tvApplyResult.setText("申请不通过，" + data.getReason());
        }


        holder.loadImageWithPlaceholder(R.id.ivMerchantPic, data.getLogo(), R.mipmap.dft_head);
        holder.setText(R.id.etMerchantName, data.getName());
        // The type string is pipe-separated: "a|b" is shown as "a/b".
        holder.setText(R.id.tvMerchantType, data.getType().replace("|", "/"));
        holder.setText(R.id.etMerchantPhone, data.getMobile());
        //所在地区
        holder.setText(R.id.tvMerchantPostion, data.getProvince() + data.getCity() + data.getDistrict());
        holder.setText(R.id.etMerchantAddress, data.getAddress());
        //公司名称
        holder.setText(R.id.etMerchantCompany, data.getCompany_name());
        holder.setText(R.id.etMerchantBusinessLicense, data.getLicense_code());

        holder.loadImageWithPlaceholder(R.id.ivMerchantLicense, data.getLicense(),
                R.mipmap.dft_head);

        ImageView ivMerchantLegalPersonIDCard1 = holder.findView(R.id.etMerchantLegalPersonIDCard1);
        // The ID-card front is blurred with radius 25 and sampling 1. The placeholder, fallback
        // and error images are the same default head.
        Glide.with(getPage())
                .load(data.getLegal_id_card())
                .placeholder(R.mipmap.dft_head)
                .fallback(R.mipmap.dft_head)//url为空的时候,显示的图片
                .error(R.mipmap.dft_head)//图片加载失败后，显示的图片
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 1)))
                .into(ivMerchantLegalPersonIDCard1);

        ImageView etMerchantLegalPersonIDCard2 = holder.findView(R.id.etMerchantLegalPersonIDCard2);
        Glide.with(getPage())
                .load(data.getLegal_id_card_back())
                .placeholder(R.mipmap.dft_head)
                .fallback(R.mipmap.dft_head)//url为空的时候,显示的图片
                .error(R.mipmap.dft_head)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 1))).into(etMerchantLegalPersonIDCard2);
        holder.setText(R.id.etMerchantLegalPersonName, data.getLegal_name());
        holder.setText(R.id.etMerchantLegalPersonName, data.getLegal_name());
        // Keeps the first and last three characters around eleven asterisks: "123456789012345678"
        // becomes "123***********678". Needs at least three characters.
        String leagl = data.getLegal_id_no().substring(0, 3) + "***********" + data.getLegal_id_no().substring(data.getLegal_id_no().length() - 3, data.getLegal_id_no().length());
        holder.setText(R.id.etMerchantLegalPersonIDCard, leagl);
    }


}
