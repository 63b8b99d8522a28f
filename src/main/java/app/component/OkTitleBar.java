/*
 * A subclass of BHTitleBar with no behavior of its own: each of its three constructors passes its
 * arguments unchanged to the matching superclass constructor.
 */
package app.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.fenberel.library.base.widget.BHTitleBar;

public class OkTitleBar extends BHTitleBar {

    public OkTitleBar(@NonNull Context context) {
        super(context);
    }

    public OkTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OkTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
