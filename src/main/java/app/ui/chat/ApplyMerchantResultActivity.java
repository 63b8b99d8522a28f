/*
 * Loads a group's merchant audit result and picks the next step from its status. Status "0" shows
 * the wait panel. Status "1" opens ApplyMerchantProfileActivity and finishes this screen. Status
 * "2" shows the failure panel with the reason and a resubmit button.
 */
package app.ui.chat;

import app.api.GroupApi;
import app.api.ApiCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.base.BaseActivity;
import app.model2.GroupAuditResultModel;
import app.adapter2.ItemViewHolder;
import app.util.ToastHelper;

import cn.fenberel.app.R;

@Deprecated
public class ApplyMerchantResultActivity extends BaseActivity {
    private String groupId;

    private ItemViewHolder holder;

    /**
     * Hides the loading indicator on any reply and toasts on failure. A status outside the three
     * handled codes leaves the layout's default panels unchanged.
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


                if (data.getStatus().equals("0")) {
                    //0 审核中 1成功 2 失败
                    holder.findView(R.id.lyApplyWait).setVisibility(View.VISIBLE);
                    holder.findView(R.id.lyApplyFailure).setVisibility(View.GONE);
                } else if (data.getStatus().equals("1")) {
                    ApplyMerchantProfileActivity.start(getPage(), groupId);
                    finish();
                } else if (data.getStatus().equals("2")) {
                    holder.findView(R.id.lyApplyFailure).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvGroupResultReson, data.getReason());
                    holder.findView(R.id.lyApplyWait).setVisibility(View.GONE);
                    holder.findView(R.id.tvGroupResultSub).setOnClickListener(v -> {
                        // Resubmits through ApplyMerchantActivity in mode "1", then finishes this
                        // screen.
                        ApplyMerchantActivity.start(getPage(), "1", groupId);
                        finish();
                    });
                }


            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_apply_merchant_result);
        holder = ItemViewHolder.fromActivity(this);
        String authType = getIntent().getStringExtra("authType");
        // This screen uses the "group_id" key, unlike the "groupId" key used by the sibling
        // screens, so start and onCreate must keep the same key.
        groupId = getIntent().getStringExtra("group_id");

        loadAuditResult();
    }


    /**
     * authType is stored under "authType". groupId is stored under "group_id", the key onCreate
     * reads.
     */
    public static void start(Context context, String authType, String groupId) {
        Intent intent = new Intent(context, ApplyMerchantResultActivity.class);
        intent.putExtra("group_id", groupId);
        intent.putExtra("authType", authType);
        context.startActivity(intent);
    }


}
