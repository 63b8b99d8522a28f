/*
 * Shows a bottom sheet of share targets for one product and turns the chosen target into a
 * platform share or a share page. Each button calls share with a platform constant, and share
 * closes the sheet and makes a MallApi request keyed by productId. The friend-chat target shares
 * the mini program payload from getWeChatFriendShare, and the timeline target shares an image
 * decoded from getWeChatShare. FENBEREL builds a ShoppingShare for PublicShareActivity. All three
 * requests use the same loading and failure handling.
 */
package app.ui.b2c.dialog;

import app.api.ApiCallback;
import app.api.MallApi;

import android.view.Gravity;
import android.view.View;

import app.base.BaseActivity;
import app.model2.ShareImage;
import app.model2.b2c.B2CProductShare;
import app.model2.b2c.ProductDetail;
import app.ui.coupon.PublicShareActivity;
import app.util.ImageUtils;
import app.util.ScreenUtils2;
import app.util.SizedDialog;
import app.util.share.ShareAction;
import app.util.share.ShareHelper;
import app.util.share.ShoppingShare;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ViewHolder;

public class ProductShareDialog {

    private BaseActivity context;
    private ViewHolder holder;
    private SizedDialog dialog;

    /**
     * Sent as the key with each of the three MallApi requests.
     */
    private int productId;
    private String shareLink;
    private ProductDetail.ProductInfo productInfo;

    /**
     * shareLink and productInfo are used only by the FENBEREL target.
     */
    public ProductShareDialog(BaseActivity context, int productId, String shareLink, ProductDetail.ProductInfo productInfo) {
        this.context = context;
        this.productId = productId;
        this.productInfo = productInfo;
        this.shareLink = shareLink;

        final View layout = context.getPageDelegate().inflateView(R.layout.b2c_share_dialog);
        this.holder = ViewHolder.fromView(layout);
        this.dialog = new SizedDialog(this.context, R.style.MyDialog, layout);
        this.dialog.width = ScreenUtils2.getScreenWidth(this.context);
        this.dialog.setGravity(Gravity.BOTTOM);

        this.holder.setOnClickListener(R.id.b2c_share_dialog_cancel, v -> dismiss());

        this.holder.setOnClickListener(R.id.b2c_share_dialog_share_wx_chat, v -> share(ShareAction.Platform.WE_CHAT));

        this.holder.setOnClickListener(R.id.b2c_share_dialog_share_wx_timeline, v -> share(ShareAction.Platform.WE_TIMELINE));

        this.holder.setOnClickListener(R.id.b2c_share_dialog_share_wx_bh, v -> share(ShareAction.Platform.FENBEREL));
    }

    /**
     * Only the three button listeners call this method.
     */
    private void share(ShareAction.Platform shareType) {
        dismiss();
        if (shareType == ShareAction.Platform.WE_CHAT) {
            // showLoading is called with a single space here, then with null as the first step of
            // each callback, before isOk is checked. The indicator call therefore pairs up on
            // success and failure.
            context.getPageDelegate().showLoading(" ");
            MallApi.getWeChatFriendShare(productId, new ApiCallback<B2CProductShare>(context) {
                @Override
                public void onResponse(boolean isOk, String msg, B2CProductShare share) {
                    context.getPageDelegate().showLoading(null);
                    if (!isOk) {
                        // On failure, getMessage builds the toast text from msg and a fixed
                        // fallback string, and nothing is shared.
                        context.getPageDelegate().showToast(getMessage(msg, "获取分享信息失败"));
                        return;
                    }
                    // shareType is the captured method parameter, which is WE_CHAT in this branch.
                    // The payload comes from getShareWithWXMiniProgram on the response object.
                    ShareHelper.sharePlatform(context, share.getShareWithWXMiniProgram(), shareType);
                }
            });
        } else if (shareType == ShareAction.Platform.WE_TIMELINE) {
            context.getPageDelegate().showLoading(" ");
            // This endpoint returns the picture as a Base64 string, not as a share object.
            MallApi.getWeChatShare(productId, new ApiCallback<String>(context) {
                @Override
                public void onResponse(boolean isOk, String msg, String img) {
                    context.getPageDelegate().showLoading(null);
                    if (!isOk) {
                        context.getPageDelegate().showToast(getMessage(msg, "获取分享信息失败"));
                        return;
                    }

                    // ShareImage is built with a null argument and gets its content only from the
                    // bitmap decoded from img.
                    ShareImage share = new ShareImage(null);
                    share.setBitmap(ImageUtils.decodeBase64(img));

                    ShareHelper.sharePlatform(context, share, shareType);
                }
            });
        } else if (shareType == ShareAction.Platform.FENBEREL) {
            context.getPageDelegate().showLoading(" ");
            // FENBEREL calls the same friend-share endpoint but keeps only img and title. It
            // combines them with the constructor's shareLink and productInfo, then opens
            // PublicShareActivity instead of sharing directly.
            MallApi.getWeChatFriendShare(productId, new ApiCallback<B2CProductShare>(context) {
                @Override
                public void onResponse(boolean isOk, String msg, final B2CProductShare share) {
                    context.getPageDelegate().showLoading(null);
                    if (!isOk) {
                        context.getPageDelegate().showToast(getMessage(msg, "获取分享信息失败"));
                        return;
                    }

                    // share.img and share.title come from the response, while shareLink and
                    // productInfo are the values stored by the constructor.
                    final ShoppingShare shoppingShare = new ShoppingShare(share.img, share.title, shareLink, productInfo);
                    PublicShareActivity.start(context, shoppingShare);
                }
            });
        } else {
            context.getPageDelegate().showToast("分享失败");
        }
    }

    public ProductShareDialog show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }

        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
