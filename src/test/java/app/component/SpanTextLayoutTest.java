/*
 * Builds one screen holding a SpanTextLayout with a target TextView and one clickable source, then
 * taps the target near its top left. It runs without the app test base. Native graphics mode gives
 * the target a real text layout, which the tap needs so it can fall on the joined text and reach
 * its source.
 */
package app.component;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** SpanTextLayout joins its sources into its target's text; a tap on a clickable segment reaches its source. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpanTextLayoutTest {

  /**
   * LayoutParams made by the layout itself from wrap_content attributes; the test then sets type 1
   * for the target and type 2 for a source.
   */
  private static SpanTextLayout.SpanLayoutParams params(SpanTextLayout layout, int type, boolean clickable) {
    SpanTextLayout.SpanLayoutParams params = (SpanTextLayout.SpanLayoutParams) layout.generateLayoutParams(
        Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.layout_width, "wrap_content")
            .addAttribute(android.R.attr.layout_height, "wrap_content")
            .build());
    params.type = type;
    params.clickable = clickable;
    return params;
  }

  @Test
  public void tapOnAClickableSegment_clicksItsSource() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    SpanTextLayout layout = new SpanTextLayout(activity);
    TextView target = new TextView(activity);
    layout.addView(target, params(layout, 1, false));
    TextView source = new TextView(activity);
    source.setText("查看详情");
    int[] clicks = new int[1];
    source.setOnClickListener(v -> clicks[0]++);
    layout.addView(source, params(layout, 2, true));
    // Adding the source is enough for its text to appear in the target.
    assertEquals("查看详情", target.getText().toString());

    // Measured and laid out at 400 by 100 so the text has positions a touch can hit.
    target.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
    target.layout(0, 0, 400, 100);
    long now = SystemClock.uptimeMillis();
    // A down and an up at the same point, 50 ms apart, make one tap on the first characters,
    // counted once.
    target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
    target.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    assertEquals(1, clicks[0]);
  }
}
