/*
 * Shows a group's member list with paging and pull-to-refresh, plus add and remove entries that
 * open other screens. onCreate reads groupId and role from the intent, registers on EventBus and
 * starts loadMembers. The refresh callbacks set page and isRefreshing before calling loadMembers
 * again, and its response either replaces the list (refresh) or appends a page (load more). A
 * GroupSetEvent for an added or deleted member reloads the list, and the EventBus registration
 * made in onCreate is undone in onDestroy.
 */
package app.ui.chat;

import app.api.GroupApi;
import app.api.ApiCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.GroupMemberModel;
import app.model2.event.GroupSetEvent;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.util.FriendRouter;
import app.util.ToastHelper;
import app.util.UserProfileManager;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupNumberActivity extends BaseActivity {
    private PullRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private String groupId;
    /**
     * role must hold an integer string, because loadMembers and the paging code pass it through
     * Integer.valueOf, which throws on null or non-numeric text.
     */
    private String role;
    private ClickItemAdapter adapter;
    private ItemViewHolder viewHelper;
    private List<GroupMemberModel> members = new ArrayList<>();
    /**
     * hasMore is set only when a page returns at least pageSize items. With this size, a page of
     * 20 members sets hasMore to false and load-more stops.
     */
    private int pageSize = 999999;
    private int page = 0;
    private boolean hasMore = true;
    /**
     * Starts true so the first load from onCreate takes the replace branch.
     */
    private boolean isRefreshing = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_number);
        groupId = this.getIntent().getStringExtra("groupId");
        role = this.getIntent().getStringExtra("role");
        EventBus.getDefault().register(this);
        viewHelper = ItemViewHolder.fromActivity(this);
        initViews();
        loadMembers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(GroupSetEvent event){
        // The reload uses whatever page and isRefreshing hold at that moment; it does not reset
        // them.
        if (event.code == GroupSetEvent.ADD_GROUP_MUNBER || event.code == GroupSetEvent.DELETE_GROUP_MUNBER){
            loadMembers();
        }
    }

    public void loadMembers() {
        getPageDelegate().showLoading("");
        GroupApi.getGroupMembers(groupId, "1", pageSize , page, new ApiCallback<List<GroupMemberModel>>(this) {
            @Override
            public void onResponse(boolean success, String errorMessage, List<GroupMemberModel> result) {
                getPageDelegate().showLoading(null);
                // Both finish calls run on every response, so whichever indicator started the
                // request stops.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (!success) {
                    // On a failed load-more the page number is stepped back, so the next load-more
                    // asks for the same page again. A failed refresh leaves page at 0.
                    if (!isRefreshing) {
                        page -= 1;
                    }
                    ToastHelper.show(getPage(), errorMessage);
                } else {
                    if (isRefreshing) {
                        if (result != null && result.size() > 0) {
                            members.clear();
                            members.addAll(result);
                            if (result.size() >= pageSize) {
                                hasMore = true;
                            } else {
                                hasMore = false;
                            }
                            // The list handed to the adapter is the one
                            // GroupMemberModel.GroupMember builds from result and the numeric
                            // role, not the copy filled just above.
                            members = GroupMemberModel.GroupMember(result, Integer.valueOf(role));
                            ItemAdapter.bindItems(recyclerView, members);
                        }else {
                            hasMore = false;
                        }
                    } else {
                        if (result != null && result.size() > 0) {
                            // Load-more expects the list to end with the add entry (type 1) and,
                            // for role 1 or 2, the remove entry (type 2). Both are taken off, the
                            // page is appended, and the same entries are added back at the end.
                            // With role 2, 10 members plus both entries lose 2 items, gain a page
                            // of 5, and end as 15 members, then add, then remove.
                            members.remove(members.size()-1);
                            if(Integer.valueOf(role) ==2 || Integer.valueOf(role) ==1) {
                                members.remove(members.size() - 1);
                            }
                            members.addAll(result);
                            GroupMemberModel member = new GroupMemberModel();
                            member.setType(1);
                            members.add(members.size(),member);
                            if(Integer.valueOf(role) ==2 || Integer.valueOf(role) ==1) {
                                GroupMemberModel member1 = new GroupMemberModel();
                                member1.setType(2);
                                members.add(members.size(), member1);
                            }
                            if (result.size() >= pageSize) {
                                hasMore = true;
                            } else {
                                hasMore = false;
                            }
                            ItemAdapter.bindItems(recyclerView, members);
                        }else {
                            hasMore = false;
                        }
                    }
                }
            }
        });
    }

    public void initViews() {
        refreshLayout = (PullRefreshLayout) viewHelper.findView(R.id.pflGroupNumber);
        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (hasMore) {
                    page +=1;
                    isRefreshing = false;
                    loadMembers();
                } else {
                    GroupNumberActivity.this.refreshLayout.finishLoadMore();
                    GroupNumberActivity.this.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 0;
                isRefreshing = true;
                loadMembers();
            }
        });

        recyclerView = (RecyclerView) viewHelper.findView(R.id.rvGroupNumber);
        adapter = new ClickItemAdapter<GroupMemberModel>(R.layout.item_group_number, members) {
            @Override
            public void onBindItem(ItemViewHolder holder, int p, GroupMemberModel app) {
                holder.itemView.setOnClickListener(this);
                holder.setGone(R.id.lyGroupNumber, app.getType() != 0);
                holder.setGone(R.id.rlGroupOther, app.getType() == 0);
                ImageView ivGroupOther = (ImageView) holder.findView(R.id.ivGroupOther);
                if (app.getType() == 0) {
                    holder.setText(R.id.groupNickName, app.getNickname());
                    holder.loadImageWithPlaceholder(R.id.groupPic, app.getAvatar(), R.mipmap.dft_head);
                } else if (app.getType() == 1) {
                    ivGroupOther.setBackgroundResource(R.mipmap.group_munber_add);
                } else if (app.getType() == 2) {
                    ivGroupOther.setBackgroundResource(R.mipmap.group_munber_less);
                }
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                GroupMemberModel app = getItem(position);
                if (app.getType() == 0) {
                    // Tapping one's own entry does nothing; other members open their friend page.
                    if (app.getUser_id().equals(UserProfileManager.getUserId())){
                        return;
                    }
                    FriendRouter.openFriendPage(getPage(),app.getUser_id());
                } else if (app.getType() == 1) {
                    AddGroupNumberActivity.open(getPage(), groupId);
                }else if (app.getType() == 2) {
                    // The remove screen gets role as well as groupId; the add screen gets only
                    // groupId.
                    ReduceGroupNumberActivity.start(getPage(), groupId,role);
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Passes both values as string extras under the keys onCreate reads.
     */
    public static void start(Context context, String groupId,String role) {
        Intent intent = new Intent(context, GroupNumberActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("role", role);
        context.startActivity(intent);
    }
}
