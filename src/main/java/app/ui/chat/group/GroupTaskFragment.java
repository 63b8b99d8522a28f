/*
 * Shows a group's tasks as full-width cards and loads them lazily. loadData calls requestData,
 * which asks GroupApi for up to 11 tasks and keeps them in tasks. updateItems then caps them at
 * ten and appends add or more tiles, and the adapter made in initView binds them. From a card the
 * user can follow the publisher, take the task, or open its detail, and the tiles open the
 * publishing screen and the task hall. Screens opened for a result post a tab change event and
 * reload page "0" when they return successfully, and groupId and tabType must be set first by
 * newInstance or from the arguments in onCreateView.
 */
package app.ui.chat.group;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.api.GroupApi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.LazyBaseFragment;
import app.base.listener.ActivityResultCallback;
import app.content.ContextClassHolder;
import app.model2.BusyForm;
import app.model2.BusyTask;
import app.model2.BusyUser;
import app.model2.FollowForm;
import app.model2.event.GroupSetEvent;
import app.ui.task.ActTaskHall;
import app.ui.task.ActTaskHallDetail;
import app.ui.task.publish.ActPublishTask;
import app.util.DefaultAvatarUtil;
import app.util.UserProfileManager;
import app.util.ToastHelper;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 群任务列表
 */
public class GroupTaskFragment extends LazyBaseFragment{

    private RecyclerView recyclerView;
    private ClickItemAdapter adapter;
    private String groupId;
    private String tabType;
    /**
     * Server tasks have type 0, and updateItems appends a tile of type 1, 2 or 3. requestData
     * swaps in the list from the server.
     */
    private List<BusyTask> tasks = new ArrayList<>();
    /**
     * Created and attached on the first non-empty result, then kept for later reloads.
     */
    private PagerSnapHelper pagerSnapHelper;
    /**
     * Ids of tasks whose take request is still waiting for a response, so another tap on the same
     * task does nothing until it arrives.
     */
    private List<Integer> takingTaskIds = new ArrayList<>();
    private RelativeLayout emptyLayout;
    private View cachedRootView;

    /*********************fragment实现懒加载***************************/
    //创建fragment实例并传递参数
    public static GroupTaskFragment newInstance(String groupId, String tabType) {
        GroupTaskFragment fragment = new GroupTaskFragment();
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        args.putString("tabType", tabType);
        fragment.setArguments(args);
        // Set directly as well, so the fields hold before onCreateView; the arguments are read
        // back only when both fields are null.
        fragment.setParams(groupId,tabType);
        return fragment;
    }

    @Override
    protected void loadData() {
        // Loads the first page, "0".
        requestData(true, "0");
    }


    /*********************fragment实现懒加载***************************/

    //type: 0 任务，1 更多，2 添加，3 添加和更多
    public void updateItems() {
        // Only tab "1" gets an add tile: type 3 (add and more) with over ten tasks, type 2 (add
        // only) otherwise. Other tabs get a type 1 more tile only when there are over ten tasks.
        if (tabType.equals("1")) {
            if (tasks.size() > 10) {//前10个
                // Trims from the end, size minus ten times: 11 tasks lose 1, leaving 10 plus one
                // tile. With requestData asking for 11, the list holds at most 11 entries.
                for (int i = tasks.size() - 10; i > 0; i--) {//删除第11个到最后一个
                    tasks.remove(tasks.size() - 1);
                }
                BusyTask taskHall = new BusyTask();
                taskHall.type = 3;
                tasks.add(taskHall);
            } else {
                // With ten tasks or fewer, even an empty result gets the add tile, so the empty
                // layout never shows on tab "1".
                BusyTask task = new BusyTask();
                task.type = 2;
                tasks.add(task);
            }
        } else {
            if (tasks.size() > 10) {
                for (int i = tasks.size() - 10; i > 0; i--) {
                    tasks.remove(tasks.size() - 1);
                }
                BusyTask task = new BusyTask();
                task.type = 1;
                tasks.add(task);
            }
        }
    }

    /**
     * Opens the group's task hall. A successful return reloads page "0" before posting the tab
     * change event, which is the reverse of the order used by the other result handlers.
     */
    private void openTaskHall() {
        ContextClassHolder ch = ActTaskHall.newIntent(getContext(), groupId);
        ActivityResultCallback callback = new ActivityResultCallback() {
            @Override
            public void onResult(boolean ok, Intent data) {
                if (!ok) {
                    return;
                }
                requestData(true, "0");
                EventBus.getDefault().post(new GroupSetEvent(GroupSetEvent.SET_CHANGE_TAB));
            }
        };
        getPresenter().startIntentRequest(ch, callback);
    }

    public void initView() {
        emptyLayout = cachedRootView.findViewById(R.id.rlNoData);
        recyclerView = cachedRootView.findViewById(R.id.publicRecyclerView);
        adapter = new ClickItemAdapter<BusyTask>(R.layout.item_group_task) {

            @Override
            public void onBindItem(ItemViewHolder holder, int position, BusyTask task) {
                RelativeLayout tabBar = (RelativeLayout) holder.findView(R.id.rl_tab);
                // Each row is set to the full display width, so with the PagerSnapHelper attached
                // in requestData each snap rests on one whole card.
                int width = getContext().getResources().getDisplayMetrics().widthPixels;
                tabBar.setLayoutParams(new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
                // Rows are recycled, so all sections start hidden and the type branches below show
                // the ones they need.
                holder.findView(R.id.lyGroupTaskMore).setVisibility(View.GONE);
                holder.findView(R.id.lyGroupTask).setVisibility(View.GONE);
                holder.findView(R.id.rlAddTask).setVisibility(View.GONE);
                holder.findView(R.id.rlMoreTask).setVisibility(View.GONE);
                // The add and more listeners are set on every row, but a GONE view takes no taps,
                // so they act only where the type shows the button.
                holder.findView(R.id.rlAddTask).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ContextClassHolder ch = ActPublishTask.newIntent(getContext(), groupId);
                        ActivityResultCallback callback = new ActivityResultCallback() {
                            @Override
                            public void onResult(boolean ok, Intent data) {
                                if (!ok) {
                                    return;
                                }
                                // After a successful publish, the tab event is posted and the list
                                // reloaded, and then the task hall opens on top.
                                EventBus.getDefault().post(new GroupSetEvent(GroupSetEvent.SET_CHANGE_TAB));
                                requestData(true,"0");
                                openTaskHall();
                            }
                        };
                        getPresenter().startIntentRequest(ch,callback);
                    }
                });
                holder.findView(R.id.rlMoreTask).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       openTaskHall();
                    }
                });
                // Type 0 is a real task card; types 1 to 3 show only the tile section with the add
                // button, the more button, or both.
                if (task.type == 0) {
                    holder.findView(R.id.lyGroupTaskMore).setVisibility(View.GONE);
                    holder.findView(R.id.lyGroupTask).setVisibility(View.VISIBLE);
                    holder.findView(R.id.rlAddTask).setVisibility(View.GONE);
                    holder.findView(R.id.rlMoreTask).setVisibility(View.GONE);
                    BusyUser user = task.user;
                    holder.loadImageWithPlaceholder(R.id.item_hall_task_user_head, user.head, DefaultAvatarUtil.defaultAvatarRes(user));
                    holder.setText(R.id.item_hall_task_user_name, user.name);
                    holder.loadImage(R.id.item_hall_task_user_vip, user.isVip() ? R.mipmap.user_vip_1 : R.mipmap.user_vip_0);
                    holder.loadImage(R.id.item_hall_task_user_crown, user.isCrown() ? R.mipmap.user_crown_1 : R.mipmap.user_crown_0);
                    holder.setText(R.id.item_hall_task_user_count_publish, user.taskCountPublish);
                    holder.loadImage(R.id.item_hall_task_icon, task.icon());
                    holder.setText(R.id.item_hall_task_require, task.require);
                    holder.setText(R.id.item_hall_task_name, task.name);
                    holder.setText(R.id.item_hall_task_money, task.moneyShare);
                    initFollow(holder, user);
                    holder.findView(R.id.item_hall_task_take).setVisibility(View.VISIBLE);
                    // The take control is checked when ifGet is 1, the value set after a
                    // successful take below.
                    holder.setChecked(R.id.item_hall_task_take, task.ifGet == 1);
                    // Taps on the take control and on the card both reach onItemClick through the
                    // adapter, which tells them apart by view id.
                    holder.findView(R.id.item_hall_task_take).setOnClickListener(this);
                    holder.itemView.setOnClickListener(this);
                } else if (task.type == 1) {
                    holder.findView(R.id.lyGroupTaskMore).setVisibility(View.VISIBLE);
                    holder.findView(R.id.lyGroupTask).setVisibility(View.GONE);
                    holder.findView(R.id.rlAddTask).setVisibility(View.GONE);
                    holder.findView(R.id.rlMoreTask).setVisibility(View.VISIBLE);
                } else if (task.type == 2) {
                    holder.findView(R.id.lyGroupTaskMore).setVisibility(View.VISIBLE);
                    holder.findView(R.id.lyGroupTask).setVisibility(View.GONE);
                    holder.findView(R.id.rlAddTask).setVisibility(View.VISIBLE);
                    holder.findView(R.id.rlMoreTask).setVisibility(View.GONE);
                } else if (task.type == 3) {
                    holder.findView(R.id.lyGroupTaskMore).setVisibility(View.VISIBLE);
                    holder.findView(R.id.lyGroupTask).setVisibility(View.GONE);
                    holder.findView(R.id.rlAddTask).setVisibility(View.VISIBLE);
                    holder.findView(R.id.rlMoreTask).setVisibility(View.VISIBLE);
                }
            }

            // Hides the follow control on the current user's own tasks; otherwise it is checked
            // when ifFollow is 0 and its taps go to onItemClick.
            void initFollow(ItemViewHolder holder, BusyUser user) {
                CompoundButton ckb = (CompoundButton) holder.findView(R.id.item_hall_task_follow);
                if (user.id().equals(UserProfileManager.getUserId())) {
                    ckb.setVisibility(View.GONE);
                } else {
                    ckb.setVisibility(View.VISIBLE);
                    ckb.setChecked(user.ifFollow == 0);
                    ckb.setOnClickListener(this);
                }
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                final int id = v.getId();
                final BusyTask task = getItem(position);
                if (R.id.item_hall_task_follow == id) {
                    //关注
                    final BusyUser user = task.user;
                    final int ifFollow = user.ifFollow;
                    // Requests the flipped state: 0 becomes 1 and 1 becomes 0.
                    final int ifFollow0 = 1 - ifFollow;
                    ApiRequests.relationApi(new FollowForm().setUser(user.id(), ifFollow0), new ApiCallback(getContext()) {
                        @Override
                        public void onResponse(boolean ok, String msg, Object result) {
                            // The control toggles itself when tapped, so on failure the old
                            // ifFollow is restored and initFollow resets the control; on success
                            // only the model is updated.
                            if (!ok) {
                                user.ifFollow = ifFollow;
                                initFollow(holder, user);
                            } else {
                                user.ifFollow = ifFollow0;
                            }
                        }
                    });
                } else if (R.id.item_hall_task_take == id) {
                    //领取
                    if (takingTaskIds.contains(task.id)) {
                        // A repeat tap while this task's request is pending is only logged.
                        Log.e("ActTaskHall", "" + task.id + "]正在领取。。。");
                        return;
                    }
                    BusyForm form = new BusyForm();
                    form.id = task.id;
                    // The id is recorded before the request is sent, so the check above holds
                    // until the response.
                    takingTaskIds.add(task.id);
                    ApiRequests.getTask(form, new ApiCallback(getContext()){
                        @Override
                        public void onResponse(boolean ok, String msg, Object result) {
                            // Removed on every response, success or failure. The Integer cast
                            // selects remove(Object); a plain int would be taken as a list index.
                            takingTaskIds.remove((Integer) task.id);
                            if (!ok) {
                                getPresenter().showToast(TextUtils.isEmpty(msg) ? "" : msg);
                            } else {
                                getPresenter().showToast(TextUtils.isEmpty(msg) ? "" : msg);
                                // Marks the task as taken and hides the take control without
                                // reloading the list.
                                task.ifGet = 1;
                                holder.findView(R.id.item_hall_task_take).setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    ContextClassHolder ch;
                    // Any other tap opens the task's detail screen, passing the task and the group
                    // id.
                    ch = ActTaskHallDetail.newIntent(getActivity(), task, groupId);
                    ActivityResultCallback callback = new ActivityResultCallback() {
                        @Override
                        public void onResult(boolean ok, Intent data) {
                            if (!ok) {
                                return;
                            }
                            EventBus.getDefault().post(new GroupSetEvent(GroupSetEvent.SET_CHANGE_TAB));
                            requestData(true, "0");
                        }
                    };
                    getPresenter().startIntentRequest(ch, callback);
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (groupId == null && tabType == null && getArguments() != null) {
            setParams(getArguments().getString("groupId"), getArguments().getString("tabType"));
        }
        if (cachedRootView == null) {
            cachedRootView = inflater.inflate(R.layout.group_public_task, container, false);
            initView();
        }
        //缓存的rootView需要判断是否已经被加过parent，
        //如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
        ViewGroup parent = (ViewGroup) cachedRootView.getParent();
        if (parent != null) {
            parent.removeView(cachedRootView);
        }
        return cachedRootView;
    }

    public void setParams(String groupId, String tabType) {
        this.groupId = groupId;
        this.tabType = tabType;
    }

    void requestData(boolean showLoading, String page) {

        getPresenter().showLoading("");
        // Asking for 11 lets a full page pass updateItems' over-ten check, so ten cards are kept
        // and a more tile is added.
        GroupApi.getBusyTasks(groupId, page, 11, new ApiCallback<List<BusyTask>>(this) {
            @Override
            public void onResponse(boolean ok, String msg, List<BusyTask> Datalist) {
                getPresenter().showLoading(null);
                if (!ok) {
                    ToastHelper.show(getActivity(), msg);
                    return;
                }

                if (Datalist != null && Datalist.size() > 0) {
                    tasks.clear();
                    // The old list is emptied, and then the field points to the server's list,
                    // which updateItems trims and extends.
                    tasks = Datalist;
                    updateItems();
                } else {
                    tasks.clear();
                    updateItems();
                }
                // An empty result on tab "1" still shows the list, because updateItems added the
                // add tile.
                if (tasks != null && tasks.size() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    ItemAdapter.bindItems(recyclerView, tasks);
                    // The snap helper is attached only once; attaching another to the same
                    // RecyclerView would throw, since it already has a fling listener.
                    if (pagerSnapHelper == null) {
                        pagerSnapHelper = new PagerSnapHelper();
                        pagerSnapHelper.attachToRecyclerView(recyclerView);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setNestedScrollingEnabled(false);//禁止嵌套滑动
                        // Fifteen cached views is more than the at most 11 rows updateItems
                        // leaves, so every row can stay cached off screen.
                        recyclerView.setItemViewCacheSize(15);
                    }
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
