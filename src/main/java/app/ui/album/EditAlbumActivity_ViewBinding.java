/*
 * Connects an EditAlbumActivity to its layout. The constructor looks up the name EditText and the
 * type TextView into the activity's fields. It also attaches debounced click listeners to the
 * submit button, the type row and a delete button, and each listener forwards to one activity
 * method. The three clicked views are kept in fields so that unbind can detach their listeners;
 * unbind may run once and throws on a second call.
 */
package app.ui.album;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class EditAlbumActivity_ViewBinding implements Unbinder {
  private EditAlbumActivity target;

  private View submitView;

  private View typeLayoutView;

  private View deleteView;

  @UiThread
  public EditAlbumActivity_ViewBinding(final EditAlbumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description if the id is absent or the view has
    // another type, so a layout change shows up here at bind time.
    target.mAlbumName = Utils.findRequiredViewAsType(source, R.id.album_edit_name, "field 'mAlbumName'", EditText.class);
    target.mAlbumType = Utils.findRequiredViewAsType(source, R.id.album_edit_type, "field 'mAlbumType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.album_edit_submit, "method 'click_album_edit_complete_btn'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_album_edit_complete_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.album_act_create_type_layout, "method 'click_album_act_create_type_layout'");
    typeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_album_act_create_type_layout();
      }
    });
    // The delete button is looked up by the platform id android.R.id.button1, not by an app
    // resource id.
    view = Utils.findRequiredView(source, android.R.id.button1, "method 'click_album_edit_delete_btn'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_album_edit_delete_btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlbumName = null;
    target.mAlbumType = null;

    submitView.setOnClickListener(null);
    submitView = null;
    typeLayoutView.setOnClickListener(null);
    typeLayoutView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
