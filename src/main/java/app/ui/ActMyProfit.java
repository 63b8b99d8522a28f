/*
 * Shows the user's earnings log as a paged list grouped under date labels, with one label pinned
 * above the list that follows scrolling. loadProfits sends the shared ProfitForm to the server.
 * Each response goes first through applyProfits, which merges the page into profits and rebuilds
 * the flat items list, and then through showProfits, which fills the totals and hands items to the
 * adapter. The first load, pull-to-refresh and the time-range dialog clear form.lastId and replace
 * the data. Load-more sets lastId and appends.
 */
package app.ui;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.dialog.CommonDialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.Profit;
import app.model2.ProfitForm;
import app.model2.Profits;

import app.util.CalendarUtil;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class ActMyProfit extends BaseActivity
{
	@BindView(R.id.profit_time_type)
	TextView tvTimeType;
	@BindView(R.id.profit_money_sum)
	TextView tvMoneySum;
	@BindView(R.id.profit_money_red)
	TextView tvMoneyRed;
	@BindView(R.id.profit_money_task)
	TextView tvMoneyTask;
	@BindView(R.id.profit_money_fans)
	TextView tvMoneyFans;
	
	@BindView(R.id.profit_refresh)
	PullRefreshLayout vRefresh;
	@BindView(R.id.profit_list)
	RecyclerView vList;
	
	@BindView(R.id.profit_tip)
	android.widget.TextView tvTip;
	
	/**
	 * Request parameters shared by every load: the time-range dialog changes its time type, and
	 * the refresh handlers set lastId, the paging cursor.
	 */
	ProfitForm form = new ProfitForm();
	List<Profit> profits;
	ItemAdapter<LogItem> adapter;
	List<LogItem> items;
	
	/**
	 * Both start at -1, meaning no position is tracked yet; showProfits sets them back to -1 on
	 * every reload so the pinned label is recomputed.
	 */
	int lastFirstVisible = -1;
	int tipIndex = -1;
	
	/**
	 * Replaces profits on refresh or when nothing is loaded yet, otherwise appends the new page,
	 * then rebuilds items from the whole list: each profit becomes a type 1 row, preceded by a
	 * type 0 label row the first time its label appears. A null or empty result leaves items null.
	 */
	void applyProfits(Profits target, boolean isRefresh)
	{
		List<Profit> list = target == null ? null : target.list;
		List<Profit> olds = profits;
		if(isRefresh || olds == null)
		{
			profits = list;
		}
		else
		{
			if(list != null) olds.addAll(list);
		}
		
		List<Profit> logs = profits;
		items = null;
		if(logs != null && logs.size() > 0)
		{
			items = new ArrayList<>();
			CalendarUtil nowTime = CalendarUtil.getInstance();
			CalendarUtil dateTime = CalendarUtil.getInstance();
			DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			List<Object> labels = new ArrayList<>();
			for(Profit log : logs)
			{
				try
				{
					dateTime.setTime(sdf.parse(log.date));
					// Year difference from now: 0 means the same year, -1 the previous year.
					int days = dateTime.getYear() - nowTime.getYear();
					ProfitForm.TimeRange range = null;
					// Checks run from narrowest to widest, so a profit from today is labelled
					// IN_DAY even though it also falls in this week and month.
					if(days == 0)
					{
						if(dateTime.getDayOfYear() == nowTime.getDayOfYear())
						{
							range = ProfitForm.TimeRange.IN_DAY;
						}
						else if(dateTime.getWeekOfYear() == nowTime.getWeekOfYear())
						{
							range = ProfitForm.TimeRange.IN_WEEK;
						}
						else if(dateTime.getMonth() == nowTime.getMonth())
						{
							range = ProfitForm.TimeRange.IN_MONTH;
						}
					}
					else if(days == -1 && dateTime.getMonth() == 11 && dateTime.getWeekOfYear() == nowTime.getWeekOfYear())
					{
						range = ProfitForm.TimeRange.IN_WEEK;
					}
					Object date = range;
					// Older profits are labelled by year and month with the month index plus one,
					// so month index 2 yields the suffix -03.
					if(range == null)
					{
						date = String.format("%d-%02d", dateTime.getYear(), dateTime.getMonth() + 1);
					}
					// labels holds every label already emitted, so each label gets one header even
					// when its profits are not adjacent.
					if(!labels.contains(date))
					{
						labels.add(date);
						items.add(new LogItem(0, date.toString()));
					}
				}
				catch(Throwable e)
				{
					e.printStackTrace();
				}
				items.add(new LogItem(1, log));
			}
		}
	}
	
	void loadProfits(final boolean isRefresh)
	{
		ApiRequests.loadEarningsLog(form, new ApiCallback<Profits>(getContext())
		{
			@Override
			public void onResponse(int rc, String rm, Profits list)
			{
				getPageDelegate().showLoading(null);
				vRefresh.finishRefresh();
				vRefresh.finishLoadMore();
				
				// applyProfits must run first, because showProfits gives the adapter the items
				// field it rebuilds.
				applyProfits(list, isRefresh);
				showProfits(list, isRefresh);
			}
		});
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setTranslucentStatus(true);
		
		setContentView(R.layout.act_my_profit);
		
		vRefresh.configure(false, true, true, true);
		vRefresh.setCallback(new SimpleRefreshLoadMoreListener()
		{
			@Override
			public void onLoadMore(RefreshLayout layout)
			{
				// Uses the id of the last loaded profit as the cursor for the next page; with
				// nothing loaded the cursor is null, the same request a refresh sends.
				List<Profit> olds = profits;
				int last = olds == null ? -1 : olds.size() - 1;
				form.lastId = last < 0 ? null : profits.get(last).id;
				loadProfits(false);
			}
			
			@Override
			public void onRefresh(RefreshLayout layout)
			{
				form.lastId = null;
				loadProfits(true);
			}
		});
		
		vList.addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
			{
				if(recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0)
				{
					LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
					int first = manager.findFirstVisibleItemPosition();
					// Recomputes the pinned label only when the first visible position changes;
					// setY(0) undoes any push-up left from the previous position.
					if(lastFirstVisible != first)
					{
						tvTip.setY(0);
						
						lastFirstVisible = first;
						// Walks back from the first visible row to the nearest label row (view
						// type 0) and shows its text in tvTip, skipping setText when that label is
						// already pinned.
						for(int i = first; i >= 0; i--)
						{
							if(recyclerView.getAdapter().getItemViewType(i) != 0) continue;
							if(tipIndex != i)
							{
								tipIndex = i;
								tvTip.setVisibility(View.VISIBLE);
								tvTip.setText(adapter.getItem(i).data.toString());
							}
							break;
						}
					}
					// When the next row is a label, pushes the pinned label up by the overlap,
					// e.g. tip height 40 and next label top 25 give y = -15; once that top reaches
					// the tip height, y is zero or more and the tip stays put.
					if(recyclerView.getAdapter().getItemViewType(first + 1) == 0)
					{
						int y = manager.findViewByPosition(first + 1).getTop() - tvTip.getHeight();
						if(y <= 0)
						{
							tvTip.setY(y);
						}
					}
				}
			}
		});
		vList.setAdapter(adapter = new ClickItemAdapter<LogItem>(R.layout.item_profit_log)
		{
			@Override
			public int getItemViewType(int position)
			{
				// The view type is the LogItem type, 0 for a label and 1 for a profit; the scroll
				// listener depends on this.
				return getItem(position).type;
			}
			
			@Override
			public void onBindItem(ItemViewHolder holder, int position, LogItem item)
			{
				// Profit rows register the adapter as click listener, and for profit type 1 the
				// nickname gets a fixed text prefix.
				if(item.type == 1)
				{
					Profit info = (Profit) item.data;
					holder.itemView.setOnClickListener(this);
					holder.loadImageWithPlaceholder(R.id.profit_item_icon, info.typeIcon, R.mipmap.profit_type_dft);
					holder.setText(R.id.profit_item_company, info.name);
					if(info.type == 1)
						holder.setText(R.id.profit_item_fans, "铁粉：" + info.nickname);
					else
						holder.setText(R.id.profit_item_fans, info.nickname);
					holder.setText(R.id.profit_item_date, info.date);
					holder.setText(R.id.profit_item_money, "+" + info.money);
					holder.setText(R.id.profit_item_type, info.typeName);
				}
				else
				{
					holder.setText(R.id.item_label_name, Objects.toString(item.data, null));
				}
			}
			
			@Override
			public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
			{
				// Type 1 gets the profit row layout; every other type gets the label layout.
				View view = viewType == 1
						? getLayoutInflater().inflate(R.layout.item_profit_log, parent, false)
						: getLayoutInflater().inflate(R.layout.item_label, parent, false);
				return new ItemViewHolder(view);
			}
		});
		
		getPageDelegate().showLoading("");
		loadProfits(true);
	}
	
	@OnClick(R.id.profit_time_type)
	void click_time_type()
	{
		// Lists every TimeRange in a dialog; a choice updates the header text and the form, clears
		// the cursor and reloads from the first page.
		List<ProfitForm.TimeRange> times = Arrays.asList(ProfitForm.TimeRange.values());
		CommonDialog dialog = new CommonDialog(getContext());
		dialog.show();
		dialog.setAdapter(new ClickItemAdapter<ProfitForm.TimeRange>(R.layout.item_text_1, times)
		{
			@Override
			public void onBindItem(ItemViewHolder holder, int position, ProfitForm.TimeRange data)
			{
				holder.itemView.setOnClickListener(this);
				holder.setText(R.id.item_text_1, data.title);
			}
			
			@Override
			public void onItemClick(View view, ItemViewHolder viewHolder, int position)
			{
				dialog.dismiss();
				ProfitForm.TimeRange time = getItem(position);
				tvTimeType.setText(time.title);
				form.setTimeType(time);
				form.lastId = null;
				loadProfits(true);
			}
		});
	}
	
	/**
	 * Fills the four totals from the response, or clears them when it is null, then shows the
	 * current items. Only a reload resets the pinned label and scrolls to the top; load-more keeps
	 * the scroll position.
	 */
	void showProfits(Profits list, boolean reload)
	{
		tvMoneySum.setText(list == null ? null : list.moneySum);
		tvMoneyRed.setText(list == null ? null : list.moneyRed);
		tvMoneyTask.setText(list == null ? null : list.moneyTask);
		tvMoneyFans.setText(list == null ? null : list.moneyFans);
		
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
		
		if(reload)
		{
			tipIndex = lastFirstVisible = -1;
			tvTip.setVisibility(View.GONE);
			vList.scrollToPosition(0);
		}
	}
	
	/**
	 * One list entry: type 0 holds the label text, type 1 holds a Profit.
	 */
	static class LogItem
	{
		int type;
		Object data;
		
		public LogItem(int type, Object data)
		{
			this.type = type;
			this.data = data;
		}
	}
}
