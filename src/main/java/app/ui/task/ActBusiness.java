/*
 * Shows the business center: three horizontal lists of common queries (ads sent, tasks sent, tasks
 * received) read from the shared BusyNav, plus header buttons that open the matching ActBusy
 * screen. onCreate binds the lists from the current BusyNav.get() state right away. Each onStart
 * then fetches task statistics, writes them into busyNav and rebinds all three lists. Tapping a
 * list row opens its screen with that row preselected, while a header opens it with the item named
 * 全部; both pass the choice through ActBusy.buildRequest.
 */
package app.ui.task;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.model2.BusyNav;
import app.model2.BusySum;
import app.model2.ListItem;
import app.ui.advertisement.ActBusyAdv;

import butterknife.OnClick;

import cn.fenberel.app.R;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

// 业务中心
public class ActBusiness extends BaseActivity {

    /**
     * Shared navigation model read by every list and header click, so it must be assigned in
     * onCreate before showAllLists runs.
     */
    BusyNav busyNav;

    void bindListView(int vId, List<ListItem> items, Class<? extends ActBusy> actClazz) {
        // Scans from the end and removes only the last item named 全部, working on a copy so the
        // list held by busyNav still contains it for openBusy to find.
        if (items != null) {  // 去掉 全部 项
            for (int i = items.size() - 1; i >= 0; i--)
                if ("全部".equals(items.get(i).name)) {
                    items = new ArrayList<>(items);
                    items.remove(i);
                    break;
                }
        }

        RecyclerView vRecycler = findViewById(vId);
        if (items == null) {  // 无数据时隐藏
            vRecycler.setVisibility(View.GONE);
            return;
        }
        vRecycler.setVisibility(View.VISIBLE);

        // When ItemAdapter.bindItems reports true, no new adapter is created here.
        if (ItemAdapter.bindItems(vRecycler, items))
            return;
        vRecycler.setAdapter(new ClickItemAdapter<ListItem>(R.layout.item_busy_nav, items) {
            @Override
            public void onBindItem(ItemViewHolder holder, int pos, ListItem nav) {
                holder.itemView.setOnClickListener(this);

                holder.loadImage(R.id.item_busy_nav_icon, nav.icon);
                holder.setText(R.id.item_busy_nav_name, nav.name);
                holder.setText(R.id.item_busy_nav_tag, nav.tag);
                holder.setGone(R.id.item_busy_nav_tag, nav.tag == null);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int pos) {
                ListItem item = getItem(pos);
                // Opens the screen with the tapped row as the preselected tab, then rebinds that
                // row.
                ActBusy.buildRequest(ActBusiness.this.getContext(), actClazz, item).start();
                notifyItemChanged(pos);
            }
        });
    }

    @OnClick(R.id.business_adv_sent)
    void click_adv_sent() {
        openBusy(busyNav.forAdvSent(), ActBusyAdv.class);
    }

    @OnClick(R.id.business_task_sent)
    void click_task_sent() {
        openBusy(busyNav.forTaskSent(), ActBusyTask.class);
    }

    @OnClick(R.id.business_task_get)
    void click_task_get() {
        openBusy(busyNav.forTaskGet(), ActBusyTaskReceipt.class);
    }

    @OnClick(R.id.business_task_hall)
    void click_task_hall() {
        MyHomeTaskActivity.start(getContext());
    }

    void loadSummary() {
        ApiRequests.loadTaskStatistics(new ApiCallback<BusySum>(getContext()) {
            @Override
            public void onResponse(int code, String msg, BusySum data) {
                if (data == null)
                    return;

                try {
                    // A failure while applying the statistics is only logged; the lists are still
                    // rebound from whatever busyNav then holds.
                    busyNav.set(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                showAllLists();
            }
        });
    }

    void showAllLists() {
        bindListView(R.id.business_adv_sent_tabs, busyNav.forAdvSent(), ActBusyAdv.class);
        bindListView(R.id.business_task_sent_tabs, busyNav.forTaskSent(), ActBusyTask.class);
        bindListView(R.id.business_task_get_tabs, busyNav.forTaskGet(), ActBusyTaskReceipt.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_business);

        busyNav = BusyNav.get();
        showAllLists();
        // Sends the automatic-receive request with a null callback.
        ApiRequests.loadAutomaticReceive(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        loadSummary();
    }

    void openBusy(List<ListItem> items, Class<? extends ActBusy> actClazz) {
        ListItem first = null;
        // If items is null or no item is named 全部, first stays null and the screen is opened with
        // null as the chosen item.
        if (items != null)
            for (ListItem item : items) {  // 第一项不一定是 "全部" ？
                if ("全部".equals(item.name)) {
                    first = item;
                    break;
                }
            }
        ActBusy.buildRequest(getContext(), actClazz, first).start();
    }

}
