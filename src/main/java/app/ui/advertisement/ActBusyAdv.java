/*
 * Shows advertisement orders, loaded through releaseAdvOrders, inside the generic busy-list
 * screen, and lets the user cancel eligible ones. The activity supplies its tab items from the
 * navigation data and forwards tab and state changes to a single list fragment that it creates on
 * first use. That fragment loads orders for its current form and binds them into rows. A row tap
 * opens a detail screen; a cancel tap runs the refund dialog and request, then updates or removes
 * the row.
 */
package app.ui.advertisement;

import app.api.ApiCallback;
import app.api.ApiRequests;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.model2.BusyAdv;
import app.model2.BusyNav;
import app.model2.ListItem;
import app.ui.task.ActBusy;
import app.util.CollectionUtils;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import java.util.Arrays;
import java.util.List;

public class ActBusyAdv extends ActBusy {

	@Override
	protected List<ListItem> loadItems(BusyNav nav) {
		return nav.forAdvSent();
	}

	@Override
	protected void onTabChange(int position, ListItem item) {
		// The fragment is switched in before switchType is called, so the new type applies to the
		// instance being shown.
		switchFragment();
		createFragment().switchType(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("我发布的广告");
	}

	@Override
	protected void onStateChange(int position, ListItem item) {
		createFragment().selectItem(item);
	}

	/**
	 * A single fragment instance is shared by every tab; createFragment builds it on first use.
	 */
	BusyAdvList listPage;
	@Override
	public BusyAdvList createFragment(){
		if(listPage == null){
			listPage = new BusyAdvList();
		}
		return listPage;
	}




	/**
	 * 广告列表
	 */
	public static class BusyAdvList extends RefundFragment{
		@Override
		protected List<String> getRefundReasons() {
			return Arrays.asList("发错了", "信息填错了，重发", "广告效果不好，不投放了", "其他原因");
		}

		@Override
		public void loadData(final boolean refresh) {
			// Fresh loads and next pages both go through onDataLoaded, which receives the refresh
			// flag to tell them apart.
			ApiRequests.releaseAdvOrders(form,new ApiCallback<List<BusyAdv>>(getContext()) {
				@Override
				public void onResponse(int statusCode, String message, List<BusyAdv> data) {
					BusyAdvList.this.onDataLoaded(statusCode,message,data,refresh);
				}
			});
		}

		@Override
		public void showItems(List list) {
			// If bindItems reports the list as handled, the existing adapter is kept; otherwise a
			// new adapter is set, but only for a non-empty list.
			if(ItemAdapter.bindItems(listView,list)){
				return;
			}
			if(CollectionUtils.isEmpty(list)){
				return;
			}

			listView.setAdapter(new ClickItemAdapter<BusyAdv>(R.layout.item_busy_adv,list) {
				@Override
				public void onBindItem(ItemViewHolder viewHolder, int i, BusyAdv adv) {
					viewHolder.setText(R.id.item_busy_adv_status,adv.status());

					viewHolder.setText(R.id.item_busy_adv_state, adv.state());
					viewHolder.loadImage(R.id.item_busy_adv_icon, (Object) adv.icon());
					viewHolder.setText(R.id.item_busy_adv_content, adv.content);
					viewHolder.setText(R.id.item_busy_adv_count, adv.count());
					viewHolder.setText(R.id.item_busy_adv_money, adv.money);
					View vCancel = viewHolder.findView(R.id.item_busy_ads_cancel);
					// Rows are recycled, so both branches set the visibility and the listener.
					// Clearing the listener stops a hidden button from reacting in a reused row.
					if(adv.cancel()){
						viewHolder.setGone(R.id.item_busy_ads_btn_layout, false);
						vCancel.setOnClickListener(this);
						vCancel.setVisibility(View.VISIBLE);
					}else{
						viewHolder.setGone(R.id.item_busy_ads_btn_layout, true);
						vCancel.setOnClickListener(null);
						vCancel.setVisibility(View.GONE);
					}
					viewHolder.itemView.setOnClickListener(this);
				}

				@Override
				public void onItemClick(View v, ItemViewHolder viewHolder, int position) {
					final BusyAdv adv = getItem(position);
					// The cancel button and the row share this handler and are told apart by view
					// id.
					if(v.getId() == R.id.item_busy_ads_cancel){
						showRefundDialog(String.valueOf(adv.id),v,position);
						return;
					}
					Intent intent = new Intent(getActivity(),ActBusyAdvDetail.class);
					intent.putExtra("busy-adv", GsonUtils.toJson(adv));
					startActivity(intent);
				}
			});
		}

		@Override
		protected void submitRefund(String orderId, String reason, final int position) {
			// showLoading gets an empty string before the request and null once any response
			// arrives.
			getPresenter().showLoading("");
			ApiRequests.refundAdsOrder(orderId, reason, new ApiCallback<String>(getContext()) {
				@Override
				public void onResponse(boolean ok, String message, String data) {
					getPresenter().showLoading(null);
					if (!ok) {
						getPresenter().showToast(TextUtils.isEmpty(message) ?"操作失败" : message);
						return;
					}

					if(refundDialog != null && refundDialog.isShowing()){
						refundDialog.dismiss();
					}
					getPresenter().showToast("撤销成功");
					// The position is checked against the current list size before the list is
					// touched.
					if(items != null && position < items.size()){
						// For form type "0" the order stays listed with state code 4 and its row
						// is redrawn; for any other type the row is removed.
						if("0".equals(getForm().type)){
							((BusyAdv) items.get(position)).stateCode = 4;
							if(listView.getAdapter() != null){
								listView.getAdapter().notifyItemChanged(position);
							}
						}else{
							items.remove(position);
							if(listView.getAdapter() != null){
								listView.getAdapter().notifyItemRemoved(position);
							}
						}

					}
				}
			});
		}

		@Override
		public int getLayoutId() {
			return R.layout.f_busy_list;
		}


	}


}
