/*
 * Fills the search activity's input, pull-refresh layout, list and history label fields from the
 * given view tree, and unbind sets them back to null.
 */
package app.ui.b2c.order;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.component.AlbumLabelTextView;
import app.component.PullRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class B2COrderSearchActivity_ViewBinding implements Unbinder {
  private B2COrderSearchActivity target;

  @UiThread
  public B2COrderSearchActivity_ViewBinding(B2COrderSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or if its view is not of the expected type.
    target.searchInputText = Utils.findRequiredViewAsType(source, R.id.b2c_order_search_input_text, "field 'searchInputText'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.b2c_order_search_result_pull_refresh, "field 'refreshLayout'", PullRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.b2c_order_search_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.labelTextView = Utils.findRequiredViewAsType(source, R.id.b2c_order_search_history_labels, "field 'labelTextView'", AlbumLabelTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    final B2COrderSearchActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the target before the fields makes a repeat unbind throw instead of clearing twice.
    this.target = null;

    // After this the activity's view fields are null, so they must not be used once unbind has
    // run.
    target.searchInputText = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.labelTextView = null;
  }
}
