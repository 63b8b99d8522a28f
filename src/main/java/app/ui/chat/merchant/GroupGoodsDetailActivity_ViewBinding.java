/*
 * Finds the views of a group goods detail screen inside a given root view, stores them in the
 * activity's fields, and routes clicks on nine views to the activity's handler methods. The
 * constructor does every lookup and every listener hookup in one pass. unbind reverses it by
 * clearing the activity's view fields and detaching each listener. Each clickable view is also
 * kept in a field of this object, so unbind can still reach it after the activity's fields are
 * cleared. Bindings can be cleared once only, and a second unbind throws.
 */
package app.ui.chat.merchant;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.component.BannerView;
import app.component.PullRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class GroupGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private GroupGoodsDetailActivity target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners.
   */
  private View viewLike;

  private View viewTitleRight;

  private View viewComment;

  private View viewShare;

  private View viewBuyBtn;

  private View viewCommentTypeAll;

  private View viewCommentTypeHasImg;

  private View viewCommentTypeLike;

  private View viewCommentTypeUnlike;

  @UiThread
  public GroupGoodsDetailActivity_ViewBinding(GroupGoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is missing or the view has another
    // type; the quoted text names the field in that error.
    target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.chat_group_goods_detail_list, "field 'mGoodsListView'", RecyclerView.class);
    target.mCommentsListView = Utils.findRequiredViewAsType(source, R.id.chat_group_goods_detail_comments_list, "field 'mCommentsListView'", RecyclerView.class);
    target.mImageBannerView = Utils.findRequiredViewAsType(source, R.id.chat_group_goods_detail_banner, "field 'mImageBannerView'", BannerView.class);
    // The like checkbox is both a field and a click target, so it is found once as a plain View
    // and then cast, and one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.chat_group_goods_detail_like, "field 'mCheckBoxLike' and method 'click_chat_group_goods_detail_like'");
    target.mCheckBoxLike = Utils.castView(view, R.id.chat_group_goods_detail_like, "field 'mCheckBoxLike'", CheckBox.class);
    viewLike = view;
    // The debouncing listener drops repeated clicks in quick succession, so a double tap calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_chat_group_goods_detail_like();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
    // This is the platform id android.R.id.button1, not an app resource, so the title bar's right
    // button in the layout must carry that id.
    view = Utils.findRequiredView(source, android.R.id.button1, "method 'click_title_right'");
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_title_right(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_group_goods_detail_comment, "method 'click_chat_group_goods_detail_comment'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_chat_group_goods_detail_comment();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_group_goods_detail_share, "method 'click_chat_group_goods_detail_share'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_chat_group_goods_detail_share();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_group_goods_detail_buy_btn, "method 'click_chat_group_goods_detail_buy_btn'");
    viewBuyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_chat_group_goods_detail_buy_btn();
      }
    });
    // The four comment-type tabs share one handler and pass the clicked view, which is how the
    // handler tells them apart.
    view = Utils.findRequiredView(source, R.id.chat_group_goods_detail_comment_type_all, "method 'click_comment_type'");
    viewCommentTypeAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_comment_type(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_group_goods_detail_comment_type_has_img, "method 'click_comment_type'");
    viewCommentTypeHasImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_comment_type(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_group_goods_detail_comment_type_like, "method 'click_comment_type'");
    viewCommentTypeLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_comment_type(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_group_goods_detail_comment_type_unlike, "method 'click_comment_type'");
    viewCommentTypeUnlike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_comment_type(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works on a local copy so the field can be nulled first; any later call then hits the guard
    // and throws.
    GroupGoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so they are not held after the screen is torn
    // down.
    target.mGoodsListView = null;
    target.mCommentsListView = null;
    target.mImageBannerView = null;
    target.mCheckBoxLike = null;
    target.refreshLayout = null;

    // Each anonymous listener captures the target, so removing it cuts the path from the view back
    // to the activity.
    viewLike.setOnClickListener(null);
    viewLike = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewBuyBtn.setOnClickListener(null);
    viewBuyBtn = null;
    viewCommentTypeAll.setOnClickListener(null);
    viewCommentTypeAll = null;
    viewCommentTypeHasImg.setOnClickListener(null);
    viewCommentTypeHasImg = null;
    viewCommentTypeLike.setOnClickListener(null);
    viewCommentTypeLike = null;
    viewCommentTypeUnlike.setOnClickListener(null);
    viewCommentTypeUnlike = null;
  }
}
