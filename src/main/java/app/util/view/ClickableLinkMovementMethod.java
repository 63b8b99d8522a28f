/*
 * Handles taps on ClickableSpans in a TextView and fires a span's click only when the finger lifts
 * within 500 ms of pressing on a span. getInstance hands out one shared instance, so every
 * TextView using it shares the press time in lastClickTime.
 */
package app.util.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickableLinkMovementMethod extends LinkMovementMethod {
    /**
     * Time of the last ACTION_DOWN that landed on a span. ACTION_UP reads it, and a press held 500
     * ms or longer does not click.
     */
    private long lastClickTime;
    private static ClickableLinkMovementMethod instance;

    public static ClickableLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new ClickableLinkMovementMethod();
        }
        return instance;
    }


    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int i = event.getAction();
        if (i == MotionEvent.ACTION_UP || i == MotionEvent.ACTION_DOWN) {

            int x = (int) event.getX();
            int y = (int) event.getY();
            // Converts view coordinates to layout coordinates by removing padding and adding the
            // scroll offset, so the line and offset lookup matches the text under the finger.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            // A zero-length range returns every span covering the touched offset; when several
            // overlap, only the first is used.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            if (link.length != 0) {
                if (i == MotionEvent.ACTION_UP) {
                    //按下与抬起的时间间隔小于500毫秒，视为点击，执行点击事件
                    if (System.currentTimeMillis() - lastClickTime < 500) {
                        link[0].onClick(widget);
                    }
                } else if (i == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                    //记录按下Span的时间
                    lastClickTime = System.currentTimeMillis();
                }
                return true;
            } else {
                // Touching outside any span clears a selection left by an earlier press, then
                // falls through to the default handling.
                Selection.removeSelection(buffer);
            }


        }
        // Other actions, such as ACTION_MOVE, reach the default handling directly.
        return super.onTouchEvent(widget, buffer, event);
    }
}
