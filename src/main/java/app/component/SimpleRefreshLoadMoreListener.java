/*
 * Gives both refresh callbacks empty bodies, so subclasses override only the one they need.
 */
package app.component;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public abstract class SimpleRefreshLoadMoreListener implements OnRefreshLoadMoreListener {

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }
}
