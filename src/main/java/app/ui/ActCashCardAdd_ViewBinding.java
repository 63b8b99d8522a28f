/*
 * Binds the add-card activity. The constructor stores the type text and agreement box on the
 * activity and routes taps on the type row and the submit button to click_item_type and
 * click_submit through debouncing listeners. unbind detaches both listeners and clears every
 * reference, and throws if called a second time.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActCashCardAdd_ViewBinding implements Unbinder {
  private ActCashCardAdd target;

  /**
   * Kept only so that unbind can detach the listener on the type row.
   */
  private View viewItemType;

  private View viewSubmit;

  @UiThread
  public ActCashCardAdd_ViewBinding(final ActCashCardAdd target, View source) {
    this.target = target;

    View view;
    target.vType = Utils.findRequiredViewAsType(source, R.id.cash_card_value_type, "field 'vType'", TextView.class);
    target.vAgree = Utils.findRequiredViewAsType(source, R.id.cash_card_agree, "field 'vAgree'", CompoundButton.class);
    view = Utils.findRequiredView(source, R.id.cash_card_item_type, "method 'click_item_type'");
    viewItemType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_item_type();
      }
    });
    view = Utils.findRequiredView(source, R.id.cash_card_submit, "method 'click_submit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActCashCardAdd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vType = null;
    target.vAgree = null;

    // The listener views are held here rather than on the activity, so they are released
    // separately after the target fields.
    viewItemType.setOnClickListener(null);
    viewItemType = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
