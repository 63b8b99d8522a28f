/*
 * Handles a cart update API reply for a CarCustViewDialog owner; any code other than 200 shows the
 * server message as a toast through the owner's dialog context and posts nothing.
 */
package app.ui.mall.util.dialog;

import app.api.ActivityApiCallback;

import app.model2.event.oto.MallCarEvent;
import app.model2.oto.CarDataModel;

import cn.fenberel.library.base.support.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class CarUpdateResponseOne extends ActivityApiCallback<CarDataModel> {

    final CarCustViewDialog.Owner owner;

    CarUpdateResponseOne(CarCustViewDialog.Owner owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(int code, String message, CarDataModel data) {
        if (code != 200) {
            ToastUtils.show(owner.dialog.context, message);
            return;
        }
        // Success broadcasts an UPDATA_CAR MallCarEvent on the default EventBus for its
        // subscribers to react to.
        EventBus.getDefault().post(new MallCarEvent(MallCarEvent.UPDATA_CAR));
    }
}
