/*
 * Connects AlbumQuestionActivity's two text fields and its confirm button by id. The button uses a
 * debouncing listener, so rapid repeat taps collapse into a single click_rigth_text call. unbind
 * nulls the fields, detaches the listener and drops the stored button, and it throws
 * IllegalStateException if called a second time.
 */
package app.ui.album;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class AlbumQuestionActivity_ViewBinding implements Unbinder {
  private AlbumQuestionActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View viewButton1;

  @UiThread
  public AlbumQuestionActivity_ViewBinding(final AlbumQuestionActivity target, View source) {
    this.target = target;

    View view;
    target.mQuestionEditText = Utils.findRequiredViewAsType(source, R.id.album_act_question_question, "field 'mQuestionEditText'", EditText.class);
    target.mAnswerEditText = Utils.findRequiredViewAsType(source, R.id.album_act_question_answer, "field 'mAnswerEditText'", EditText.class);
    view = Utils.findRequiredView(source, android.R.id.button1, "method 'click_rigth_text'");
    viewButton1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_rigth_text();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionEditText = null;
    target.mAnswerEditText = null;

    viewButton1.setOnClickListener(null);
    viewButton1 = null;
  }
}
