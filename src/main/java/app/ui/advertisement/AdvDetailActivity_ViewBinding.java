/*
 * Binds `AdvDetailActivity`'s views and click handlers. Twelve views are looked up by id,
 * type-checked and stored in the activity's fields. Six views get a debouncing listener that calls
 * a matching `click_...` method on the activity. The clickable views are also kept in this
 * object's own fields, so `unbind` can clear the activity's fields, remove each listener and drop
 * every reference.
 */
package app.ui.advertisement;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.component.PullRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

import com.youth.banner.Banner;

public class AdvDetailActivity_ViewBinding implements Unbinder {
  private AdvDetailActivity target;

  /**
   * These six fields hold the views that received listeners; they exist so `unbind` can remove
   * those listeners later.
   */
  private View goodsLocationView;

  private View myProfitButton;

  private View contactMerchantButton;

  private View iWantBuyButton;

  private View updateVipButton;

  private View commentButton;

  @UiThread
  public AdvDetailActivity_ViewBinding(AdvDetailActivity target, View source) {
    this.target = target;

    target.goodsContent = Utils.findRequiredViewAsType(source, R.id.adv_detail_goods_content, "field 'goodsContent'", TextView.class);
    View view;
    // The location view is both a field and a click target, so it is fetched once as a plain
    // `View` and then cast for the field. The same view object gets the listener.
    view = Utils.findRequiredView(source, R.id.adv_detail_goods_location, "field 'goodsLocation' and method 'click_adv_detail_goods_location'");
    target.goodsLocation = Utils.castView(view, R.id.adv_detail_goods_location, "field 'goodsLocation'", TextView.class);
    goodsLocationView = view;
    // `DebouncingOnClickListener` drops a repeat tap that arrives before the previous click has
    // been processed, so the handler does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_adv_detail_goods_location();
      }
    });
    target.goodsType = Utils.findRequiredViewAsType(source, R.id.adv_detail_goods_type, "field 'goodsType'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.adv_detail_goods_price, "field 'goodsPrice'", TextView.class);
    target.commentListView = Utils.findRequiredViewAsType(source, R.id.adv_good_comments, "field 'commentListView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.adv_good_refresh, "field 'refreshLayout'", PullRefreshLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.adv_goods_content_bannervew, "field 'bannerView'", Banner.class);
    target.tvAdvDetailVideo = Utils.findRequiredViewAsType(source, R.id.tv_adv_detail_video, "field 'tvAdvDetailVideo'", TextView.class);
    target.rlAdvDetailVideo = Utils.findRequiredViewAsType(source, R.id.rl_adv_detail_video, "field 'rlAdvDetailVideo'", RelativeLayout.class);
    target.tvAdvDetailPic = Utils.findRequiredViewAsType(source, R.id.tv_adv_detail_pic, "field 'tvAdvDetailPic'", TextView.class);
    target.rlAdvDetailPic = Utils.findRequiredViewAsType(source, R.id.rl_adv_detail_pic, "field 'rlAdvDetailPic'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    // The remaining buttons are bound only for clicks. They are never assigned to the activity,
    // only to this object's fields for later cleanup.
    view = Utils.findRequiredView(source, R.id.adv_detail_my_profit_btn, "method 'click_adv_detail_my_profit_btn'");
    myProfitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_adv_detail_my_profit_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.adv_detail_contact_mer, "method 'click_adv_detail_contact_mer'");
    contactMerchantButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_adv_detail_contact_mer();
      }
    });
    view = Utils.findRequiredView(source, R.id.adv_detail_i_want_buy, "method 'click_adv_detail_i_want_buy'");
    iWantBuyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_adv_detail_i_want_buy();
      }
    });
    view = Utils.findRequiredView(source, R.id.adv_detail_update_vip_btn, "method 'click_adv_detail_update_vip_btn'");
    updateVipButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_adv_detail_update_vip_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.adv_detail_comment, "method 'click_adv_detail_comment'");
    commentButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_adv_detail_comment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // `target` is cleared before any other work, so a second `unbind` call throws instead of
    // running the cleanup twice.
    this.target = null;

    target.goodsContent = null;
    target.goodsLocation = null;
    target.goodsType = null;
    target.goodsPrice = null;
    target.commentListView = null;
    target.refreshLayout = null;
    target.bannerView = null;
    target.tvAdvDetailVideo = null;
    target.rlAdvDetailVideo = null;
    target.tvAdvDetailPic = null;
    target.rlAdvDetailPic = null;
    target.mScrollView = null;

    // Removing each listener breaks the link from the view back to the activity held by the
    // anonymous listener. The view field is then dropped too.
    goodsLocationView.setOnClickListener(null);
    goodsLocationView = null;
    myProfitButton.setOnClickListener(null);
    myProfitButton = null;
    contactMerchantButton.setOnClickListener(null);
    contactMerchantButton = null;
    iWantBuyButton.setOnClickListener(null);
    iWantBuyButton = null;
    updateVipButton.setOnClickListener(null);
    updateVipButton = null;
    commentButton.setOnClickListener(null);
    commentButton = null;
  }
}
