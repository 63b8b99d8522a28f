/*
 * Lets the user change their own nickname in a group. The current nickname and group id come from
 * the launching intent, and the submit button sends the trimmed new name through
 * GroupApi.editNickname.
 */
package app.ui.chat;

import app.api.GroupApi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import app.base.BaseActivity;
import app.util.ToastHelper;

import cn.fenberel.app.R;

import app.adapter2.ItemViewHolder;

public class EditMyGroupNameActivity extends BaseActivity {
    EditText nameInput;
    private String nickName;
    private String groupId;
    private ItemViewHolder viewFinder;

    public void initViews() {

        nameInput = (EditText) viewFinder.findView(R.id.etGroupName);
        if (!TextUtils.isEmpty(nickName))
            nameInput.setText(nickName);
        ((TextView) viewFinder.findView(R.id.tvSub)).setOnClickListener(v -> {
            // Blank input after trimming shows a toast asking for a name. Input equal to the
            // current nickname closes the screen with no request, so " Tom " with nickName "Tom"
            // just finishes.
            if (!TextUtils.isEmpty(nameInput.getText().toString().trim())) {

                if (nameInput.getText().toString().trim().equals(nickName)) {
                    finish();
                } else {
                    GroupApi.editNickname(groupId, nameInput.getText().toString().trim(), new EditMyGroupNameCallback(this,this));
                }
            } else
                ToastHelper.show(getPage(), "请输入用户名");
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_mygroup_name);
        nickName = getIntent().getStringExtra("nickName");
        // The key "grouId" must stay spelled as in start; if only one side changes, groupId stays
        // null.
        groupId = getIntent().getStringExtra("grouId");
        viewFinder = ItemViewHolder.fromActivity(this);
        initViews();

    }

    public static void start(Context context, String groupId, String nickName) {
        Intent intent = new Intent(context, EditMyGroupNameActivity.class);
        intent.putExtra("nickName", nickName);
        intent.putExtra("grouId", groupId);
        context.startActivity(intent);
    }


}
