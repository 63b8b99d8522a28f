/*
 * Connects ActMyProfit's annotated fields to the views of an inflated layout and routes taps on
 * the time-type label to click_time_type; unbind undoes both.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.component.PullRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActMyProfit_ViewBinding implements Unbinder
{
	private ActMyProfit target;
	
	/**
	 * Kept so unbind can remove the click listener after it has cleared the target's fields.
	 */
	private View timeTypeView;
	
	@UiThread
	public ActMyProfit_ViewBinding(final ActMyProfit target, View source)
	{
		this.target = target;
		
		View view;
		// One view serves both as the tvTimeType field and as the click source; findRequiredView
		// fails with the given description when the layout lacks this id.
		view = Utils.findRequiredView(source, R.id.profit_time_type, "field 'tvTimeType' and method 'click_time_type'");
		target.tvTimeType = Utils.castView(view, R.id.profit_time_type, "field 'tvTimeType'", TextView.class);
		timeTypeView = view;
		// The debouncing listener drops rapid repeat taps before it calls click_time_type.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.click_time_type();
			}
		});
		target.tvMoneySum = Utils.findRequiredViewAsType(source, R.id.profit_money_sum, "field 'tvMoneySum'", TextView.class);
		target.tvMoneyRed = Utils.findRequiredViewAsType(source, R.id.profit_money_red, "field 'tvMoneyRed'", TextView.class);
		target.tvMoneyTask = Utils.findRequiredViewAsType(source, R.id.profit_money_task, "field 'tvMoneyTask'", TextView.class);
		target.tvMoneyFans = Utils.findRequiredViewAsType(source, R.id.profit_money_fans, "field 'tvMoneyFans'", TextView.class);
		target.vRefresh = Utils.findRequiredViewAsType(source, R.id.profit_refresh, "field 'vRefresh'", PullRefreshLayout.class);
		target.vList = Utils.findRequiredViewAsType(source, R.id.profit_list, "field 'vList'", RecyclerView.class);
		target.tvTip = Utils.findRequiredViewAsType(source, R.id.profit_tip, "field 'tvTip'", TextView.class);
	}
	
	@Override
	@CallSuper
	public void unbind()
	{
		ActMyProfit target = this.target;
		// A second call throws, because the first one clears target.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.tvTimeType = null;
		target.tvMoneySum = null;
		target.tvMoneyRed = null;
		target.tvMoneyTask = null;
		target.tvMoneyFans = null;
		target.vRefresh = null;
		target.vList = null;
		target.tvTip = null;
		
		// The listener must be removed here, since it holds a reference to the activity.
		timeTypeView.setOnClickListener(null);
		timeTypeView = null;
	}
}
