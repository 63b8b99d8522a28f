/*
 * Binds a RealNameAuthActivity to its layout. The constructor looks up six views by id and stores
 * them in the activity's fields. It also gives three image buttons and the submit button debounced
 * click listeners, each calling the matching activity method. Those four button views are kept in
 * this object so that unbind can detach their listeners later. unbind clears every field and
 * listener it set, and calling it a second time throws IllegalStateException because target is
 * already null.
 */
package app.ui.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class RealNameAuthActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as already cleared.
   */
  private RealNameAuthActivity target;

  /**
   * These button references are held only so unbind can remove their click listeners.
   */
  private View bg1BtnView;

  private View bg2BtnView;

  private View bg3BtnView;

  private View submitBtnView;

  @UiThread
  public RealNameAuthActivity_ViewBinding(final RealNameAuthActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw an exception naming the quoted field when the id is
    // missing or the view has another type, so a layout mismatch fails here rather than as a later
    // null field.
    target.mAuthNote = Utils.findRequiredViewAsType(source, R.id.real_name_auth_note, "field 'mAuthNote'", TextView.class);
    target.mCerName = Utils.findRequiredViewAsType(source, R.id.real_name_auth_input_cer_name, "field 'mCerName'", EditText.class);
    target.mCerCode = Utils.findRequiredViewAsType(source, R.id.real_name_auth_input_cer_code, "field 'mCerCode'", EditText.class);
    target.cerImage1 = Utils.findRequiredViewAsType(source, R.id.real_name_auth_bg_1_image, "field 'cerImage1'", ImageView.class);
    target.cerImage2 = Utils.findRequiredViewAsType(source, R.id.real_name_auth_bg_2_image, "field 'cerImage2'", ImageView.class);
    target.cerImage3 = Utils.findRequiredViewAsType(source, R.id.real_name_auth_bg_3_image, "field 'cerImage3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.real_name_auth_bg_1_btn, "method 'click_real_name_auth_bg_1_btn'");
    bg1BtnView = view;
    // DebouncingOnClickListener ignores further clicks until its reset posted to the main thread
    // runs, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_real_name_auth_bg_1_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.real_name_auth_bg_2_btn, "method 'click_real_name_auth_bg_2_btn'");
    bg2BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_real_name_auth_bg_2_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.real_name_auth_bg_3_btn, "method 'click_real_name_auth_bg_3_btn'");
    bg3BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_real_name_auth_bg_3_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.real_name_auth_submit_btn, "method 'click_real_name_auth_submit_btn'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_real_name_auth_submit_btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameAuthActivity target = this.target;
    // A repeated unbind fails fast here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAuthNote = null;
    target.mCerName = null;
    target.mCerCode = null;
    target.cerImage1 = null;
    target.cerImage2 = null;
    target.cerImage3 = null;

    // Each anonymous listener captures the final target, so removing it lets the view stop holding
    // the activity.
    bg1BtnView.setOnClickListener(null);
    bg1BtnView = null;
    bg2BtnView.setOnClickListener(null);
    bg2BtnView = null;
    bg3BtnView.setOnClickListener(null);
    bg3BtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
