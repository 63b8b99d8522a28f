/*
 * Bottom sheet that shows a rank and offers three share targets. The constructor fills the rank
 * text and wires each button to shareTo with a platform constant. shareTo closes the dialog first.
 * For the two chat platforms it fetches share data from MallApi and passes it to ShareHelper,
 * while the third target opens FaceToFaceQRCodeActivity. Loading is shown before each request and
 * cleared in its callback.
 */
package app.ui.b2c.dialog;

import app.api.MallApi;
import app.api.ApiCallback;

import android.view.Gravity;
import android.view.View;

import app.base.BaseActivity;
import app.model2.Share;
import app.model2.b2c.ActivitySahreBean;
import app.ui.mine.FaceToFaceQRCodeActivity;
import app.util.ScreenUtils2;
import app.util.share.ShareAction;
import app.util.share.ShareHelper;
import app.util.SizedDialog;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ViewHolder;

/**
 * 分享
 */
public class ShareDialog {
    private BaseActivity host;
    private SizedDialog dialog;
    /**
     * Read only in the constructor, where it fills tvNumber as the number followed by a unit
     * suffix.
     */
    private int rank = 0;

    private ViewHolder viewHolder;

    public ShareDialog(BaseActivity host, int rank) {
        this.host = host;
        this.rank = rank;

        View contentView = host.getPageDelegate().inflateView(R.layout.b2c_activity_sahre);
        viewHolder = ViewHolder.fromView(contentView);
        dialog = new SizedDialog(host, R.style.MyDialog, contentView);
        dialog.width = ScreenUtils2.getScreenWidth(host);
        dialog.setGravity(Gravity.BOTTOM);

        viewHolder.setText(R.id.tvNumber, rank + "位");

        viewHolder.setOnClickListener(R.id.b2c_share_dialog_cancel, v -> close());
        viewHolder.setOnClickListener(R.id.b2c_share_dialog_share_wx_chat, v -> shareTo(ShareAction.Platform.WE_CHAT));
        viewHolder.setOnClickListener(R.id.b2c_share_dialog_share_wx_timeline, v -> shareTo(ShareAction.Platform.WE_TIMELINE));
        viewHolder.setOnClickListener(R.id.b2c_share_dialog_share_wx_bh, v -> shareTo(ShareAction.Platform.FENBEREL));
    }

    public ShareDialog show() {
        if (!dialog.isShowing())
            dialog.show();
        return this;
    }

    /**
     * The dialog is dismissed before any branch runs, so a failed request reports through a toast
     * after the dialog is already gone.
     */
    private void shareTo(ShareAction.Platform platform) {
        close();
        if (platform == ShareAction.Platform.WE_CHAT) {
            host.getPageDelegate().showLoading(" ");
            // Both chat branches make the same request and copy url, content, title and ico into a
            // new Share; they differ only in the platform passed to ShareHelper. On failure, the
            // server message or a fallback text is toasted and nothing is shared.
            MallApi.getNewUserShareData(new ApiCallback<ActivitySahreBean>(host) {
                @Override
                public void onResponse(boolean success, String message, ActivitySahreBean object) {
                    host.getPageDelegate().showLoading(null);
                    if (!success) {
                        host.getPageDelegate().showToast(getMessage(message, "获取分享信息失败"));
                        return;
                    }

                    Share share = new Share();
                    share.url = object.url;
                    share.content = object.content;
                    share.title = object.title;
                    share.ico = object.ico;

                    ShareHelper.sharePlatform(host, share, ShareAction.Platform.WE_CHAT);
                }
            });
        }else if(platform == ShareAction.Platform.WE_TIMELINE){
            host.getPageDelegate().showLoading(" ");
            MallApi.getNewUserShareData(new ApiCallback<ActivitySahreBean>(host) {
                @Override
                public void onResponse(boolean success, String message, ActivitySahreBean object) {
                    host.getPageDelegate().showLoading(null);
                    if (!success) {
                        host.getPageDelegate().showToast(getMessage(message, "获取分享信息失败"));
                        return;
                    }

                    Share share = new Share();
                    share.url = object.url;
                    share.content = object.content;
                    share.title = object.title;
                    share.ico = object.ico;

                    ShareHelper.sharePlatform(host, share, ShareAction.Platform.WE_TIMELINE);
                }
            });

        } else if (platform == ShareAction.Platform.FENBEREL) {
            // This target makes no request; it starts the QR code activity with type "12".
            FaceToFaceQRCodeActivity.createIntentWithType(host,"12").start();
        } else {
            // Any other platform constant only shows a failure toast; the constructor's buttons
            // pass only the three handled above.
            host.getPageDelegate().showToast("分享失败");
        }
    }

    public void close() {
        dialog.dismiss();
    }
}
