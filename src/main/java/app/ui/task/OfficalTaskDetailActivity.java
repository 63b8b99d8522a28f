/*
 * Detail screen for one task, whose id arrives as the "id" extra put there by start. loadTasks
 * fetches the task and fills the title, description, progress bar and text, then binds the
 * sub-task list. The first successful non-empty load clears firstLoad, so onResume reloads the
 * data each later time the screen comes back. Each row's button either opens the row's redirect
 * target or asks the server to receive that sub-task. TaskReceiveCallback then updates the row or
 * reloads.
 */
package app.ui.task;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.model2.OfficalTaskDetailModel;
import app.util.UrlRouter;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

public class OfficalTaskDetailActivity extends BaseActivity {

    private TextView titleView;
    private TextView contentView;
    private SeekBar progressBar;
    private TextView progressText;
    private RecyclerView recycler;
    private RelativeLayout noDataLayout;
    private String taskId;
    /**
     * Stays true until a response with a non-empty list arrives. While true, onResume does not
     * reload, which avoids a second load right after onCreate.
     */
    private boolean firstLoad = true;
    /**
     * The adapter is built over this initial empty list. Later data is bound through
     * ItemAdapter.bindItems.
     */
    private List<OfficalTaskDetailModel.ListBean> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus(true);
        setContentView(R.layout.activity_office_task_detail);
        // Passed to every loadTasks call as-is, null included when the extra is absent.
        taskId = getIntent().getStringExtra("id");
        setupViews();
        loadTasks();
    }

    private void setupViews() {
        OkTitleBar titleBar = (OkTitleBar) findViewById(R.id.okTitleBar);
        titleView = (TextView) findViewById(R.id.tvOfficeTaskDetailTitle);
        contentView = (TextView) findViewById(R.id.tvOfficeTaskDetailContent);
        progressBar = (SeekBar) findViewById(R.id.seekBalOfficeTaskDetail);
        progressText = (TextView) findViewById(R.id.tvOfficeTaskDetailTaskProgress);
        recycler = (RecyclerView) findViewById(R.id.rvOfficeTaskDetail);
        noDataLayout = (RelativeLayout) findViewById(R.id.rlTaskHomeOfficeTaskDetailNoData);
        ImageView nodataView = (ImageView) findViewById(R.id.ivTaskHomeOfficeTaskNoData);
        recycler.setAdapter(new DetailAdapter());
    }

    public void loadTasks() {
        ApiRequests.loadSystemTaskList(taskId, new ApiCallback<OfficalTaskDetailModel>(getPage()) {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.O)
            public void onResponse(int code, String info, OfficalTaskDetailModel data) {
                // A failure or empty result shows the no-data layout and keeps any content shown
                // before.
                if (code != 200) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    return;
                }
                if (data == null || data.getList() == null || data.getList().size() <= 0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    firstLoad = false;
                    noDataLayout.setVisibility(View.GONE);
                }
                titleView.setText(data.getTitle());
                contentView.setText(data.getDescription());
                // Integer.valueOf throws if receive is not a decimal number. For example, receive
                // "3" and count 10 put the bar at 3 of 10, and the text reads 进度3/10.
                progressBar.setMax(data.getCount());
                progressBar.setProgress(Integer.valueOf(data.getReceive()));
                progressText.setText("进度" + data.getReceive() + "/" + data.getCount());
                items = data.getList();
                // 绑定列表
                ItemAdapter.bindItems(recycler, items);

            }
        });
    }

    /**
     * Builds the intent with the "id" extra that onCreate reads.
     */
    public static void start(Context context, String taskId) {
        Intent itentent = new Intent(context, OfficalTaskDetailActivity.class);
        itentent.putExtra("id", taskId);
        context.startActivity(itentent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes when returning to this screen, so a task received elsewhere shows updated
        // progress.
        if (!firstLoad) {
            loadTasks();
        }
    }

    class DetailAdapter extends ClickItemAdapter<OfficalTaskDetailModel.ListBean> {
        /**
         * Kept so TaskReceiveCallback can reach the activity's context, page and loadTasks.
         */
        final OfficalTaskDetailActivity activity = OfficalTaskDetailActivity.this;

        DetailAdapter() {
            super(R.layout.item_offical_detail, OfficalTaskDetailActivity.this.items);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, OfficalTaskDetailModel.ListBean bean) {
            //赋值数据
            holder.setText(R.id.tvOfficalDetailTitle, bean.getTitle());
            holder.setText(R.id.tvOfficalDetailMoney, bean.getMoney());
            holder.setText(R.id.tvOfficalDetailContent, bean.getDescription());
            holder.setText(R.id.tvOfficalDetailReciver, bean.getButton_text());
            holder.setText(R.id.rlOfficalDetailReciverStatus, bean.getFinish_number());

            // is_finish equal to 1 hides the receive area and shows the status image. Any other
            // value does the reverse.
            holder.findView(R.id.rlOfficalDetailReciver).setVisibility(bean.getIs_finish() == 1 ? View.GONE : View.VISIBLE);
            holder.findView(R.id.ivOfficalDetailStatus).setVisibility(bean.getIs_finish() == 1 ? View.VISIBLE : View.GONE);
            holder.findView(R.id.tvOfficalDetailReciver).setOnClickListener(view -> {
                // An already received sub-task opens its redirect target directly. Otherwise a
                // receive request is sent, and the callback gets this adapter, the row bean and
                // its position so it can update that row.
                if (bean.getIs_receive() == 1) {
                    UrlRouter.getInstance().openUrl(OfficalTaskDetailActivity.this.getPage(), bean.getRedirect_target());
                } else {
                    ApiRequests.receiveSystemTask(bean.getId(),
                            new TaskReceiveCallback(this, OfficalTaskDetailActivity.this.getPage(), bean, position));
                }
            });

        }

        @Override
        public void onItemClick(View view, ItemViewHolder holder, int position) {
            OfficalTaskDetailModel.ListBean itemData = getItem(position);
        }
    }
}
