/*
 * Scales a watermark overlay to match a background image. After the normal frame measure, the
 * ratio is the shorter side of the measured background image divided by the configured layout
 * width of the config view. The root is measured again at the scaled size. The content is measured
 * at the root's unscaled size and then drawn scaled by the ratio. onMeasure needs views with all
 * four watermark ids to be present.
 */
package app.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.fenberel.app.R;

/**
 * 水印内容以手机上实际大小来配置，计算图层大小时，以图片背景作为基准，
 * 其他内容等比例放大。
 */

public class WaterMarkLayout extends FrameLayout {
	public WaterMarkLayout(Context context) {
		super(context);
		init(null);
	}

	public WaterMarkLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public WaterMarkLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
	}

	/**
	 * The float size is truncated toward zero, so 200.7 becomes an exact spec of 200.
	 */
	int toMeasureSpec(float size) {
		return MeasureSpec.makeMeasureSpec((int) size, MeasureSpec.EXACTLY);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final View mConfigView = findViewById(R.id.watermark_config);
		final ImageView mBackView = (ImageView) findViewById(R.id.watermark_back);
		final ViewGroup mRootView = (ViewGroup) findViewById(R.id.watermark_root);
		final View mContentView = findViewById(R.id.watermark_content);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// 计算缩放比例
		float ratio;
		{
			int width = mBackView.getMeasuredWidth();
			int height = mBackView.getMeasuredHeight();
			// Example: a background measured at 1080×720 with a config width of 360 gives a ratio
			// of 720 / 360 = 2.0.
			ratio = (float) Math.min(width, height) / mConfigView.getLayoutParams().width;
		}

		int width = mRootView.getMeasuredWidth();
		int height = mRootView.getMeasuredHeight();
		// With the ratio 2.0, a root first measured at 200×100 is measured again at 400×200.
		mRootView.measure(toMeasureSpec(width * ratio), toMeasureSpec(height * ratio));

		// The content keeps the unscaled 200×100 layout and is enlarged by the ratio only when
		// drawn, so phone-sized settings grow in proportion with the image.
		mContentView.measure(toMeasureSpec(width), toMeasureSpec(height));
		mContentView.setScaleX(ratio);
		mContentView.setScaleY(ratio);
	}
}
