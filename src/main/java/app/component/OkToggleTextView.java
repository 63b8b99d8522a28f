/*
 * A CompoundButton that shows textOn while checked and textOff while unchecked. It can be made
 * non-toggleable so that clicks leave its state alone. readAttributes reads both texts and the
 * toggle flag from styled attributes. It then clears the background and elevation unless the tag
 * sets them, and shows the text for the current state.
 */
package app.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import cn.fenberel.library.base.widget.TitleBarMarker;

import com.app.R;

public class OkToggleTextView extends CompoundButton implements TitleBarMarker {

    CharSequence textOff;
    CharSequence textOn;
    boolean toggleable = true;

    public OkToggleTextView(Context context) {
        super(context);
        readAttributes(null);
    }

    public OkToggleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public OkToggleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    void readAttributes(AttributeSet attrs) {
        boolean hasBackground = false;
        boolean hasElevation = false;
        if (attrs != null) {
            String androidNS = "http://schemas.android.com/apk/res/android";
            hasBackground = attrs.getAttributeValue(androidNS, "background") != null;
            hasElevation = attrs.getAttributeValue(androidNS, "elevation") != null;
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.OkToggleTextView);
            textOff = typedArray.getText(1);
            textOn = typedArray.getText(2);
            toggleable = typedArray.getBoolean(0, toggleable);
            typedArray.recycle();
        }
        if (!hasBackground) {
            // Only attributes written in the tag are detected; a background coming from elsewhere
            // is still cleared.
            setBackground(null);
        }
        if (!hasElevation) {
            if (Build.VERSION.SDK_INT >= 21) {
                setElevation(0f);
            }
        }
        updateText(isChecked());
    }

    @Override
    public void setChecked(boolean checked) {
        // The text is swapped before super.setChecked, so check listeners notified there already
        // see the new text.
        if (isChecked() != checked) {
            updateText(checked);
        }
        super.setChecked(checked);
    }

    public void setTextOff(CharSequence textOff) {
        this.textOff = textOff;
        if (!isChecked()) {
            setText(textOff);
        }
    }

    public void setTextOn(CharSequence textOn) {
        this.textOn = textOn;
        if (isChecked()) {
            setText(textOn);
        }
    }

    @Override
    public void toggle() {
        // Clicks reach the state through toggle, so a false flag blocks them; setChecked still
        // works.
        if (toggleable) {
            super.toggle();
        }
    }

    void updateText(boolean checked) {
        // A missing text falls back to what is shown now: with only textOn set and tag text
        // "Follow", the off state keeps showing "Follow".
        if (textOff == null) {
            textOff = getText();
        }
        if (textOn == null) {
            textOn = getText();
        }
        setText(checked ? textOn : textOff);
    }
}
