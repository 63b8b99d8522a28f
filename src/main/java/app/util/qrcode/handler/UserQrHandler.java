/*
 * Handles user codes, with user_id from the code as the target. An empty or zero id gives the
 * shared unknown result, and the signed-in user's own code gives an error. Otherwise a scan-type
 * contact query starts and success is returned at once. Only query errors are reported back
 * through the context.
 */
package app.util.qrcode.handler;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.base.BaseActivity;
import app.model2.QRCode;
import app.util.UserProfileManager;
import app.util.chat.ContactHelper;
import app.util.chat.SearchType;
import app.util.qrcode.QrContext;
import app.util.qrcode.QrResult;

/**
 * 用户的二维码
 */
public class UserQrHandler extends BaseQrHandler {
    private String targetId;

    public UserQrHandler(QRCode qrCode) {
        super(qrCode);
        // BaseQrHandler has already set userId, so a missing user_id becomes the text "0".
        targetId = String.valueOf(userId);
    }

    private void sendScanRequest(BaseActivity baseActivity, @NonNull QrContext activity) {
        ContactHelper.queryContact(baseActivity, targetId, SearchType.Scan, new ContactHelper.ContactDetailCallback() {
            @Override
            public void onResult(boolean isSucc, Intent data) {
            }

            @Override
            public void onError(String msg) {
                activity.reportResult(false, msg);
            }
        });
    }

    @Override
    public QrResult doHandle(@NonNull QrContext activity) {
        if (TextUtils.isEmpty(targetId) || userId == 0) {
            return UnknownQrHandler.UNKNOWN_RESULT;
        }
        String currentUserId = UserProfileManager.getUserId();
        // The check compares text against the stored current user id.
        if (targetId.equals(currentUserId)) {
            return new QrResult(QrResult.Status.ERROR, "请扫其他用户/群聊二维码");
        }
        BaseActivity baseActivity = activity.getPage();
        sendScanRequest(baseActivity, activity);
        return new QrResult();
    }
}
