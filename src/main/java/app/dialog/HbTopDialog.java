/*
 * Shows a centred, 300 dp wide popup with an animated image and two actions. One action closes the
 * popup and opens MemberCenterActivity. The other opens the shareUrl given at construction in a
 * titled web page, but only when that URL is non-empty. Everything is built in initViews from the
 * constructor, so show() only has to centre and display the popup.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.ActWeb;
import app.ui.mine.MemberCenterActivity;
import app.util.ImageLoader;
import app.util.ScreenUtils2;
import app.util.SizedDialog;

import cn.fenberel.app.R;

public class HbTopDialog {

    private Context context;
    private SizedDialog dialog;
    private ImageView ivClose;
    private ImageView ivGif;

    private TextView tvOpenVip;
    private TextView tvOpenInvateFriend;

    private String shareUrl;

    public HbTopDialog(Context context, String shareUrl) {
        this.context = context;
        this.shareUrl = shareUrl;
        initViews();
    }

    public void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_hb_top, null);
        dialog = new SizedDialog(context, R.style.MyDialog, view);
        dialog.width = ScreenUtils2.dp2px(context, 300.0F);

        onPrepared();

        ivClose = (ImageView) view.findViewById(R.id.ivClose);
        ivGif = (ImageView) view.findViewById(R.id.ivGif);
        tvOpenVip = (TextView) view.findViewById(R.id.tvOpenVip);
        tvOpenInvateFriend = (TextView) view.findViewById(R.id.tvOpenInvateFriend);

        ImageLoader.loadImage(ivGif, R.mipmap.pop_hb, 0);

        ivClose.setOnClickListener(v -> dialog.dismiss());

        tvOpenVip.setOnClickListener(v -> {
            dialog.dismiss();
            context.startActivity(new Intent(context, MemberCenterActivity.class));
        });

        // Unlike the VIP action, this one leaves the popup open; a null or empty shareUrl makes
        // the tap do nothing.
        tvOpenInvateFriend.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(shareUrl)) {
                ActWeb.ActWebIntentBuilder b = ActWeb.builder(context);
                b.setUrl(shareUrl);
                b.setShowTitle(true);
                b.start();
            }
        });
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.setGravity(Gravity.CENTER);
            dialog.show();
        }
    }

    /**
     * Empty; it runs inside initViews after the dialog is created but before any view field is
     * assigned.
     */
    public void onPrepared() {
    }
}
