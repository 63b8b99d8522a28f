/*
 * Opens share sheets and carries out the chosen share. The show*Sheet methods build a ShareDialog
 * with the same caption and a listener. sharePlatformWithCallback then routes one Platform value
 * to one of four places: WeChat through WxEntryActivity, Qzone or QQ through the Tencent SDK,
 * PublicShareActivity for FENBEREL, or back to the caller's listener. shareToWeChat chooses the
 * WeChat media object from the Share subclass and from which fields are filled. QQ and Qzone
 * outcomes only reach the shared qqListener, which logs them.
 */
package app.util.share;

import app.dialog.ShareDialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.model2.Share;
import app.model2.ShareDataModel;
import app.model2.ShareImage;
import app.model2.WorldItem;
import app.other.wx.WxEntryActivity;
import app.ui.coupon.PublicShareActivity;

import cn.fenberel.app.R;

import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

public class ShareHelper {
    static final String TAG = "g";

    public static void showShareSheet(Activity activity, Share share, List<ShareDataModel> payMsgs, ShareDialog.OnShareListener listener) {
        new ShareDialog(activity, "分享到", share, payMsgs, listener).show();
    }

    public static void showWorldSheet(Activity activity, WorldItem worldItem, ShareDialog.OnShareListener listener) {
        ShareDialog shareDialog = new ShareDialog(activity, "分享到", worldItem.share);
        shareDialog.setListener(listener);
        shareDialog.show();
    }

    public static void showForwardSheet(Activity activity, WorldItem worldItem, ShareDialog.OnShareListener listener) {
        ShareDialog shareDialog = new ShareDialog(activity, "分享到", worldItem.share);
        // Index 0 puts the forward action ahead of any actions the dialog already holds.
        shareDialog.insertShareAction(0, new ShareAction(ShareAction.Platform.FORWARD, "转发", R.mipmap.icon_forward));
        shareDialog.setListener(listener);
        shareDialog.show();

    }

    public static void showOwnerSheet(Activity activity, WorldItem worldItem,boolean isSHow,ShareDialog.OnShareListener listener) {
        ShareDialog shareDialog = new ShareDialog(activity, "分享到", worldItem.share);
        shareDialog.insertShareAction(0, new ShareAction(ShareAction.Platform.FORWARD, "转发", R.mipmap.icon_forward));
        shareDialog.setListener(listener);
        // Actions are appended in call order: BAOHONGVIDEO, then DELETE only when isSHow is true,
        // then DOWNLOAD last.
        shareDialog.addShareAction(new ShareAction(ShareAction.Platform.BAOHONGVIDEO, "转发包红", R.mipmap.appstart));
        if (isSHow)
        {
            shareDialog.addShareAction(new ShareAction(ShareAction.Platform.DELETE, "删除", R.mipmap.share_delete));
        }
        shareDialog.addShareAction(new ShareAction(ShareAction.Platform.DOWNLOAD, "保存至相册", R.mipmap.keep_photo));
        shareDialog.show();
    }


    public static boolean sharePlatform(Activity activity, Share share, ShareAction.Platform type) {
        return sharePlatformWithCallback(activity, share, type, null);
    }

    /**
     * Returns true when a share was started. Returns false for any null argument, on failure, for
     * FENBEREL without a payload, and also for types handed to the listener.
     */
    public static boolean sharePlatformWithCallback(Activity activity, Share share, ShareAction.Platform type, ShareDialog.OnShareListener listener) {

        if (activity == null || share == null || type == null) return false;

        try {
            if (type == ShareAction.Platform.WE_CHAT || type == ShareAction.Platform.WE_TIMELINE) {
                // WE_CHAT maps to the chat-session scene and WE_TIMELINE to the timeline scene.
                int wxType = type == ShareAction.Platform.WE_CHAT
                        ? SendMessageToWX.Req.WXSceneSession
                        : SendMessageToWX.Req.WXSceneTimeline;

                // When the share has an icon, the method returns true right after asyncLoadIco is
                // called. The WeChat request is sent from the callback, and its result is
                // discarded, so a false from shareToWeChat there is never reported back.
                if (share.hasIco()) {
                    int finalWxType = wxType;
                    share.asyncLoadIco(activity, ico -> shareToWeChat(activity, share, finalWxType));
                    return true;
                } else {
                    return shareToWeChat(activity, share, wxType);
                }
            } else if(type == ShareAction.Platform.QQ_ZONE) {
                return shareToQzone(activity, share);
            } else if(type == ShareAction.Platform.QQ_CHAT) {
                return shareToQQ(activity, share);
            } else if (type == ShareAction.Platform.FENBEREL) {
                // Without a payload, this branch falls through to the shared return false below.
                if (share.getBhShare() != null) {
                    PublicShareActivity.start(activity, share.getBhShare());
                    return true;
                }
            }
            else if (listener != null)
                listener.onShare(share, type);
            else
                Log.e(TAG, "未知分享类型：" + type.name());
            // Reached only by FENBEREL without a payload, by types handed to the listener, and by
            // unknown types, which are logged.
            return false;
        } catch (Throwable e) {
            // Catching Throwable turns errors as well as exceptions raised during dispatch into a
            // false result.
            Log.e(TAG, "发起分享失败", e);
            return false;
        }
    }

    /**
     * Returns false when there is nothing to send, or when WxEntryActivity.startShare returns
     * null.
     */
    static boolean shareToWeChat(Context context, Share share, int wxType) {
        WXMediaMessage msg = new WXMediaMessage();
        // Title and description are only set when non-empty; otherwise the WXMediaMessage defaults
        // stay in place.
        if (!TextUtils.isEmpty(share.title))
            msg.title = share.title;
        if (!TextUtils.isEmpty(share.content))
            msg.description = share.content;

        // The media object is picked in priority order: image bytes for ShareImage, the mini
        // program object for MiniProgramShare, a webpage when url is set, and plain text when only
        // content is set. For example, a plain Share with both url and content is sent as a
        // webpage, with content as its description.
        if (share instanceof ShareImage) {
            byte[] bytes = ((ShareImage) share).bitmap2Bytes();
            msg.mediaObject = new WXImageObject(bytes);
        } else if (share instanceof MiniProgramShare) {
            msg.mediaObject = ((MiniProgramShare) share).getType();
        } else if (!TextUtils.isEmpty(share.url)) {
            WXWebpageObject obj = new WXWebpageObject();
            obj.webpageUrl = share.url;
            msg.mediaObject = obj;
        } else if (!TextUtils.isEmpty(share.content)) {
            WXTextObject textObject = new WXTextObject();
            textObject.text = share.content;
            msg.mediaObject = textObject;
        } else {
            Log.e(TAG, "不知道你要分享什么啊？");
            return false;
        }
        msg.thumbData = share.getShareIcoData(context);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is the media class's simple name followed by the current
        // milliseconds, for example WXImageObject plus the time. Shares made in different
        // milliseconds therefore get different tags.
        req.transaction = buildTransaction(msg.mediaObject.getClass().getSimpleName());
        req.message = msg;
        req.scene = wxType;

        // Success means only that startShare returned non-null.
        return WxEntryActivity.startShare(context, req) != null;
    }

    private static String buildTransaction(final String type) {
        return type == null
                ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }


    static boolean shareToQzone(Activity activity, Share share) {

        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);

        // The app name is read from the app resources.
        String appName = activity.getResources().getString(R.string.app_name);
        String targetUrl = share.url;
        String title = share.title;

        final Bundle params = new Bundle();
        // Always uses the image-text Qzone type, whether or not an image is attached.
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);

        // For a ShareImage, the local image path becomes the only image URL, and a missing target
        // URL or title gets a default. The default title is 来自 followed by the app name and 分享.
        // Other shares pass url and title through unchanged, including null.
        if (share instanceof ShareImage) {

            ArrayList<String> imgUrl = new ArrayList<>();
            imgUrl.add(((ShareImage) share).getImagePath());
            params.putStringArrayList(QzoneShare.SHARE_TO_QZONE_KEY_IMAGE_URL, imgUrl);
            targetUrl = targetUrl == null ? "https://www.sharesite.example" : targetUrl;
            title = title == null ? "来自" + appName + "分享" : title;
        }
        params.putString(QzoneShare.SHARE_TO_QZONE_KEY_TITLE, title);
        params.putString(QzoneShare.SHARE_TO_QZONE_KEY_SUMMARY, share.content);
        params.putString(QzoneShare.SHARE_TO_QZONE_KEY_TARGET_URL, targetUrl);
        params.putString("appName", appName);

        // Returns true once the request is handed to the SDK. The real outcome only reaches
        // qqListener.
        tencent.shareToQzone(activity, params, qqListener);
        return true;
    }

    static boolean shareToQQ(Activity activity, Share share) {

        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);

        Bundle params = new Bundle();

        // A ShareImage is sent as an image-only QQ share from its local path. Everything else uses
        // the default type with share.url as the target.
        if (share instanceof ShareImage) {

            int shareType = QQShare.SHARE_TO_QQ_TYPE_IMAGE;

            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, shareType);
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, ((ShareImage) share).getImagePath());
        } else {
            int shareType = QQShare.SHARE_TO_QQ_TYPE_DEFAULT;

            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, shareType);
        }

        params.putString(QQShare.SHARE_TO_QQ_TITLE, share.title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, share.content);
        //这条分享消息被好友点击后的跳转URL。
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, share.url);
        //手Q客户端顶部，替换“返回”按钮文字，如果为空，用返回代替
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, activity.getResources().getString(R.string.app_name));

        // As with Qzone, true means only that the SDK was called.
        tencent.shareToQQ(activity, params, qqListener);
        return true;
    }

    /**
     * One static callback serves both QQ and Qzone. It only logs, so completion, error and cancel
     * never reach the code that started the share.
     */
    private static IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (response != null) {
                Log.i(TAG, "qq share complete：" + response.toString());
            }else {
                Log.i(TAG, "qq share complete：" );
            }
        }

        @Override
        public void onError(UiError uiError) {
            Log.e(TAG, "qq share error：code=" + uiError.errorCode
                    + ", msg=" + uiError.errorMessage
                    + ", detail=" + uiError.errorDetail);
        }

        @Override
        public void onCancel() {
            Log.i(TAG, "qq share cancel");
        }
    };
}
