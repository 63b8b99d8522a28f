/*
 * Connects an ActPublishAdv screen to its inflated layout. The constructor looks up eight views
 * and stores them in fields on the target. It also attaches click listeners to eight other views,
 * and each listener forwards to a method on the target. Those eight clicked views are kept here so
 * that unbind can detach their listeners and drop every reference. The constructor must run once
 * the layout exists, and unbind must run at most once.
 */
package app.ui.advertisement.publish;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.component.RadioListRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActPublishAdv_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null so that a repeated unbind fails
   * its guard.
   */
  private ActPublishAdv target;

  /**
   * Each clickable view is held in its own field only so that unbind can remove the listener it
   * was given. These views are not exposed on the target.
   */
  private View viewBrowseTypeLayout;

  private View viewDownloadExtensionLayout;

  private View viewPublishAdHelper;

  private View viewPreciseLayout;

  private View viewTopicLayout;

  private View viewDepthExtensionLayout;

  private View viewProductLayout;

  private View viewPayButton;

  /**
   * Must run on the UI thread against a source that already contains every id below. A missing id,
   * or a typed lookup that finds a view of another class, throws. The quoted string names the
   * member in that error.
   */
  @UiThread
  public ActPublishAdv_ViewBinding(final ActPublishAdv target, View source) {
    this.target = target;

    View view;
    // The three selectable lists share the RadioListRecyclerView type, but each is found under its
    // own id.
    target.browseRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_publish_ad_browse_type_list, "field 'browseRecyclerView'", RadioListRecyclerView.class);
    target.depthRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_publish_ad_depth_extension_list, "field 'depthRecyclerView'", RadioListRecyclerView.class);
    target.downloadRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_publish_ad_download_extension_list, "field 'downloadRecyclerView'", RadioListRecyclerView.class);
    target.advLink = Utils.findRequiredViewAsType(source, R.id.adv_link, "field 'advLink'", EditText.class);
    target.topicText = Utils.findRequiredViewAsType(source, R.id.id_publish_ad_topic_text, "field 'topicText'", TextView.class);
    target.topicAreaText = Utils.findRequiredViewAsType(source, R.id.id_publish_ad_topic_area, "field 'topicAreaText'", TextView.class);
    target.amountText = Utils.findRequiredViewAsType(source, R.id.id_publish_task_pay_amount, "field 'amountText'", TextView.class);
    target.mAgreeCheckBox = Utils.findRequiredViewAsType(source, R.id.publish_agree, "field 'mAgreeCheckBox'", CheckBox.class);
    // From here each tappable row gets a debouncing listener that calls a no-argument method on
    // the target. Further taps are ignored until the debounce resets, so a quick double tap
    // reaches the method once.
    view = Utils.findRequiredView(source, R.id.publish_ad_depth_extension_layout, "method 'click_depth_ex_list_nav'");
    viewDepthExtensionLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_depth_ex_list_nav();
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_ad_download_extension_layout, "method 'click_download_ex_list_nav'");
    viewDownloadExtensionLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_download_ex_list_nav();
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_ad_browse_type_layout, "method 'click_browse_type_list_nav'");
    viewBrowseTypeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_browse_type_list_nav();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_publish_ad_precise_layout, "method 'click_precise_list_nav'");
    viewPreciseLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_precise_list_nav();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_publish_ad_topic_layout, "method 'click_topic_list_nav'");
    viewTopicLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_topic_list_nav();
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_ad_helper, "method 'click_publish_ad_helper'");
    viewPublishAdHelper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_publish_ad_helper();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_publish_ad_product_layout, "method 'click_goods_nav'");
    viewProductLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_goods_nav();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_publish_task_btn_pay, "method 'publish_task_btn_pay'");
    viewPayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish_task_btn_pay();
      }
    });
  }

  /**
   * Reads the target and clears the field first, so a second call reaches the guard and throws
   * instead of touching released views. It then nulls the target's bound fields and detaches all
   * eight listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActPublishAdv target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.browseRecyclerView = null;
    target.depthRecyclerView = null;
    target.downloadRecyclerView = null;
    target.advLink = null;
    target.topicText = null;
    target.topicAreaText = null;
    target.amountText = null;
    target.mAgreeCheckBox = null;

    // Each listener is removed before its field is nulled, because the field is this class's only
    // handle on that view.
    viewDepthExtensionLayout.setOnClickListener(null);
    viewDepthExtensionLayout = null;
    viewDownloadExtensionLayout.setOnClickListener(null);
    viewDownloadExtensionLayout = null;
    viewBrowseTypeLayout.setOnClickListener(null);
    viewBrowseTypeLayout = null;
    viewPreciseLayout.setOnClickListener(null);
    viewPreciseLayout = null;
    viewTopicLayout.setOnClickListener(null);
    viewTopicLayout = null;
    viewPublishAdHelper.setOnClickListener(null);
    viewPublishAdHelper = null;
    viewProductLayout.setOnClickListener(null);
    viewProductLayout = null;
    viewPayButton.setOnClickListener(null);
    viewPayButton = null;
  }
}
