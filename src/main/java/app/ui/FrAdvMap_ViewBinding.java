/*
 * Connects FrAdvMap to its layout. The constructor stores the MapView in the fragment's vMap field
 * and gives the share, reload, record and locate views debouncing listeners that call the
 * fragment's click methods. unbind reverses this exactly once: it nulls vMap, removes each
 * listener and throws IllegalStateException if it is called again.
 */
package app.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

import com.amap.api.maps.MapView;

public class FrAdvMap_ViewBinding implements Unbinder {
  private FrAdvMap target;

  /**
   * The four click views are held only so unbind can clear their listeners.
   */
  private View viewShare;

  private View viewReload;

  private View viewRecord;

  private View viewLocate;

  @UiThread
  public FrAdvMap_ViewBinding(FrAdvMap target, View source) {
    this.target = target;

    View view;
    // Fails with IllegalStateException if adv_map_view is missing or is not a MapView.
    target.vMap = Utils.findRequiredViewAsType(source, R.id.adv_map_view, "field 'vMap'", MapView.class);
    view = Utils.findRequiredView(source, R.id.adv_map_share, "method 'click_share'");
    viewShare = view;
    // The debouncing wrapper lets a rapid double tap reach click_share only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_share();
      }
    });
    view = Utils.findRequiredView(source, R.id.adv_map_reload, "method 'click_reload'");
    viewReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_reload();
      }
    });
    view = Utils.findRequiredView(source, R.id.adv_map_record, "method 'click_record'");
    viewRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_record();
      }
    });
    view = Utils.findRequiredView(source, R.id.adv_map_locate, "method 'click_locate'");
    viewLocate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_locate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FrAdvMap target = this.target;
    // The null target doubles as the "already unbound" flag, so the second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing vMap on the fragment is what makes the null checks in FrAdvMap's lifecycle methods
    // skip the map after unbinding.
    target.vMap = null;

    viewShare.setOnClickListener(null);
    viewShare = null;
    viewReload.setOnClickListener(null);
    viewReload = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewLocate.setOnClickListener(null);
    viewLocate = null;
  }
}
