/*
 * A FrameLayout title bar with three optional TextViews: a centred title, a left button that
 * triggers the Activity's back action, and a right button. Each view is created and added on the
 * first call to its getter. initAttributes resolves colours and margins from XML and the theme
 * before any getter runs, because each getter applies the colour only at creation. The theme
 * attribute titleBarModel equal to 1 selects the dark palette and a light back arrow. Without XML
 * attributes, only the id, the Activity title, the background and fitsSystemWindows are set.
 */
package cn.fenberel.library.base.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.fenberel.library.base.R;
import cn.fenberel.library.base.activity.PageDelegate;

public class BHTitleBar extends FrameLayout implements TitleBarMarker {

    /**
     * These stay null until their getter first runs, and the getter also adds the view to the bar.
     */
    TextView leftView;
    TextView rightView;
    TextView centerView;
    /**
     * A colour of 0 means none was set, and the getters then leave the TextView's default colour.
     */
    int centerColor;
    int leftColor;
    int rightColor;
    /**
     * Pixel values from getDimension, truncated to int when applied.
     */
    float rightMargin;
    float leftMargin;
    /**
     * Read from the theme, and only when XML attributes are present; 1 means dark.
     */
    int titleBarModel;

    /**
     * True when XML gave an explicit colour, which then blocks the setLeftViewTextColor and
     * setRightViewTextColor overrides.
     */
    private boolean leftTextColorFixed;
    private boolean rightTextColorFixed;

    /**
     * No attributes here, so the colours stay 0 and titleBarModel stays 0.
     */
    public BHTitleBar(@NonNull Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public BHTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public BHTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);
    }

    public static int getThemePrimaryColor(Context context) {
        // Before Lollipop the AppCompat attribute is used. The result is 0 if the theme does not
        // define it.
        int attrid = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? androidx.appcompat.R.attr.colorPrimary : android.R.attr.colorPrimary;
        TypedArray a = context.getTheme().obtainStyledAttributes(0, new int[]{attrid});
        int value = a.getColor(0, 0);
        a.recycle();
        return value;
    }

    /**
     * textColorPrimary is often a colour state list; getColor then returns its default colour.
     */
    public static int getTextPrimaryColor(Context context) {
        int attrid = android.R.attr.textColorPrimary;
        TypedArray a = context.getTheme().obtainStyledAttributes(0, new int[]{attrid});
        int value = a.getColor(0, 0);
        a.recycle();
        return value;
    }

    public static int getThemeAccentColor(Context context) {
        int attrid = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? androidx.appcompat.R.attr.colorAccent : android.R.attr.colorAccent;
        TypedArray a = context.getTheme().obtainStyledAttributes(0, new int[]{attrid});
        int value = a.getColor(0, 0);
        a.recycle();
        return value;
    }

    /**
     * Returns 0 when the theme does not define titleBarModel.
     */
    public static int readTitleBarModel(Context context) {
        int attrid = R.attr.titleBarModel;
        TypedArray a = context.getTheme().obtainStyledAttributes(0, new int[]{attrid});
        int value = a.getInt(0, 0);
        a.recycle();
        return value;
    }

    void initAttributes(AttributeSet attrs, int defStyle) {
        // The bar takes android.R.id.title only when no id was given.
        if (getId() == NO_ID) {
            setId(android.R.id.title);
        }
        CharSequence title = null, leftText = null, rightText = null;
        boolean background = false, fitsSystemWindows = false;
        if (null != attrs) {
            // Only the presence of these attributes is checked, so the code later leaves alone any
            // background or fitsSystemWindows that the XML sets.
            background = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background") != null;
            fitsSystemWindows = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "fitsSystemWindows") != null;
            // Resources.obtainAttributes reads the attribute values without resolving them through
            // the theme.
            TypedArray a = getResources().obtainAttributes(attrs, R.styleable.BHTitleBar);
            int leftIconId = a.getResourceId(R.styleable.BHTitleBar_ok_tb_icon_left, 0);
            int rightIconId = a.getResourceId(R.styleable.BHTitleBar_ok_tb_icon_right, 0);
            title = a.getText(R.styleable.BHTitleBar_ok_tb_text_center);
            leftText = a.getText(R.styleable.BHTitleBar_ok_tb_text_left);
            rightText = a.getText(R.styleable.BHTitleBar_ok_tb_text_right);
            centerColor = a.getColor(R.styleable.BHTitleBar_ok_tb_color_center, 0);
            leftColor = a.getColor(R.styleable.BHTitleBar_ok_tb_color_left, 0);
            rightColor = a.getColor(R.styleable.BHTitleBar_ok_tb_color_right, 0);
            rightMargin = a.getDimension(R.styleable.BHTitleBar_ok_tb_margin_right, 0f);
            leftMargin = a.getDimension(R.styleable.BHTitleBar_ok_tb_margin_left, 0f);
            titleBarModel = BHTitleBar.readTitleBarModel(getContext());

            // Computed before defaults fill in the colours, so these flags reflect only colours
            // given in XML.
            leftTextColorFixed = leftColor != 0;
            rightTextColorFixed = rightColor != 0;

            // Dark model: the title defaults to white, the left colour follows the title, and the
            // right defaults to white. Otherwise the title uses textColorPrimary, the left follows
            // it, and the right uses the accent colour.
            if (titleBarModel == 1) {//暗黑主题
                if (centerColor == 0) {
                    centerColor = Color.WHITE;
                }
                if (leftColor == 0) {
                    leftColor = centerColor;
                }
                if (rightColor == 0) {
                    rightColor = Color.WHITE;
                }
            } else {
                if (centerColor == 0) {
                    centerColor = BHTitleBar.getTextPrimaryColor(getContext());
                }
                if (leftColor == 0) {
                    leftColor = centerColor;
                }
                if (rightColor == 0) {
                    rightColor = BHTitleBar.getThemeAccentColor(getContext());
                }
            }

            a.recycle();
            // In the dark model any left icon from XML is swapped for the light arrow. If applying
            // the drawable throws, the id is reset to 0 so the default text below still appears.
            if (leftIconId != 0) {
                if (titleBarModel == 1) {//暗黑主题
                    leftIconId = R.mipmap.arrow_left_light;//默认有个返回按键图标
                }
                try {
                    TextView leftView = getLeftView();
                    leftView.setCompoundDrawablesWithIntrinsicBounds(leftIconId, 0, 0, 0);
                } catch (Throwable e) {
                    leftIconId = 0;
                }
            }
            // With no icon and no text, the left button gets a default label.
            if ((leftIconId == 0) && (leftText == null)) {
                leftText = "返回";
            }
            if (rightIconId != 0) {
                try {
                    TextView rightView = getRightView();
                    rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightIconId, 0);
                } catch (Throwable e) {

                }
            }
        }
        //获取 title
        if (TextUtils.isEmpty(title)) {
            // The cast fails when the context is not an Activity; the error is printed, the title
            // stays empty and no centre view is created.
            try {
                title = ((Activity) getContext()).getTitle();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(title)) {
            TextView centerView = getCenterView();
            centerView.setText(title);
        }
        if (!TextUtils.isEmpty(leftText)) {
            TextView leftView = getLeftView();
            leftView.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            TextView rightView = getRightView();
            rightView.setText(rightText);
        }
        // Theme primary colour unless the XML set a background.
        if (!background) {
            setBackground(getBackgroundDrawable());
        }
        // Forced to true only when the XML left fitsSystemWindows out; an explicit false in XML is
        // respected.
        if (!fitsSystemWindows) {
            setFitsSystemWindows(true);
        }
    }

    /**
     * Subclass hook, used only when the XML left margin is not positive.
     */
    protected int getLeftViewLeftMargin() {
        return 0;
    }

    /**
     * Subclass hook, used only when the XML right margin is not positive.
     */
    protected int getRightViewRightMargin() {
        return 0;
    }

    protected Drawable getBackgroundDrawable() {
        return new ColorDrawable(BHTitleBar.getThemePrimaryColor(getContext()));
    }

    /**
     * Creates an 18sp single-line view 40dp high, centred. Its 100dp side margins keep it clear of
     * the buttons, which are at most 86dp wide plus a 4dp margin, 90dp in all.
     */
    public TextView getCenterView() {
        if (centerView == null) {
            centerView = new TextView(getContext());
            centerView.setId(android.R.id.widget_frame);
            centerView.setSingleLine(true);
            centerView.setGravity(Gravity.CENTER);
            centerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            if (centerColor != 0) {
                centerView.setTextColor(centerColor);
            }
            final ViewGroup.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    dpToPx(40), Gravity.CENTER) {
                {
                    // Inside this initializer, leftMargin and rightMargin are the LayoutParams
                    // fields, not the bar's fields of the same name.
                    leftMargin = rightMargin = dpToPx(100);
                    topMargin = bottomMargin = dpToPx(4);
                }
            };
            addView(centerView, params);
        }
        return centerView;
    }

    /**
     * Creates a 16sp button 40 to 86dp wide, pinned left, whose click calls onBackPressed when the
     * context is an Activity.
     */
    public TextView getLeftView() {
        if (leftView == null) {
            leftView = new TextView(getContext());
            leftView.setId(android.R.id.toggle);
            leftView.setSingleLine(true);
            leftView.setGravity(Gravity.CENTER);
            leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            if (leftColor != 0) {
                leftView.setTextColor(leftColor);
            }
            leftView.setMinWidth(dpToPx(40));
            leftView.setMaxWidth(dpToPx(86));
            final int padding = dpToPx(4);
            leftView.setCompoundDrawablePadding(padding);
            leftView.setPadding(padding, padding, padding, padding);
            final ViewGroup.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    dpToPx(40), Gravity.LEFT) {
                {
                    // Unqualified names here are the LayoutParams margins, and
                    // BHTitleBar.this.leftMargin is the bar's XML value. A positive XML margin
                    // wins over the hook; otherwise the 4dp padding stays.
                    bottomMargin = topMargin = rightMargin = leftMargin = padding;
                    if (BHTitleBar.this.leftMargin > 0 || getLeftViewLeftMargin() > 0) {
                        if (BHTitleBar.this.leftMargin > 0) {
                            leftMargin = (int) BHTitleBar.this.leftMargin;
                        } else {
                            leftMargin = getLeftViewLeftMargin();
                        }
                    }
                }
            };
            leftView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = getContext();
                    if (context instanceof Activity) {
                        ((Activity) context).onBackPressed();
                    }
                }
            });
            addView(leftView, params);
        }
        return leftView;
    }

    /**
     * Same layout as the left button but pinned right, with no click listener of its own.
     */
    public TextView getRightView() {
        if (rightView == null) {
            rightView = new TextView(getContext());
            rightView.setId(android.R.id.button1);
            rightView.setSingleLine(true);
            rightView.setGravity(Gravity.CENTER);
            rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            if (rightColor != 0) {
                rightView.setTextColor(rightColor);
            }
            rightView.setMinWidth(dpToPx(40));
            rightView.setMaxWidth(dpToPx(86));
            final int padding = dpToPx(4);
            rightView.setCompoundDrawablePadding(padding);
            rightView.setPadding(padding, padding, padding, padding);
            final ViewGroup.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    dpToPx(40), Gravity.RIGHT) {
                {
                    bottomMargin = topMargin = rightMargin = leftMargin = padding;
                    // A positive XML right margin wins over the hook; otherwise the 4dp padding
                    // stays.
                    if (BHTitleBar.this.rightMargin > 0 || getRightViewRightMargin() > 0) {
                        if (BHTitleBar.this.rightMargin > 0) {
                            rightMargin = (int) BHTitleBar.this.rightMargin;
                        } else {
                            rightMargin = getRightViewRightMargin();
                        }
                    }
                }
            };
            addView(rightView, params);
        }
        return rightView;
    }

    protected int dpToPx(float dpValue) {
        return PageDelegate.dpToPx(getContext(), dpValue);
    }

    public int getTitleBarModel() {
        return titleBarModel;
    }

    /**
     * Does nothing when XML fixed the colour; otherwise creates and adds the left view if it is
     * absent.
     */
    public void setLeftViewTextColor(@ColorInt int color) {
        if(!leftTextColorFixed){
            getLeftView().setTextColor(color);
        }
    }

    /**
     * Does nothing when XML fixed the colour; otherwise creates and adds the right view if it is
     * absent.
     */
    public void setRightViewTextColor(@ColorInt int color) {
        if (!rightTextColorFixed) {
            getRightView().setTextColor(color);
        }
    }
}
