/*
 * Shows a centered result dialog for a coupon claim, filled from an AddCouponResultMode: title,
 * status image, content text and a colored action text. The view is inflated in the constructor,
 * so show() can be called right away and only displays it when it is not already showing.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model2.coupon.AddCouponResultMode;
import app.util.ImageLoader;
import app.util.ScreenUtils2;
import app.util.SizedDialog;

import cn.fenberel.app.R;

/**
 * 领卷结果
 */
public class CouponResultDialog {

    private Context context;

    private SizedDialog dialog;

    private AddCouponResultMode coupon;

    private ActionCallback callback;

    public interface ActionCallback {
        public void onAction();
    }

    private ImageView statusImage;
    private TextView contentView;
    private TextView titleView;
    private TextView subTextView;

    public CouponResultDialog(Context context, AddCouponResultMode coupon, ActionCallback callback) {
        this.context = context;
        this.coupon = coupon;
        this.callback = callback;
        initView();
    }

    //初始化试图
    public void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_coupon_result, null);
        dialog = new SizedDialog(context, R.style.MyDialog, view);
        // Width is the screen width less 80 dp, leaving a margin on the two sides.
        dialog.width = ScreenUtils2.getScreenWidth(context) - ScreenUtils2.dp2px(context, 80.0F);//按照自己的尺寸来dialog
        LinearLayout viewLayout = view.findViewById(R.id.dialing_ly);

        titleView = (TextView) view.findViewById(R.id.tvAddCouponResultDialogTitle);
        statusImage = (ImageView) view.findViewById(R.id.ivAddCouponResultDialogStatus);
        contentView = (TextView) view.findViewById(R.id.tvAddCouponResultDialogContent);
        subTextView = (TextView) view.findViewById(R.id.tvAddCouponResultDialogSub);

        titleView.setText(coupon.getTitle());
        // A placeholder id of 0 is passed, so no placeholder resource is specified while the image
        // loads.
        ImageLoader.loadImageWithCache(statusImage, coupon.getUrlPic(), 0);
        contentView.setText(coupon.getContent());
        subTextView.setText(coupon.getSubText());
        // Color.parseColor throws IllegalArgumentException if getSubTextColor() is not a parseable
        // color string, and it does so during construction.
        subTextView.setTextColor(Color.parseColor(coupon.getSubTextColor()));
        // Only the sub text acts as a button: it dismisses first, then runs the optional callback.
        subTextView.setOnClickListener((currentView) -> {
            dialog.dismiss();
            if (callback != null) callback.onAction();
        });
    }


    public void show() {
        if (!dialog.isShowing()) {
            dialog.setGravity(Gravity.CENTER);
            dialog.show();
        }
    }

}
