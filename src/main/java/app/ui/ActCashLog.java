/*
 * Shows the withdrawal history as a pull-to-refresh, load-more list. onCreate configures the
 * refresh layout and starts a first refresh. Each refresh or load-more goes through loadBills,
 * which pages by the id of the last loaded bill, replaces or extends the shared bills list, and
 * calls showBills to switch between the empty view and the list. Tapping a row opens that bill's
 * detail screen.
 */
package app.ui;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.CashBill;
import app.model2.CashBillForm;
import app.util.CollectionUtils;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ActCashLog extends BaseActivity {

    @BindView(R.id.cash_log_refresh)
    PullRefreshLayout vRefresh;
    @BindView(R.id.cash_log_list)
    RecyclerView vList;
    @BindView(R.id.empty_content_view)
    View mEmptyContentView;

    /**
     * Shared between loads: replaced on refresh, appended to on load-more, and possibly null after
     * a refresh.
     */
    List<CashBill> bills = new ArrayList<>();

    void loadBills(final boolean refresh) {
        CashBillForm form = null;
        // -1 for a refresh or a null list, so no paging form is sent and the first page is
        // requested. Example: with 20 bills loaded, load-more sends lastId taken from bills[19];
        // with an empty list size is 0 and the request also goes without a form.
        final int size = refresh || bills == null ? -1 : bills.size();
        if(size > 0) {
            form = new CashBillForm();
            form.lastId(bills.get(size - 1).indexId);
        }
        ApiRequests.loadWithdrawalLog(form, new ApiCallback<List<CashBill>>(getContext()) {
            @Override
            public void onResponse(int code, String message, List<CashBill> data) {
                // Both indicators are stopped on every response, whichever gesture started the
                // load, so neither stays spinning.
                vRefresh.finishRefresh();
                vRefresh.finishLoadMore();

                // An empty load-more leaves the current list untouched and only shows a toast.
                if (!refresh && CollectionUtils.isEmpty(data)) {
                    getPageDelegate().showToast("没有更多了");
                    return;
                }
                // data may be null after a refresh. showBills treats null as empty.
                if (!refresh && bills != null)
                    bills.addAll(data);
                else
                    bills = data;
                showBills();
            }
        });
    }

    void showBills() {
        if (CollectionUtils.isEmpty(bills)) {
            mEmptyContentView.setVisibility(View.VISIBLE);
            vRefresh.setVisibility(View.GONE);
        } else {
            mEmptyContentView.setVisibility(View.GONE);
            vRefresh.setVisibility(View.VISIBLE);
        }
        // When bindItems returns true the existing adapter was rebound to bills; otherwise a new
        // adapter is created.
        if (ItemAdapter.bindItems(vList, bills))
            return;
        vList.setAdapter(new ClickItemAdapter<CashBill>(R.layout.item_cash_log, bills) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, CashBill item) {
                holder.loadImageWithPlaceholder(R.id.item_cash_log_icon, item.icon, R.mipmap.dft_card);
                holder.setText(R.id.item_cash_log_date, item.dateDay);
                holder.setText(R.id.item_cash_log_account, item.account());
                holder.setText(R.id.item_cash_log_money, item.total_money);
                holder.setTextOrHide(R.id.item_cash_log_note, item.note);
                holder.setText(R.id.item_cash_log_status, item.status());
                // The status view is enabled only for bills whose done() is true, so the layout
                // can style finished and pending entries differently.
                holder.findView(R.id.item_cash_log_status).setEnabled(item.done());
                // Row clicks go to this adapter, which forwards them to onItemClick with the row
                // position.
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                ActCashBill.createIntent(ActCashLog.this.getContext(), getItem(position)).start();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cash_log);
        // Refresh reloads from the first page and load-more pages on from the last bill held.
        vRefresh.configure(false, true, true, false).setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadBills(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadBills(false);
            }
        });
        loadBills(true);
    }
}
