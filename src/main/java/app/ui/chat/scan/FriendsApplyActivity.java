/*
 * Friend request form for one user id: a greeting message, an optional note and two visibility
 * switches, sent with ApiRequests.addFriend. onCreate reads user_id and finishes when it is empty;
 * onContentReady prefills the greeting with the current profile name and the note from the "note"
 * extra. After a successful send the activity returns RESULT_OK and finishes, which is what lets a
 * caller such as AddFriendsDetailActivity set its own result.
 */
package app.ui.chat.scan;

import app.api.ApiCallback;
import app.api.ApiRequests;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.model2.ContactForm;
import app.util.UserProfileManager;
import app.util.FormatUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;

public class FriendsApplyActivity extends BaseActivity {

    private String userId;

    public static ContextClassHolder newIntent(Context from, String userId) {
        ContextClassHolder chn = new ContextClassHolder(from, FriendsApplyActivity.class);
        // "user_id" is the key onCreate reads back.
        chn.putString("user_id", userId);
        return chn;
    }

    @BindView(R.id.chat_scan_friends_apply_msg_edit_text)
    EditText mSendMsgEditText;

    @BindView(R.id.chat_scan_friends_apply_note_edit_text)
    EditText mNoteEditText;

    @OnClick(R.id.chat_scan_friends_apply_send)
    void click_chat_scan_friends_apply_send() {
        ContactForm cf = new ContactForm();
        cf.to = userId;
        // 发送信息框
        cf.msg = mSendMsgEditText.getText().toString().trim();
        if (TextUtils.isEmpty(cf.msg)) {
            getPage().getPageDelegate().showToast("请输入需要发送的消息");
            return;
        }
        // 备注
        cf.note = mNoteEditText.getText().toString().trim();
        // The switches are looked up at send time rather than bound; a checked switch sends "1",
        // otherwise "0".
        SwitchCompat notSeeHeSwitch = findViewById(R.id.chat_scan_friends_apply_switch_not_see_he);
        SwitchCompat notSeeMeSwitch = findViewById(R.id.chat_scan_friends_apply_switch_not_see_me);
        cf.not_visit_he = notSeeHeSwitch.isChecked() ? "1" : "0";
        cf.not_visit_me = notSeeMeSwitch.isChecked() ? "1" : "0";
        getPage().getPageDelegate().showLoading(" ");
        ApiRequests.addFriend(cf, new ApiCallback(this) {
            @Override
            public void onResponse(boolean success, String msg, Object o) {
                // Loading is cleared first, so it ends on failure as well as success.
                getPage().getPageDelegate().showLoading(null);
                if (!success) {
                    getPage().getPageDelegate().showToast(getMessage(msg, "发送失败"));
                    return;
                }
                getPage().getPageDelegate().showToast("发送成功");
                // No result intent is attached; the caller only sees RESULT_OK.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    @OnClick(R.id.chat_scan_friends_apply_switch_not_see_he)
    void click_chat_scan_friends_apply_switch_not_see_he() {
    }

    @OnClick(R.id.chat_scan_friends_apply_switch_not_see_me)
    void click_chat_scan_friends_apply_switch_not_see_me() {
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        // The greeting is filled with the profile name and the cursor placed at its end so the
        // user can type after it.
        String send = String.format("我是%s", UserProfileManager.getProfile().name);
        mSendMsgEditText.setText(send);
        mSendMsgEditText.setSelection(send.length());
        String note = getIntent().getStringExtra("note");
        // The note extra is null when the caller had none, and the field then keeps its layout
        // text.
        if (note != null) {
            mNoteEditText.setText(note);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userId = getIntent().getStringExtra("user_id");
        if (FormatUtils.isEmpty(userId)) {
            getPage().getPageDelegate().showToast("参数错误");
            finish();
        } else super.setContentView(R.layout.chat_scan_act_friends_apply);

    }
}
