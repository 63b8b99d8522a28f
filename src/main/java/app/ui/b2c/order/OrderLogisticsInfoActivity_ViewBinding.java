/*
 * Connects OrderLogisticsInfoActivity to its layout with ButterKnife. The constructor injects the
 * list view into the activity's field and sends debounced clicks on the copy button to
 * click_b2c_order_logistics_info_copy. unbind clears both and may run only once.
 */
package app.ui.b2c.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class OrderLogisticsInfoActivity_ViewBinding implements Unbinder {
  private OrderLogisticsInfoActivity target;

  private View copyView;

  @UiThread
  public OrderLogisticsInfoActivity_ViewBinding(final OrderLogisticsInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is absent or not a RecyclerView; the quoted text names the field in that
    // error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.b2c_order_logistics_info_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.b2c_order_logistics_info_copy, "method 'click_b2c_order_logistics_info_copy'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_b2c_order_logistics_info_copy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderLogisticsInfoActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    copyView.setOnClickListener(null);
    copyView = null;
  }
}
