/*
 * Shows the user's store comments in a pull-to-refresh list, loaded page by page. Refresh resets
 * pageIndex to 0 and replaces the rows; load-more advances pageIndex first and appends. A failed
 * load-more steps pageIndex back, so it stays at the last page that loaded. Rows are drawn by
 * CommentAdapter, which creates one CommentImageAdapter per comment through this activity instance
 * for its photo grid.
 */
package app.ui.mall;

import app.api.ActivityApiCallback;
import app.api.MallApi2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.oto.MyCommentModel;
import app.ui.mall.store.StorePotoPreviewActivity;
import app.util.ToastHelper;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyStoreCommentActivity extends BaseActivity {
    private RelativeLayout noDataLayout;
    private RecyclerView recyclerView ;
    private PullRefreshLayout pullRefreshLayout;

    /**
     * Holds every loaded comment. Refresh swaps in the response list, and load-more appends to
     * whatever list this field then refers to.
     */
    List<MyCommentModel.CommentListBean> mdatas = new ArrayList<>();
    /**
     * Zero-based page number sent with each request, with 20 comments per page.
     */
    int pageIndex = 0;
    int pageSize = 20;

    private void initView() {
        OkTitleBar titleBar =findViewById(R.id.okTitleBar);
        pullRefreshLayout=findViewById(R.id.pullRefresh);
        pullRefreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 0;
                loadComments(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so the call asks for the next page. After pages 0
                // and 1, load-more requests 2, and a failure puts it back to 1.
                pageIndex++;
                loadComments(false);
            }
        });
        recyclerView=findViewById(R.id.RecyclerView);
        noDataLayout = findViewById(R.id.rlNoData);
        recyclerView.setLayoutManager(new LinearLayoutManager(getPage()));
        CommentAdapter mAdapter = new CommentAdapter(this,R.layout.item_my_commint);
        recyclerView.setAdapter(mAdapter);

    }


    public static void start(Context context) {
        Intent intent = new Intent(context, MyStoreCommentActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comment);
        initView();
        loadComments(true);
    }

    public void loadComments(boolean isRefresh) {
        getPageDelegate().showLoading("");
        MallApi2 mallApi = null;
        mallApi.loadMyComments(pageIndex, pageSize, new ActivityApiCallback<MyCommentModel>() {
            @Override
            public void onResponse(int code, String msg, MyCommentModel data) {
                getPageDelegate().showLoading(null);
                if (code != 200) {
                    pullRefreshLayout.finishRefresh();
                    pullRefreshLayout.finishLoadMore();
                    // Only load-more rolls back; a failed refresh leaves pageIndex at 0.
                    if (!isRefresh) {
                        pageIndex--;
                    }
                    ToastHelper.show(getPage(), msg);
                    return;
                }
                pullRefreshLayout.finishRefresh();
                pullRefreshLayout.finishLoadMore();
                // The list is made visible before the rows are checked, so a screen that showed
                // the no-data layout recovers once rows arrive.
                pullRefreshLayout.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);

                if (code != 200) {
                    ToastHelper.show(getPage(), msg);
                    return;
                }
                if (data != null) {
                    // The third configure flag follows whether nextPage equals "1"; any other
                    // value turns it off.
                    if (data.getNextPage().equals("1") ) {
                        pullRefreshLayout.configure(false, true, true, false);
                    }else {
                        pullRefreshLayout.configure(false, true, false, false);
                    }
                    if (isRefresh) {
                        // A refresh with rows replaces the list. A refresh with no rows clears it
                        // and binds the empty list so stale rows disappear, then swaps the refresh
                        // layout for the no-data layout.
                        if (data.getCommentList() != null && data.getCommentList().size() > 0) {
                            Log.i("MallDebug","data.getCommentList().size()"+data.getCommentList().size());
                            mdatas.clear();
                            mdatas=data.getCommentList();
                            ItemAdapter.bindItems(recyclerView,mdatas);
                        } else {
                            mdatas.clear();
                            ItemAdapter.bindItems(recyclerView,mdatas);
                            pullRefreshLayout.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Load-more appends the new page and rebinds the full list; a null page
                        // appends nothing but still rebinds.
                        if (data.getCommentList() != null) {
                            mdatas.addAll(data.getCommentList());
                        }
                        ItemAdapter.bindItems(recyclerView,mdatas);
                    }
                }



            }

        });
    }


    /**
     * Adapter for one comment's photos; its layout choice uses the same more-than-two threshold
     * that CommentAdapter uses for its column count.
     */
    class CommentImageAdapter extends ClickItemAdapter<MyCommentModel.CommentListBean.CommentBean.CommentImgsBean> {

        CommentImageAdapter(List<MyCommentModel.CommentListBean.CommentBean.CommentImgsBean> data,int position) {
            super(R.layout.item_commint_photo, data );

        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, MyCommentModel.CommentListBean.CommentBean.CommentImgsBean  item) {
            // More than two images use the ratioRlThree cell and ivThree; otherwise ratioRlTwo and
            // ivTwo are used. E.g. 3 images fill a 3-column grid through ivThree, and 2 images
            // fill a 2-column grid through ivTwo.
            holder.findView(R.id.ratioRlThree).setVisibility(getItemCount()>2?View.VISIBLE:View.GONE);
            holder.findView(R.id.ratioRlTwo).setVisibility(getItemCount()>2?View.GONE:View.VISIBLE);
            if (getItemCount()>2)
                holder.loadImageWithPlaceholder(R.id.ivThree,item.getUrl(), R.mipmap.bg_home_46_normals);
            else
                holder.loadImageWithPlaceholder(R.id.ivTwo,item.getUrl(), R.mipmap.bg_home_46_normals);
            holder.itemView.setOnClickListener(this);

        }

        @Override
        public void onItemClick(View v, ItemViewHolder holder, int position) {
            // Opens the photo preview with every image of this comment and the tapped index as a
            // string.
            StorePotoPreviewActivity.start(getPage(),"2",getItems(),null, String.valueOf(position));
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every cell its own view type, so RecyclerView never
            // reuses one position's view for another.
            return position;
        }

    }
}
