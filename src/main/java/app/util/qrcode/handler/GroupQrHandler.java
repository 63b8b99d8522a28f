/*
 * Handles group and merchant codes. It looks up the group by group_id, then either opens the join
 * page when getMy_data is null, or joins the group directly and opens the group chat. The work is
 * asynchronous: doHandle returns success at once, and the real outcome goes through
 * QrContext.reportResult. A loading indicator is shown before the lookup and called with null in
 * its callback.
 */
package app.util.qrcode.handler;

import android.content.Intent;

import app.api.ApiCallback;
import app.api.GroupApi;
import app.base.BaseActivity;
import app.base.listener.ActivityResultCallback;
import app.content.ContextClassHolder;
import app.model2.Chat;
import app.model2.GroupInfoModel;
import app.model2.QRCode;
import app.ui.chat.conversation.GroupChatLauncher;
import app.ui.chat.scan.JoinGroupChatActivity;
import app.util.qrcode.QrContext;
import app.util.qrcode.QrResult;

public class GroupQrHandler extends BaseQrHandler {
    private QRCode.CodeType codeType;
    private int groupId;

    /**
     * group_id is read after super has loaded the base fields. A missing group_id gives 0, which
     * doHandle rejects.
     */
    public GroupQrHandler(QRCode qrCode) {
        super(qrCode);
        codeType = qrCode.getCodeType();
        groupId = getNumber("group_id").intValue();
        getNumber("type").intValue();
    }

    private String getTypeCode() {
        // Type code sent with the lookup and join calls: "5" for merchant codes and "4" for group
        // codes.
        String tp = codeType == QRCode.CodeType.MERCHANT ? "5" : "4";
        return tp;
    }


    @Override
    protected QrResult doHandle(QrContext activity) {
        if (groupId == 0) {
            return new QrResult(QrResult.Status.ERROR, "无效的群聊二维码");
        }
        BaseActivity baseActivity = activity.getPage();
        // A blank message shows the loading state; the lookup callback calls it again with null.
        baseActivity.getPageDelegate().showLoading(" ");

        GroupApi.getGroupInfoForQrCode(String.valueOf(groupId), new ApiCallback<GroupInfoModel>(baseActivity) {
            @Override
            public void onResponse(boolean success, String message, GroupInfoModel groupInfoModel) {
                baseActivity.getPageDelegate().showLoading(null);
                if (!success) {
                    // When the lookup fails, the server message is reported, or a default text
                    // when there is none.
                    activity.reportResult(false, getMessage(message, "查询失败"));
                } else if (groupInfoModel.getMy_data() == null) {
                    // When getMy_data is null, the join page is opened for a result. The scanning
                    // page is finished only if that page reports success, but the scan itself is
                    // reported as successful right away.
                    ContextClassHolder holder = JoinGroupChatActivity.newIntent(baseActivity, groupId, getTypeCode(), qrCode.getQrText(), groupInfoModel, true);
                    baseActivity.getPageDelegate().startIntentRequest(holder, new ActivityResultCallback() {
                        @Override
                        public void onResult(boolean success, Intent data) {
                            if (success)
                                baseActivity.finish();

                        }
                    });
                    activity.reportResult(true, getMessage(message, "成功"));
                } else {
                    // Otherwise the group is joined directly through joinGroup.
                    joinGroup(baseActivity, groupInfoModel, activity);

                }
            }
        });
        return new QrResult();
    }

    /**
     * 加群
     */
    private void joinGroup(BaseActivity baseActivity, GroupInfoModel groupInfoModel, QrContext activity) {

        // The response builds chat details from group_id and the group data of the earlier lookup,
        // with the member count parsed from its string. It then opens the group chat, reports the
        // result and finishes the scanning page.
        GroupApi.joinGroup(String.valueOf(groupId), getTypeCode(), null, qrCode.getQrText(), new ApiCallback<String>(baseActivity) {
            @Override
            public void onResponse(boolean success, String message, String s) {
                GroupInfoModel.GroupDataBean group_data = groupInfoModel.getGroup_data();
                Chat.ChatGroupDetails details = new Chat.ChatGroupDetails();
                details.name = group_data.getName();
                details.id = groupId;
                details.member_count = Integer.parseInt(group_data.getMember_count());
                GroupChatLauncher.buildIntent(baseActivity, details)
                        .start();
                activity.reportResult(true, getMessage(message, "成功"));
                baseActivity.finish();
            }
        });
    }
}
