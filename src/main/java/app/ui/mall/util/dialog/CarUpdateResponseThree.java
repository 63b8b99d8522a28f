/*
 * Handles a cart update API reply for a CarCustViewDialog owner; a code other than 200 shows the
 * returned message as a toast in the owner's dialog context and stops there.
 */
package app.ui.mall.util.dialog;

import app.api.ActivityApiCallback;

import app.model2.event.oto.MallCarEvent;
import app.model2.oto.CarDataModel;

import cn.fenberel.library.base.support.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class CarUpdateResponseThree extends ActivityApiCallback<CarDataModel> {

    final CarCustViewDialog.Owner owner;

    CarUpdateResponseThree(CarCustViewDialog.Owner owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(int code, String message, CarDataModel data) {
        if (code != 200) {
            ToastUtils.show(owner.dialog.context, message);
            return;
        }
        // On code 200 an UPDATA_CAR MallCarEvent is posted on the default EventBus for its
        // subscribers.
        EventBus.getDefault().post(new MallCarEvent(MallCarEvent.UPDATA_CAR));
    }
}
