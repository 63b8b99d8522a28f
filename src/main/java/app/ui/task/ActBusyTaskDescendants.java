/*
 * Shows the users who took one task order: three summary counts above a paged list of their
 * records. onCreate reads the order id, binds the views, wires pull-to-refresh and load-more to
 * loadDescendants and loads the first page. loadDescendants asks for the page after the last shown
 * record, merges the result into records, and calls showDescendants to write the counts and bind
 * the list.
 */
package app.ui.task;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.content.ContextClassHolder;
import app.model2.BusyForm;
import app.model2.BusyTaskDescendants;
import app.model2.BusyTaskRecord;
import app.model2.BusyUser;
import app.util.DefaultAvatarUtil;

import butterknife.BindView;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class ActBusyTaskDescendants extends BaseActivity {
    /**
     * Task order id from the "dataId" extra, sent as taskOrderId on every page request.
     */
    String dataId;
    @BindView(R.id.task_descendant_refresh)
    PullRefreshLayout vRefresh;
    @BindView(R.id.task_descendant_list)
    RecyclerView vList;
    List<BusyTaskRecord> records;
    /**
     * Wraps the activity's own views so that the summary counts can be set by id.
     */
    ItemViewHolder holder;
    BusyTaskDescendants descendants;
    /**
     * The id is stored under the same "dataId" key that onCreate reads back.
     */
    public static ContextClassHolder createIntent(Context context, String dataId){
        ContextClassHolder holder = new ContextClassHolder(context, ActBusyTaskDescendants.class);
        holder.putExtra("dataId", dataId);
        return holder;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataId = getIntent().getStringExtra("dataId");
        setContentView(R.layout.act_busy_task_descendants);
        holder = ItemViewHolder.fromActivity(this);
        // Refresh reloads from the first page, and load-more appends the next page.
        vRefresh.configure(false, true, true, false).setCallback(new SimpleRefreshLoadMoreListener(){
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadDescendants(true);
            }
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadDescendants(false);
            }
        });
        loadDescendants(true);
    }

    void loadDescendants(boolean reload){
        BusyForm form = new BusyForm();
        form.taskOrderId = dataId;
        // Reload, or no records yet, gives -1, so no cursor is sent. With 20 records loaded, count
        // is 20 and lastId is the id of the 20th record.
        int count = reload || records == null ? -1 : records.size();
        if (count > 0){
            form.lastId = records.get(count - 1).id;
        }
        ApiRequests.loadMerchantTaskUsers(form, new ApiCallback<BusyTaskDescendants>(getContext()) {
            @Override
            public void onResponse(int code, String msg, BusyTaskDescendants obj) {
                // Both finish calls run because this one callback serves refresh and load-more
                // alike.
                vRefresh.finishRefresh();
                vRefresh.finishLoadMore();
                List<BusyTaskRecord> list = null;
                if (obj != null){
                    list = obj.list;
                    descendants = obj;
                }
                // Only a load-more that returns nothing reports that there is no more; an empty
                // reload shows no message.
                if (!reload && (list == null || list.isEmpty())){
                    getPageDelegate().showToast("没有更多了");
                }
                // A null response leaves the records and counts as they were.
                if (obj == null){
                    return;
                }
                // A reload replaces the list outright, while a load-more appends to it; a null
                // page list on load-more leaves the records unchanged.
                if (reload || records == null){
                    records = list;
                }else if (list != null){
                    records.addAll(list);
                }
                showDescendants();
            }
        });
    }

    void showDescendants(){
        if (descendants != null){
            holder.setText(R.id.task_descendant_count_total, descendants.countTotal);
            holder.setText(R.id.task_descendant_count_done, descendants.countDone);
            holder.setText(R.id.task_descendant_count_todo, descendants.countTodo);
        }
        // When ItemAdapter.bindItems reports true, the existing adapter is reused; otherwise a new
        // adapter is set, unless there are no records.
        if (ItemAdapter.bindItems(vList, records)){
            return;
        }
        List<BusyTaskRecord> list = records;
        if (list == null){
            return;
        }
        vList.setAdapter(new ClickItemAdapter<BusyTaskRecord>(R.layout.item_busy_task_descendant, list) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, BusyTaskRecord data) {
                BusyUser user = data.user();
                holder.loadImageWithPlaceholder(R.id.item_busy_descendant_user_head, user.head, DefaultAvatarUtil.defaultAvatarRes(user));
                holder.setText(R.id.item_busy_descendant_user_name, user.name);
                holder.setText(R.id.item_busy_descendant_user_task_score, user.taskScore);
                holder.setTextOrHide(R.id.item_busy_descendant_user_task_count, user.taskCountFinish);
                holder.setText(R.id.item_busy_descendant_content, data.content);
                holder.setText(R.id.item_busy_descendant_date, data.dateCreate);
                holder.setText(R.id.item_busy_descendant_state, data.toDescendant().state());
                holder.itemView.setOnClickListener(this);
            }

            // Row clicks are received but do nothing.
            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
            }
        });
    }
}
