/*
 * Derives one measured dimension of a RelativeLayout from the other through a single float factor.
 * The factor is read from the first styled attribute as a plain number or an "a/b" fraction.
 * setRatio changes the factor and requests a new layout only when the value differs.
 */
package app.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.app.R;

/**
 * 高度不是精确值时按宽度乘以比例计算高度，否则宽度不是精确值时按高度乘以比例计算宽度
 */
public class OkRatioLayout extends RelativeLayout {

    /**
     * The same factor multiplies whichever side is derived; it is not inverted when the width is
     * derived.
     */
    float ratio = 1f;

    public OkRatioLayout(Context context) {
        super(context);
        readAttributes(null);
    }

    public OkRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public OkRatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.OkRatioLayout);
            try {
                // "16/9" gives about 1.78 and "1.5" gives 1.5. A parse error is printed and ratio
                // keeps what it held at that point, so "16/x" leaves 16.
                String array = typedArray.getString(0);
                if (array != null) {
                    String[] split = array.split("/");
                    if (split.length > 0) {
                        ratio = Float.parseFloat(split[0]);
                        if (split.length > 1) {
                            ratio /= Float.parseFloat(split[1]);
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Runs after the catch, so the array is recycled even on bad input.
            typedArray.recycle();
        }
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            // A width of 300 at ratio 1.5 forces an exact height of 450.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthSize * ratio), MeasureSpec.EXACTLY);
        } else if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (heightSize * ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRatio(float ratio) {
        if (this.ratio == ratio) {
            return;
        }
        this.ratio = ratio;
        requestLayout();
    }
}
