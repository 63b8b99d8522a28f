/*
 * Shows a full-width bottom sheet of share buttons for an activity and carries out the chosen
 * share. The constructor inflates the layout, wraps it in a SizedDialog and binds one click
 * listener per button, and each share button passes its platform constant to share. share closes
 * the sheet and fetches share data from MallApi.getShareData. On success it copies the data into a
 * Share object: the two WeChat targets send that object to ShareHelper, while FENBEREL passes only
 * its url to ZeroQrCodeActivity. show does nothing while the sheet is already visible, so repeated
 * calls are harmless.
 */
package app.ui.b2c.dialog;

import app.api.ApiCallback;
import app.api.MallApi;

import android.view.Gravity;
import android.view.View;

import app.base.BaseActivity;
import app.model2.Share;
import app.model2.b2c.ActivitySahreBean;
import app.ui.b2c.ZeroQrCodeActivity;
import app.util.ScreenUtils2;
import app.util.SizedDialog;
import app.util.share.ShareAction;
import app.util.share.ShareHelper;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ViewHolder;

public class ActivityShareDialog {

    /**
     * Host page that supplies the page delegate for inflation, loading and toasts. It is also the
     * context for ApiCallback, ShareHelper and ZeroQrCodeActivity.
     */
    private BaseActivity context;
    private ViewHolder holder;
    private SizedDialog dialog;

    public ActivityShareDialog(BaseActivity context) {
        this.context = context;

        final View layout = context.getPageDelegate().inflateView(R.layout.b2c_activity_sahre_zero);
        this.holder = ViewHolder.fromView(layout);
        this.dialog = new SizedDialog(this.context, R.style.MyDialog, layout);
        // The sheet spans the full screen width, and bottom gravity anchors it to the lower edge
        // of the screen.
        this.dialog.width = ScreenUtils2.getScreenWidth(this.context);
        this.dialog.setGravity(Gravity.BOTTOM);

        this.holder.setOnClickListener(R.id.b2c_share_dialog_cancel, v -> dismiss());

        this.holder.setOnClickListener(R.id.b2c_share_dialog_share_wx_chat, v -> share(ShareAction.Platform.WE_CHAT));

        this.holder.setOnClickListener(R.id.b2c_share_dialog_share_wx_timeline, v -> share(ShareAction.Platform.WE_TIMELINE));

        this.holder.setOnClickListener(R.id.b2c_share_dialog_share_wx_bh, v -> share(ShareAction.Platform.FENBEREL));
    }

    public ActivityShareDialog show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }

        return this;
    }

    /**
     * Only the three button listeners call this private method, so shareType is WE_CHAT,
     * WE_TIMELINE or FENBEREL.
     */
    private void share(ShareAction.Platform shareType) {
        // The sheet closes before the request starts, so it is gone whether the fetch succeeds or
        // fails.
        dismiss();
        if (shareType == ShareAction.Platform.WE_CHAT){
            // showLoading is called with a single space here, then with null as the first step of
            // the callback, before isOk is checked. The second call therefore happens on success
            // and failure alike.
            context.getPageDelegate().showLoading(" ");
            MallApi.getShareData(new ApiCallback<ActivitySahreBean>(context) {
                @Override
                public void onResponse(boolean isOk, String msg, ActivitySahreBean bean) {
                    context.getPageDelegate().showLoading(null);
                    // On failure, getMessage builds the toast text from msg and a fixed fallback
                    // string, and nothing is shared.
                    if (!isOk) {
                        context.getPageDelegate().showToast(getMessage(msg, "获取分享信息失败"));
                        return;
                    }
                    // url, content, title and ico are copied field for field. The request takes no
                    // argument, so all three targets start from the same fetched data.
                    Share share = new Share();
                    share.url = bean.url;
                    share.content = bean.content;
                    share.title = bean.title;
                    share.ico = bean.ico;
                    ShareHelper.sharePlatform(context,share, ShareAction.Platform.WE_CHAT);
                }
            });
        }else if (shareType == ShareAction.Platform.WE_TIMELINE){
            context.getPageDelegate().showLoading(" ");
            MallApi.getShareData(new ApiCallback<ActivitySahreBean>(context) {
                @Override
                public void onResponse(boolean isOk, String msg, ActivitySahreBean bean) {
                    context.getPageDelegate().showLoading(null);
                    if (!isOk) {
                        context.getPageDelegate().showToast(getMessage(msg, "获取分享信息失败"));
                        return;
                    }
                    Share share = new Share();
                    share.url = bean.url;
                    share.content = bean.content;
                    share.title = bean.title;
                    share.ico = bean.ico;
                    ShareHelper.sharePlatform(context,share, ShareAction.Platform.WE_TIMELINE);
                }
            });
        } else if (shareType == ShareAction.Platform.FENBEREL){
            context.getPageDelegate().showLoading(" ");
            MallApi.getShareData(new ApiCallback<ActivitySahreBean>(context) {
                @Override
                public void onResponse(boolean isOk, String msg, ActivitySahreBean bean) {
                    context.getPageDelegate().showLoading(null);
                    if (!isOk) {
                        context.getPageDelegate().showToast(getMessage(msg, "获取分享信息失败"));
                        return;
                    }
                    Share share = new Share();
                    share.url = bean.url;
                    share.content = bean.content;
                    share.title = bean.title;
                    share.ico =bean.ico;

                    // FENBEREL does not go through ShareHelper. It opens ZeroQrCodeActivity with
                    // the share url.
                    ZeroQrCodeActivity.start(context,share.url);
                }
            });
        } else {
            context.getPageDelegate().showToast("分享失败");
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
