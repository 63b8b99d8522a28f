/*
 * Connects ActCashOut's clickable views to its handlers: the card row, the right button, the
 * add-card view, the fill-all view and the submit button each get a debouncing listener that calls
 * the matching click_ method. References to those views are kept only so unbind can detach the
 * listeners. unbind clears the target first, so a second call throws, then removes each listener
 * and drops each view reference.
 */
package app.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActCashOut_ViewBinding implements Unbinder {
  private ActCashOut target;

  private View viewCard;

  private View viewRight;

  private View viewAdd;

  private View viewAll;

  private View viewSubmit;

  /**
   * Each lookup is required, so a layout missing any of these ids fails here rather than at click
   * time.
   */
  @UiThread
  public ActCashOut_ViewBinding(final ActCashOut target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cash_out_card, "method 'click_card'");
    viewCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_card();
      }
    });
    view = Utils.findRequiredView(source, android.R.id.button1, "method 'click_right'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_right();
      }
    });
    view = Utils.findRequiredView(source, R.id.cash_out_add, "method 'click_add'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_add();
      }
    });
    view = Utils.findRequiredView(source, R.id.cash_out_all, "method 'click_all'");
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_all();
      }
    });
    view = Utils.findRequiredView(source, R.id.cash_out_submit, "method 'click_submit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActCashOut target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewCard.setOnClickListener(null);
    viewCard = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
