/*
 * Shows a clear icon in the end drawable slot only while the field has focus and holds text, and
 * empties the field when a touch is released over that icon. The constructor picks the icon. The
 * text watcher and the focus callback keep its visibility current through updateIcon, and
 * onTouchEvent does the hit test.
 */
package app.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear icon at its end while it has focus and text; tapping the icon empties it. The
 * icon is the android:drawableRight / drawableEnd of the layout, or the platform's clear icon.
 */
public class ClearEditText extends EditText {
    private Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the end slot of the relative drawables; the absolute right slot is tried
        // next, and then a platform icon sized 20 dp.
        clearIcon = getCompoundDrawablesRelative()[2];
        if (clearIcon == null) {
            clearIcon = getCompoundDrawables()[2];
        }
        if (clearIcon == null) {
            clearIcon = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, context.getTheme());
            int size = Math.round(20 * getResources().getDisplayMetrics().density);
            clearIcon.setBounds(0, 0, size, size);
        } else if (clearIcon.getBounds().isEmpty()) {
            // A drawable with empty bounds would draw nothing and would give a zero width to the
            // hit test in onTouchEvent.
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateIcon();
    }

    private void updateIcon() {
        // The start, top and bottom drawables are kept; only the end slot switches between
        // clearIcon and null.
        Drawable[] d = getCompoundDrawablesRelative();
        boolean show = hasFocus() && length() > 0;
        setCompoundDrawablesRelative(d[0], d[1], show ? clearIcon : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null) {
            // The hit area runs from the icon's left edge to the right edge. For example, width
            // 600, right padding 20 and an icon 60 wide give iconStart 520, so releases at x 520
            // or more clear the text.
            int iconStart = getWidth() - getPaddingRight() - clearIcon.getBounds().width();
            if (event.getX() >= iconStart) {
                // Emptying the text fires onTextChanged, which hides the icon again; returning
                // true keeps the base class from handling this release.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
