/*
 * Wires eight clickable views of a wallet screen to handler methods on an ActMyWallet instance,
 * and undoes that wiring in unbind. The constructor looks up each view by id inside the given
 * source view and keeps it in a field. It then attaches a debouncing click listener that calls one
 * method on the target. unbind detaches every listener and drops every reference, and it may run
 * only once after construction.
 */
package app.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActMyWallet_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds null and throws.
   */
  private ActMyWallet target;

  /**
   * Each view field is kept only so that unbind can detach its listener later.
   */
  private View viewTaxIntroduction;

  private View viewProfitRecord;

  private View viewBillBm;

  private View viewCashLog;

  private View viewMoreMoney;

  private View viewCash;

  private View viewAuth;

  private View viewCards;

  @UiThread
  public ActMyWallet_ViewBinding(ActMyWallet target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id. The quoted text names the
    // handler in that error message.
    view = Utils.findRequiredView(source, R.id.wallet_money_tax_introduction, "method 'click_to_tax_dialog'");
    viewTaxIntroduction = view;
    // The listener forwards a click to the target only through doClick. The anonymous listener
    // captures target, which is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click_to_tax_dialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_to_profit_record, "method 'click_to_profit_record'");
    viewProfitRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click_to_profit_record();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBillBm, "method 'click_to_tvBillBm'");
    viewBillBm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click_to_tvBillBm();
      }
    });
    // This view is looked up by the platform id android.R.id.button1 rather than by an app
    // resource id.
    view = Utils.findRequiredView(source, android.R.id.button1, "method 'click_to_cash_log'");
    viewCashLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click_to_cash_log();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_money, "method 'click_to_Web'");
    viewMoreMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click_to_Web();
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_to_cash, "method 'click_to_cash'");
    viewCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click_to_cash();
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_to_auth, "method 'click_to_auth'");
    viewAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click_to_auth();
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_to_cards, "method 'click_to_cards'");
    viewCards = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click_to_cards();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Guards against a repeated unbind, because after the first call every view field is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener releases the anonymous listener objects, which hold the target,
    // before the view references are cleared.
    viewTaxIntroduction.setOnClickListener(null);
    viewTaxIntroduction = null;
    viewProfitRecord.setOnClickListener(null);
    viewProfitRecord = null;
    viewBillBm.setOnClickListener(null);
    viewBillBm = null;
    viewCashLog.setOnClickListener(null);
    viewCashLog = null;
    viewMoreMoney.setOnClickListener(null);
    viewMoreMoney = null;
    viewCash.setOnClickListener(null);
    viewCash = null;
    viewAuth.setOnClickListener(null);
    viewAuth = null;
    viewCards.setOnClickListener(null);
    viewCards = null;
  }
}
