/*
 * Attaches a long-press listener to the play_video_view view that calls the target's long-press
 * handler, and removes it again on unbind.
 */
package app.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActVideoPlay_ViewBinding implements Unbinder {
  private ActVideoPlay target;

  private View playVideoView;

  @UiThread
  public ActVideoPlay_ViewBinding(final ActVideoPlay target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.play_video_view, "method 'long_click_play_video_layout'");
    playVideoView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.long_click_play_video_layout();
        // Returning true consumes the long press, so no normal click is delivered afterwards.
        return true;
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActVideoPlay target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    playVideoView.setOnLongClickListener(null);
    playVideoView = null;
  }
}
