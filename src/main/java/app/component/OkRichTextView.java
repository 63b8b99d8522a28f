/*
 * Sends every text given to this TextView through applyText, which can fill a format pattern and
 * then parse the result as HTML. Strike-through is a separate paint flag. The settings are read
 * only after the superclass constructor has already shown the tag's text, so readAttributes sets
 * that text again to run it through them. setFormat and setHtml affect only text set later.
 */
package app.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.fenberel.library.base.widget.TitleBarMarker;

import com.app.R;

public class OkRichTextView extends TextView implements TitleBarMarker {

    String format;
    boolean html;
    boolean delete;

    public OkRichTextView(Context context) {
        super(context);
        readAttributes(null);
    }

    public OkRichTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public OkRichTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    void readAttributes(AttributeSet attrs) {
        boolean hasSetText = false;
        if (attrs != null) {
            hasSetText = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text") != null;
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.OkRichTextView);
            format = typedArray.getString(1);
            html = typedArray.getBoolean(2, html);
            delete = typedArray.getBoolean(0, delete);
            typedArray.recycle();
            if (delete) {
                setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        // Sets the text again only if the tag had text and there is formatting or HTML to apply.
        if (hasSetText && (format != null || html)) {
            setText(getText());
        }
    }

    public String getFormat() {
        return format;
    }

    public void setDelete(boolean delete) {
        if (this.delete == delete) {
            return;
        }
        this.delete = delete;
        if (delete) {
            setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            setPaintFlags(getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setHtml(boolean html) {
        this.html = html;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        applyText(text, null);
    }

    public void setText(String... formatArgs) {
        applyText(null, formatArgs);
    }

    void applyText(CharSequence text, String[] formatArgs) {
        try {
            // A pattern one character long or shorter is skipped.
            if (format != null && format.length() > 1) {
                if (formatArgs == null && text != null) {
                    // Splits on a backslash followed by a comma: with format "%s of %s", the text
                    // "3\,5" shows "3 of 5".
                    formatArgs = text.toString().split("\\\\,");
                }
                if (formatArgs != null) {
                    text = String.format(format, formatArgs);
                }
            }
            // Reached with arguments but no usable pattern; the first argument is shown unchanged.
            if (text == null && formatArgs != null && formatArgs.length > 0) {
                text = formatArgs[0];
            }
            if (html && text != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    text = Html.fromHtml(text.toString());
                } else {
                    // This overload needs API 24 (N).
                    text = Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_COMPACT);
                }
            }
        } catch (Throwable e) {
            // On any error, such as too few arguments, the text is shown as it stood when the
            // error occurred.
            e.printStackTrace();
        }
        // Goes to super so this override is not entered again; the buffer type is dropped.
        super.setText(text, null);
    }
}
