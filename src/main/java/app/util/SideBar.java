/*
 * Splits the height into equal cells, one per entry of LETTERS, and draws each letter centred in
 * its cell, with the selected letter in its own colour. A touch maps its y to a cell. Entering a
 * new cell selects it and reports the index and letter. Lifting the finger clears the selection
 * without a callback.
 */
package app.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z index bar at the right of a list: touching or sliding over a letter reports it.
 */
public class SideBar extends View {

	public interface OnStrSelectCallBack {
		void onStrSelect(int index, String selectStr);
	}

	private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnStrSelectCallBack callBack;
	private int selected = -1;

	public SideBar(Context context) {
		this(context, null);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
	}

	public void setOnStrSelectCallBack(OnStrSelectCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cellHeight = getHeight() / (float) LETTERS.length;
		float x = getWidth() / 2f;
		Paint.FontMetrics fm = paint.getFontMetrics();
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == selected ? Color.parseColor("#FF3D7EFF") : Color.parseColor("#FF666666"));
			// Subtracting half of ascent plus descent moves the baseline so the glyphs sit centred
			// on the middle of the cell.
			float y = cellHeight * i + cellHeight / 2f - (fm.ascent + fm.descent) / 2f;
			canvas.drawText(LETTERS[i], x, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// For example, with height 540, y=100 gives 100 / 540 * 27 = 5, which is "F". A y at or
		// below the bottom edge gives 27 or more, which the check below skips.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				// Comparing with selected means that sliding within one cell reports the letter
				// only once.
				if (index >= 0 && index < LETTERS.length && index != selected) {
					selected = index;
					invalidate();
					if (callBack != null) {
						callBack.onStrSelect(index, LETTERS[index]);
					}
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				selected = -1;
				invalidate();
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}
}
