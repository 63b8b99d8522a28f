/*
 * Caps a list's height at a chosen number of rows. Once both an adapter and a row count are set,
 * it measures the first row and then either wraps the content or fixes the height to that many
 * rows.
 */
package app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class FixItemListView extends ListView {
    /**
     * Number of rows to show before capping; zero, the default, leaves the layout params
     * untouched.
     */
    private int itemCount;

    public FixItemListView(Context context) {
        super(context);
    }

    public FixItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixItemListView(Context context, AttributeSet attrs,int defTypeStyle) {
        super(context, attrs , defTypeStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        updateLayoutHeight();
    }

    private void updateLayoutHeight(){
        ListAdapter adapter = getAdapter();
        if(adapter == null){
            return;
        }
        if(itemCount == 0||adapter.getCount()==0){
            return;
        }
        // Only row 0 is measured, so the cap assumes every row shares its height. measure(0,0)
        // passes UNSPECIFIED specs, so the row reports its natural size.
        View item =adapter.getView(0,null,FixItemListView.this);
        item.measure(0,0);
        int eHeight =item.getMeasuredHeight();
        if(adapter.getCount()<=itemCount){
            setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        }else{
            // Example: with 10 rows, itemCount 3 and a first row 120px tall, the height is fixed
            // at 360px. With 3 or fewer rows it wraps content instead.
            setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,eHeight*itemCount));
        }

    }

    /**
     * Works in either order relative to setAdapter, since both calls recompute the height.
     */
    public void setFixItemCount(int itemCount) {
        this.itemCount = itemCount;
        updateLayoutHeight();
    }
}
