/*
 * Draws a row of vertical level bars, one per volume value, each as tall as that percentage of the
 * padded height. Values come from a comma-separated XML attribute or from setVol, which puts new
 * values at the front. onDraw places the first value at a start point chosen by gravity. It
 * mirrors each later value on both sides of that point until both sides leave the bounds or the
 * values run out. Bars are filled with the item drawable when one is set, otherwise with the item
 * color.
 */
package app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.app.audio_record.R;

import java.util.ArrayList;
import java.util.List;

public class AudioRecordView extends View {
    Rect bounds;
    Paint paint;
    Rect itemRect;
    List<Integer> volList;
    private String volText;
    private int volMin = 10;
    private Drawable itemDrawable;
    private int itemColor;
    private float itemWidth;
    private float itemSpace;
    private int gravity = Gravity.CENTER;

    public AudioRecordView(Context context) {
        super(context);
    }

    public AudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public AudioRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // Each attribute falls back to its default: volMin 10, gravity CENTER, and color, width
        // and space 0.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AudioRecordView);
        volText = a.getString(R.styleable.AudioRecordView_audio_vol_list);
        volMin = a.getInt(R.styleable.AudioRecordView_audio_vol_min, volMin);
        itemDrawable = a.getDrawable(R.styleable.AudioRecordView_audio_item);
        itemColor = a.getColor(R.styleable.AudioRecordView_audio_item_color, 0);
        itemWidth = a.getDimension(R.styleable.AudioRecordView_audio_item_width, 0);
        itemSpace = a.getDimension(R.styleable.AudioRecordView_audio_item_space, 0);
        gravity = a.getInt(R.styleable.AudioRecordView_android_gravity, gravity);
        a.recycle();

        if (!TextUtils.isEmpty(volText)) {
            // The split allows spaces around each comma, and entries that fail to parse are
            // skipped. For example, "20, 50 ,x" gives [20, 50].
            String[] strings = volText.split("\\s*\\,\\s*");
            for (String value : strings)
                try {
                    getVolList().add(Integer.parseInt(value));
                } catch (Throwable t) {
                }
        }
    }


    @Override
    protected int getSuggestedMinimumHeight() {
        // The view asks for at least 40 dp of height and 100 dp of width, which is 80 by 200
        // pixels at density 2.
        return Math.max(super.getSuggestedMinimumHeight(), (int) (getResources().getDisplayMetrics().density * 40));
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return Math.max(super.getSuggestedMinimumWidth(), (int) (getResources().getDisplayMetrics().density * 100));
    }

    /**
     * The list is created lazily. The returned list is the live one onDraw reads, so a caller that
     * edits it directly should call invalidate.
     */
    public List<Integer> getVolList() {
        if (this.volList == null)
            this.volList = new ArrayList<>();
        return volList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<Integer> vlist = this.volList;
        if (vlist == null || vlist.isEmpty())
            return;

        // The Paint and rects are made on the first draw and reused, so later draws allocate
        // nothing.
        if (this.paint == null) {
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.paint.setStyle(Paint.Style.FILL);
            this.bounds = new Rect();
            this.itemRect = new Rect();
        }
        this.paint.setColor(this.itemColor);
        this.bounds.set(0, 0, getWidth(), getHeight());
        this.bounds.left += getPaddingLeft();
        this.bounds.top += getPaddingTop();
        this.bounds.right -= getPaddingRight();
        this.bounds.bottom -= getPaddingBottom();

        // 默认居中开始
        float offsetX = this.bounds.centerX(), offsetY = this.bounds.centerY();
        // Each gravity loop runs its body once, since XOR of a value with itself is zero. Only an
        // exact LEFT or RIGHT (and TOP or BOTTOM) moves the start point; centre or unset keeps the
        // middle.
        for (int hgFlag = gravity & Gravity.HORIZONTAL_GRAVITY_MASK; hgFlag != 0; hgFlag ^= hgFlag)
            switch (hgFlag) {
                case Gravity.RIGHT:
                    offsetX = this.bounds.right;
                    break;
                case Gravity.LEFT:
                    offsetX = this.bounds.left;
                    break;
                default:
                    break;
            }
        for (int vgFlag = gravity & Gravity.VERTICAL_GRAVITY_MASK; vgFlag != 0; vgFlag ^= vgFlag) {
            switch (vgFlag) {
                case Gravity.BOTTOM:
                    offsetY = this.bounds.bottom;
                    break;
                case Gravity.TOP:
                    offsetY = this.bounds.top;
                    break;
                default:
                    break;
            }
        }

        // Bars are drawn alternately to each side of the start point until both sides leave the bounds
        boolean isTopFinished = false, isBottomFinished = false;
        float direction = 0;
        Rect itemRect = this.itemRect;
        // Trace with itemWidth 4 and itemSpace 2: value 0 is drawn at offset 0, value 1 at +6 and
        // then -6, and value 2 at +12 and -12. This works because the index-- on each right-side
        // pass repeats the same value for the left side.
        for (int index = 0; index < vlist.size() && !(isTopFinished && isBottomFinished); index++) {
            boolean isFinished = direction > 0 ? isBottomFinished : isTopFinished;
            if (!isFinished) {
                // Values below volMin are raised to it, so quiet input still shows a bar. With a
                // 40 px padded height, 50 gives a 20 px bar, and 5 with volMin 10 gives 4 px; each
                // bar is centred vertically on the start point.
                float vol = Math.max(vlist.get(index), this.volMin);
                itemRect.set(0, 0, Math.round(this.itemWidth), Math.round(this.bounds.height() * vol / 100));
                itemRect.offset(-itemRect.width() / 2, -itemRect.height() / 2);
                itemRect.offset(Math.round(offsetX + direction), Math.round(offsetY));
            }

            if (direction > 0) {
                direction = -direction;
                index--;
                // A side is finished once a bar lies wholly outside the bounds on that side. Its
                // later bars are skipped while the other side continues.
                isFinished = isBottomFinished || itemRect.left >= this.bounds.right;
                isBottomFinished = isFinished;
                if (isFinished)
                    continue;
            } else {
                direction = -direction;
                direction += this.itemWidth + this.itemSpace;
                isFinished = isTopFinished || itemRect.right <= this.bounds.left;
                isTopFinished = isFinished;
                if (isFinished)
                    continue;
            }

            // Bars that lie partly outside are clipped to the padded bounds before drawing.
            itemRect.intersect(this.bounds);
            if (this.itemDrawable != null) {
                this.itemDrawable.setBounds(itemRect);
                this.itemDrawable.draw(canvas);
            } else
                canvas.drawRect(itemRect, this.paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int suggestedMinimumWidth = getSuggestedMinimumWidth();
        int suggestedMinimumHeight = getSuggestedMinimumHeight();
        setMeasuredDimension(measureSize(suggestedMinimumWidth, widthMeasureSpec),
                measureSize(suggestedMinimumHeight, heightMeasureSpec));
    }

    /**
     * UNSPECIFIED gives the default, AT_MOST the smaller of the default and the limit, and EXACTLY
     * the given size. For example, default 200 with AT_MOST 150 gives 150.
     */
    static int measureSize(int defaultSize, int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = defaultSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(defaultSize, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            default:
                result = defaultSize;
        }

        return result;
    }

    /**
     * Each value is inserted at index 0, so setVol(a, b) puts b first and b becomes the start bar.
     * Null or no values clears the list instead. Either way the view redraws.
     */
    public void setVol(int... values) {
        if (values == null || values.length == 0) {
            if (this.volList != null)
                this.volList.clear();
        } else {
            for (int value : values)
                getVolList().add(0, value);
        }
        invalidate();
    }
}
