// Stand-in for RongCloud IMKit's ProviderContainerView (not served by any Maven registry): holds the view a provider made.
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ProviderContainerView extends FrameLayout {
    private Object provider;

    public ProviderContainerView(Context context) {
        super(context);
    }

    public ProviderContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view made for provider, made again only when the provider changes. */
    public View inflate(Object provider, View view) {
        if (this.provider != provider || getChildCount() == 0) {
            removeAllViews();
            addView(view);
            this.provider = provider;
        }
        return getChildAt(0);
    }

    public Object getProvider() {
        return provider;
    }
}
