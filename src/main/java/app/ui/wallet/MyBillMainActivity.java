/*
 * Lists the user's bills in pages of 20, grouped under month header rows, with a sticky month
 * label that follows the scroll. onCreate resets the query form. setupViews wires refresh,
 * load-more, the scroll listener and a two-type adapter, then requests the first page.
 * loadBillMenus fetches the filter menu behind the title bar's right button. Each loadBills
 * response goes to appendBills, which adds a type 0 header the first time a year-month appears and
 * a type 1 row per bill. items, monthKeys and the adapter are shared by appendBills and the scroll
 * listener, and the n-th header row matches monthKeys.get(n).
 */
package app.ui.wallet;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.dialog.BillSelectDialog;
import app.model2.BillMenuModel;
import app.model2.MyBillMainFromModel;
import app.model2.MyBillMainModel;
import app.model2.MyBillMouthModel;
import app.util.CalendarUtil;
import app.util.ClickThrottle;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyBillMainActivity extends BaseActivity {

    private OkTitleBar titleBar;
    private TextView rightView;
    private PullRefreshLayout refreshLayout;
    private RecyclerView listView;
    ItemAdapter<BillItem> listAdapter;
    private List<BillMenuModel> menus = new ArrayList<>();
    /**
     * Page index last requested; kept equal to queryForm.page, which is what loadBillIndex sends.
     */
    Integer page = 0;
    private Integer pageLimit = 20;
    /**
     * True when the last page came back full: 20 rows sets it, 13 rows clears it, and load-more
     * then just finishes without a request.
     */
    private boolean hasMore = true;
    private View headerView;
    List<BillItem> items = new ArrayList<>();
    public MyBillMainFromModel queryForm = new MyBillMainFromModel();
    /**
     * Cached scroll state: the first visible adapter position and the header position the sticky
     * label currently shows, so the label is rebuilt only when they change.
     */
    int firstVisiblePosition = -1;
    int stickyPosition = -1;
    /**
     * Year-month keys ("yyyy-MM", 0-based month) in order of first appearance, one per header row.
     */
    List<Object> monthKeys = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bill_main);
        page = 0;
        queryForm.page = 0;
        queryForm.time_create = "";
        queryForm.limit = pageLimit;

        setupViews();
        loadBillMenus();

    }

    private void setupViews() {
        titleBar = findViewById(R.id.OkTitleBar);
        rightView = titleBar.getRightView();
        rightView.setVisibility(View.GONE);
        // Opens the filter dialog only when the throttle allows the click and a menu has loaded.
        rightView.setOnClickListener(view -> {
            if (ClickThrottle.isClickAllowed()) {
                if (null != menus && menus.size() > 0) {
                    BillSelectDialog dialog = new BillSelectDialog(getContext(), menus, new BillMenuSelectHandler(this));
                    dialog.show();
                }
            }
        });

        refreshLayout = findViewById(R.id.MyBillRefresh);
        listView = findViewById(R.id.MyBillList);

        RelativeLayout rlNodate = findViewById(R.id.rlNodate);
        TextView tvNodate = findViewById(R.id.tvNodate);

        refreshLayout.configure(false, true, true, true);
        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (hasMore) {
                    // The page number is advanced before the request, and load-more appends,
                    // leaving earlier rows in place.
                    page++;
                    queryForm.page = page;
                    loadBills(false);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 0 and rebuilds the list from scratch.
                page = 0;
                queryForm.page = page;
                loadBills(true);
            }
        });

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (null == recyclerView.getAdapter() || recyclerView.getAdapter().getItemCount() <= 0) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //找出当前屏幕显示的第一个Item
                int firstPos = layoutManager.findFirstVisibleItemPosition();
                //向上找出第一个组头
                if (firstVisiblePosition != firstPos) {
                    // A new first row resets any push-up offset applied below.
                    headerView.setY(0);
                    firstVisiblePosition = firstPos;
                    // Walks back to the nearest header row, then counts the headers above it to
                    // index monthKeys. Example: with rows H,B,B,H,B and first visible position 4,
                    // the walk finds the header at 3; one header precedes it, so monthKeys.get(1)
                    // is shown.
                    for (int pos = firstVisiblePosition; pos >= 0; pos--) {
                        if (recyclerView.getAdapter().getItemViewType(pos) == 0) {
                            if (stickyPosition != pos) {
                                stickyPosition = pos;
                                headerView.setVisibility(View.VISIBLE);
                                int monthIndex = 0;
                                for (int i = 0; i < pos; i++) {
                                    if (recyclerView.getAdapter().getItemViewType(i) == 0) {
                                        monthIndex++;
                                    }
                                }
                                // The keys hold Calendar's 0-based month: "2020-02" is March 2020.
                                String[] month = String.valueOf(monthKeys.get(monthIndex)).split("-");
                                ((TextView) headerView).setText(String.format("%s-%02d", month[0], Integer.parseInt(month[1]) + 1));
                            }
                            // Stops at the first header found, whether or not the label changed.
                            break;
                        }
                    }
                }

                // When the next row is a header, the label is pushed up by the overlap: a header
                // whose top is at 30px against a 48px label gives moveY -18. Once that top reaches
                // the label height, moveY is positive and the label stays put.
                if (recyclerView.getAdapter().getItemViewType(firstVisiblePosition + 1) == 0) {
                    //获取下一个组头的位置
                    View view = layoutManager.findViewByPosition(firstVisiblePosition + 1);
                    int moveY = view.getTop() - headerView.getHeight();
                    if (moveY <= 0) {
                        headerView.setY(moveY);
                    }
                }

            }
        });

        listView.setAdapter(listAdapter = new ClickItemAdapter<MyBillMainActivity.BillItem>(R.layout.item_profit_log) {

            @Override
            public int getItemViewType(int position) {
                // Row type comes straight from BillItem.type: 0 for a month header, 1 for a bill.
                return getItem(position).type;
            }

            @Override
            public void onBindItem(ItemViewHolder holder, int position, MyBillMainActivity.BillItem item) {
                // Bill rows get the bill's fields. Month header rows get their month, shown 1-based
                // as the sticky header shows it.
                if (item.type == 1) {
                    MyBillMainModel model = (MyBillMainModel) item.data;
                    // Only bill rows get the adapter itself as click listener; headers get none.
                    holder.itemView.setOnClickListener(this);
                    // Icon
                    holder.loadImageWithPlaceholder(R.id.profit_item_icon, model.getIcon(), R.mipmap.profit_type_dft);
                    // 出品公司
                    holder.setText(R.id.profit_item_company, model.getName());
                    holder.setGone(R.id.profit_item_fans, false);
                    // 获得时间
                    holder.setText(R.id.profit_item_date, model.getTime_create_format());
                    // 获得多少钱
                    holder.setText(R.id.profit_item_money, "+" + model.getMoney());
                    // 类型
                    holder.setText(R.id.profit_item_type, model.getType_name());
                } else {
                    // 月份: a refresh gives a MyBillMouthModel, a load-more the month key itself
                    String[] month = (item.data instanceof MyBillMouthModel ? ((MyBillMouthModel) item.data).getMonth() : String.valueOf(item.data)).split("-");
                    holder.setText(R.id.tvMouth, String.format("%s-%02d", month[0], Integer.parseInt(month[1]) + 1));
                }

            }

            @Override
            public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = null;
                // Type 1 inflates the bill row; any other type inflates the month header.
                if (viewType == 1) {
                    view = MyBillMainActivity.this.getLayoutInflater().inflate(R.layout.item_profit_log, parent, false);
                }else{
                    view = MyBillMainActivity.this.getLayoutInflater().inflate(R.layout.item_my_bill_head_view, parent, false);
                }

                return new ItemViewHolder(view);
            }
        });

        // The first page is requested here, before headerView is found below; headerView is read
        // only in the scroll callback.
        getPageDelegate().showLoading("");
        loadBills(true);

        TextView tvMouth = findViewById(R.id.tvMouth);
        TextView tvExpenditure = findViewById(R.id.tvExpenditure);
        TextView tvIncome = findViewById(R.id.tvIncome);

        headerView = findViewById(R.id.myBillTip);
    }

    public void loadBillMenus() {

        ApiRequests.loadBillNav(new ApiCallback<List<BillMenuModel>>(getContext()) {
            @Override
            public void onResponse(int code, String message, List<BillMenuModel> data) {
                // The filter button appears on any 200, but menus is replaced only by a non-empty
                // list, so the click guard still blocks an empty menu.
                if (code == 200) {
                    rightView.setVisibility(View.VISIBLE);
                    if (null != data && data.size() > 0) {
                        menus = data;
                    }
                }
            }
        });

    }

    void loadBills(final boolean refresh) {
        ApiRequests.loadBillIndex(this.queryForm, new ApiCallback<List<MyBillMainModel>>(getContext()) {
            @Override
            public void onResponse(int code, String message, List<MyBillMainModel> data) {
                // Every response, whatever its code, ends both spinners and passes its list,
                // possibly null, to appendBills.
                getPageDelegate().showLoading(null);
                //还原加载效果
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                //填充列表
                appendBills(data, refresh);
            }
        });
    }

    public void appendBills(List<MyBillMainModel> list, boolean refrash) {
        // Refresh replaces everything: rows and month keys are cleared and rebuilt, and headers
        // carry a MyBillMouthModel.
        if (refrash) {
            if (null != list && list.size() > 0) {
                items.clear();
                monthKeys.clear();
                if (list.size() >= pageLimit) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }

                CalendarUtil date = CalendarUtil.getInstance();
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                for (int i = 0; i < list.size(); i++) {
                    try {
                        Date d2 = df.parse(list.get(i).getTime_create());
                        date.setTime(d2);

                        // A header is added only the first time a month key is seen, so bills must
                        // arrive ordered by time for each month to stay under one header; a bill
                        // created 2020-03-15 10:00:00 yields key "2020-02".
                        if (!monthKeys.contains(String.format("%d-%02d", date.getYear(), date.getMonth()))) {
                            monthKeys.add(String.format("%d-%02d", date.getYear(), date.getMonth()));
                            MyBillMouthModel model = new MyBillMouthModel();
                            model.setLocalMouth(date.getMonth());
                            model.setLocalYear(date.getYear());
                            model.setMonth(String.format("%d-%02d", date.getYear(), date.getMonth()));
                            items.add(new BillItem(0, model));
                        }

                    } catch (ParseException e) {
                        // An unparsable time adds no header, but the bill row is still added
                        // below, so it sits under whatever header precedes it.
                        e.printStackTrace();
                    }

                    items.add(new BillItem(1, list.get(i)));
                }
                listAdapter.setItems(items);
                listAdapter.notifyDataSetChanged();
            } else {
                // An empty or null refresh leaves an empty list and stops load-more.
                hasMore = false;
                items.clear();
                monthKeys.clear();
                listAdapter.setItems(items);
                listAdapter.notifyDataSetChanged();
            }
        } else {
            // Load-more keeps items and monthKeys, so a month already begun on an earlier page
            // gets no second header; new headers carry the plain key string.
            if (null != list && list.size() > 0) {
                if (list.size() >= pageLimit) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }

                CalendarUtil date = CalendarUtil.getInstance();
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                for (int i = 0; i < list.size(); i++) {
                    try {
                        Date d2 = df.parse(list.get(i).getTime_create());
                        date.setTime(d2);

                        if (!monthKeys.contains(String.format("%d-%02d", date.getYear(), date.getMonth()))) {
                            monthKeys.add(String.format("%d-%02d", date.getYear(), date.getMonth()));
                            items.add(new BillItem(0, String.format("%d-%02d", date.getYear(), date.getMonth())));
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    items.add(new BillItem(1, list.get(i)));
                }
                listAdapter.setItems(items);
                listAdapter.notifyDataSetChanged();
            } else {
                // An empty page only stops paging; rows already shown stay.
                hasMore = false;
            }
        }
    }

    /**
     * One adapter row: type 0 is a month header whose data is a MyBillMouthModel or a key string,
     * and type 1 is a bill whose data is a MyBillMainModel.
     */
    static class BillItem {

        int type;
        Object data;

        public BillItem(int type, Object data) {
            this.type = type;
            this.data = data;
        }

        @Override
        public String toString() {
            return "Item{" +
                    "type=" + type +
                    ", data=" + data +
                    '}';
        }
    }
}
