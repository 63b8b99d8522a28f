/*
 * Fills the merchant coupon detail screen from a loaded MerchantDetailModel and decides which
 * bottom actions to offer. MerchantCouponDetailActivity.loadDetail passes an instance to
 * StoreCouponApi.loadMerchantCouponDetail. onResponse writes into the activity's package-visible
 * viewHelper, titleBar and shelfTimeList, wires the action buttons to dialogs, and finally hands
 * the model to activity.bindDetail. The buttons offered depend on three string flags in the coupon
 * info, each compared with "1" or "0".
 */
package app.ui.coupon;

import app.api.ActivityApiCallback;
import app.dialog.CouponOpenVipDialog;
import app.dialog.CouponTimeDialog;

import android.text.TextUtils;
import android.view.View;

import app.model2.coupon.MerchantDetailModel;
import app.ui.coupon.util.CouponDataUtil;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

class CouponDetailCallback extends ActivityApiCallback<MerchantDetailModel> {
    /**
     * Owning activity; every view update, context and dialog host comes from it.
     */
    final MerchantCouponDetailActivity activity;

    CouponDetailCallback(MerchantCouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int code, String msg, MerchantDetailModel model) {
        // Runs before the status check, so the loading state set by loadDetail is replaced on both
        // the error and the success path.
        activity.getPageDelegate().showLoading(null);
        // Any code other than 200 shows the server message as a toast and leaves every view
        // untouched; a 200 with a null model also changes nothing beyond the loading state.
        if (code != 200) {
            ToastUtils.show(activity.getContext(), msg);
            return;
        }
        if (model != null) {
            // Kept on the activity because the on-shelf dialogs opened later read this list when
            // their button is tapped.
            activity.shelfTimeList = model.getShelf_time_list();
            activity.viewHelper.setText(R.id.tvCouponDetailUserData, model.getCoupon_info().getCoupon_use_stime() + "至" + model.getCoupon_info().getCoupon_use_etime());
            activity.viewHelper.setText(R.id.tvCouponDetailStopTime, model.getCoupon_info().getCoupon_use_date());
            activity.viewHelper.setText(R.id.tvCouponDetailUserData1, model.getCoupon_info().getCoupon_use_time());
            activity.viewHelper.setText(R.id.tvCouponDetailOtherDes, model.getCoupon_info().getCoupon_desc());
            activity.viewHelper.setText(R.id.tvCouponDetailArea, model.getCoupon_info().getCoupon_use_limit());
            // Each optional section is hidden when its text is empty, and its text is still set so
            // it is filled if the section is visible.
            activity.viewHelper.setGone(R.id.lyCouponDetailCouponServer, TextUtils.isEmpty(model.getCoupon_info().getCoupon_server()));
            activity.viewHelper.setText(R.id.tvCouponDetailCouponServer, model.getCoupon_info().getCoupon_server());
            activity.viewHelper.setGone(R.id.lyCouponDetailRole, TextUtils.isEmpty(model.getCoupon_info().getCoupon_use_rule()));
            activity.viewHelper.setText(R.id.tvCouponDetailRole, model.getCoupon_info().getCoupon_use_rule());
            activity.viewHelper.setText(R.id.tvCouponDetailCouponName, model.getCoupon_info().getCoupon_type_str());
            activity.viewHelper.setText(R.id.tvCouponDetailCouponOther, model.getCoupon_info().getCoupon_ext_given_name());
            activity.viewHelper.setText(R.id.tvCouponDetailCouponContent, model.getCoupon_info().getCoupon_title());
            activity.viewHelper.setText(R.id.tvCouponDetailStoreName, model.getStore().getName());
            // Only the value "3" turns the status image on; nothing here hides it for other
            // values.
            if (model.getCoupon_info().getCoupon_status().equals("3")) {
                activity.viewHelper.findView(R.id.ivMystoreCouponStatus).setVisibility(View.VISIBLE);
            }
            // The bottom bar starts hidden. Each branch below that offers an action shows it
            // again, so when no flag matches it stays hidden.
            activity.viewHelper.findView(R.id.lyBottom).setVisibility(View.GONE);
            // The title bar share action is shown only when the coupon can be taken off shelf.
            if (model.getCoupon_info().getCan_off_shelf().equals("1")) {
                activity.titleBar.getRightView().setVisibility(View.VISIBLE);
            } else {
                activity.titleBar.getRightView().setVisibility(View.GONE);
            }
            // Off-shelf layout: tvMystoreShare shares the coupon and tvMystoreOffShelf opens a
            // confirmation whose result goes to MerchantCouponReceiveDialogListener. The on-shelf
            // checks run after this block, so a matching branch below overwrites these texts and
            // listeners.
            if (model.getCoupon_info().getCan_off_shelf().equals("1")) {
                activity.viewHelper.findView(R.id.tvMystoreShare).setVisibility(View.VISIBLE);
                activity.viewHelper.findView(R.id.tvMystoreOffShelf).setVisibility(View.VISIBLE);
                activity.viewHelper.findView(R.id.lyBottom).setVisibility(View.VISIBLE);
                activity.viewHelper.setText(R.id.tvMystoreOffShelf, "下架");
                activity.viewHelper.setText(R.id.tvMystoreShare, "分享");
                activity.viewHelper.findView(R.id.tvMystoreOffShelf).setOnClickListener(view -> new CouponOpenVipDialog(activity.getContext(), "下架后，用户将不能领取，已发出的优惠券仍然可以使用", "确认下架", "取消", "确定", new MerchantCouponReceiveDialogListener(this, model)).show());
                activity.viewHelper.findView(R.id.tvMystoreShare).setOnClickListener(view -> CouponDataUtil.shareCoupon(activity.getPage(), model.getCoupon_info().getId()));
            }
            // The on-shelf and delete flags pick one of three layouts. With both "0", or any other
            // values, none runs and whatever the off-shelf block set up stays as it is.
            if (model.getCoupon_info().getCan_on_shelf().equals("1") && model.getCoupon_info().getCan_delete().equals("1")) {              // 可上架 可删除
                activity.viewHelper.findView(R.id.tvMystoreShare).setVisibility(View.VISIBLE);
                activity.viewHelper.findView(R.id.tvMystoreOffShelf).setVisibility(View.VISIBLE);
                activity.viewHelper.setText(R.id.tvMystoreOffShelf, "删除");
                activity.viewHelper.setText(R.id.tvMystoreShare, "上架");
                // The time dialog receives activity.shelfTimeList and the coupon's time type,
                // which is why the list is stored at the top of this method.
                activity.viewHelper.findView(R.id.tvMystoreShare).setOnClickListener(view -> new CouponTimeDialog(activity.getContext(), "上架后，用户将可以领取优惠券", "确认上架", "取消", "确认上架", activity.shelfTimeList, model.getCoupon_info().getCoupon_timetype(),
                        new MerchantCouponRevokeWithReasonListener(this, model))
                        .show());
                activity.viewHelper.findView(R.id.tvMystoreOffShelf).setOnClickListener(view -> new CouponOpenVipDialog(activity.getContext(), "优惠券删除后，将不可恢复", "确认删除", "取消", "删除", new MerchantCouponRevokeListener(this, model)).show());
                activity.viewHelper.findView(R.id.lyBottom).setVisibility(View.VISIBLE);
            } else if (model.getCoupon_info().getCan_on_shelf().equals("1") && model.getCoupon_info().getCan_delete().equals("0")) {           // 可上架 不可删除   不显示删除按钮 显示上架按钮
                activity.viewHelper.findView(R.id.tvMystoreShare).setVisibility(View.VISIBLE);
                activity.viewHelper.findView(R.id.tvMystoreOffShelf).setVisibility(View.GONE);
                activity.viewHelper.setText(R.id.tvMystoreShare, "上架");
                activity.viewHelper.findView(R.id.tvMystoreShare).setOnClickListener(view -> new CouponTimeDialog(activity.getContext(), "上架后，用户将可以领取优惠券", "确认上架", "取消", "确认上架", activity.shelfTimeList, model.getCoupon_info().getCoupon_timetype(),
                        new NearbyCouponRevokeWithReasonListener(this, model))
                        .show());
                activity.viewHelper.findView(R.id.lyBottom).setVisibility(View.VISIBLE);
            } else if (model.getCoupon_info().getCan_on_shelf().equals("0") && model.getCoupon_info().getCan_delete().equals("1")) {            // 不可上架   可以删除
                activity.viewHelper.findView(R.id.tvMystoreOffShelf).setVisibility(View.GONE);
                activity.viewHelper.setText(R.id.tvMystoreShare, "删除");
                activity.viewHelper.findView(R.id.tvMystoreShare).setVisibility(View.VISIBLE);
                activity.viewHelper.findView(R.id.tvMystoreShare).setOnClickListener(view -> new CouponOpenVipDialog(activity.getContext(), "优惠券删除后，将不可恢复", "确认删除", "取消", "删除", new NearbyCouponRevokeListener(this, model)).show());
                activity.viewHelper.findView(R.id.lyBottom).setVisibility(View.VISIBLE);
            }
            // Must come after the texts are set: bindDetail reads the coupon name and extra-gift
            // text back from these views to pass them to its fragments.
            activity.bindDetail(model);
        }
    }
}
