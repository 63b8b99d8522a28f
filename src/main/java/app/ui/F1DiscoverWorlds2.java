/*
 * Declares the views and click handlers of a second discover-worlds tab page: a view pager, a top
 * list, several status texts and a publish icon. F1DiscoverWorlds2_ViewBinding assigns these
 * fields and calls the six handlers when their ids are clicked.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.util.TabConfig;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;

public class F1DiscoverWorlds2 extends TabConfig.ResultListener {

	@BindView(R.id.f1_discover_worlds_viewpager) ViewPager viewPager;
	@BindView(R.id.tvNotNetWork) TextView tvNotNetWork;
	@BindView(R.id.tvReadStatus) TextView tvReadStatus;
	/**
	 * The binding class assigns this field by its exact name, so renaming it means changing the
	 * binding too.
	 */
	@BindView(R.id.TopRecyclerView) RecyclerView TopRecyclerView;
	@BindView(R.id.tvReadCouponStatus) TextView tvReadCouponStatus;
	@BindView(R.id.ivPublish) ImageView ivPublish;

	@OnClick(R.id.f1_discover_worlds_add_icon)void click_discover_worlds_add_icon(View v) {
		throw null;
	}
	@OnClick(R.id.f1_discover_worlds_small_world)	void click_discover_worlds_small_world() {
		throw null;
	}
	@OnClick(R.id.f1_discover_worlds_coupon)	void click_f1_discover_worlds_coupon() {
		throw null;
	}
	@OnClick(R.id.f1_discover_worlds_task)	void click_f1_discover_worlds_task() {
		throw null;
	}
	@OnClick(R.id.f1_discover_worlds_follow)	void click_discover_worlds_follow() {
		throw null;
	}
	@OnClick(R.id.f1_discover_worlds_matching)	void click_discover_worlds_matching() {
		throw null;
	}
}
