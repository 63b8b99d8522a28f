/*
 * Shows a pageable task list, optionally limited to one group, and lets the user sort by time,
 * filter by amount, follow a task's publisher, take a task or open its detail page. onCreate reads
 * the category and group id, wires the views and the pop-up menu, then calls loadTasks(true).
 * Pull-to-refresh and load-more call loadTasks again, and its callback hands each page to
 * showTasks. The sort and amount headers refill the shared popItems list and show it in a
 * drop-down; a pick there sets filterMoneyId and reloads from the first page. Taking a task, or a
 * successful return from the detail page, sets RESULT_OK for the caller.
 */
package app.ui.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.base.listener.ActivityResultCallback;
import app.component.OkTitleBar;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.content.ContextClassHolder;
import app.model2.AgreeItem;
import app.model2.BusyForm;
import app.model2.BusyTask;
import app.model2.BusyUser;
import app.model2.FollowForm;
import app.model2.PublicTaskPopModel;
import app.ui.ActWeb;
import app.util.CollectionUtils;
import app.util.DefaultAvatarUtil;
import app.util.PopupHelper;
import app.util.UserProfileManager;

import butterknife.BindView;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ActTaskHall extends BaseActivity {

    private RelativeLayout sortTimeLayout, sortTypeLayout, sortMoneyLayout, sortNearbyLayout;
    private LinearLayout popLayout;
    private TextView sortTimeText, sortMoneyText;
    private OkTitleBar titleBar;
    @BindView(R.id.hall_task_list)
    RecyclerView vList;
    @BindView(R.id.hall_task_refresh)
    PullRefreshLayout vRefresh;
    /**
     * Stays 0 when the launching intent carries no category extra; newIntent sets 1, which gives
     * the page the group task list title.
     */
    int category;
    /**
     * Every task loaded so far, in server order. The last element's id is the paging cursor in
     * loadTasks, and the list adapter is built over this same list.
     */
    List<BusyTask> tasks = new ArrayList<>();
    /**
     * Created in initPopMenu, so refreshPopMenu must not run before setupViews has called it.
     */
    private PopupHelper popMenu;
    private RecyclerView popList;
    /**
     * Never reassigned: the PopTaskAdapter is built over this exact list, so the header click
     * handlers clear and refill it in place rather than replace it.
     */
    private List<PublicTaskPopModel> popItems = new ArrayList<>();
    /**
     * Amount filter sent with every load. Empty means no filter; "2" and "1" are the ids of the
     * two amount choices built in setupViews.
     */
    private String filterMoneyId = "";
    /**
     * Set by the header that opened the menu and read when a menu item is picked.
     */
    private int sortMode = 0; //1 为时间倒序，2 为按金额筛选
    /**
     * Sent with every load and passed on to the detail page; null when the intent has no groupId
     * extra.
     */
    String groupId;
    /**
     * Ids of tasks whose take request is still in flight; another tap on the same task is ignored
     * until its response removes the id.
     */
    private List<Integer> takingIds = new ArrayList<>();

    /**
     * Inflates the drop-down once. Tapping the lyPopTaskOpen area closes it, and the list gets a
     * PopTaskAdapter bound to popItems.
     */
    public void initPopMenu()
    {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_task,null,false);
        popMenu = new PopupHelper(popView);
        popList = popView.findViewById(R.id.rvPopTask);
        LinearLayout popOpen = popView.findViewById(R.id.lyPopTaskOpen);
        popOpen.setOnClickListener(v -> popMenu.dismissPopup());
        popList.setAdapter(new PopTaskAdapter());
    }

    /**
     * Looks up header views, so it must run after setContentView; it also builds the pop-up
     * through initPopMenu and wires the title bar's right view.
     */
    public void setupViews()
    {
        popLayout = findViewById(R.id.rlPublicPop);
        sortTimeLayout = findViewById(R.id.rlTaskSortTime);
        sortTimeText = findViewById(R.id.tvTaskSortTime);
        sortMoneyText = findViewById(R.id.tvTaskSortMoney);
        // Default header labels. PopTaskAdapter writes the picked amount name into sortMoneyText
        // and restores this default when time order is picked.
        sortTimeText.setText("时间倒序");
        sortMoneyText.setText("金额");
        sortTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time menu holds a single preselected entry, so picking it only clears the
                // amount filter.
                popItems.clear();
                PublicTaskPopModel model = new PublicTaskPopModel();
                model.setName("时间倒序");
                model.setChoose(true);
                popItems.add(model);
                sortMode = 1;
                refreshPopMenu();
            }
        });
        sortTypeLayout = findViewById(R.id.rlTaskSortType);
        sortTypeLayout.setOnClickListener(v -> {

        });

        sortMoneyLayout = findViewById(R.id.rlTaskSortMoney);
        sortMoneyLayout.setOnClickListener(v -> {
            // Rebuilds the two amount choices and marks the one matching the current filter: with
            // filterMoneyId "1" the second entry is chosen and drawn highlighted, and with an
            // empty filter neither is.
            sortMode = 2;
            popItems.clear();
            PublicTaskPopModel model1 = new PublicTaskPopModel();
            model1.setId("2");
            model1.setName("1元以下");
            if (filterMoneyId.equals("2"))
            {
                model1.setChoose(true);
            }else {
                model1.setChoose(false);
            }

            popItems.add(model1);
            PublicTaskPopModel model2 = new PublicTaskPopModel();
            model2.setId("1");
            model2.setName("1元以上");
            if (filterMoneyId.equals("1"))
            {
                model2.setChoose(true);
            }else {
                model2.setChoose(false);
            }
            popItems.add(model2);
            refreshPopMenu();
        });

        sortNearbyLayout = findViewById(R.id.rlTaskSortNearby);
        sortNearbyLayout.setOnClickListener(v -> {

        });

        initPopMenu();
        titleBar = findViewById(R.id.okTitleBar);
        // Opens the rules page in ActWeb without a token; the AgreeItem is built only to derive
        // its url and title.
        titleBar.getRightView().setOnClickListener(v -> {
                AgreeItem item = new AgreeItem();
                item.name = "说明";
                item.code = "renwuguize";
                ActWeb.ActWebIntentBuilder builder = ActWeb.builder(getContext());
                builder.setUrl(item.url());
                builder.setTitle(item.name);
                builder.setNeedToken(false);
                builder.start();
        });
    }

    /**
     * Rebinds the pop list to the refilled popItems before showing it below popLayout, so the menu
     * shows the entries just built.
     */
    public void refreshPopMenu()
    {
        ItemAdapter.bindItems(popList,popItems);
        popMenu.showAsDropDown(popLayout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        category = getIntent().getIntExtra("category",0);
        groupId = getIntent().getStringExtra("groupId");

        setContentView(R.layout.act_hall_task);
        if (category == 1) {
            super.setTitle("群任务列表");
        }
        setupViews();
        vRefresh.configure(false, true, true, true).setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadTasks(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadTasks(true);
            }
        });
        loadTasks(true);
    }

    /**
     * Builds the launch request for a group's task list: category 1 gives the group title, and the
     * group id goes with every load.
     */
    public static ContextClassHolder newIntent(Context context,String groupId){
        ContextClassHolder holder = new ContextClassHolder(context,ActTaskHall.class);
        holder.putExtra("category",1);
        holder.putExtra("groupId",groupId);
        return holder;
    }

    /**
     * Merges one page into tasks. A refresh clears the list first, so a refresh that returns null
     * or nothing leaves it empty; a load-more with no data shows a no-more-data toast and leaves
     * the list unchanged. If ItemAdapter.bindItems returns true the method ends there; otherwise a
     * new ClickItemAdapter is created over tasks and attached.
     */
    void showTasks(boolean refresh, List<BusyTask> data) {
        if (refresh) {
            tasks.clear();
        } else {
            if (data == null || data.isEmpty()) {
                getPageDelegate().showToast("暂无更多数据");
                return;
            }
        }
        if (data != null) {
            tasks.addAll(data);
        }
        if (ItemAdapter.bindItems(vList, tasks)) {
            return;
        }
        ClickItemAdapter<BusyTask> adapter = new ClickItemAdapter<BusyTask>(R.layout.item_hall_task, tasks) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, BusyTask data) {
                // Each row reads its task's publisher for the avatar, badges and publish count
                // shown beside the task fields.
                BusyUser user = data.user;

                holder.loadImageWithPlaceholder(R.id.item_hall_task_user_head, user.head, DefaultAvatarUtil.defaultAvatarRes(user));
                holder.setText(R.id.item_hall_task_user_name, user.name);
                int vip = user.isVip()?R.mipmap.user_vip_1:R.mipmap.user_vip_0;
                int crown = user.isCrown()?R.mipmap.user_crown_1:R.mipmap.user_crown_0;
                holder.loadImage(R.id.item_notice_user_vip,vip);
                holder.loadImage(R.id.item_notice_user_crown,crown);
                holder.setText(R.id.item_hall_task_user_count_publish,
                        "已发布：" + user.taskCountPublish + "次任务");
                holder.loadImage(R.id.item_hall_task_icon, (Object)data.icon());
                holder.setText(R.id.item_hall_task_require, data.require);
                holder.setText(R.id.item_hall_task_name, data.name);
                holder.setText(R.id.item_hall_task_money, data.moneyShare);
                bindFollow(holder,user);
                // Hides the take button once the task has been taken (ifGet == 1).
                holder.setGone(R.id.item_hall_task_take, data.ifGet == 1);
                // The row, the take button and the follow button all use this adapter as click
                // listener; onItemClick tells them apart by view id.
                holder.findView(R.id.item_hall_task_take).setOnClickListener(this);
                holder.itemView.setOnClickListener(this);
            }

            // Hides the follow button on the current user's own tasks. Its checked state is
            // ifFollow == 0, and it is run again to restore the button after a failed follow
            // request.
            void bindFollow(ItemViewHolder holder,BusyUser user){
                CompoundButton button = holder.findView(R.id.item_hall_task_follow);
                button.setVisibility(user.id().equals(UserProfileManager.getUserId()) ? View.GONE : View.VISIBLE);
                button.setChecked(user.ifFollow == 0);
                button.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                int id = v.getId();
                BusyTask task = getItem(position);
                if (R.id.item_hall_task_follow == id) {
                    BusyUser user = task.user;
                    // ifFollow toggles between 0 and 1: with ifFollow 0 the request sends 1, and
                    // with 1 it sends 0. The model changes only after the server answers; on
                    // failure the old value is kept and bindFollow resets the button.
                    int followNew = 1 - user.ifFollow, followOld = user.ifFollow;
                    FollowForm f = new FollowForm().setUser(user.id(), followNew);
                    ApiRequests.relationApi(f, new ApiCallback(ActTaskHall.this.getContext()) {
                        @Override
                        public void onResponse(boolean success, String message, Object data) {
                            if (!success) {
                                user.ifFollow = followOld;
                                bindFollow(holder,user);
                                return;
                            }
                            user.ifFollow = followNew;
                        }
                    });
                } else if (R.id.item_hall_task_take == id) {
                    // Blocks a second take request for the same task while one is pending.
                    if (takingIds.contains(task.id)) {
                        Log.e("ActTaskHall","任务[" + task.id + "]正在领取。。。");
                        return;
                    }
                    BusyForm f = new BusyForm();
                    f.id = task.id;
                    takingIds.add(task.id);
                    ApiRequests.getTask(f, new ApiCallback(ActTaskHall.this.getContext()) {
                        @Override
                        public void onResponse(boolean success, String message, Object data) {
                            // Integer.valueOf makes this remove(Object), so the id itself is
                            // dropped rather than the element at index task.id. The id is released
                            // before the success check, so a failed take can be retried.
                            takingIds.remove(Integer.valueOf(task.id));
                            if (!success) {
                                getPageDelegate().showToast(TextUtils.isEmpty(message) ? "操作失败" : message);
                                return;
                            }
                            getPageDelegate().showToast(TextUtils.isEmpty(message) ? "领取成功" : message);
                            // Marking the model as taken keeps the button hidden when the row is
                            // bound again, and RESULT_OK tells the caller that the task set
                            // changed.
                            task.ifGet = 1;
                            holder.findView(R.id.item_hall_task_take).setVisibility(View.GONE);
                            setResult(Activity.RESULT_OK);
                        }
                    });
                } else {
                    // Any other click opens the detail page with the task and the group id; if
                    // that page returns success, the result is passed on to this activity's
                    // caller.
                    ContextClassHolder contextClassHolder = ActTaskHallDetail.newIntent(getPage(), task,groupId);
                    getPageDelegate().startIntentRequest(contextClassHolder, new ActivityResultCallback() {
                        @Override
                        public void onResult(boolean success, Intent data) {
                            if (!success){
                                return;
                            }
                            setResult(Activity.RESULT_OK);
                        }
                    });
                }
            }
        };
        vList.setAdapter(adapter);
    }

    /**
     * Paging uses the id of the last task held; a refresh, or an empty list, sends 0. For example,
     * with tasks ending at id 57, load-more asks for tasks after 57, and showTasks appends the
     * response.
     */
    void loadTasks(boolean refresh) {
        int lastId = 0;
        if (!refresh && !CollectionUtils.isEmpty(tasks)) {
            BusyTask last = tasks.get(tasks.size() - 1);
            lastId = last.id;
        }
        ApiRequests.loadTaskIndex(filterMoneyId,category, groupId,lastId, new ApiCallback<List<BusyTask>>(getContext()) {
            @Override
            public void onResponse(boolean success, String message, List<BusyTask> data) {
                // Runs whether or not the request succeeded: the refresh and load-more indicators
                // stop and showTasks receives the data, which may be null.
                getPageDelegate().showLoading(null);
                vRefresh.finishRefresh();
                vRefresh.finishLoadMore();
                showTasks(refresh, data);
            }
        });
    }


    /**
     * Draws each menu entry with its chosen state as text color and handles a pick by updating the
     * filter and reloading.
     */
    private class PopTaskAdapter extends ClickItemAdapter<PublicTaskPopModel>
    {
        PopTaskAdapter()
        {
            super(R.layout.item_pop_task,popItems);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, PublicTaskPopModel data) {
            TextView tvName = holder.findView(R.id.tvPopTaskName);
            tvName.setText(data.getName());
            // Chosen entries are drawn in #26D4D0, all others in #333333.
            tvName.setTextColor(Color.parseColor(data.isChoose()?"#26D4D0":"#333333"));
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public void onItemClick(View v, ItemViewHolder holder, int position) {
            PublicTaskPopModel item = getItem(position);
            popMenu.dismissPopup();
            // In the time menu a pick drops any amount filter and restores the amount label; in
            // the amount menu the picked id becomes the filter and its name replaces the label. In
            // both cases the list reloads from the first page.
            if (sortMode == 1)
            {
                filterMoneyId = "";
                sortMoneyText.setText("金额");
                loadTasks(true);
                popMenu.dismissPopup();
            }else {
                filterMoneyId = item.getId();
                loadTasks(true);
                sortMoneyText.setText(item.getName());
            }
        }
    }
}
