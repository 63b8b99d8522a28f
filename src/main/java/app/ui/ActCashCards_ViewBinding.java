/*
 * Connects ActCashCards to its layout: the constructor looks up the card list into vList and makes
 * the right button call click_right through a debouncing listener. unbind may run once; it clears
 * the target first, so a second call throws, then drops the list reference and the button's
 * listener.
 */
package app.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActCashCards_ViewBinding implements Unbinder {
  private ActCashCards target;

  private View viewRight;

  @UiThread
  public ActCashCards_ViewBinding(final ActCashCards target, View source) {
    this.target = target;

    View view;
    target.vList = Utils.findRequiredViewAsType(source, R.id.cash_card_list, "field 'vList'", RecyclerView.class);
    view = Utils.findRequiredView(source, android.R.id.button1, "method 'click_right'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_right();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActCashCards target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vList = null;

    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
