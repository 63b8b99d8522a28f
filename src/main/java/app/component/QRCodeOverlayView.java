/*
 * Animates a scan line down through the focus rectangle while scanning is on. startScanning sets
 * the flag and starts moveScanLine, which posts itself again every 50 ms. stopScanning only clears
 * the flag, so the next pending run returns without moving the line. getFocusRectF reports the
 * focus view's bounds to the overlay base class.
 */
package app.component;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import cn.fenberel.app.R;
import cn.fenberel.library.real_name_auth.view.OverlayView;

public class QRCodeOverlayView extends OverlayView {

	private boolean scanning;

	public QRCodeOverlayView(Context context) {
		super(context);
	}

	public QRCodeOverlayView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public QRCodeOverlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private int scanOffset;
	private Integer initialTopMargin;
	/**
	 * The first run records the line's original top margin, and every offset is added to that
	 * base.
	 */
	private void moveScanLine() {
		if (!scanning) {
			return;
		}

		View v = findViewById(R.id.chat_qr_code_scan_focus_line);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
		RectF rect = getFocusRectF();
		if (initialTopMargin == null) {
			initialTopMargin = params.topMargin;
		}

		if (scanOffset + v.getHeight() < rect.height()) {
			scanOffset += 10;
			if (scanOffset + v.getHeight() >= rect.height()) {
				scanOffset = (int) rect.height() - v.getHeight();
			}
		} else {
			scanOffset = 0;
		}

		params.topMargin = initialTopMargin + scanOffset;
		v.setLayoutParams(params);

		if (scanning) {
			postDelayed(this::moveScanLine, 50);
		}
	}

	public boolean isScanning() {
		return scanning;
	}
	public void startScanning() {
		// The guard prevents a second posting chain, which would move the line twice as fast.
		if (scanning) {
			return;
		}

		scanning = true;
		moveScanLine();
	}
	public void stopScanning() {
		scanning = false;
	}

	@Override
	protected RectF getFocusRectF() {
		View focusView = findViewById(R.id.chat_qr_code_scan_focus_rect);
		return new RectF(focusView.getLeft(), focusView.getTop(), focusView.getRight(), focusView.getBottom());
	}
}
