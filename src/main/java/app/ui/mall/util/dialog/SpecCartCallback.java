/*
 * Completes a cart request made from MultipleSpecDialog. A non-200 code shows the message and
 * leaves the dialog open for another try. On success it notifies the dialog's callback, dismisses
 * the dialog and posts a cart-update event.
 */
package app.ui.mall.util.dialog;

import app.api.ActivityApiCallback;
import app.model2.event.oto.MallCarEvent;
import app.model2.oto.CarDataModel;

import cn.fenberel.library.base.support.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class SpecCartCallback extends ActivityApiCallback<CarDataModel> {

    final MultipleSpecDialog dialogOwner;

    SpecCartCallback(MultipleSpecDialog dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public void onResponse(int code, String message, CarDataModel model) {
        if (code != 200) {
            ToastUtils.show(dialogOwner.activity, message);
        } else {
            //通知刷新
            if (dialogOwner.callback != null) {
                dialogOwner.callback.onChanged();
            }
            // The callback runs before the dismiss and the event post.
            dialogOwner.dialog.dismiss();
            EventBus.getDefault().post(new MallCarEvent(MallCarEvent.UPDATA_CAR));
        }
    }

}
