/*
 * Butter Knife binding for ActPublishWorld, layered on ActPublish2_ViewBinding. Seven required
 * views are wired to their handlers through debouncing listeners: voice add, delete and play,
 * privacy, submit, drafts and title back. The parent constructor runs first and binds the shared
 * publish views and optional handlers. unbind detaches the seven listeners and then hands over to
 * the parent's unbind.
 */
package app.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActPublishWorld_ViewBinding extends ActPublish2_ViewBinding {
  private ActPublishWorld target;

  private View viewVoiceAdd;

  private View viewVoiceDel;

  private View viewVoicePlay;

  private View viewPrivacy;

  private View viewPublishSubmit;

  private View viewDrafts;

  private View viewTitleBack;

  @UiThread
  public ActPublishWorld_ViewBinding(ActPublishWorld target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the view, so every view bound at this level
    // must exist.
    view = Utils.findRequiredView(source, R.id.publish_voice_add, "method 'click_voice_add'");
    viewVoiceAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_voice_add();
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_voice_del, "method 'click_voice_del'");
    viewVoiceDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_voice_del();
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_voice_play, "method 'click_voice_play'");
    viewVoicePlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_voice_play();
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_privacy, "method 'click_privacy'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_privacy();
      }
    });
    // publish_submit leads to the same click_submit as the parent's optional button1 binding.
    view = Utils.findRequiredView(source, R.id.publish_submit, "method 'click_submit'");
    viewPublishSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_world_drafts, "method 'click_drafts'");
    viewDrafts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_drafts();
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_world_title_back, "method 'click_back_close'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // click_back_close is the only handler here that receives the tapped view.
        target.click_back_close(v);
      }
    });
  }

  @Override
  public void unbind() {
    // This target field is separate from the parent binding's, so each level checks and clears its
    // own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewVoiceAdd.setOnClickListener(null);
    viewVoiceAdd = null;
    viewVoiceDel.setOnClickListener(null);
    viewVoiceDel = null;
    viewVoicePlay.setOnClickListener(null);
    viewVoicePlay = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewPublishSubmit.setOnClickListener(null);
    viewPublishSubmit = null;
    viewDrafts.setOnClickListener(null);
    viewDrafts = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;

    // The parent unbind runs after this level has cleared its own listeners.
    super.unbind();
  }
}
