/*
 * Connects B2CChatOrderDetailActivity to its layout. The constructor stores the product list view
 * in the activity and gives seven views debounced click listeners that call the matching activity
 * methods. Each clickable view is kept in a field so unbind can remove its listener and release
 * the activity. unbind may run only once.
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

public class B2CChatOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private B2CChatOrderDetailActivity target;

  private View copyView;

  private View clientView;

  private View payView;

  private View logisticsView;

  private View deleteView;

  private View refundView;

  private View confirmView;

  /**
   * Runs on the UI thread, as annotated; every required view must exist under source, or the
   * constructor throws.
   */
  @UiThread
  public B2CChatOrderDetailActivity_ViewBinding(final B2CChatOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the layout has no view with this id or that view is not a
    // RecyclerView.
    target.productListView = Utils.findRequiredViewAsType(source, R.id.b2c_order_detail_product_list, "field 'productListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.b2c_order_detail_copy, "method 'click_copy_order_no'");
    copyView = view;
    // Debouncing ignores a click that arrives before the previous one has been handled, so a fast
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_copy_order_no();
      }
    });
    view = Utils.findRequiredView(source, R.id.b2c_order_detail_btn_client, "method 'click_b2c_order_detail_btn_client'");
    clientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_b2c_order_detail_btn_client();
      }
    });
    view = Utils.findRequiredView(source, R.id.b2c_order_detail_btn_pay, "method 'click_b2c_order_detail_btn_pay'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_b2c_order_detail_btn_pay();
      }
    });
    view = Utils.findRequiredView(source, R.id.b2c_order_detail_btn_wl, "method 'click_b2c_order_detail_btn_wl'");
    logisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_b2c_order_detail_btn_wl();
      }
    });
    view = Utils.findRequiredView(source, R.id.b2c_order_detail_btn_delete, "method 'click_b2c_order_detail_btn_delete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_b2c_order_detail_btn_delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.b2c_order_detail_refund_btn, "method 'click_b2c_order_detail_refund_btn'");
    refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_b2c_order_detail_refund_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.b2c_order_detail_btn_confirm, "method 'click_b2c_order_detail_btn_confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_b2c_order_detail_btn_confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    B2CChatOrderDetailActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productListView = null;

    // Removing each listener drops the view's reference to the activity held by the anonymous
    // listener.
    copyView.setOnClickListener(null);
    copyView = null;
    clientView.setOnClickListener(null);
    clientView = null;
    payView.setOnClickListener(null);
    payView = null;
    logisticsView.setOnClickListener(null);
    logisticsView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    refundView.setOnClickListener(null);
    refundView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
