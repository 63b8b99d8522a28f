/*
 * Connects the layout of AlbumImageDetailsActivity to it. The constructor looks up the label list
 * and the pager into the activity's fields and puts debounced click listeners on eight views, each
 * calling the matching handler. Every view is required, so a missing id fails at binding time and
 * not on the first click. unbind undoes all of this and may run only once; a second call throws
 * IllegalStateException.
 */
package app.ui.album;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class AlbumImageDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks that the bindings are gone.
   */
  private AlbumImageDetailsActivity target;

  /**
   * The view references below are kept only so unbind can remove their listeners.
   */
  private View rightMoreView;

  private View otherForwardView;

  private View forwardView;

  private View likeView;

  private View labelAddView;

  private View deleteView;

  private View downloadView;

  private View moveView;

  @UiThread
  public AlbumImageDetailsActivity_ViewBinding(final AlbumImageDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The field names in the messages appear in the error if a view is missing or has the wrong
    // type.
    target.mLabelList = Utils.findRequiredViewAsType(source, R.id.album_image_details_label_list, "field 'mLabelList'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.album_image_details_view_pager, "field 'viewPager'", ViewPager.class);
    // The platform id button1 opens the image details and passes the clicked view along.
    view = Utils.findRequiredView(source, android.R.id.button1, "method 'click_right_more'");
    rightMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_right_more(v);
      }
    });
    // Label add and move both receive the clicked view; the other handlers take no argument.
    view = Utils.findRequiredView(source, R.id.album_image_details_label_add, "method 'click_album_image_details_label_add'");
    labelAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_album_image_details_label_add(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_image_details_func_forward, "method 'click_album_image_details_func_forward'");
    forwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_album_image_details_func_forward();
      }
    });
    // This visitor-bar view and the owner forward view above call the same handler.
    view = Utils.findRequiredView(source, R.id.other_album_image_details_func_forward, "method 'click_album_image_details_func_forward'");
    otherForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_album_image_details_func_forward();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_album_image_do_like, "method 'click_other_album_image_do_like'");
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_other_album_image_do_like();
      }
    });
    view = Utils.findRequiredView(source, R.id.album_image_details_func_delete, "method 'click_album_image_details_func_delete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_album_image_details_func_delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.album_image_details_func_download, "method 'click_album_image_details_func_download'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_album_image_details_func_download();
      }
    });
    view = Utils.findRequiredView(source, R.id.album_image_details_func_move, "method 'click_album_image_details_func_move'");
    moveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_album_image_details_func_move(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and nulled first, so a repeated call hits the exception and never
    // reaches the views.
    AlbumImageDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabelList = null;
    target.viewPager = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    rightMoreView.setOnClickListener(null);
    rightMoreView = null;
    labelAddView.setOnClickListener(null);
    labelAddView = null;
    forwardView.setOnClickListener(null);
    forwardView = null;
    otherForwardView.setOnClickListener(null);
    otherForwardView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    moveView.setOnClickListener(null);
    moveView = null;
  }
}
