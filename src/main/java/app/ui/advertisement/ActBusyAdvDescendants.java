/*
 * Shows the promotion records of one advertisement order, with read, share and download totals,
 * and loads more records on pull-up. onCreate reads the order id and starts a refresh. Each load
 * builds a form with that id; when fetching more, it also adds the last loaded record's index as a
 * cursor. The response handler stores the summary and appends or replaces records, then
 * showDescendants updates the header counts and the list.
 */
package app.ui.advertisement;

import app.api.ApiCallback;
import app.api.ApiRequests;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.content.ContextClassHolder;
import app.model2.BaseUser;
import app.model2.BusyAdvDescendants;
import app.model2.BusyAdvRecord;
import app.model2.BusyForm;
import app.util.DefaultAvatarUtil;

import butterknife.BindView;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import java.util.List;

/**
 * 广告推广记录
 * */
public class ActBusyAdvDescendants extends BaseActivity{

	/**
	 * Returns a launcher holder carrying the order id under "dataId", the extra that onCreate
	 * reads.
	 */
	public static ContextClassHolder newIntent(Context context, String advID){
		ContextClassHolder holder = new ContextClassHolder(context,ActBusyAdvDescendants.class);
		holder.putExtra("dataId",advID);
		return holder;
	}

	@BindView(R.id.adv_descendant_refresh)
	PullRefreshLayout vRefresh;
	@BindView(R.id.adv_descendant_list)
	RecyclerView vList;
	/**
	 * Holder over the activity's own views, used to set the header counts.
	 */
	ItemViewHolder holder;

	String dataId;
	List<BusyAdvRecord> records;
	/**
	 * Latest response, whose counts are shown in the header.
	 */
	BusyAdvDescendants descendants;





	void loadDescendants(final boolean refresh){
		BusyForm form = new BusyForm();
		form.advOrderId = dataId;
		// Example: loading more with 20 records gives size 20 and takes lastId from records[19]. A
		// refresh, or a load with no records yet, gives -1 and sends no cursor.
		int size = !refresh && records != null ? records.size() : -1;
		if(size > 0){
			form.lastId = records.get(size - 1).indexId;
		}
		ApiRequests.loadAdsRewards(form,new ApiCallback<BusyAdvDescendants>(getContext()){
			@Override
			public void onResponse(int statusCode, String message, BusyAdvDescendants data) {
				// Both indicators are stopped on every response, whichever kind of load started
				// it.
				vRefresh.finishRefresh();
				vRefresh.finishLoadMore();
				List<BusyAdvRecord> items = null;
				if(data != null){
					items = data.list;
					descendants = data;
				}
				// A missing or empty page during load-more only shows a toast. A null response
				// then returns, leaving the current records untouched.
				if(!refresh && (items == null || items.isEmpty())){
					getPageDelegate().showToast("没有更多了");
				}
				if(data == null){
					return;
				}
				if(items != null){
					for(BusyAdvRecord item:items){
						if(item.content == null){
							// Records without their own content fall back to the response-level
							// content.
							item.content = data.content;
						}
					}
				}
				// Load-more appends to the existing records. A refresh, or a load-more with no
				// records yet, replaces them.
				if(!refresh && records != null){
					if(items != null) {
						records.addAll(items);
					}
				}else{
					records = items;
				}
				showDescendants();
			}
		});
	}

	void showDescendants(){
		if(descendants != null){
			holder.setText(R.id.adv_descendant_count_read,descendants.countRead);
			holder.setText(R.id.adv_descendant_count_share,descendants.countShare);
			holder.setText(R.id.adv_descendant_count_download,descendants.countDownload);
		}
		// When bindItems reports the records as handled, no new adapter is made; otherwise one is
		// created unless records is null.
		if(ItemAdapter.bindItems(vList,records)){
			return;
		}
		if(records == null){
			return;
		}
		vList.setAdapter(new ClickItemAdapter<BusyAdvRecord>(R.layout.item_busy_adv_descendant,records) {
			@Override
			public void onBindItem(ItemViewHolder viewHolder, int i, BusyAdvRecord busyAdv) {
				BaseUser user = busyAdv.user;
				viewHolder.loadImageWithPlaceholder(R.id.item_busy_descendant_user_head,user.head,DefaultAvatarUtil.defaultAvatarRes(user));
				viewHolder.setText(R.id.item_busy_descendant_user_name,user.name);
				viewHolder.setText(R.id.item_busy_descendant_content,busyAdv.content);
				viewHolder.setText(R.id.item_busy_descendant_date,busyAdv.dateCreate);
				viewHolder.setText(R.id.item_busy_descendant_state,busyAdv.state());
				viewHolder.itemView.setOnClickListener(this);
			}

			@Override
			public void onItemClick(View v, ItemViewHolder viewHolder, int position) {

			}
		});
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataId = getIntent().getStringExtra("dataId");
		setContentView(R.layout.act_busy_adv_descendants);
		// Built after setContentView so that the header views already exist.
		holder = ItemViewHolder.fromActivity(this);
		vRefresh.configure(false, true, true, false).setCallback(new SimpleRefreshLoadMoreListener(){
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				loadDescendants(false);
			}
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				loadDescendants(true);
			}
		});
		// The initial load is a refresh, so no cursor is sent.
		loadDescendants(true);
	}
}
