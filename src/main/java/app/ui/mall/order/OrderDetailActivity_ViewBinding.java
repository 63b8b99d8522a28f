/*
 * Binds the map view and title bar after the base class binding runs. unbind clears both fields
 * and throws if it is called a second time.
 */
package app.ui.mall.order;

import android.view.View;

import androidx.annotation.UiThread;

import app.component.OkTitleBar;

import butterknife.internal.Utils;

import cn.fenberel.app.R;

import com.amap.api.maps.MapView;

public class OrderDetailActivity_ViewBinding extends OrderCommGoodsBaseActivity_ViewBinding {
    private OrderDetailActivity target;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.vMap = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'vMap'", MapView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, android.R.id.title, "field 'titleBar'", OkTitleBar.class);
    }

    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A cleared target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vMap = null;
        target.titleBar = null;
        super.unbind();
    }
}
