/*
 * Shows a group's manager list along with tiles for adding and removing managers. loadMembers
 * fetches members through GroupApi, passes them with the numeric role from the intent to
 * GroupMemberModel.GroupMangerMember, and rebinds the list with the result. Rows of type 0 are
 * people, while types 1 and 2 show add and remove icons and open AddManagerActivity. The activity
 * registers with EventBus in onCreate, unregisters in onDestroy, and reloads whenever a
 * GroupSetEvent reports GROUP_MANGER_CHANGE.
 */
package app.ui.chat;

import app.api.ApiCallback;
import app.api.GroupApi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.model2.GroupMemberModel;
import app.model2.event.GroupSetEvent;
import app.util.FriendRouter;
import app.util.ToastHelper;
import app.util.UserProfileManager;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupManagerActivity extends BaseActivity {

    private RecyclerView memberRecycler;

    private List<GroupMemberModel> members = new ArrayList<>();

    private String groupId;
    private String role;
    private ClickItemAdapter memberAdapter;
    private ItemViewHolder helper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manager);
        groupId = getIntent().getStringExtra("groupId");
        role = getIntent().getStringExtra("role");
        // Paired with the unregister in onDestroy, so events reach only a live activity.
        EventBus.getDefault().register(this);
        helper = ItemViewHolder.fromActivity(this);
        initViews();
        this.loadMembers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(GroupSetEvent event) {
        // Other event codes are ignored; only a manager change triggers a reload.
        if (event.code == GroupSetEvent.GROUP_MANGER_CHANGE) {
            loadMembers();
        }
    }

    /**
     * 加载群成员列表
     */
    public void loadMembers() {

        getPageDelegate().showLoading("");
        GroupApi.getGroupMembers(groupId, "2", 999999, 0, new ApiCallback<List<GroupMemberModel>>(this) {
            @Override
            public void onResponse(boolean responseOk, String message, List<GroupMemberModel> data) {
                getPageDelegate().showLoading(null);
                if (!responseOk) {
                    ToastHelper.show(getPage(), message);
                    return;
                }
                // A null or empty response leaves the current list as it is.
                if (data != null && data.size() > 0) {
                    members.clear();
                    members.addAll(data);
                    // Integer.valueOf throws NumberFormatException if the role extra is missing or
                    // not an integer string.
                    List<GroupMemberModel> groupMemberModels = GroupMemberModel.GroupMangerMember(data, Integer.valueOf(role));
                    members = groupMemberModels;
                    // members now refers to the returned list, so the recycler is rebound with it.
                    ItemAdapter.bindItems(memberRecycler, members);
                }
            }
        });
    }

    public void initViews() {
        memberRecycler = helper.findView(R.id.rvGroupNumber);
        memberAdapter = new ClickItemAdapter<GroupMemberModel>(R.layout.item_group_number, members) {
            @Override
            public void onBindItem(ItemViewHolder helper, int position, GroupMemberModel item) {
                helper.itemView.setOnClickListener(this);
                // Type 0 shows the person layout; any other type shows the icon layout.
                helper.setGone(R.id.lyGroupNumber, item.getType() != 0);
                helper.setGone(R.id.rlGroupOther, item.getType() == 0);
                ImageView view = helper.findView(R.id.ivGroupOther);
                if (item.getType() == 0) {
                    helper.setText(R.id.groupNickName, item.getNickname());
                    helper.loadImageWithPlaceholder(R.id.groupPic, item.getAvatar(), R.mipmap.dft_head);
                } else if (item.getType() == 1) {
                    view.setBackgroundResource(R.mipmap.group_munber_add);
                } else if (item.getType() == 2) {
                    view.setBackgroundResource(R.mipmap.group_munber_less);
                }

            }

            @Override
            public void onItemClick(View view, ItemViewHolder helper, int position) {
                GroupMemberModel item = getItem(position);

                // Tapping your own row does nothing; any other person opens that user's friend
                // page.
                if (item.getType() == 0) {
                    if (item.getUser_id().equals(UserProfileManager.getUserId())) {
                    } else {
                        FriendRouter.openFriendPage(getPage(), item.getUser_id());
                    }
                } else if (item.getType() == 1) {
                    // The add tile passes "1" and the remove tile "2", along with the group id and
                    // role.
                    AddManagerActivity.start(getPage(), "1", groupId, role);
                } else if (item.getType() == 2) {
                    AddManagerActivity.start(getPage(), "2", groupId, role);
                }
            }
        };
        memberRecycler.setAdapter(memberAdapter);
    }

    public static void start(Context context, String groupId, String role) {
        Intent intent = new Intent(context, GroupManagerActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("role", role);
        context.startActivity(intent);
    }
}
