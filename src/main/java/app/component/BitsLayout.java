/*
 * Shows a row of equal boxes that mirror, one character per box, the text of an invisible EditText
 * beneath them. The constructor reads maxLength and inputType, builds the field with a matching
 * length filter, and then builds maxLength boxes. A text watcher redraws all boxes after each
 * change. Taps on the row, or a delayed schedule call, focus the field and request the soft
 * keyboard.
 */
package app.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * PIN boxes over a hidden EditText: one box per character (android:maxLength, 6 by default). A password
 * inputType (android:inputType="numberPassword") shows dots instead of the characters. Tapping the boxes
 * focuses the hidden field and opens the keyboard.
 */
public class BitsLayout extends FrameLayout {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final EditText edit;
    private final LinearLayout boxes;
    /**
     * Default box count and input limit, replaced by android:maxLength when the layout sets it. A
     * value of 0 or less builds no boxes, and the length filter then accepts no characters.
     */
    private int maxLength = 6;
    /**
     * Decided once in the constructor; when true, every filled box shows a dot instead of its
     * character.
     */
    private boolean password;

    public BitsLayout(Context context) {
        this(context, null);
    }

    public BitsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BitsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int inputType = InputType.TYPE_CLASS_NUMBER;
        if (attrs != null) {
            maxLength = attrs.getAttributeIntValue(ANDROID_NS, "maxLength", maxLength);
            inputType = attrs.getAttributeIntValue(ANDROID_NS, "inputType", inputType);
        }
        // Only the variation bits are compared, so a number class with the number password
        // variation (numberPassword) and a text class with the text password variation both count
        // as password input.
        int variation = inputType & InputType.TYPE_MASK_VARIATION;
        password = variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_PASSWORD;

        edit = new EditText(context);
        edit.setInputType(inputType);
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        edit.setCursorVisible(false);
        // Invisible, yet still focusable and able to take keyboard input.
        edit.setAlpha(0f);
        edit.setBackground(null);
        edit.setLongClickable(false);
        addView(edit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < maxLength; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(0xFF333333);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xFFFFFFFF);
            // The border is one dp wide but never under one pixel: density 0.75 rounds to 1 px,
            // and density 3 gives 3 px.
            bg.setStroke(Math.max(1, Math.round(density)), 0xFFCCCCCC);
            bg.setCornerRadius(4 * density);
            box.setBackground(bg);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            if (i > 0) {
                lp.leftMargin = Math.round(6 * density);
            }
            boxes.addView(box, lp);
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Because the row is added after the field and is clickable, it receives the taps, so the
        // field is focused only through showKeyboard.
        boxes.setOnClickListener(v -> showKeyboard());

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateBoxes(s);
            }
        });
    }

    /**
     * Box i shows character i, or a dot, while i is below the text length; later boxes are
     * emptied, so a deleted digit clears its box.
     */
    private void updateBoxes(CharSequence s) {
        for (int i = 0; i < boxes.getChildCount(); i++) {
            TextView box = (TextView) boxes.getChildAt(i);
            if (i < s.length()) {
                box.setText(password ? "●" : String.valueOf(s.charAt(i)));
            } else {
                box.setText("");
            }
        }
    }

    public EditText getEdit() {
        return edit;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public Editable getText() {
        return edit.getText();
    }

    /** Focuses the hidden field and opens the keyboard after the given milliseconds. */
    public void schedule(int delayMillis) {
        // Each call posts its own runnable on this view, so calling it twice requests focus and
        // the keyboard twice.
        postDelayed(this::showKeyboard, delayMillis);
    }

    /** The same as schedule. */
    public void addStep(int delayMillis) {
        schedule(delayMillis);
    }

    /** The same as schedule. */
    public void requestFocusDelayed(int delayMillis) {
        schedule(delayMillis);
    }

    private void showKeyboard() {
        edit.requestFocus();
        // Puts the caret after the last character so typed digits append instead of landing inside
        // the existing code.
        edit.setSelection(edit.length());
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
