/*
 * Acts on the merchant opening status reply. A failed query shows a toast. A status with deal_type
 * "4" opens the add-coupon screen directly. Otherwise a confirm dialog is shown: a null status
 * means step 1, which opens the first certification step, and a non-null status with any other
 * deal_type means step 2, which opens the certification records with argument 0.
 */
package app.ui.coupon;

import app.api.ApiCallback;

import app.dialog.AlertDialogBuilder;
import app.model2.OpenMerchantStatus;

import cn.fenberel.library.merchant_ca.MerchantCAManager;

class NearbyCouponStatusCallback extends ApiCallback<OpenMerchantStatus> {
    final NearbyCouponActivity activity;
    NearbyCouponStatusCallback(NearbyCouponActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }
    @Override
    public void onResponse(boolean success, String message, OpenMerchantStatus status) {
        activity.getPageDelegate().showLoading(null);
        if (!success) {
            activity.getPageDelegate().showToast(getMessage(message, "查询数据失败"));
            return;
        }
        int step;
        if (status != null) {
            if ("4".equals(status.deal_type)) {
                AddCouponActivity.start(activity.getContext());
                return;
            }
            step = 2;
        } else {
            step = 1;
        }
        AlertDialogBuilder alert = AlertDialogBuilder.createConfirm(activity.getContext());
        alert.setTitle("权限未开通");
        alert.setMessage("完成店铺认证后，即可发布优惠券。");
        alert.setCancelDefault("取消");
        // The confirm label follows the step: step 1 offers to start certification, and step 2
        // offers to view the certification records.
        alert.setMessageDefault(step == 1 ? "去认证" : "查看认证记录");
        final int finalStep = step;
        alert.setOnConfirmListener((dialog, ok) -> {
            // When the dialog reports ok as false, nothing is started.
            if (!ok) return;
            (finalStep == 1 ? 
                MerchantCAManager.getInstance().step1Intent(activity.getContext()) : 
                MerchantCAManager.getInstance().recordsIntent(activity.getContext(), 0)).start();
        });
        alert.show();
    }
}
