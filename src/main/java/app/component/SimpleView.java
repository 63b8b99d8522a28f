/*
 * A plain View whose measured size falls back to its suggested minimum. measureSize is public and
 * static, so other views can reuse the same spec rule.
 */
package app.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SimpleView extends View {
	public SimpleView(Context context) {
		super(context);
		initAttributes(null);
	}

	public SimpleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	public SimpleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs);
	}

	private void initAttributes(AttributeSet attrs) {
	}

	/**
	 * AT_MOST caps the suggestion at the spec size, EXACTLY takes the spec size, and UNSPECIFIED
	 * keeps the suggestion. Example with a suggestion of 48: AT_MOST 30 gives 30, EXACTLY 100
	 * gives 100, UNSPECIFIED gives 48.
	 */
	public static int measureSize(int suggestSize, int measureSpec) {
		int result = suggestSize;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		switch (specMode) {
			case MeasureSpec.AT_MOST:
				result = Math.min(suggestSize, specSize);
				break;
			case MeasureSpec.EXACTLY:
				result = specSize;
				break;
			case MeasureSpec.UNSPECIFIED:
			default:
				break;
		}

		return result;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The suggested minimum comes from minWidth/minHeight or the background. Without either,
		// the view measures 0 except under EXACTLY.
		int width = measureSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = measureSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

}
