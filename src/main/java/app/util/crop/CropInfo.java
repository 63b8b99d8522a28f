/*
 * Holds one crop rectangle and its aspect ratio, and converts between a Rect and the
 * left/top/width/height fields. setBounds fills the fields and derives a ratio when none is set.
 * getRatioType rounds the ratio and matches it against four preset values, the same values
 * setRatioFromResource assigns. buildCacheKey hashes cacheKey together with the position fields.
 */
package app.util.crop;

import android.graphics.Rect;

import androidx.annotation.DrawableRes;

import cn.fenberel.app.R;

import com.aliyun.common.utils.MD5Util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CropInfo {
    // 位置信息
    public int left = -1;
    public int top = -1;
    public int width = -1;
    public int height = -1;
    // 宽高比, -1表示任意
    public float ratio = -1;
    public float zoom;
    // 唯一键
    public String cacheKey;
    public String label;

    /**
     * A ratio is derived only when the current one is zero or negative, so a ratio set earlier is
     * kept; e.g. a 1920x1080 rect with ratio -1 gets 1.7777778.
     */
    public void setBounds(Rect mRect) {
        left = mRect.left;
        top = mRect.top;
        width = mRect.width();
        height = mRect.height();
        if (ratio <= 0 && width > 0 && height > 0) {
            ratio = width / (float) height;
        }
    }

    /**
     * Returns 0, 1, 2 or 3 for 1.78, 1.33, 0.75 and 1.00 within 0.001, and -1 when no ratio is set
     * or it matches none of them.
     */
    public int getRatioType() {
        if (hasRatio()) {
            float ratio = this.ratio;
            // A float whose text is longer than four characters is rounded to two decimals and
            // written back to the field; e.g. 1.7777778 becomes 1.78. The US locale keeps '.' as
            // the separator, so parseFloat can read the formatted text.
            if (String.valueOf(ratio).length() > 4) {
                ratio = Float.parseFloat(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(ratio));
                this.ratio = ratio;
            }
            if (Math.abs(ratio - 1.78f) <= 1e-3f) {
                return 0;
            }
            if (Math.abs(ratio - 1.33f) <= 1e-3f) {
                return 1;
            }
            if (Math.abs(ratio - 0.75f) <= 1e-3f) {
                return 2;
            }
            if (Math.abs(ratio - 1.00f) <= 1e-3f) {
                return 3;
            }
        }
        return -1;
    }

    public Rect getBounds() {

        return new Rect(left, top, left + width, top + height);
    }

    public boolean hasRatio() {
        return ratio > 0;
    }

    public void setRatioFromResource(@DrawableRes Integer num){
        if (R.mipmap.icon_image_crop_9_16 == num) {
            ratio = 1.78f;
        } else if (R.mipmap.icon_image_crop_3_4 == num) {
            ratio = 1.33f;
        } else if (R.mipmap.icon_image_crop_4_3 == num) {
            ratio = 0.75f;
        } else if (R.mipmap.icon_image_crop_1_1 == num) {
            ratio = 1;
        }
    }

    /**
     * The hash input is cacheKey followed by the four numbers with no separators; a null cacheKey
     * is appended as the text "null".
     */
    public String buildCacheKey() {
        return MD5Util.getMD5(cacheKey + left + top + width + height);
    }
}
