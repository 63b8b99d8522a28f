/*
 * Lists the join applications for one group, paging through them with pull-to-refresh and
 * load-more. The group id arrives in the launch intent written by start, and onCreate builds the
 * views and loads page 0. Each gesture sets pageIndex and isRefresh before calling
 * loadApplications, and the response callback reads isRefresh to choose between replacing the list
 * and appending to it, then sets hasMore from the page size. ApplyGroupAdapter holds this activity
 * and uses its groupId and adapter fields to audit rows and redraw them.
 */
package app.ui.chat;

import app.api.GroupApi;
import app.api.ApiCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.ApplyGroupModel;
import app.util.ToastHelper;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ApplyJionGroupActivity extends BaseActivity {
    private PullRefreshLayout refreshLayout;
    private List<ApplyGroupModel> applyItems;
    private RecyclerView applyListView;
    ClickItemAdapter adapter;
    String groupId;
    private RelativeLayout emptyLayout;
    private TextView timeView;
    /**
     * Sent with each request; a response with at least this many items is taken to mean another
     * page may exist.
     */
    private int pageSize = 20;
    /**
     * Zero-based page number; it is advanced before a load-more and stepped back if that request
     * fails.
     */
    private int pageIndex = 0;
    private boolean hasMore = true;
    /**
     * True while the pending request is a refresh and false for a load-more; the callback reads it
     * to pick replace or append and to decide whether to roll back pageIndex.
     */
    private boolean isRefresh = true;

    /**
     * The list is created here so the same instance handed to the adapter in initViews is the one
     * that loadApplications later clears and fills.
     */
    public ApplyJionGroupActivity(){
        applyItems = new ArrayList<>();
    }

    /**
     * Callers pass the group id in the "groupId" extra, which onCreate reads back; without that
     * extra groupId is null.
     */
    public static void start(Context context , String groupId){
        Intent starter =new Intent(context , ApplyJionGroupActivity.class);
        starter.putExtra("groupId" , groupId);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_join_group);
        groupId=getIntent().getStringExtra("groupId");
        initViews();
        loadApplications();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void initViews() {
        OkTitleBar okTitleBar=findViewById(R.id.okTitleBar);
        refreshLayout = findViewById(R.id.applyJionGroupRefresh);
        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener(){
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // When hasMore is false no request is sent, but both finish calls still run so the
                // gesture ends.
                if (hasMore){
                    // The page index is advanced before the request; a failed response decrements
                    // it so the next load-more asks for the same page again.
                    pageIndex++;
                    isRefresh = false;
                    loadApplications();
                }
                else{
                    ApplyJionGroupActivity.this.refreshLayout.finishLoadMore();
                    ApplyJionGroupActivity.this.refreshLayout.finishRefresh();
                }
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh restarts at page 0 and switches the callback into replace mode.
                pageIndex=0;
                isRefresh = true;
                loadApplications();
            }
        });
        applyListView=findViewById(R.id.applyJionGroupList);
        emptyLayout=findViewById(R.id.rlNodate);
        TextView notData=findViewById(R.id.tvNodate);
        adapter =new ApplyGroupAdapter(ApplyJionGroupActivity.this , R.layout.item_apply_group , applyItems);
        applyListView.setAdapter(adapter);
      timeView=findViewById(R.id.tvApplyTime);
    }


    // Loads one page of join applications for the group.
    public void loadApplications() {
        getPageDelegate().showLoading("");
        GroupApi.getJoinApplications(groupId, pageSize, pageIndex, new ApiCallback<List<ApplyGroupModel>>(ApplyJionGroupActivity.this) {
            @Override
            public void onResponse(boolean success, String message, List<ApplyGroupModel> applyGroupModels) {
                getPageDelegate().showLoading(null);
                // Both finish calls run for every response, success or failure, so whichever
                // gesture started the load is ended.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (!success) {
                    if (!isRefresh) {
                        pageIndex--;
                    }
                    ToastHelper.show(getPage(), message);
                } else {
                    if(isRefresh){
                        // With pageSize 20, a refresh that returns 20 items replaces the list and
                        // keeps hasMore true, while one that returns 7 sets it false; a null or
                        // empty result shows the empty layout instead of the list.
                        if (applyGroupModels != null && applyGroupModels.size() > 0) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            timeView.setVisibility(View.VISIBLE);
                            applyItems.clear();
                            applyItems.addAll(applyGroupModels);
                            if(applyGroupModels.size() >= pageSize){
                                hasMore = true;
                            }else{
                                hasMore = false;
                            }
                            ItemAdapter.bindItems(applyListView , applyItems);
                        }else{
                            // An empty refresh also stops further load-more requests until the
                            // next refresh.
                            hasMore = false;
                            refreshLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            timeView.setVisibility(View.GONE);
                        }
                    }else{
                        // A load-more appends instead of replacing; after two pages of 20, a third
                        // page of 5 brings the list to 45 items and sets hasMore false.
                        if (applyGroupModels != null && applyGroupModels.size() > 0){
                            applyItems.addAll(applyGroupModels);
                            if(applyGroupModels.size() >= pageSize){
                                hasMore = true;
                            }else{
                                hasMore = false;
                            }
                            ItemAdapter.bindItems(applyListView , applyItems);
                        }else{
                            // An empty page ends paging but keeps the current rows, and pageIndex
                            // stays at that page's number because it is rolled back only on
                            // failure.
                            hasMore = false;
                        }
                    }

                }
            }
        });
    }
}
