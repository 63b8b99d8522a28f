/*
 * Fills the search screen's input, list and empty-view fields from the root view, throwing with
 * the field name when an id is missing; unbind nulls those fields and throws if called twice.
 */
package app.ui.contact;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActContactSearch_ViewBinding implements Unbinder {
  private ActContactSearch target;

  @UiThread
  public ActContactSearch_ViewBinding(ActContactSearch target, View source) {
    this.target = target;

    target.vInput = Utils.findRequiredViewAsType(source, R.id.contacts_search_input, "field 'vInput'", EditText.class);
    target.vList = Utils.findRequiredViewAsType(source, R.id.contacts_search_list, "field 'vList'", RecyclerView.class);
    target.emptyContentView = Utils.findRequiredView(source, R.id.empty_content_view, "field 'emptyContentView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the field is cleared, so its views can still be nulled.
    ActContactSearch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vInput = null;
    target.vList = null;
    target.emptyContentView = null;
  }
}
