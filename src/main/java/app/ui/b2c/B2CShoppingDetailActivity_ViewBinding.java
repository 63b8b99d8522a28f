/*
 * Binds B2CShoppingDetailActivity's annotated view fields and click methods to views found in a
 * source view, then releases them again in unbind. The constructor looks up each required view,
 * casts it where the field has a type, and gives each clickable view a DebouncingOnClickListener
 * that calls the matching method on the target activity. Each view that has a listener is also
 * kept in a field, so unbind can remove its listener and drop the reference. The bindings are
 * meant to be cleared only once.
 */
package app.ui.b2c;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.component.ObservableScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;

public class B2CShoppingDetailActivity_ViewBinding implements Unbinder {
  private B2CShoppingDetailActivity target;

  /**
   * Views that carry a listener are kept here so unbind can detach them.
   */
  private View viewServiceList;

  private View viewTfSy;

  private View viewServiceLayout;

  private View viewShare;

  private View viewClientService;

  private View viewBuyBtn;

  private View viewCancer1Btn;

  @UiThread
  public B2CShoppingDetailActivity_ViewBinding(final B2CShoppingDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.b2c_product_detail_banner, "field 'banner'", Banner.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.b2c_product_detail_back_img, "field 'backImageView'", ImageView.class);
    target.bgShadow = Utils.findRequiredView(source, R.id.b2c_product_detail_app_bar_bg_shadow, "field 'bgShadow'");
    // This view is both a bound field and a click target, so it is looked up once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.b2c_product_detail_service_list, "field 'serviceListView' and method 'click_b2c_product_detail_service_layout'");
    target.serviceListView = Utils.castView(view, R.id.b2c_product_detail_service_list, "field 'serviceListView'", RecyclerView.class);
    viewServiceList = view;
    // The debouncing listener calls the target method; both this list and the service layout call
    // the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_b2c_product_detail_service_layout();
      }
    });
    target.imageDetailList = Utils.findRequiredViewAsType(source, R.id.b2c_product_detail_image_list, "field 'imageDetailList'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.b2c_product_detail_app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.detailContentLayout = Utils.findRequiredView(source, R.id.b2c_product_detail_content_layout, "field 'detailContentLayout'");
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.NestedScrollView, "field 'nestedScrollView'", ObservableScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    // The spread-fee row has no field on the activity; it is found only to attach its click
    // handler.
    view = Utils.findRequiredView(source, R.id.b2c_product_detail_tf_sy, "method 'click_b2c_product_detail_tf_sy'");
    viewTfSy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_b2c_product_detail_tf_sy();
      }
    });
    view = Utils.findRequiredView(source, R.id.b2c_product_detail_service_layout, "method 'click_b2c_product_detail_service_layout'");
    viewServiceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_b2c_product_detail_service_layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.b2c_product_detail_share, "method 'click_b2c_product_detail_share'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_b2c_product_detail_share();
      }
    });
    view = Utils.findRequiredView(source, R.id.b2c_product_detail_client_service, "method 'click_b2c_product_detail_client_service'");
    viewClientService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_b2c_product_detail_client_service();
      }
    });
    view = Utils.findRequiredView(source, R.id.b2c_product_detail_buy_btn, "method 'click_b2c_product_detail_buy_btn'");
    viewBuyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_b2c_product_detail_buy_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.b2c_product_detail_cancer1_btn, "method 'click_b2c_product_detail_cancer1_btn'");
    viewCancer1Btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_b2c_product_detail_cancer1_btn();
      }
    });
  }

  /**
   * Clears every field and listener set up by the constructor, so the views and listeners no
   * longer point at the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    B2CShoppingDetailActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing the
    // bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.backImageView = null;
    target.bgShadow = null;
    target.serviceListView = null;
    target.imageDetailList = null;
    target.appBarLayout = null;
    target.detailContentLayout = null;
    target.nestedScrollView = null;
    target.toolbar = null;

    // Each listener is removed before the field is cleared, because the field is the only
    // reference kept to that view.
    viewServiceList.setOnClickListener(null);
    viewServiceList = null;
    viewTfSy.setOnClickListener(null);
    viewTfSy = null;
    viewServiceLayout.setOnClickListener(null);
    viewServiceLayout = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewClientService.setOnClickListener(null);
    viewClientService = null;
    viewBuyBtn.setOnClickListener(null);
    viewBuyBtn = null;
    viewCancer1Btn.setOnClickListener(null);
    viewCancer1Btn = null;
  }
}
