/*
 * Connects 16 views of ActMyProfile to its click handlers. The constructor looks up each view by
 * id, stores it in a field, and sets a debouncing listener that calls the matching click method on
 * the target. unbind removes every listener and drops the view and target references. It can run
 * only once: a second call throws.
 */
package app.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActMyProfile_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it first and uses it to detect a repeated call.
   */
  private ActMyProfile target;

  /**
   * Each view is kept in a field so that unbind can remove the listener set on it.
   */
  private View viewUpValueHead;

  private View viewUpItemPic;

  private View viewPicRecyclerView;

  private View viewUpItemHead;

  private View viewUpItemName;

  private View viewUpItemUid;

  private View viewUpItemQrcode;

  private View viewUpItemUc;

  private View viewUpItemMore;

  private View viewUpItemGender;

  private View viewUpItemCity;

  private View viewUpItemBirthday;

  private View viewUpItemSign;

  private View viewUpItemInterest;

  private View viewUpItemInviter;

  private View viewUpItemAuthenticate;

  /**
   * Must run on the UI thread. source is the root view searched for every id.
   */
  @UiThread
  public ActMyProfile_ViewBinding(ActMyProfile target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source. The description text naming the
    // handler goes into that error message.
    view = Utils.findRequiredView(source, R.id.up_value_head, "method 'click_head'");
    viewUpValueHead = view;
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before it
    // re-enables clicks on the main thread, so a double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_head();
      }
    });
    view = Utils.findRequiredView(source, R.id.up_item_pic, "method 'click_item_pic'");
    viewUpItemPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_item_pic();
      }
    });
    // The picture list gets this handler here. ActMyProfile.refreshView later sets its own
    // listener on the same view, which replaces this one.
    view = Utils.findRequiredView(source, R.id.picRecyclerView, "method 'click_item_picRecyclerView'");
    viewPicRecyclerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_item_picRecyclerView();
      }
    });
    view = Utils.findRequiredView(source, R.id.up_item_head, "method 'click_item_head'");
    viewUpItemHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_item_head();
      }
    });
    view = Utils.findRequiredView(source, R.id.up_item_name, "method 'click_item_name'");
    viewUpItemName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_item_name();
      }
    });
    view = Utils.findRequiredView(source, R.id.up_item_uid, "method 'click_item_uid'");
    viewUpItemUid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_item_uid();
      }
    });
    view = Utils.findRequiredView(source, R.id.up_item_qrcode, "method 'click_item_qrcode'");
    viewUpItemQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_item_qrcode();
      }
    });
    view = Utils.findRequiredView(source, R.id.up_item_uc, "method 'click_item_uc'");
    viewUpItemUc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_item_uc();
      }
    });
    view = Utils.findRequiredView(source, R.id.up_item_more, "method 'click_item_more'");
    viewUpItemMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_item_more();
      }
    });
    view = Utils.findRequiredView(source, R.id.up_item_gender, "method 'click_item_gender'");
    viewUpItemGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_item_gender();
      }
    });
    view = Utils.findRequiredView(source, R.id.up_item_city, "method 'click_item_city'");
    viewUpItemCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_item_city();
      }
    });
    view = Utils.findRequiredView(source, R.id.up_item_birthday, "method 'click_item_birthday'");
    viewUpItemBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_item_birthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.up_item_sign, "method 'click_item_sign'");
    viewUpItemSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_item_sign();
      }
    });
    view = Utils.findRequiredView(source, R.id.up_item_interest, "method 'click_item_interest'");
    viewUpItemInterest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_item_interest();
      }
    });
    view = Utils.findRequiredView(source, R.id.up_item_inviter, "method 'click_item_inviter'");
    viewUpItemInviter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_item_inviter();
      }
    });
    // The handler name differs from the click_item_ pattern used by the other rows, but it is
    // wired the same way.
    view = Utils.findRequiredView(source, R.id.up_item_authenticate, "method 'click_up_item_authenticate'");
    viewUpItemAuthenticate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_up_item_authenticate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is cleared, so the views no longer hold callbacks
    // into the activity.
    viewUpValueHead.setOnClickListener(null);
    viewUpValueHead = null;
    viewUpItemPic.setOnClickListener(null);
    viewUpItemPic = null;
    viewPicRecyclerView.setOnClickListener(null);
    viewPicRecyclerView = null;
    viewUpItemHead.setOnClickListener(null);
    viewUpItemHead = null;
    viewUpItemName.setOnClickListener(null);
    viewUpItemName = null;
    viewUpItemUid.setOnClickListener(null);
    viewUpItemUid = null;
    viewUpItemQrcode.setOnClickListener(null);
    viewUpItemQrcode = null;
    viewUpItemUc.setOnClickListener(null);
    viewUpItemUc = null;
    viewUpItemMore.setOnClickListener(null);
    viewUpItemMore = null;
    viewUpItemGender.setOnClickListener(null);
    viewUpItemGender = null;
    viewUpItemCity.setOnClickListener(null);
    viewUpItemCity = null;
    viewUpItemBirthday.setOnClickListener(null);
    viewUpItemBirthday = null;
    viewUpItemSign.setOnClickListener(null);
    viewUpItemSign = null;
    viewUpItemInterest.setOnClickListener(null);
    viewUpItemInterest = null;
    viewUpItemInviter.setOnClickListener(null);
    viewUpItemInviter = null;
    viewUpItemAuthenticate.setOnClickListener(null);
    viewUpItemAuthenticate = null;
  }
}
