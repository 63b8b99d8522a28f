/*
 * SmartRefreshLayout that, in both constructors, inserts a RefreshHeaderView as its first child,
 * full width and wrapping its height.
 */
package app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyUserInfoRefreshLayout extends SmartRefreshLayout {

    RefreshHeaderView header;

    public MyUserInfoRefreshLayout(Context context) {
        super(context);
        addHeader(context);
    }
    public void addHeader(Context context){
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1,-2) ;
        header = new RefreshHeaderView(context);
        header.setLayoutParams(layoutParams);
        // Called from the constructors, so the header becomes child 0, ahead of any children added
        // later.
        addView(header,0);
    }

    public MyUserInfoRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addHeader(context);
    }
}
