/*
 * Task home screen. onCreate inflates the layout and runs initView to wire the title bar,
 * recyclers, adapters and the profile header. It then fires two independent requests, one for ads
 * and one for the task center. Each callback shows or hides its section, replaces advList or
 * taskList, and rebinds its recycler through ItemAdapter.bindItems. The adapters also read those
 * fields for edge-position checks. Tapping an ad reports the click and routes to its native or H5
 * link, and tapping a task opens OfficalTaskDetailActivity with the task id.
 */
package app.ui.task;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.model2.AgreeItem;
import app.model2.HomeTaskModel;
import app.model2.TaskHomeAdvModel;
import app.ui.ActWeb;
import app.util.ClickThrottle;
import app.util.FormatUtils;
import app.util.UserProfileManager;
import app.util.UrlRouter;
import app.util.ToastHelper;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

public class MyHomeTaskActivity extends BaseActivity {

    /**
     * Start empty and are replaced wholesale by the response callbacks. The adapters read their
     * sizes to find the last position.
     */
    private List<TaskHomeAdvModel> advList = new ArrayList<>();
    private List<HomeTaskModel.ListBean> taskList = new ArrayList<>();
    private TaskNewsAdapter taskAdapter;

    private RecyclerView advRecycler;
    private RecyclerView taskRecycler;
    private ItemViewHolder holder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view lookup and text or image binding in this activity goes through this holder.
        holder = ItemViewHolder.fromActivity(this);
        setTranslucentStatus(true);
        setContentView(R.layout.activity_my_task_home);
        // initView must come before the loads, because their callbacks use the recyclers and
        // holder views it sets up.
        initView();
        loadAdv();
        loadTaskCenter();
    }

    public void initView() {
        OkTitleBar titleBar = (OkTitleBar) holder.findView(R.id.okTitleBar);
        // The right title button opens a web page built from an AgreeItem with code guize. The
        // page is opened without a token.
        titleBar.getRightView().setOnClickListener(v -> {
            AgreeItem e = new AgreeItem();
            e.name = "说明";
            e.code = "guize";
            ActWeb.ActWebIntentBuilder builder = ActWeb.builder(getContext());
            builder.setUrl(e.url());
            builder.setTitle(e.name);
            builder.setNeedToken(false);
            builder.start();
        });
        advRecycler = (RecyclerView) holder.findView(R.id.rvTaskHomeAdv);
        // Assumes the layout already gives this recycler a LinearLayoutManager. The cast and the
        // orientation call fail otherwise.
        LinearLayoutManager advManager = (LinearLayoutManager) advRecycler.getLayoutManager();
        advManager.setOrientation(RecyclerView.HORIZONTAL);

        taskRecycler = (RecyclerView) holder.findView(R.id.rvTaskHomeOfficeTask);

        // The more-tasks link opens ActTaskHall. Its visibility and text are set later by
        // loadTaskCenter.
        holder.findView(R.id.tvMoreTask).setOnClickListener(v -> startActivity(new Intent(getContext(), ActTaskHall.class)));

        taskAdapter = new TaskNewsAdapter();
        taskRecycler.setAdapter(taskAdapter);
        TaskAdvAdapter taskAdvAdapter = new TaskAdvAdapter();
        advRecycler.setAdapter(taskAdvAdapter);
        // The header is filled from the stored profile. The crown and VIP flags each pick one of
        // two images.
        holder.loadImageWithPlaceholder(R.id.ivTaskHomePic,
                UserProfileManager.getProfile().head, R.mipmap.dft_head);
        holder.setText(R.id.tvTaskHomeName, UserProfileManager.getProfile().name);
        holder.loadImage(R.id.ivTashHomeUserCrown, UserProfileManager.getProfile().isCrown() ? R.mipmap.user_crown_1 : R.mipmap.user_crown_0);
        holder.loadImage(R.id.ivTaskHomeUserVip, UserProfileManager.getProfile().isVip() ? R.mipmap.user_crown_1 : R.mipmap.user_crown_0);
    }

    public void loadTaskCenter() {
        ApiRequests.loadHomeTaskCenter(new ApiCallback<HomeTaskModel>(getPage()) {
            @Override
            public void onResponse(int code, String info, HomeTaskModel data) {
                // A failed request only shows the empty placeholder and leaves every other field
                // as it was.
                if (code != 200) {
                    holder.findView(R.id.ivTaskHomeOfficeTaskNoData).setVisibility(View.VISIBLE);
                    return;
                }
                if (data == null || data.getList() == null || data.getList().size() <= 0) {
                    holder.findView(R.id.ivTaskHomeOfficeTaskNoData).setVisibility(View.VISIBLE);
                    return;
                } else {
                    // A non-empty blacklist text is shown as a toast, but the list is still
                    // displayed.
                    if (!TextUtils.isEmpty(data.getIs_blacklist())) {
                        ToastHelper.show(MyHomeTaskActivity.this.getPage(), data.getIs_blacklist());
                    }
                    holder.findView(R.id.ivTaskHomeOfficeTaskNoData).setVisibility(View.GONE);
                }
                taskList = data.getList();
                holder.setText(R.id.tvTaskHomeNote, data.getSub_title());
                holder.setText(R.id.tvTaskHomeSendTask, data.getAlready_publish());
                holder.setText(R.id.tvTaskHomeGetTask, data.getHas_receive());
                // Only more_show equal to 1 shows the link, using the server text. Any other value
                // hides it.
                if (data.getMore_show() == 1) {
                    holder.setText(R.id.tvMoreTask, data.getMore_text());
                    holder.findView(R.id.tvMoreTask).setVisibility(View.VISIBLE);
                } else {
                    holder.findView(R.id.tvMoreTask).setVisibility(View.GONE);
                }
                ItemAdapter.bindItems(taskRecycler, taskList);
            }
        });
    }

    public void loadAdv() {
        ApiRequests.loadTaskAds(new ApiCallback<List<TaskHomeAdvModel>>(getPage()) {
            @Override
            public void onResponse(int code, String info, List<TaskHomeAdvModel> data) {
                // On failure or an empty list, the whole ad section is hidden.
                if (code != 200) {
                    holder.findView(R.id.lyTaskHomeAdv).setVisibility(View.GONE);
                    return;
                }
                if (data == null || data.size() <= 0) {
                    holder.findView(R.id.lyTaskHomeAdv).setVisibility(View.GONE);
                } else {
                    advList = data;
                    holder.findView(R.id.lyTaskHomeAdv).setVisibility(View.VISIBLE);
                    ItemAdapter.bindItems(advRecycler, advList);
                }
            }
        });
    }

    /**
     * Launches this screen from any context without extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyHomeTaskActivity.class);
        context.startActivity(intent);
    }

    /**
     * The click is reported with no callback, so its result is ignored. A non-empty android local
     * link wins over the H5 link and is routed as type 1, while the H5 link goes as type 2. With
     * neither link, nothing opens but the click is still reported.
     */
    public void onAdvClick(TaskHomeAdvModel adv) {
        ApiRequests.clickAds(adv.getId(), null);
        if ((adv.getLocal_link() != null) && (!FormatUtils.isEmpty(adv.getLocal_link().getAndroid_link()))) {
            UrlRouter.getInstance().routeByType(getContext(), 1, adv.getLocal_link().getAndroid_link(), "task");
        } else if (!TextUtils.isEmpty(adv.getH5_link())) {
            UrlRouter.getInstance().routeByType(getContext(), 2, adv.getH5_link(), "task");
        }
    }

    private class TaskAdvAdapter extends ClickItemAdapter<TaskHomeAdvModel> {
        TaskAdvAdapter() {
            super(R.layout.item_task_adv, advList);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, TaskHomeAdvModel bean) {
            // Both spacer views are reset before choosing, because a recycled row may keep an
            // earlier visibility. With 3 ads, position 0 shows the left spacer, position 2 the
            // right one and position 1 neither. A single ad shows only the left one, because of
            // the else-if.
            holder.findView(R.id.viewTaskLeft).setVisibility(View.GONE);
            holder.findView(R.id.viewTaskRight).setVisibility(View.GONE);
            if (position == 0) {
                holder.findView(R.id.viewTaskLeft).setVisibility(View.VISIBLE);
            } else if (position == advList.size() - 1) {
                holder.findView(R.id.viewTaskRight).setVisibility(View.VISIBLE);
            }
            holder.loadImageWithPlaceholder(R.id.ivTaskPic, bean.getImg(), R.mipmap.dft_head);
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public void onItemClick(View view, ItemViewHolder holder, int position) {
            TaskHomeAdvModel itemData = getItem(position);
            // ClickThrottle lets quick repeated taps through only when it allows a click.
            if (ClickThrottle.isClickAllowed()) {
                onAdvClick(itemData);
            }
        }
    }

    private class TaskNewsAdapter extends ClickItemAdapter<HomeTaskModel.ListBean> {
        TaskNewsAdapter() {
            super(R.layout.item_task_news, taskList);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, HomeTaskModel.ListBean bean) {
            // Hides the divider on the row at the last index of taskList.
            if (position == (taskList.size() - 1)) {
                holder.findView(R.id.viewTask).setVisibility(View.INVISIBLE);
            }
            holder.setText(R.id.tvTaskNewsTitle, bean.getTitle());
            holder.setText(R.id.tvTaskNewsContent, bean.getDescription());
            holder.setText(R.id.tvTaskNewsNote, bean.getMoney());
            holder.setText(R.id.tvTaskFinish, bean.getButton_text());
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public void onItemClick(View view, ItemViewHolder holder, int position) {
            // Opens the detail screen with this task's id as the "id" extra.
            HomeTaskModel.ListBean itemData = getItem(position);
            //跳转到任务详情
            OfficalTaskDetailActivity.start(MyHomeTaskActivity.this.getPage(), itemData.getId());
        }
    }
}
