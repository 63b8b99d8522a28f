/*
 * Draws a track, a highlighted span between two round thumbs, and the thumbs, and maps touch
 * positions to values between MIN and MAX. A touch down picks the nearer thumb, and each later
 * move sets that thumb through xToValue and reports both values to the listener. Setters clamp
 * values set from code. valueToX and xToValue use the same inset track, so what is drawn and what
 * is touched agree.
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
 * A seek bar with two thumbs that picks a range (the age range of the match filter, 18 to 50).
 * Either thumb may be dragged past the other; the listener gets both values as they are.
 */
public class SeekBarPressure extends View {

	public interface OnRangeChangeListener {
		void onProgressChanged(SeekBarPressure seekBar, double lowValue, double highValue);

		void onStartTrackingTouch();

		void onStopTrackingTouch();
	}

	private static final double MIN = 18;
	private static final double MAX = 50;

	private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * The track ends are inset by this radius, so a thumb at either end stays inside the view.
	 */
	private final float thumbRadius;
	private final float trackHeight;

	private double progressLow = MIN;
	private double progressHigh = MAX;
	/** 1 = the low thumb is dragged, 2 = the high thumb, 0 = none. */
	private int dragging;
	private OnRangeChangeListener listener;

	public SeekBarPressure(Context context) {
		this(context, null);
	}

	public SeekBarPressure(Context context, AttributeSet attrs) {
		super(context, attrs);
		thumbRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		trackHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
		trackPaint.setColor(Color.parseColor("#FFDDDDDD"));
		trackPaint.setStrokeWidth(trackHeight);
		trackPaint.setStrokeCap(Paint.Cap.ROUND);
		rangePaint.setColor(Color.parseColor("#FFFF5A5F"));
		rangePaint.setStrokeWidth(trackHeight);
		rangePaint.setStrokeCap(Paint.Cap.ROUND);
		thumbPaint.setColor(Color.WHITE);
		thumbPaint.setShadowLayer(trackHeight, 0, 0, Color.parseColor("#66000000"));
		// Draws the view in software so the shadow set on thumbPaint appears around the circles.
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	public void setOnSeekBarChangeListener(OnRangeChangeListener listener) {
		this.listener = listener;
	}

	public void setProgressLow(double value) {
		progressLow = clamp(value);
		invalidate();
	}

	public void setProgressHigh(double value) {
		progressHigh = clamp(value);
		invalidate();
	}

	public double getProgressLow() {
		return progressLow;
	}

	public double getProgressHigh() {
		return progressHigh;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			width = getResources().getDisplayMetrics().widthPixels;
		}
		// Leaves room for one thumb diameter, two track heights and the padding; resolveSize then
		// honours an exact or at-most size from the parent.
		int height = (int) (thumbRadius * 2 + trackHeight * 2) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cy = getHeight() / 2f;
		float left = getPaddingLeft() + thumbRadius;
		float right = getWidth() - getPaddingRight() - thumbRadius;
		canvas.drawLine(left, cy, right, cy, trackPaint);
		float xLow = valueToX(progressLow);
		float xHigh = valueToX(progressHigh);
		// Uses min and max because the thumbs may have crossed, so the highlighted span still runs
		// from left to right.
		canvas.drawLine(Math.min(xLow, xHigh), cy, Math.max(xLow, xHigh), cy, rangePaint);
		canvas.drawCircle(xLow, cy, thumbRadius, thumbPaint);
		canvas.drawCircle(xHigh, cy, thumbRadius, thumbPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		float x = event.getX();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Ties go to the low thumb. With both thumbs at 18 on a track from 20 to 340 px, a
				// touch at x=20 is 0 px from each and drags the low one.
				dragging = Math.abs(x - valueToX(progressLow)) <= Math.abs(x - valueToX(progressHigh)) ? 1 : 2;
				// Keeps a scrolling parent from taking the drag mid-gesture; this is released
				// again on up or cancel.
				getParent().requestDisallowInterceptTouchEvent(true);
				if (listener != null) {
					listener.onStartTrackingTouch();
				}
				moveThumb(x);
				return true;
			case MotionEvent.ACTION_MOVE:
				moveThumb(x);
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Applies the final position before dragging is reset to 0, since moveThumb
				// ignores calls when no thumb is dragged.
				moveThumb(x);
				dragging = 0;
				getParent().requestDisallowInterceptTouchEvent(false);
				if (listener != null) {
					listener.onStopTrackingTouch();
				}
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}

	private void moveThumb(float x) {
		if (dragging == 0) {
			return;
		}
		double value = xToValue(x);
		if (dragging == 1) {
			progressLow = value;
		} else {
			progressHigh = value;
		}
		invalidate();
		if (listener != null) {
			listener.onProgressChanged(this, progressLow, progressHigh);
		}
	}

	private float valueToX(double value) {
		float left = getPaddingLeft() + thumbRadius;
		float right = getWidth() - getPaddingRight() - thumbRadius;
		// For example, with left 20, right 340 and value 34: 20 + 320 * 16 / 32 = 180.
		return (float) (left + (right - left) * (value - MIN) / (MAX - MIN));
	}

	private double xToValue(float x) {
		float left = getPaddingLeft() + thumbRadius;
		float right = getWidth() - getPaddingRight() - thumbRadius;
		// A view no wider than two thumb radii has no track, so this returns MIN rather than
		// dividing by a zero or negative width.
		if (right <= left) {
			return MIN;
		}
		// This is the inverse of valueToX, clamped so that a finger past either end pins the thumb
		// at MIN or MAX. For example, x=180 on 20..340 gives 18 + 160 / 320 * 32 = 34. Values are
		// not rounded, so the listener can receive fractions.
		return clamp(MIN + (x - left) / (right - left) * (MAX - MIN));
	}

	private static double clamp(double value) {
		return Math.max(MIN, Math.min(MAX, value));
	}
}
