/*
 * Butter Knife binding for ActPublish2, layered on the parent activity's binding. The content view
 * is required, while the location, topic, agreement and submit views are optional, and a click
 * handler is attached only when its view is found. unbind clears the four fields, detaches
 * whichever listeners were attached, and then calls the parent's unbind.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActPublish2_ViewBinding extends AbsBasePublishActivity_ViewBinding {
  private ActPublish2 target;

  private View viewLocation;

  private View viewTopic;

  private View viewSubmit;

  @UiThread
  public ActPublish2_ViewBinding(final ActPublish2 target, View source) {
    // The parent binding runs first, so the parent's views are bound before this level's.
    super(target, source);

    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.publish_content, "field 'tvContent'", TextView.class);
    // Location and topic are looked up with findViewById, which lets a layout leave them out; the
    // same view backs both the field and the click handler.
    view = source.findViewById(R.id.publish_location);
    target.tvLocation = Utils.castView(view, R.id.publish_location, "field 'tvLocation'", TextView.class);
    if (view != null) {
      viewLocation = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.click_location();
        }
      });
    }
    view = source.findViewById(R.id.publish_topic);
    target.tvTopics = Utils.castView(view, R.id.publish_topic, "field 'tvTopics'", TextView.class);
    if (view != null) {
      viewTopic = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.click_topic();
        }
      });
    }
    // The agreement box is optional, so click_submit checks it for null.
    target.vAgree = Utils.findOptionalViewAsType(source, R.id.publish_agree, "field 'vAgree'", CompoundButton.class);
    // Submit is bound to android.R.id.button1 only when the layout contains that view.
    view = source.findViewById(android.R.id.button1);
    if (view != null) {
      viewSubmit = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.click_submit();
        }
      });
    }
  }

  @Override
  public void unbind() {
    // Local copy so the fields can still be cleared after this.target is set to null.
    ActPublish2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvLocation = null;
    target.tvTopics = null;
    target.vAgree = null;

    // Each listener is detached only if its optional view was found at bind time.
    if (viewLocation != null) {
      viewLocation.setOnClickListener(null);
      viewLocation = null;
    }
    if (viewTopic != null) {
      viewTopic.setOnClickListener(null);
      viewTopic = null;
    }
    if (viewSubmit != null) {
      viewSubmit.setOnClickListener(null);
      viewSubmit = null;
    }

    // The parent's bindings are released last, after this level's.
    super.unbind();
  }
}
