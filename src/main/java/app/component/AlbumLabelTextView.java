/*
 * Lays out string labels as tappable TextViews that wrap left to right into rows, with optional
 * toggle selection. setLabels or setLabelsWithSelection store the labels, listener and selection,
 * then addLabelViews rebuilds the children. onMeasure sizes the view through getMaxWidthAndHeight,
 * keeping the height to the first maxLines rows unless showAll is set, and onLayout places the
 * children with the same wrap rule. Each child's tag holds its index, which onClick uses to toggle
 * it in selectedPositions and restyle it before telling the item listener; long presses go to the
 * long-click listener.
 */
package app.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册标签，可点击选择的标签流式布局。
 * <pre>
 *     标签的 padding 与间距在代码中设定。
 *     设置{@link #setShowAll(boolean)}后，高度按所有标签计算；否则最多按前2行计算。
 * </pre>
 * <pre>
 *     不需要选择时，可用 setSelectable(boolean)
 * </pre>
 * */

public class AlbumLabelTextView extends ViewGroup implements View.OnClickListener, View.OnLongClickListener {

    /**
     * 可用宽度，计算后为最大行宽
     */
    private int maxWidth;
    /**
     * 内容高度
     */
    private int contentHeight;
    /**
     * 子view横向间距
     */
    private int horizontalSpacing ;
    /**
     * 子view纵向间距
     */
    private int verticalSpacing ;

    private Context context ;

    private String[] labels ;

    private int paddingLeft ;
    private int paddingRight ;
    private int paddingTop ;
    private int paddingBottom ;
    private int labelBackgroundRes ;
    private int labelColor ;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    /**
     * Nothing in this class changes this value; only setShowAll lifts the limit.
     */
    private int maxLines = 2; // 标签行数控制
    private boolean showAll = false;
    private boolean selectable = true; // 点击是否切换选中
    /**
     * After setLabelsWithSelection with a non-empty list this is the caller's own list object, so
     * toggles by tapping change that list.
     */
    private List<Integer> selectedPositions = new ArrayList<>(); // 选中的列表


    public AlbumLabelTextView(Context context, AttributeSet attrs ) {
        super(context, attrs );
        this.context = context ;
        // Styleable index 1 is read as the text color (grey #999999 by default) and index 0 as the
        // unselected background (album_label_bg by default).
        TypedArray ta = this.context.obtainStyledAttributes(attrs, com.app.R.styleable.AlbumLabelTextView);
        labelColor = ta.getColor(1,
                Color.parseColor("#999999"));
        labelBackgroundRes = ta.getResourceId(0,
                R.drawable.album_label_bg);
        ta.recycle();
        initPaddings();
    }

    public interface OnItemClickListener{
        void onItemClick( AlbumLabelTextView parent, View view ,int position, boolean selected);
    }

    public interface OnItemLongClickListener{
        void onItemLongClick( AlbumLabelTextView parent, View view ,int position);
    }
    /**
     * Rebuilds every child from labels, which must already be set. Each tag is the index i, and a
     * child whose index is in selectedPositions starts with the selected background and white
     * text.
     */
    private void addLabelViews() {
        removeAllViews();
        for (int i = 0; i < labels.length; i++) {
            TextView tv = new TextView(context );
            tv.setMinHeight(dpToPx(30));
            tv.setText(labels[i] );
            tv.setTag( i );
            tv.setTextColor(labelColor);
            tv.setTextSize( 12 );
            tv.setPadding( paddingLeft, paddingTop, paddingRight, paddingBottom);
            boolean selected = selectedPositions.contains(i);
            int backgroundResId = selected ? R.drawable.album_label_bg_selected : labelBackgroundRes;
            tv.setBackgroundResource(backgroundResId);
            tv.setTextColor(selected ? Color.WHITE : labelColor);
            tv.setGravity(Gravity.CENTER);
            addView( tv );
            tv.setOnClickListener( this );
            tv.setOnLongClickListener( this );
        }
        requestLayout();
    }

    /**
     * Fixed in code: 8dp horizontal and 2dp vertical padding inside each label, 8dp between labels
     * in both directions.
     */
    private void initPaddings() {
        paddingLeft = dpToPx(8);
        paddingRight = dpToPx(8);
        paddingTop = dpToPx(2);
        paddingBottom = dpToPx(2);
        horizontalSpacing = dpToPx(8);
        verticalSpacing = dpToPx(8);
    }

    /**
     * ---------------------------- dimen methods start ------------------------------
     */

    /**
     * 计算标签可视数据宽高，
     */
    private void getMaxWidthAndHeight() {

        int line = 1;
        int mHeight = 0;
        int mWidth = 0;

        int childCount = getChildCount();
        // 计算欲得宽高，即为最大宽，以及自动计算后的最高
        int cuW = - horizontalSpacing;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int childW = childView.getMeasuredWidth();
            int childH = childView.getMeasuredHeight();
            // Row height comes from the first child and then from each child that opens a new row.
            if(i == 0) mHeight += childH;
            cuW += horizontalSpacing + childW; // 加上x轴间距
            // When the running width passes maxWidth the child starts a new row; if that would be
            // beyond maxLines rows and showAll is off, measuring stops and contentHeight keeps
            // only the rows counted so far, e.g. two rows for maxLines 2.
            if (cuW > maxWidth ) {  // 超出父容器
                if( line >= maxLines && !showAll){
                    maxWidth = cuW ;
                    contentHeight = mHeight;
                    return;
                }
                // Width of the row just closed, without the overflowing child: 332 - 100 - 16 =
                // 216.
                int w = cuW - childW - horizontalSpacing;
                if ( w > mWidth ) {
                    mWidth = w;
                }

                // The overflowing child opens the next row, adding its height plus
                // verticalSpacing.
                cuW = childW;
                mHeight += childH + verticalSpacing;
                line ++;
            } else { // 能摆放进
                if( mWidth < cuW ){
                    mWidth = cuW;
                }
            }
        }
        maxWidth = mWidth ;
        contentHeight = mHeight;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Rows wrap against the width offered by the parent.
        maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        contentHeight = MeasureSpec.getSize(heightMeasureSpec);

        // 子组件重新测量
        int cnt = getChildCount();
        for( int i = 0; i < cnt; i++ ){
            View vv = getChildAt(i);
            vv.measure(vv.getMeasuredWidth(), vv.getHeight());
        }

        getMaxWidthAndHeight();

        // The measured width is the full spec width; only the height depends on the rows. maxWidth
        // is reset because getMaxWidthAndHeight overwrote it, and onLayout wraps against it.
        int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        maxWidth = MeasureSpec.getSize(widthMeasureSpec );
        setMeasuredDimension( mWidth, contentHeight );
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the same wrap test as measuring, starting at 0,0. Every child is placed, so rows
        // past maxLines lie below the measured height.
        int cLeft = 0;
        int cTop = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int cW = childView.getMeasuredWidth();
            int cH = childView.getMeasuredHeight();
            if (cLeft + cW > maxWidth ) {
                cTop = cTop + cH + verticalSpacing;
                cLeft = 0;
            }
            childView.layout(cLeft, cTop, cLeft + cW, cTop + cH);
            cLeft += cW + horizontalSpacing;
        }
    }

    /**
     * ---------------------------- dimen methods end ------------------------------
     */

    /**
     * 随机获取颜色值
     *
     * @return Color.rgb
     */
    private int getRandomColor() {
        // Each channel is a random whole number from 0 to 254, combined into a hex string and
        // parsed as a color.
        int red = (int) (Math.random() * 255);
        int green = (int) (Math.random() * 255);
        int blue = (int) (Math.random() * 255);
        String strRed = Integer.toHexString(red);
        String strRedGreen = ((strRed.length() == 1) ? "0" + strRed : strRed) + Integer.toHexString(green);
        String strRgb = ((strRedGreen.length() == 3) ? "0" + strRedGreen : strRedGreen) + Integer.toHexString(blue);
        int rgb = Color.parseColor("#" + ((strRgb.length() == 5) ? "0" + strRgb : strRgb));
        return rgb;
    }

    /**
     * Dp to Px工具类
     */
    public int dpToPx(float dpValue) {
        // Rounds to the nearest pixel: 3dp at density 1.5 is 4.5, plus 0.5 gives 5 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public boolean isShowAll (){
        return showAll ;
    }
    @Override
    public void onClick(View v) {
        // The tag is an Integer, so remove(position) below picks remove(Object) and drops that
        // value rather than the element at that index.
        Integer position = (Integer)v.getTag();
        if(isSelectable()) { // 点击切换选择项
            if (selectedPositions.contains(position)) {
                selectedPositions.remove(position);
                v.setBackgroundResource(labelBackgroundRes);
                ((TextView)v).setTextColor(labelColor);
            } else {
                selectedPositions.add(position);
                v.setBackgroundResource(R.drawable.album_label_bg_selected);
                ((TextView)v).setTextColor(Color.WHITE);
            }
        }

        // selected reports the state after any toggle; with selectable off it reports what the
        // list already held.
        if ( onItemClickListener != null ) {
            onItemClickListener.onItemClick( this, v , position, selectedPositions.contains(position));
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns true only when a listener is set, so without one the long press is not consumed.
        if ( onItemLongClickListener != null ) {
            Integer position = (Integer)v.getTag();
            onItemLongClickListener.onItemLongClick(this, v, position);
            return true;
        }

        return false;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener ) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener ) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Existing selections keep their look; only later taps are affected.
     */
    public void setSelectable (boolean sel){
        selectable = sel;
    }

    public boolean isSelectable(){ return selectable; }

    public void setShowAll (boolean showAll){
        this.showAll = showAll;
        // requestLayout reruns onMeasure, so the height grows to all rows or shrinks back to
        // maxLines rows.
        requestLayout();
    }

    public void setLabels(String[] labels, OnItemClickListener listener) {
        setLabelsWithSelection(labels, null, listener);
    }

    // 扩展设置点击与选中列表
    public void setLabelsWithSelection(String[] labels, List<Integer> selectedList, OnItemClickListener listener) {
        this.labels = labels;
        this.onItemClickListener = listener;
        // A non-empty list replaces the selection by reference; null or empty clears the current
        // list, so old picks don't carry over to new labels. The given listener replaces any
        // earlier one.
        if (selectedList != null && !selectedList.isEmpty()) {
            this.selectedPositions = selectedList;
        } else {
            this.selectedPositions.clear();
        }
        addLabelViews();
    }
}
