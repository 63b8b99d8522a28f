/*
 * Handles a cart update API reply for a CarCustViewDialog owner; any non-200 code shows the
 * message as a toast using the owner's dialog context and returns without posting.
 */
package app.ui.mall.util.dialog;

import app.api.ActivityApiCallback;

import app.model2.event.oto.MallCarEvent;
import app.model2.oto.CarDataModel;

import cn.fenberel.library.base.support.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class CarUpdateResponseTwo extends ActivityApiCallback<CarDataModel> {

    final CarCustViewDialog.Owner owner;

    CarUpdateResponseTwo(CarCustViewDialog.Owner owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(int code, String message, CarDataModel data) {
        if (code != 200) {
            ToastUtils.show(owner.dialog.context, message);
            return;
        }
        // A 200 reply posts an UPDATA_CAR MallCarEvent on the default EventBus for its
        // subscribers.
        EventBus.getDefault().post(new MallCarEvent(MallCarEvent.UPDATA_CAR));
    }
}
