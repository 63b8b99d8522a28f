/*
 * Turns the coupon detail response into screen state. A non-200 status shows its message as a
 * toast. Any returned data is still bound: it is stored on the activity, then the views are chosen
 * by the user_use_status string, and finally the store and coupon fields common to every status
 * are filled. Status "0" shows a receive action. Statuses "1" and "2" show either a QR code or a
 * not-yet-usable image, depending on can_use. Statuses "4", "3" and "10" show fixed status images.
 * A null result only shows the message.
 */
package app.ui.coupon;

import app.api.StoreCouponApi;
import app.api.ActivityApiCallback;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.model2.coupon.CouponDetail;
import app.ui.coupon.util.CouponDataUtil;
import app.util.LoginManager;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

class DetailResponseCallback extends ActivityApiCallback<CouponDetail> {
    /**
     * Reads and writes the activity's package-private fields finder, couponDetail and couponId
     * directly.
     */
    final CouponDetailActivity activity;

    DetailResponseCallback(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int status, String msg, CouponDetail data) {
        activity.getPageDelegate().showLoading(null);
        if (status != 200) {
            ToastUtils.show(activity.getContext(), msg);
        }
        if (data != null) {
            // Stored before any view is touched, because the activity's store and notice click
            // handlers read couponDetail.
            activity.couponDetail = data;
            activity.finder.findView(R.id.srCouponDetail).setVisibility(View.VISIBLE);
            // Statuses are compared as strings. Status "0" hides the status and QR block and shows
            // the receive area instead.
            if (activity.couponDetail.getCoupon_info().getUser_use_status().equals("0")) {//未领取
                activity.finder.findView(R.id.tvCoupondetailUserStatus).setVisibility(View.GONE);
                activity.finder.findView(R.id.tvCoupondetailUserStatusRemake).setVisibility(View.GONE);
                activity.finder.findView(R.id.lyCouponDetailQRCode).setVisibility(View.GONE);
                activity.finder.findView(R.id.tvCouponDetailReceive).setVisibility(View.VISIBLE);
                activity.finder.findView(R.id.tvCouponDetailRecivers).setOnClickListener(view -> {
                    activity.getPageDelegate().showLoading("");
                    // The receive request gets this callback, so its handler can reach the same
                    // activity.
                    StoreCouponApi.receiveCouponById(activity.couponId, new CouponDetailReceiveCallback(this));
                });

            } else {
                // Every status other than "0" ends with the status text and QR block shown and the
                // receive area hidden. The code remind and QR status image start hidden and are
                // turned back on per status below.
                activity.finder.findView(R.id.tvCouponDetailReceive).setVisibility(View.VISIBLE);
                activity.finder.findView(R.id.tvCoupondetailUserStatus).setVisibility(View.VISIBLE);
                activity.finder.findView(R.id.lyCouponDetailQRCode).setVisibility(View.VISIBLE);
                activity.finder.findView(R.id.tvCouponDetailReceive).setVisibility(View.GONE);
                activity.finder.findView(R.id.tvCouponDetailCodeRemind).setVisibility(View.GONE);
                activity.finder.findView(R.id.tvCouponDetailQRCOdeStatus).setVisibility(View.GONE);

                activity.finder.setText(R.id.tvCouponDetailCouponNumber, "券号：" + data.getCoupon_info().getCoupon_sn());
                // Statuses "1" and "2" are handled alike; can_use "0" means the coupon cannot be
                // used yet, and any other value shows the scannable code.
                if (activity.couponDetail.getCoupon_info().getUser_use_status().equals("1") || activity.couponDetail.getCoupon_info().getUser_use_status().equals("2")) { // 未使用

                    if (activity.couponDetail.getCoupon_info().getCan_use().equals("0")) { //未到期

                        activity.finder.setText(R.id.tvs, CouponDataUtil.couponTypeName("优惠券未到使用时间"));
                        activity.finder.findView(R.id.tvCoupondetailUserStatusRemake).setVisibility(View.GONE);
                        activity.finder.findView(R.id.tvCouponDetailQRCOdeStatus).setVisibility(View.VISIBLE);

                        activity.finder.loadImage(R.id.tvCouponDetailQRCOdeStatus, R.mipmap.note_detail_anniu_notime);

                    } else {//可使用
                        activity.finder.findView(R.id.tvCouponDetailCodeRemind).setVisibility(View.VISIBLE);
                        activity.finder.findView(R.id.tvCoupondetailUserStatusRemake).setVisibility(View.VISIBLE);
                        // The stored QR address gets the login token and a random accv value
                        // appended with "&". The random value makes each load a distinct URL, so
                        // an image cache keyed by URL won't return an earlier code.
                        String url = activity.couponDetail.getCoupon_info().getCoupon_qrcode() + "&token=" + LoginManager.getInstance().getToken() + "&accv=" + Math.random();
                        activity.finder.loadImage(R.id.tvCouponDetailQRCOde, url);

                    }
                } else if (activity.couponDetail.getCoupon_info().getUser_use_status().equals("4")) { //未到使用时间
                    activity.finder.setText(R.id.tvs, CouponDataUtil.couponTypeName("优惠券未到使用时间"));
                    activity.finder.findView(R.id.tvCoupondetailUserStatusRemake).setVisibility(View.GONE);
                    activity.finder.findView(R.id.tvCouponDetailQRCOdeStatus).setVisibility(View.VISIBLE);
                    activity.finder.loadImage(R.id.tvCouponDetailQRCOdeStatus, R.mipmap.note_detail_anniu_notime);
                } else if (activity.couponDetail.getCoupon_info().getUser_use_status().equals("3")) { //已使用
                    activity.finder.setText(R.id.tvCoupondetailUserStatus, "优惠券已使用");
                    activity.finder.findView(R.id.tvCoupondetailUserStatusRemake).setVisibility(View.GONE);
                    activity.finder.findView(R.id.tvCouponDetailQRCOdeStatus).setVisibility(View.VISIBLE);
                    activity.finder.loadImage(R.id.tvCouponDetailQRCOdeStatus, R.mipmap.icon_detail_have_user);
                    activity.finder.setText(R.id.tvs, "优惠券已使用");
                } else if (activity.couponDetail.getCoupon_info().getUser_use_status().equals("10")) { //已过期
                    activity.finder.setText(R.id.tvCoupondetailUserStatus, "优惠券已过期");
                    activity.finder.findView(R.id.tvCouponDetailQRCOdeStatus).setVisibility(View.VISIBLE);
                    activity.finder.findView(R.id.tvCoupondetailUserStatusRemake).setVisibility(View.GONE);
                    activity.finder.loadImage(R.id.tvCouponDetailQRCOdeStatus, R.mipmap.icon_detail_no_time);
                    activity.finder.setText(R.id.tvs, "优惠券已过期/已失效");
                }

            }
            // Everything from here is filled the same way for every status.
            activity.finder.setText(R.id.tvCouponDetailCouponContent, data.getCoupon_info().getCoupon_title());
            activity.finder.loadImageWithPlaceholder(R.id.tvCouponDetailMerchantPic, data.getStore().getLogo(), R.mipmap.dft_head);
            activity.finder.setText(R.id.tvCouponDetailName, data.getStore().getName());
            activity.finder.setText(R.id.tvCouponDetailType1, data.getStore().getMain_category_name());
            activity.finder.setText(R.id.tvCouponDetailType2, data.getStore().getAssistant_category_name());
            // Distance is shown exactly as the server sends it, only prefixed.
            activity.finder.setText(R.id.tvCouponDetailDistance, "距我" + data.getStore().getDistance());
            activity.finder.findView(R.id.lyCouponDetailPhone).setOnClickListener(view -> {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Uri uri = Uri.parse("tel:" + data.getStore().getContact_phone());
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(uri);
                activity.getPage().startActivity(intent); //启动
            });
            // Validity is shown as start time, the "至" separator, then end time.
            activity.finder.setText(R.id.tvCouponDetailUserData, data.getCoupon_info().getCoupon_use_stime() + "至" + data.getCoupon_info().getCoupon_use_etime());

            activity.finder.setText(R.id.tvCouponDetailStopTime, data.getCoupon_info().getCoupon_use_data());
            activity.finder.setText(R.id.tvCouponDetailUserData1, data.getCoupon_info().getCoupon_use_time());
            // TextUtils.isEmpty treats null and "" alike, so the section is hidden when the server
            // text is missing.
            activity.finder.setGone(R.id.lyCouponDetailCouponServer, TextUtils.isEmpty(data.getCoupon_info().getCoupon_server()));
            activity.finder.setText(R.id.tvCouponDetailCouponServer, data.getCoupon_info().getCoupon_server());
            activity.finder.setText(R.id.tvCouponDetailArea, data.getCoupon_info().getCoupon_use_limit());
            activity.finder.setGone(R.id.lyCouponDetailRole, TextUtils.isEmpty(data.getCoupon_info().getCoupon_use_rule()));
            activity.finder.setText(R.id.tvCouponDetailRole, data.getCoupon_info().getCoupon_use_rule());
            activity.finder.setText(R.id.tvCouponDetailOtherDes, data.getCoupon_info().getCoupon_desc());
            activity.finder.setText(R.id.tvCouponDetailCouponName, CouponDataUtil.couponTypeName(data.getCoupon_info().getCoupon_type()));
            activity.finder.setText(R.id.tvCouponDetailCouponOther, data.getCoupon_info().getCoupon_ext_given_name());
        } else {
            ToastUtils.show(activity.getContext(), msg);
        }


    }
}
