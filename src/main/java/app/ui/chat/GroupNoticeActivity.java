/*
 * Group notice screen that supplies its layout and the bound TextView to BaseGroupNoticeActivity,
 * and builds the launch holder carrying the group id.
 */
package app.ui.chat;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import app.content.ContextClassHolder;

import butterknife.BindView;

import cn.fenberel.app.R;

/**
 * 群公告
 */
public class GroupNoticeActivity extends BaseGroupNoticeActivity {

    /**
     * Assigned by GroupNoticeActivity_ViewBinding from the chat_group_notice_content view.
     */
    @BindView(R.id.chat_group_notice_content)
    TextView mGroupNoticeContentText;

    /***
     * 创建Intent
     */
    public static ContextClassHolder createIntent(Context context, int groupId) {
        // The group id goes in as an int under "group_id"; the holder is returned unstarted for
        // the caller to launch.
        ContextClassHolder intent = new ContextClassHolder(context, GroupNoticeActivity.class);
        intent.putExtra("group_id", groupId);
        return intent;
    }

    @Override
    protected TextView getNoticeTextView() {
        return mGroupNoticeContentText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.chat_act_group_notice);

        // Runs after setContentView, since it fills the view returned by getNoticeTextView.
        super.loadNotice();
    }
}
