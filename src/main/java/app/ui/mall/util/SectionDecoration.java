/*
 * Reserves space above list rows in getItemOffsets and paints into it in onDraw, both keyed by the
 * adapter position in the titles map. A titled row gets a header of height px that holds its
 * title, and any other row after the first gets a dividerHeight gap. Both methods read the same
 * map and height, so setTitles and setHeight take effect on the next layout and draw.
 */
package app.ui.mall.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a title bar above the adapter positions given in setTitles (position → title), e.g. the
 * "超出配送范围" header of a list. Between the other rows it draws a divider of the given colour,
 * dividerHeight and left padding (px); a height of 0 draws none.
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {

    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint headerPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dividerHeight;
    private final float dividerPadding;
    private final int textPadding;
    private Map<Integer, String> titles = new HashMap<>();
    private int height;

    public SectionDecoration(Context context, int dividerColor, float dividerHeight, float dividerPadding) {
        this.dividerHeight = dividerHeight;
        this.dividerPadding = dividerPadding;
        dividerPaint.setColor(dividerColor);
        headerPaint.setColor(Color.parseColor("#F5F5F5"));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        textPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        // Defaults are 14sp text, a 15dp text inset and a 40dp header, all converted to px here;
        // setHeight later takes px directly.
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
    }

    public void setTitles(Map<Integer, String> titles) {
        // Null becomes an empty map so lookups never fail; a given map is stored as is, so later
        // changes to it show up in the list.
        this.titles = titles == null ? new HashMap<>() : titles;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view without an adapter position yields -1, which gets no offset unless -1 is a key in
        // the map.
        int position = parent.getChildAdapterPosition(view);
        if (titles.containsKey(position)) {
            // A title takes the place of the divider, so position 0 can still carry a header.
            outRect.top = height;
        } else if (position > 0) {
            // The cast drops the fraction: a dividerHeight of 2.7 reserves 2 px.
            outRect.top = (int) dividerHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            String title = titles.get(position);
            if (title != null) {
                int bottom = child.getTop();
                int top = bottom - height;
                c.drawRect(left, top, right, bottom, headerPaint);
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                // Centres the text box vertically. With height 120, fm.top -40 and fm.bottom 10,
                // the baseline sits 75 below top, so the glyphs span 35 to 85 around the middle at
                // 60.
                float baseline = top + (height - fm.bottom - fm.top) / 2f;
                c.drawText(title, left + textPadding, baseline, textPaint);
            } else if (position > 0 && dividerHeight > 0) {
                c.drawRect(left + dividerPadding, child.getTop() - dividerHeight, right, child.getTop(), dividerPaint);
            }
        }
    }
}
