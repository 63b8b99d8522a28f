/*
 * A FrameLayout that merges the text of hidden child TextViews into one target TextView as styled
 * spans. Children declare their role through the type in SpanLayoutParams, read from XML. Type 1
 * is the target; type 2 children are hidden and their text is joined in child order. updateText
 * runs again on every child add or remove. Each span copies colour and size from its source view
 * when drawn, and sources marked clickable forward taps to their own performClick.
 */
package app.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.UpdateLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.R;

import java.util.ArrayList;
import java.util.List;

public class SpanTextLayout extends FrameLayout {

	/**
	 * Marked UpdateLayout because the text size it applies changes line metrics, not just colour.
	 */
	static class TextColorSpan extends CharacterStyle implements UpdateLayout {
		TextView textView;
		public TextColorSpan(TextView textView) {
			this.textView = textView;
		}

		/**
		 * The source's current colour and size are read at every draw, not taken as a snapshot, so
		 * later restyling of the hidden source shows in the target.
		 */
		public static void applyTextStyle(TextPaint tp, TextView textView) {
			int color = textView.getCurrentTextColor();
			float textSize = textView.getTextSize();
			tp.setColor(color);
			tp.setTextSize(textSize);
		}

		@Override
		public void updateDrawState(TextPaint textPaint) {
			applyTextStyle(textPaint, textView);
		}
	}

	static class ClickableLinkSpan extends ClickableSpan implements UpdateLayout {
		TextView textView;
		public ClickableLinkSpan(TextView textView) {
			this.textView = textView;
		}

		@Override
		public void onClick(View view) {
			// Taps go to the hidden source's click handling, so listeners set on the source fire.
			textView.performClick();
		}

		@Override
		public void updateDrawState(TextPaint tp) {
			TextColorSpan.applyTextStyle(tp, textView);
		}
	}

	public static class SpanLayoutParams extends FrameLayout.LayoutParams {
		public boolean clickable;
		public int type;

		public SpanLayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);

			if (attrs != null) {
				TypedArray typedArray = c.obtainStyledAttributes(attrs, R.styleable.SpanTextLayout_Layout);
				// When the attribute is absent the type defaults to -1, so unmarked children are
				// ignored by updateText; clickable defaults to false.
				type = typedArray.getInt(1, -1);
				clickable = typedArray.getBoolean(0, false);
				typedArray.recycle();
			}
		}
	}

	public SpanTextLayout(Context context) {
		super(context);
		init(null);
	}

	public SpanTextLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public SpanTextLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	void init(AttributeSet attrs) {
	}

	@Override
	public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new SpanLayoutParams(getContext(), attrs);
	}

	void updateText() {
		int child_size = getChildCount();
		if (child_size == 0) {
			return;
		}

		TextView center = null;
		List<View> thumbnails = null;
		SpannableStringBuilder builder = null;

		// type 1: the target TextView, type 2: hidden source views whose text is joined
		for (int i = 0; i < child_size; i++) {
			View child = getChildAt(i);
			SpanLayoutParams layoutParams = (SpanLayoutParams) child.getLayoutParams();
			// If several children are type 1, the last one in child order becomes the target.
			if (layoutParams.type == 1) {
				center = (TextView) child;
			} else if (layoutParams.type == 2) {
				child.setVisibility(View.GONE);

				if (thumbnails == null) {
					thumbnails = new ArrayList<>();
				}
				thumbnails.add(child);
			}
		}

		// A rebuild needs both a target and at least one source; otherwise the target's text is
		// left untouched.
		if (thumbnails == null) {
			return;
		}

		if (center == null) {
			return;
		}

		boolean clickable = false;
		for (int i = 0; i < thumbnails.size(); i++) {
			View child = thumbnails.get(i);
			SpanLayoutParams layoutParams = (SpanLayoutParams) child.getLayoutParams();
			if (builder == null) {
				builder = new SpannableStringBuilder();
			}

			if (child instanceof TextView) {
				TextView textView = (TextView) child;
				CharSequence sq = textView.getText();
				int textLen = sq.length();
				// Empty sources are skipped so that no zero-length span is created.
				if (textLen == 0) {
					continue;
				}

				// Example: sources "Agree to " and "Terms" get spans 0..9 and 9..14.
				int start = builder.length();
				int end = start + textLen;

				// 只要有一个为 true，就需要 set movementMethod
				clickable = clickable ? clickable : layoutParams.clickable;

				CharacterStyle span = layoutParams.clickable
					? new ClickableLinkSpan(textView)
					: new TextColorSpan(textView);
				builder.append(sq);
				builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

		// builder is non-null here because the source list has at least one entry; if every source
		// is empty, the target receives empty text.
		center.setText(builder);

		if (clickable) {
			// Clickable spans only receive taps through LinkMovementMethod. This is set only when
			// at least one source is clickable, and after setTextIsSelectable, which replaces it.
			center.setTextIsSelectable(true);
			center.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);

		updateText();
	}

	@Override
	public void onViewRemoved(View child) {
		super.onViewRemoved(child);

		updateText();
	}
}
