/*
 * Declares the views and click handlers for a discover-worlds tab page;
 * F1DiscoverWorlds_ViewBinding fills the three view fields and routes clicks on three ids to the
 * handler methods.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.component.PullRefreshLayout;
import app.util.TabConfig;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;

@Deprecated
public class F1DiscoverWorlds extends TabConfig.ResultListener {
	@BindView(R.id.discover_world_refresh)
	PullRefreshLayout vRefresh;
	@BindView(R.id.discover_world_list)
	RecyclerView vList;
	@BindView(R.id.discover_world_no_data)
	RelativeLayout rlNodata;


	/**
	 * The only handler that receives the clicked view.
	 */
	@OnClick(R.id.f1_discover_worlds_add_icon)
	void click_discover_worlds_add_icon(View v) {
		throw null;
	}

	@OnClick(R.id.f1_discover_worlds_follow)
	void click_discover_worlds_follow() {
		throw null;
	}

	@OnClick(R.id.f1_discover_worlds_small_world)
	void click_discover_worlds_small_world() {
		throw null;
	}
}
