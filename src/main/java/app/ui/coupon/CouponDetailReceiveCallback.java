/*
 * Handles the response to receiving a coupon from the detail screen, reaching the activity through
 * the DetailResponseCallback it holds. A non-200 code only shows the server message as a toast. On
 * 200 it builds a result model and shows CouponResultDialog. Confirming that dialog reloads the
 * detail and posts a NearbyCouponRefreshEvent so subscribers can refresh their coupon lists.
 */
package app.ui.coupon;

import app.api.ActivityApiCallback;
import app.dialog.CouponResultDialog;

import app.model2.ReceiveCouponModel;
import app.model2.coupon.AddCouponResultMode;
import app.model2.event.coupon.NearbyCouponRefreshEvent;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class CouponDetailReceiveCallback extends ActivityApiCallback<ReceiveCouponModel> {

        final DetailResponseCallback holder;

        CouponDetailReceiveCallback(DetailResponseCallback callback) {
            this.holder = callback;
        }

        @Override
        public void onResponse(int code, String msg, ReceiveCouponModel data) {

            // Runs before the code check, so this call is made for failure and success alike.
            holder.activity.getPageDelegate().showLoading(null);

            if (code != 200) {

                ToastUtils.show(holder.activity.getContext(), msg);
                return;
            }

            AddCouponResultMode addCouponModel = new AddCouponResultMode();
            addCouponModel.setTitle("领取成功");
            // The server message becomes the dialog body, so the same msg that a failure would
            // toast is shown here on success.
            addCouponModel.setContent(msg);
            addCouponModel.setSubText("好的");
            addCouponModel.setSubTextColor("#26D4D0");
            addCouponModel.setUrlPic(R.mipmap.add_coupon_success);
            CouponResultDialog resultDialog = new CouponResultDialog(holder.activity.getContext(), addCouponModel, new CouponResultDialog.ActionCallback() {
                @Override
                public void onAction() {

                    holder.activity.loadDetail();
                    EventBus.getDefault().post(new NearbyCouponRefreshEvent(NearbyCouponRefreshEvent.REFRESH_DATA));
                }
            });
            resultDialog.show();
        }
    }
