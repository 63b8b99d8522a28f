package app.ui.wallet;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.model2.NewMemberFunctionInfo;

import cn.fenberel.app.R;

/**
 * 充值推广费返利：按会员等级（普通、VIP、金卡）列出广告充值返利，数据同会员中心
 * （getNewMemberFunction）。
 */
public class RechargePromotionFeeActivity extends BaseActivity {

    public static void start(Context context) {
        new ContextClassHolder(context, RechargePromotionFeeActivity.class).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_promotion_fee);
        setTitle("充值推广费");
        findViewById(R.id.recharge_promotion_back).setOnClickListener(v -> finish());
        getPageDelegate().showLoading("");
        ApiRequests.getNewMemberFunction(new ApiCallback<NewMemberFunctionInfo>(getContext()) {
            @Override
            public void onResponse(boolean success, String message, NewMemberFunctionInfo data) {
                getPageDelegate().showLoading(null);
                if (!success || data == null) {
                    getPageDelegate().showToast(TextUtils.isEmpty(message) ? "获取数据失败" : message);
                    return;
                }
                if (data.getNormal_user() != null)
                    showRebate(R.id.recharge_promotion_normal, data.getNormal_user().getAds_recharge_rebate());
                if (data.getVip_user() != null)
                    showRebate(R.id.recharge_promotion_vip, data.getVip_user().getAds_recharge_rebate());
                if (data.getGold_user() != null)
                    showRebate(R.id.recharge_promotion_gold, data.getGold_user().getAds_recharge_rebate());
            }
        });
    }

    void showRebate(int viewId, String rebate) {
        TextView view = findViewById(viewId);
        view.setText("享" + (rebate == null ? "" : rebate) + "收益");
    }
}
