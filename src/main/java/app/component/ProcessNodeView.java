/*
 * Inflates a process-node layout into this frame, gives each node part its background from styled
 * attributes, and passes the enabled state down to every descendant. Each constructor runs
 * initAttributes. It inflates the layout once, then reads the raw android:enabled string. It looks
 * up each styleable drawable through the nodeBackgrounds table. Last, it calls the overridden
 * setEnabled, which walks the whole child tree. The per-part setters all go through
 * setDrawableById, which skips ids the layout lacks.
 */
package app.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.fenberel.app.R;
import cn.fenberel.library.base.widget.TitleBarMarker;

public class ProcessNodeView extends FrameLayout implements TitleBarMarker {
	// view id -> index of its background drawable in the ProcessNodeView styleable
	static int[][] nodeBackgrounds = {
		{ R.id.process_node_center, 1 },
		{ R.id.process_node_top, 2 },
		{ R.id.process_node_bottom, 0 }
	};

	public ProcessNodeView(Context context) {
		super(context);
		initAttributes(null);
	}

	public ProcessNodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	public ProcessNodeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs);
	}

	/**
	 * A missing id is ignored, so the call has no effect instead of failing.
	 */
	public void setDrawableById(int id, Drawable drawable) {
		View v = findViewById(id);
		if (v != null) {
			v.setBackground(drawable);
		}
	}

	private void initAttributes(AttributeSet attrs) {
		// The guard stops a second inflation of the layout. The layout is inflated with
		// attachToRoot false and then added, so its root becomes a direct child of this frame.
		if (findViewById(R.id.process_node) == null) {
			addView(LayoutInflater.from(getContext()).inflate(R.layout.v_process_node, this, false));
		}

		String enabled = null;
		if (attrs != null) {
			// Only the literal strings "true" and "false" change the state below; an absent or
			// differently written value leaves the default as it is.
			enabled = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "enabled");
			TypedArray a = getContext().obtainStyledAttributes(attrs, com.app.R.styleable.ProcessNodeView);
			for (int[] nodeBackground : nodeBackgrounds) {
				View v = findViewById(nodeBackground[0]);
				if (v != null) {
					// An unset attribute yields a null drawable, which clears that part's
					// background.
					v.setBackground(a.getDrawable(nodeBackground[1]));
				}
			}
			a.recycle();
		}

		// Going through the overridden setEnabled also disables the inflated children, not just
		// this frame.
		if ("true".equals(enabled)) {
			setEnabled(true);
		} else if ("false".equals(enabled)) {
			setEnabled(false);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		// super has already handled this frame; the loop covers every direct child and, through
		// recursion, all their descendants.
		for (int i = 0, c = getChildCount(); i < c; i++) {
			View child = getChildAt(i);
			setEnabledRecursively(child, enabled);
		}
	}

	/**
	 * Depth-first: each group is set before its own children are visited.
	 */
	static void setEnabledRecursively(View v, boolean enabled) {
		v.setEnabled(enabled);
		if (v instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) v;
			for (int i = 0, c = viewGroup.getChildCount(); i < c; i++) {
				View view = viewGroup.getChildAt(i);
				setEnabledRecursively(view, enabled);
			}
		}
	}


	public void setDrawableBottom(Drawable drawable) {
		setDrawableById(R.id.process_node_bottom, drawable);
	}
	public void setDrawableCenter(Drawable drawable) {
		setDrawableById(R.id.process_node_center, drawable);
	}
	public void setDrawableTop(Drawable drawable) {
		setDrawableById(R.id.process_node_top, drawable);
	}
}
