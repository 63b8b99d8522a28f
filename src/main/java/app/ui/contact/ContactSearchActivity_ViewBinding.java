/*
 * Extends the parent search binding with a debounced click on the cancel button that calls
 * click_contacts_search_cancel. unbind clears this class's view before the parent's bindings.
 */
package app.ui.contact;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ContactSearchActivity_ViewBinding extends ActContactSearch_ViewBinding {
  private ContactSearchActivity target;

  private View cancelView;

  @UiThread
  public ContactSearchActivity_ViewBinding(final ContactSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.contacts_search_cancel, "method 'click_contacts_search_cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click_contacts_search_cancel();
      }
    });
  }

  @Override
  public void unbind() {
    // This class keeps its own target, so a repeated unbind throws here before super.unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    cancelView.setOnClickListener(null);
    cancelView = null;

    // The parent unbind runs last and releases the views it bound in its own constructor.
    super.unbind();
  }
}
