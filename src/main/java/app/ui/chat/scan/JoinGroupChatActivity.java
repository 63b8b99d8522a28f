/*
 * Preview of a group before joining, built from group info passed as JSON, with one button that
 * joins or opens the chat. onCreate reads the group info, id, join type and QR key from the intent
 * and finishes when the info does not parse; onContentReady draws the header. A missing my_data
 * marks the user as not a member: the button then calls GroupApi.joinGroup, otherwise it goes
 * straight to the chat. finishWithStatus returns RESULT_OK with a "status" extra, 1 after opening
 * the chat and 2 after a join that did not open it.
 */
package app.ui.chat.scan;

import app.api.GroupApi;
import app.api.ApiCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.model2.Chat;
import app.model2.GroupInfoModel;
import app.ui.chat.conversation.GroupChatLauncher;

import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

public class JoinGroupChatActivity extends BaseActivity {

    /**
     * Read with a default of 0 when the extra is missing, and sent to joinGroup as a string.
     */
    private int groupId;
    private GroupInfoModel groupInfo;
    private String qrCodeKey;
    private ItemViewHolder holder;
    private String joinType;


    @OnClick(R.id.chat_scan_join_group_btn)
    void click_chat_scan_join_group_btn() {
        // A null my_data is treated as not yet a member, the same test that picks the button text.
        if (groupInfo.getMy_data() == null) {
            getPage().getPageDelegate().showLoading(" ");
            GroupApi.joinGroup(String.valueOf(groupId), joinType, null, qrCodeKey, new ApiCallback<String>(this) {
                @Override
                public void onResponse(boolean success, String msg, String s) {
                    getPage().getPageDelegate().showLoading(null);
                    if (!success) {
                        // A failed join keeps the screen open so the user can try again.
                        getPage().getPageDelegate().showToast(getMessage(msg, "加入失败"));
                        return;
                    }
                    getPage().getPageDelegate().showToast(msg);
                    // Only a message equal to the success text "加入成功" opens the chat; any other
                    // message on a successful response is shown and the screen finishes with
                    // status 2.
                    if ("加入成功".equals(msg)) openGroupChat();
                    else finishWithStatus(2);
                }
            });
        } else {
            openGroupChat();

        }
    }

    private void openGroupChat() {
        GroupInfoModel.GroupDataBean gd = groupInfo.getGroup_data();
        Chat.ChatGroupDetails to = new Chat.ChatGroupDetails();
        to.name = gd.getName();
        to.id = groupId;
        // member_count arrives as a string and must be a decimal integer, since Integer.parseInt
        // throws NumberFormatException otherwise.
        to.member_count = Integer.parseInt(gd.getMember_count());
        GroupChatLauncher.buildIntent(this, to).start();
        // The preview closes once the chat is launched, returning status 1 to its caller.
        finishWithStatus(1);
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        this.holder = ItemViewHolder.fromActivity(this);
        GroupInfoModel.GroupDataBean gd = groupInfo.getGroup_data();
        // The merchant tag shows only for group type "2"; calling equals on the literal also
        // covers a null type, which hides it.
        holder.setGone(R.id.chat_scan_join_group_type_mer, !"2".equals(gd.getType()));
        holder.loadImageWithPlaceholder(R.id.chat_scan_join_group_head_img, gd.getAvatar(), R.mipmap.dft_head);
        holder.setText(R.id.chat_scan_join_group_name, gd.getName());
        holder.setText(R.id.chat_scan_join_group_btn, groupInfo.getMy_data() == null ? "加入群聊" : "发消息");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = getIntent().getStringExtra("groupInfo");
        groupId = getIntent().getIntExtra("groupId", 0);
        joinType = getIntent().getStringExtra("joinType");
        qrCodeKey = getIntent().getStringExtra("qrCodeKey");
        groupInfo = GsonUtils.fromJson(json, GroupInfoModel.class);
        if (groupInfo == null) {
            getPage().getPageDelegate().showToast("参数错误");
            finish();
        } else super.setContentView(R.layout.chat_scan_act_join_group_chat);

    }

    /**
     * Keys match those read in onCreate; the group info is serialized with GsonUtils and parsed
     * back there.
     */
    public static ContextClassHolder newIntent(Context form, int groupId, String joinType, String qrCodeKey, GroupInfoModel model, boolean gotoChat) {
        ContextClassHolder chn = new ContextClassHolder(form, JoinGroupChatActivity.class);
        chn.putString("groupInfo", GsonUtils.toJson(model));
        chn.putInt("groupId", groupId);
        chn.putString("joinType", joinType);
        chn.putString("qrCodeKey", qrCodeKey);
        chn.putBoolean("gotoChat", gotoChat);
        return chn;
    }

    /**
     * The result intent carries only the status; the caller gets no group data back.
     */
    private void finishWithStatus(int status) {
        Intent intent = new Intent();
        intent.putExtra("status", status);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
