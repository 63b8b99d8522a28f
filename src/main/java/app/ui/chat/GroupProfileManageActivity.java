/*
 * Group management screen. It loads the group's settings, shows the join-confirmation switch and a
 * badge with the number of pending applications, and links to the managers screen and the
 * applications screen. Toggling the switch sends the new value to the server and flips the switch
 * back if the request fails.
 */
package app.ui.chat;

import app.api.GroupApi;
import app.api.ApiCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.SwitchCompat;

import app.base.BaseActivity;
import app.model2.GroupMangerModel;
import app.adapter2.ItemViewHolder;
import app.util.ToastHelper;

import cn.fenberel.app.R;

public class GroupProfileManageActivity extends BaseActivity {
    private String groupId;
    private String role;
    private SwitchCompat confirmSwitch;
    ItemViewHolder viewHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_profile_manage);
        groupId = this.getIntent().getStringExtra("groupId");
        role = this.getIntent().getStringExtra("role");
        viewHelper = ItemViewHolder.fromActivity(this);
        initViews();
        loadManageInfo();
    }

    public static void start(Context context,  String groupId,String role) {
        Intent intent = new Intent(context, GroupProfileManageActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("role", role);
        context.startActivity(intent);
    }

    public void loadManageInfo() {
        getPageDelegate().showLoading("");
        GroupApi.getGroupManage(groupId, new ApiCallback<GroupMangerModel>(this) {
            @Override
            public void onResponse(boolean success, String errorMessage, GroupMangerModel result) {
                getPageDelegate().showLoading(null);
                if (!success) {
                    ToastHelper.show(getPage(), errorMessage);
                } else {
                    if (result != null) {
                        // A confirm value of "1" checks the switch, and any other value unchecks
                        // it. getConfirm must not return null, since equals is called on it.
                        if (result.getConfirm().equals("1")) {
                            confirmSwitch.setChecked(true);
                        } else {
                            confirmSwitch.setChecked(false);
                        }
                        if(!TextUtils.isEmpty(result.getCount_applies())) {
                            // The count must be numeric text for Integer.valueOf. "150" shows
                            // "99+", "0" hides the badge and "7" shows "7". An empty count also
                            // hides the badge.
                            if (Integer.valueOf(result.getCount_applies())>99){
                                viewHelper.setText(R.id.item_news,"99+");
                            }else if(Integer.valueOf(result.getCount_applies())==0){
                                viewHelper.setGone(R.id.item_news, true);
                            }else {
                                viewHelper.setText(R.id.item_news, result.getCount_applies());
                            }
                        }else {
                            viewHelper.setGone(R.id.item_news, true);
                        }
                    } else {
                        // A successful call with no body closes the screen.
                        finish();
                    }
                }
            }
        });
    }

    public void initViews() {

        confirmSwitch = (SwitchCompat) viewHelper.findView(R.id.swGroupManageConfig);
        // By the time this listener runs, the click has already toggled the switch, so isChecked
        // is the new state. Checked sends "1" and unchecked sends "2".
        confirmSwitch.setOnClickListener(v -> {
            if (confirmSwitch.isChecked()){
                updateConfirm("1",confirmSwitch.isChecked());
            }else {
                updateConfirm("2",confirmSwitch.isChecked());
            }
        });
        viewHelper.findView(R.id.lyGroupManageNumber).setOnClickListener(v -> {
            // role is passed on to the managers screen; the applications screen gets only groupId.
            GroupManagerActivity.start(getPage(), groupId,role);
        });
        viewHelper.findView(R.id.lyGroupManageNumberApply).setOnClickListener(V->{
            ApplyJionGroupActivity.start(getPage(), groupId);
        });
    }

    /**
     * value is the code sent to the server, and checked is the switch state it came from. The
     * loading indicator covers the request.
     */
    public void updateConfirm(String value, boolean checked) {
        getPageDelegate().showLoading("");
        GroupApi.confirmEditGroup(groupId,value, new ApiCallback<GroupMangerModel>(this) {
            @Override
            public void onResponse(boolean success, String errorMessage, GroupMangerModel result) {
                getPageDelegate().showLoading(null);
                if (!success) {
                    ToastHelper.show(getPage(), errorMessage);
                    // checked is the state that was sent, so negating it restores the switch to
                    // where it was before the tap when the server rejects the change.
                    confirmSwitch.setChecked(!checked);
                } else {
                    ToastHelper.show(getPage(), "设置成功");
                }
            }
        });
    }
}
