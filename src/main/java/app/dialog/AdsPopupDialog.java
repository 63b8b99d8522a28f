/*
 * Shows a full-window promotional image dialog and reports whether the user opened or closed it.
 * showOnce decides whether to display: type 1 popups are tracked by id in a static list shared by
 * all instances, and other types show on every call. onCreate sizes the window to the display,
 * loads the image, and can lock the close button for pop_time seconds. Tapping the image
 * dismisses, navigates to either an in-app screen or a web page, and logs "open"; tapping the
 * close button dismisses and logs "close".
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.api.ApiRequests;
import app.component.OkRatioLayout;
import app.model2.AdsPopup;
import app.ui.ActWeb;
import app.ui.mine.MemberCenterActivity;
import app.util.FormatUtils;
import app.util.ImageLoader;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

public class AdsPopupDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private AdsPopup popup;

    ImageView cancelView;
    ImageView contentView;

    /**
     * Process-wide record of shown type 1 popup ids; it lives across dialog instances because it
     * is static, and nothing in this class ever clears it.
     */
    public static List<Integer> shownAdIds = new ArrayList<>();

    public AdsPopupDialog(Context context, AdsPopup adsPopup) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.popup = adsPopup;
        // Outside taps never dismiss; the back key can, unless onCreate later turns that off for a
        // timed popup.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    /**
     * Calling show() directly bypasses the once-only check; only this method consults shownAdIds.
     */
    public void showOnce() {
        if (this.popup.type == 1) {
            // 只展示一次
            if (shownAdIds.contains(this.popup.id)) return;
            // The id is recorded before show(), so a second showOnce for the same type 1 id is
            // skipped even while the first dialog is still open.
            shownAdIds.add(this.popup.id);
            this.show();
        } else {
            // 重复展示
            this.show();
        }
    }

    @Override
    public void onClick(View view) {
        // Dismisses for every click first, so either button closes the popup before any navigation
        // or logging.
        dismiss();
        if (view.getId() == R.id.dialog_ads_popup_content) {
            //跳转页面
            if (!FormatUtils.isEmpty(popup.app_url)) {
                // Any non-empty app_url opens MemberCenterActivity; the URL value itself is not
                // passed along, and h5_url is only tried when app_url is empty.
                context.startActivity(new Intent(context, MemberCenterActivity.class));
            } else if (!FormatUtils.isEmpty(popup.h5_url)) {
                ActWeb.ActWebIntentBuilder builder = new ActWeb.ActWebIntentBuilder(context);
                builder.setTitle(popup.title);
                builder.setUrl(popup.h5_url);
                builder.start();
            }

            // 记录行为
            ApiRequests.saveAdsPopupAction(popup, "open", null);

        } else if (view.getId() == R.id.dialog_ads_popup_cancel) {
            // 记录行为
            ApiRequests.saveAdsPopupAction(popup, "close", null);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_dialog);
        cancelView = findViewById(R.id.dialog_ads_popup_cancel);
        cancelView.setOnClickListener(this);

        contentView = findViewById(R.id.dialog_ads_popup_content);

        RelativeLayout relativeLayout = findViewById(cn.smssdk.R.id.home);

        contentView.setOnClickListener(this);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Transparent pixel format plus display-sized width and height make the layout's own
        // background and margins control what the user sees.
        lp.format = PixelFormat.TRANSPARENT;
        DisplayMetrics d = this.context.getResources().getDisplayMetrics();
        lp.width = d.widthPixels;
        lp.height = d.heightPixels;
        dialogWindow.setAttributes(lp);

        // 加载图片
        ImageLoader.loadImageWithCache(contentView, popup.pic_url, R.mipmap.dft_icon);

        // With pop_time 3, the close button stays unclickable for 3 * 1000 = 3000 ms, and back-key
        // cancel is switched off for the rest of this dialog's life.
        if (popup.pop_time > 0) {
            setCancelable(false);
            cancelView.setClickable(false);
            cancelView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cancelView.setClickable(true);
                }
            }, popup.pop_time * 1000);
        }

        if (popup.picInfo != null) {
            OkRatioLayout layout = findViewById(R.id.home_fragment_dialog_rl);
            // The layout aspect ratio comes from the image's height divided by its width; this
            // runs only when picInfo is present.
            layout.setRatio(popup.picInfo.height / popup.picInfo.width);
        }

    }
}
