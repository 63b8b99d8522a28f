package cn.fenberel.library.base.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The library's pull-to-refresh base: a SmartRefreshLayout that app screens configure further.
 */
public class BHPullRefreshLayout extends SmartRefreshLayout {
    public BHPullRefreshLayout(Context context) {
        super(context);
    }

    public BHPullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
