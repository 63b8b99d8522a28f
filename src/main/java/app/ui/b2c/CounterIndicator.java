/*
 * Banner indicator that draws a rounded translucent pill showing "current/total", anchored
 * bottom-right with 12dp right and 15dp bottom margins. onMeasure fixes the size at 48×26dp.
 * onDraw paints the background with the base class's mPaint and the text with this class's own
 * paint.
 */
package app.ui.b2c;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;

import cn.fenberel.library.base.activity.PageDelegate;

import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.BaseIndicator;

public class CounterIndicator extends BaseIndicator {

	/**
	 * Text paint: white, horizontally centered, 13sp; the background uses the inherited mPaint.
	 */
	private Paint paint;
	/**
	 * Cached size in pixels, set on first measure and then reused; the measure specs never change
	 * it.
	 */
	private int height;
	private int width;

	public CounterIndicator(Context context) {
		this(context, null);
	}

	public CounterIndicator(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CounterIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		config.getMargins().rightMargin = PageDelegate.dpToPx(getContext(), 12);
		config.getMargins().bottomMargin = PageDelegate.dpToPx(getContext(), 15);
		config.setGravity(IndicatorConfig.Direction.RIGHT);

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				13, context.getResources().getDisplayMetrics()));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// ARGB colour: black with alpha 0x88, so the pill is semi-transparent.
		mPaint.setColor(Color.parseColor("#88000000"));
		RectF rectF = new RectF(0, 0, width, height);
		// A radius of half the height makes the ends semicircular; at 26dp high, the radius is
		// 13dp.
		canvas.drawRoundRect(rectF, height / 2, height / 2, mPaint);
		// The current position is zero-based, so position 0 of 5 pages shows "1/5".
		String counter = (config.getCurrentPosition() + 1) + "/" + config.getIndicatorSize();
		Rect bound = new Rect();
		paint.getTextBounds(counter, 0, counter.length(), bound);
		// Centers the text bounds vertically; bound.bottom is how far the glyphs reach below the
		// baseline. For example, height 78, bound height 30 and bottom 6 give 78 - 24 - 6 = 48.
		float baseline = height - (height - bound.height()) / 2 - bound.bottom;
		canvas.drawText(counter, width / 2, baseline, paint);
	}



	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (width <= 0) {
			width = PageDelegate.dpToPx(getContext(),48);
		}
		if (height <= 0) {
			height = PageDelegate.dpToPx(getContext(),26);
		}
		setMeasuredDimension(width, height);
	}

}
