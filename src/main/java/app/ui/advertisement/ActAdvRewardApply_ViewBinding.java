/*
 * Connects ActAdvRewardApply's view fields and its submit handler to an inflated view tree, and
 * disconnects them again. The constructor resolves each field by id from the source view and wires
 * the submit button to click_submit. unbind nulls the fields and removes the button listener,
 * after which the binding cannot be used again.
 */
package app.ui.advertisement;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActAdvRewardApply_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private ActAdvRewardApply target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View viewSubmit;

  @UiThread
  public ActAdvRewardApply_ViewBinding(final ActAdvRewardApply target, View source) {
    this.target = target;

    View view;
    // Each lookup must find a view of the given type, or the library throws with the quoted field
    // name in its message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.adv_reward_name, "field 'tvName'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.adv_reward_hint, "field 'tvHint'", TextView.class);
    target.tvAmountTitle = Utils.findRequiredViewAsType(source, R.id.adv_reward_amount_title, "field 'tvAmountTitle'", TextView.class);
    target.tvAmountUnit = Utils.findRequiredViewAsType(source, R.id.adv_reward_amount_unit, "field 'tvAmountUnit'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.adv_reward_amount, "field 'tvAmount'", TextView.class);
    target.tvMoneyTitle = Utils.findRequiredViewAsType(source, R.id.adv_reward_money_title, "field 'tvMoneyTitle'", TextView.class);
    target.tvMoneyUnit = Utils.findRequiredViewAsType(source, R.id.adv_reward_money_unit, "field 'tvMoneyUnit'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.adv_reward_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.adv_reward_submit, "method 'click_submit'");
    viewSubmit = view;
    // The debouncing listener drops repeated taps that arrive before it resets, so a quick burst
    // of clicks submits only once.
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
    ActAdvRewardApply target = this.target;
    // A second unbind fails at once instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvHint = null;
    target.tvAmountTitle = null;
    target.tvAmountUnit = null;
    target.tvAmount = null;
    target.tvMoneyTitle = null;
    target.tvMoneyUnit = null;
    target.tvMoney = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
