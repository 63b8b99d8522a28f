/*
 * Lets the user rename a group. start passes the group id and current name as extras, and onCreate
 * reads them and prefills the text field. On submit, an empty trimmed name shows a toast, an
 * unchanged name just closes the screen, and only a changed name is sent to
 * GroupApi.editGroupName.
 */
package app.ui.chat;

import app.api.GroupApi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.util.ToastHelper;

import cn.fenberel.app.R;

/**
 * 修改群名称
 */
public class EditGroupNameActivity extends BaseActivity {
    EditText nameEditText;
    private String originalName;
    private String groupId;
    private ItemViewHolder viewHelper;

/**
 * The click listener reads nameEditText only when tapped, so it can be registered before the field
 * is looked up.
 */
public void initViews(){
    TextView mTvSub = (TextView) viewHelper.findView(R.id.tvSub);
    mTvSub.setOnClickListener(v -> {
                if (TextUtils.isEmpty(nameEditText.getText().toString().trim())) {
                    ToastHelper.showToast(getPage(), "请输入群名字");
                } else if (nameEditText.getText().toString().trim().equals(originalName)) {
                    finish();
                } else {
                    // Inside the lambda, this is the activity, so the callback receives the
                    // activity for both arguments.
                    GroupApi.editGroupName(groupId, nameEditText.getText().toString().trim(), new EditGroupNameCallback(this,this));
                }
    });
    nameEditText = (EditText) viewHelper.findView(R.id.etGroupName);

    if (!TextUtils.isEmpty(originalName)) {
        nameEditText.setText(originalName);
    }
}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_group_name);
        originalName = getIntent().getStringExtra("groupName");
        // Read with the same key that start writes.
        groupId = getIntent().getStringExtra("grouId");
        viewHelper = ItemViewHolder.fromActivity(this);
        initViews();
    }


    public static void start(Context context, String groupId, String groupName) {
        Intent intent = new Intent(context, EditGroupNameActivity.class);
        intent.putExtra("groupName", groupName);
        intent.putExtra("grouId", groupId);
        context.startActivity(intent);
    }
}
