/*
 * Binds the bank-card form fragment to its layout. The constructor assigns six views to the
 * fragment's fields and wires three row views to the fragment's bank name, city and site click
 * handlers. The row views are kept in fields so that unbind can remove the listeners it installed
 * and then drop every reference; a second unbind throws.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActCashCardAdd$F2Bank_ViewBinding implements Unbinder {
  private ActCashCardAdd.F2Bank target;

  /**
   * Kept only so that unbind can detach the click listener set on this view.
   */
  private View viewBankName;

  private View viewBankCity;

  private View viewBankSite;

  @UiThread
  public ActCashCardAdd$F2Bank_ViewBinding(final ActCashCardAdd.F2Bank target, View source) {
    this.target = target;

    View view;
    target.vAccount = Utils.findRequiredViewAsType(source, R.id.cash_card_value_account, "field 'vAccount'", TextView.class);
    target.vBankIcon = Utils.findRequiredViewAsType(source, R.id.cash_card_value_bank_icon, "field 'vBankIcon'", ImageView.class);
    target.vBankName = Utils.findRequiredViewAsType(source, R.id.cash_card_value_bank_name, "field 'vBankName'", TextView.class);
    target.vBankSite = Utils.findRequiredViewAsType(source, R.id.cash_card_value_bank_site, "field 'vBankSite'", TextView.class);
    target.vBankCity = Utils.findRequiredViewAsType(source, R.id.cash_card_value_bank_city, "field 'vBankCity'", TextView.class);
    target.vPhone = Utils.findRequiredViewAsType(source, R.id.cash_card_value_phone, "field 'vPhone'", TextView.class);
    // The view is looked up without a type cast because only setOnClickListener is needed. The
    // description string names the handler in the error Butter Knife raises when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.cash_card_item_bank_name, "method 'click_item_bank_name'");
    viewBankName = view;
    // The debouncing listener ignores further clicks until the main thread has reset it, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_item_bank_name();
      }
    });
    view = Utils.findRequiredView(source, R.id.cash_card_item_bank_city, "method 'click_item_bank_city'");
    viewBankCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_item_bank_city();
      }
    });
    view = Utils.findRequiredView(source, R.id.cash_card_item_bank_site, "method 'click_item_bank_site'");
    viewBankSite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_item_bank_site();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActCashCardAdd.F2Bank target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vAccount = null;
    target.vBankIcon = null;
    target.vBankName = null;
    target.vBankSite = null;
    target.vBankCity = null;
    target.vPhone = null;

    // Listeners are removed before the fields are nulled, because these fields are the only handle
    // to each view here.
    viewBankName.setOnClickListener(null);
    viewBankName = null;
    viewBankCity.setOnClickListener(null);
    viewBankCity = null;
    viewBankSite.setOnClickListener(null);
    viewBankSite = null;
  }
}
