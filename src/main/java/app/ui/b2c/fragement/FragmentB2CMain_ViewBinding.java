/*
 * Connects a FragmentB2CMain to its views: the constructor looks up each view in the given root by
 * id and stores it in the matching field of the fragment, and unbind sets those fields back to
 * null. Lookups go through ButterKnife's Utils.findRequiredViewAsType, which throws an exception
 * naming the field when a view is missing or of another class. The layout must therefore contain
 * every listed id, each with a matching view class.
 */
package app.ui.b2c.fragement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.component.OkRatioLayout;
import app.component.PullRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

import com.youth.banner.Banner;
import com.ruffian.library.widget.RRelativeLayout;

import io.github.alvador.flingappbarlayout.AppBarLayout;

public class FragmentB2CMain_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null after unbind, which marks the bindings as cleared.
   */
  private FragmentB2CMain target;

  @UiThread
  public FragmentB2CMain_ViewBinding(FragmentB2CMain target, View source) {
    this.target = target;

    target.itemPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.itemPullRefreshLayout, "field 'itemPullRefreshLayout'", PullRefreshLayout.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.publicRefresh, "field 'pullRefreshLayout'", PullRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.bannerOtoMainAdv, "field 'banner'", Banner.class);
    target.activityListView = Utils.findRequiredViewAsType(source, R.id.activityOneRecyclerView, "field 'activityListView'", RecyclerView.class);
    target.productListView = Utils.findRequiredViewAsType(source, R.id.shoppingRecyclerView, "field 'productListView'", RecyclerView.class);
    // appBarLayout and ivMerchant bound here are looked up again with findView in onContentReady.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.lySearch2 = Utils.findRequiredViewAsType(source, R.id.lySearch2, "field 'lySearch2'", RRelativeLayout.class);
    target.lySearch1 = Utils.findRequiredViewAsType(source, R.id.lySearch1, "field 'lySearch1'", RRelativeLayout.class);
    target.lyTopTitle = Utils.findRequiredViewAsType(source, R.id.lyTopTitle, "field 'lyTopTitle'", LinearLayout.class);
    target.rlTopTitle = Utils.findRequiredViewAsType(source, R.id.rlTopTitle, "field 'rlTopTitle'", RelativeLayout.class);
    target.bannerOtoMainCategory = Utils.findRequiredViewAsType(source, R.id.bannerOtoMainCategory, "field 'bannerOtoMainCategory'", Banner.class);
    target.rlOtoMainTopTitle = Utils.findRequiredViewAsType(source, R.id.rlOtoMainTopTitle, "field 'rlOtoMainTopTitle'", RelativeLayout.class);
    target.ivMerchant = Utils.findRequiredViewAsType(source, R.id.ivMerchant, "field 'ivMerchant'", ImageView.class);
    target.ivOtoMainTopBg = Utils.findRequiredViewAsType(source, R.id.ivOtoMainTopBg, "field 'ivOtoMainTopBg'", ImageView.class);
    target.ivActivityBg = Utils.findRequiredViewAsType(source, R.id.ivActivityBg, "field 'ivActivityBg'", ImageView.class);
    target.rlActivity = Utils.findRequiredViewAsType(source, R.id.rlActivity, "field 'rlActivity'", RelativeLayout.class);
    target.rcyBhactivity = Utils.findRequiredViewAsType(source, R.id.rcyBhactivity, "field 'rcyBhactivity'", RecyclerView.class);
    target.b2c_main_act_item_img = Utils.findRequiredViewAsType(source, R.id.b2c_main_act_item_img, "field 'b2c_main_act_item_img'", ImageView.class);
    target.okRatioLayout = Utils.findRequiredViewAsType(source, R.id.okRatioLayout, "field 'okRatioLayout'", OkRatioLayout.class);
    target.banneractivity = Utils.findRequiredViewAsType(source, R.id.banneractivity, "field 'banneractivity'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentB2CMain target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field is nulled, dropping the fragment's references to the view hierarchy;
    // fragment code must not use these fields afterwards.
    target.itemPullRefreshLayout = null;
    target.pullRefreshLayout = null;
    target.banner = null;
    target.activityListView = null;
    target.productListView = null;
    target.appBarLayout = null;
    target.lySearch2 = null;
    target.lySearch1 = null;
    target.lyTopTitle = null;
    target.rlTopTitle = null;
    target.bannerOtoMainCategory = null;
    target.rlOtoMainTopTitle = null;
    target.ivMerchant = null;
    target.ivOtoMainTopBg = null;
    target.ivActivityBg = null;
    target.rlActivity = null;
    target.rcyBhactivity = null;
    target.b2c_main_act_item_img = null;
    target.okRatioLayout = null;
    target.banneractivity = null;
  }
}
