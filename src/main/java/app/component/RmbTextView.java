/*
 * A TextView that puts a currency symbol in front of String text, with an optional pixel size for
 * the symbol. init reads the symbol and its size from the styleable and falls back to "￥" when the
 * symbol is empty. TextView's constructor applies XML text through the overridden setText before
 * init has run, while symbol is still null. That early call therefore passes the text through
 * plain, which is why init sets the text again.
 */
package app.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import cn.fenberel.library.base.widget.TitleBarMarker;

import com.app.R;

public class RmbTextView extends AppCompatTextView implements TitleBarMarker {
	private String symbol;
	private int rmbSize;

	public RmbTextView(Context context) {
		super(context);
		init(null);
	}

	public RmbTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public RmbTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		boolean hasText = false;
		if (attrs != null) {
			hasText = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text") != null;

			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RmbTextView);
			// Index 0 holds the symbol and index 1 its size; a size of 0 means no size span is
			// added.
			symbol = typedArray.getString(0);
			rmbSize = typedArray.getDimensionPixelSize(1, 0);
			typedArray.recycle();
		}

		if (TextUtils.isEmpty(symbol)) {
			symbol = "￥";
		}

		if (hasText) { // 重新设置 XML 中的文本，使其带上货币符号
			setText(getText());
		}
	}

	@Override
	public void setText(CharSequence s, TextView.BufferType type) {
		final CharSequence value;
		// Only String input is decorated. Any other CharSequence passes through unchanged,
		// including an already decorated SpannableString, so the symbol is not added twice.
		if (TextUtils.isEmpty(symbol) || !(s instanceof String)) {
			value = s;
		} else {
			final SpannableString spv;
			int offset = 0;
			// Examples: "12.50" becomes "￥12.50"; "-3" becomes "-￥3" with offset 1, so the size
			// span covers the symbol after the minus; "￥8" is kept as it is.
			if (((String) s).startsWith(symbol)) {
				spv = new SpannableString(s);
			} else {
				if (((String) s).startsWith("-")) {
					spv = new SpannableString("-" + symbol + ((String) s).substring(1));
					offset = 1;
				} else {
					spv = new SpannableString(symbol + s);
				}
			}
			if (rmbSize != 0) {
				spv.setSpan(new AbsoluteSizeSpan(rmbSize), offset, symbol.length() + offset, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			}

			value = spv;
		}
		super.setText(value != null ? value : s, null);
	}
}
