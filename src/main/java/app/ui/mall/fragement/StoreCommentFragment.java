/*
 * Shows a store's comments below a horizontal strip of filters, as a paged list inside a lazily
 * loaded fragment. The lazy loadData hook calls loadFilters, which fetches the filters, selects
 * the first one and then calls loadComments for the first page. Tapping a filter or pulling to
 * load more also calls loadComments. selectedFilterId, pageIndex and the comments list are shared
 * by the adapters and the request callbacks. A comment row can show a grid of photos, and that
 * grid's adapter opens a preview of the comment's images.
 */
package app.ui.mall.fragement;

import app.api.ActivityApiCallback;
import app.api.MallApi2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.LazyBaseFragment;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.oto.PreviewPhotoModel;
import app.model2.oto.StoreCommentModel;
import app.ui.mall.store.StorePotoPreviewActivity;
import app.ui.mall.util.view.HorizontalRecyclerView;
import app.util.ToastHelper;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.github.alvador.flingappbarlayout.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class StoreCommentFragment extends LazyBaseFragment {
    private View rootView;
    private RelativeLayout dataLayout;
    private RelativeLayout noDataLayout;
    private HorizontalRecyclerView filterRecyclerView;
    private RecyclerView commentRecyclerView;
    private PullRefreshLayout pullRefresh;
    private LinearLayout noMoreDataView;
    /**
     * Read from the arguments in onCreateView when null, and sent with every comment request.
     */
    String storeId;

    int pageIndex=0;
    int pageSize=20;
    /**
     * Id of the highlighted filter, sent as the filter parameter; loadFilters replaces it with the
     * first filter the server returns.
     */
    String selectedFilterId="0";

    /**
     * Backing list for the comment adapter; CommentImageAdapter reads rows from it by index to
     * build the preview header.
     */
    private List<StoreCommentModel.ListBean> comments= new ArrayList<>();

    private void initView() {
        dataLayout = (RelativeLayout) rootView.findViewById(R.id.rlData);

        AppBarLayout appBarLayout= rootView.findViewById(R.id.appBarLayout);
        filterRecyclerView = (HorizontalRecyclerView) rootView.findViewById(R.id.horizontalRecyclerView);

        pullRefresh = (PullRefreshLayout) rootView.findViewById(R.id.pullRefresh);
        // Pull-to-refresh does nothing here. Only load-more requests pages: it advances pageIndex
        // first, and loadComments rolls it back if the request fails.
        pullRefresh.setCallback(new SimpleRefreshLoadMoreListener(){

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                loadComments(false);
            }
        });
        commentRecyclerView = (RecyclerView) rootView.findViewById(R.id.commentRecyclerView);
        noMoreDataView = (LinearLayout) rootView.findViewById(R.id.noMoreData);

        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.rlNoData);
        // Starts with the same flags loadComments sets when another page exists; loadComments
        // clears the third flag once the server reports no next page.
        pullRefresh.configure(false,false,true,false);

        ClickItemAdapter commintAdapter= new ClickItemAdapter<StoreCommentModel.ListBean>(R.layout.item_store_commint) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, StoreCommentModel.ListBean model) {
                holder.loadImageWithPlaceholder(R.id.itemCommintUserPic,model.getUserInfo().getPic(), R.mipmap.bg_home_46_normals);
                holder.setText(R.id.itemCommintUserName,model.getUserInfo().getNickname());
                holder.setText(R.id.itemCommintUserContent,model.getComment().getCommentTime());
                holder.setText(R.id.itemCommintUserNotice,model.getComment().getCommentShopContent());
                // Rows are recycled, so the photo grid is rebuilt on every bind, and rows without
                // photos clear the adapter so an earlier row's photos do not remain.
                if (model.getComment().getCommentImgs()!=null&&model.getComment().getCommentImgs().size()>0){
                    RecyclerView childerRecyclerView= (RecyclerView) holder.findView(R.id.itemCommintUserRecyclerView);
                    GridLayoutManager gridLayoutManager;
                    // Three or more photos use three columns and one or two use two, so four
                    // photos fill a 3+1 grid; CommentImageAdapter picks its cell layout by the
                    // same threshold.
                    if (model.getComment().getCommentImgs().size()>2){
                        gridLayoutManager=new GridLayoutManager(getActivity(),3);
                    }else {
                        gridLayoutManager=new GridLayoutManager(getActivity(),2);
                    }

                    childerRecyclerView.setHasFixedSize(true);
                    childerRecyclerView.setNestedScrollingEnabled(false);
                    childerRecyclerView.setLayoutManager(gridLayoutManager);
                    // The row position is passed so a tap on a photo can find the comment it
                    // belongs to in comments.
                    childerRecyclerView.setAdapter(new CommentImageAdapter(model.getComment().getCommentImgs(),position));
                } else {
                    ((RecyclerView) holder.findView(R.id.itemCommintUserRecyclerView)).setAdapter(null);
                }
            }

            @Override
            public void onItemClick(View v, ItemViewHolder viewHolder, int position) {

            }

        };
        commentRecyclerView.setAdapter(commintAdapter);


        // 筛选
        ClickItemAdapter clickItemAdapter = new ClickItemAdapter<StoreCommentModel.FiltersBean>(R.layout.item_store_tab) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, StoreCommentModel.FiltersBean modle) {
                TextView tvOther=(TextView)holder.findView(R.id.tvOther);
                // The count is appended only when positive: a filter named Good with 5 comments
                // reads Good(5), and one with 0 shows the name alone.
                if (modle.getTotalNum()>0){
                    tvOther.setText(modle.getName()+"("+modle.getTotalNum()+")");
                }else{
                    tvOther.setText(modle.getName());
                }

                // The highlight follows selectedFilterId, so every tab has to be rebound whenever
                // the selection changes.
                if (selectedFilterId.equals(modle.getId())){
                    tvOther.setSelected(true);
                }else{
                    tvOther.setSelected(false);
                }
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder viewHolder, int position) {
                // A filter tap rebinds every tab to move the highlight, then restarts at page 0
                // and replaces the list.
                selectedFilterId=getItem(position).getId();
                this.notifyDataSetChanged();

                pageIndex=0;
                loadComments(true);
            }


        };
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        filterRecyclerView.setLayoutManager(linearLayoutManager);
        filterRecyclerView.setAdapter(clickItemAdapter);

    }

    @Override
    protected void loadData() {
        // The first load goes through loadFilters, so the filter strip is in place before any
        // comments are fetched.
        loadFilters();
    }

    /**
     * Calls the same comments endpoint as loadComments with the current page and filter, but uses
     * only the filters from the response; the comment list comes from a second request. If no
     * filters come back, the current id stays selected. A failed request only shows a toast, so no
     * comments are loaded then.
     */
    public void loadFilters(){
        getPresenter().showLoading("");
        MallApi2.loadStoreComments(pageIndex,pageSize,selectedFilterId,storeId,new ActivityApiCallback<StoreCommentModel>(){
            @Override
            public void onResponse(int code, String message, StoreCommentModel model) {
                getPresenter().showLoading(null);
                if (code != 200) {
                    ToastHelper.show(getActivity(), message);
                } else {
                    if (model!=null){

                        if (model.getFilters()!=null&&model.getFilters().size()>0){
                            selectedFilterId=model.getFilters().get(0).getId();
                            ItemAdapter.bindItems(filterRecyclerView,model.getFilters());
                        }

                        // Comments are fetched only after a successful response with a body,
                        // starting again from the first page.
                        pageIndex=0;
                        loadComments(true);

                    }

                }

            }
        });

    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // newInstance puts storeId into the arguments, and the arguments outlive a system
        // recreation of the fragment while the field does not.
        if (storeId == null && getArguments() != null) {
            storeId = getArguments().getString("storeId");
        }
        // The view and its adapters are built once and reused when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragement_comment, container, false);
            initView();
        }

        // 父布局 不然崩溃
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // The cached view can still sit in its previous container; a View accepts only one parent,
        // so it is detached before being returned.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    public static StoreCommentFragment newInstance(String param1) {
        StoreCommentFragment fragment = new StoreCommentFragment();
        Bundle args = new Bundle();
        // storeId goes into both the arguments and the field, and onCreateView reads the arguments
        // only when the field is null.
        args.putString("storeId", param1);
        fragment.setArguments(args);
        fragment.setStoreId(param1);
        return fragment;
    }


    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * isFrest true replaces the list and false appends to it; callers set pageIndex first. A
     * failed append undoes the increment: page 1 becomes 2 in onLoadMore and falls back to 1 here.
     */
    public void loadComments(boolean isFrest){
        getPresenter().showLoading("");
        MallApi2.loadStoreComments(pageIndex,pageSize,selectedFilterId,storeId,new ActivityApiCallback<StoreCommentModel>(){
            @Override
            public void onResponse(int code, String message, StoreCommentModel model) {
                getPresenter().showLoading(null);
                if (code != 200) {
                    pullRefresh.finishRefresh();
                    pullRefresh.finishLoadMore();
                    if (!isFrest) {
                        pageIndex--;
                    }
                    ToastHelper.show(getActivity(), message);
                } else {
                    // Spinners are ended on every response, and views reset only when code is 200.
                    pullRefresh.finishRefresh();
                    pullRefresh.finishLoadMore();

                    // Views are reset to the data state first, and only an empty first page
                    // switches to the no-data layout.
                    dataLayout.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    noMoreDataView.setVisibility(View.GONE);


                    if (code != 200) {
                        ToastHelper.show(getActivity(), message);
                    } else {
                        if (model!=null){
                            // When the server reports another page, the third configure flag is
                            // set and the no-more footer is hidden; otherwise the footer shows and
                            // that flag is cleared.
                            if (model.getNextPage().equals("1")){
                                pullRefresh.configure(false,false,true,false);
                                noMoreDataView.setVisibility(View.GONE);
                            }else{
                                noMoreDataView.setVisibility(View.VISIBLE);
                                pullRefresh.configure(false,false,false,false);
                            }

                            if (isFrest){
                                // An empty or missing first page clears the rows and shows the
                                // no-data layout; a non-empty first page becomes the comments list
                                // object itself.
                                if (model.getList()!= null && model.getList().size() > 0) {
                                    comments.clear();
                                    comments = model.getList();
                                    ItemAdapter.bindItems(commentRecyclerView, comments);
                                }else{
                                    comments.clear();
                                    ItemAdapter.bindItems(commentRecyclerView,comments);
                                    dataLayout.setVisibility(View.GONE);
                                    noDataLayout.setVisibility(View.VISIBLE);
                                }
                            }else{
                                // Later pages are appended to comments, which may be an earlier
                                // response's own list, and the whole list is rebound.
                                if (model.getList() != null) {
                                    comments.addAll(model.getList());
                                }
                                ItemAdapter.bindItems(commentRecyclerView, comments);
                            }
                        }
                    }

                }

            }
        });

    }

    /**
     * Adapter for one comment's photos; position holds the comment's index in comments and is used
     * on tap to fill the preview's name, picture and text.
     */
    private class CommentImageAdapter extends ClickItemAdapter<StoreCommentModel.ListBean.CommentBean.CommentImgsBean> {

        int position;
        CommentImageAdapter(List<StoreCommentModel.ListBean.CommentBean.CommentImgsBean> data,int position) {
            super(R.layout.item_commint_photo, data);
            this.position=position;
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, StoreCommentModel.ListBean.CommentBean.CommentImgsBean modle) {

            // Each cell uses the three-column or two-column layout by the same more-than-two rule
            // as the grid, so three photos use ivThree and two photos use ivTwo.
            holder.findView(R.id.ratioRlThree).setVisibility(getItemCount()>2?View.VISIBLE:View.GONE);
            holder.findView(R.id.ratioRlTwo).setVisibility(getItemCount()>2?View.GONE:View.VISIBLE);

            if (getItemCount()>2) {
                holder.loadImageWithPlaceholder(R.id.ivThree, modle.getUrl(), R.mipmap.bg_home_46_normals);
            }else{
                holder.loadImageWithPlaceholder(R.id.ivTwo, modle.getUrl(), R.mipmap.bg_home_46_normals);
            }
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public int getItemViewType(int position) {
            // Giving each position its own view type means RecyclerView never reuses one cell's
            // holder for another position.
            return position;
        }

        @Override
        public void onItemClick(View v, ItemViewHolder holder, int position) {

            // The preview header takes the author's nickname and avatar and the comment text from
            // the outer row, read at tap time, so it relies on comments still matching the rows as
            // they were bound.
            PreviewPhotoModel previewPhotoModel=new PreviewPhotoModel();
            previewPhotoModel.setName(comments.get(this.position).getUserInfo().getNickname());
            previewPhotoModel.setUrl(comments.get(this.position).getUserInfo().getPic());
            previewPhotoModel.setIntrouduce(comments.get(this.position).getComment().getCommentShopContent());

            // Sends the comment's full photo list and the tapped index, as a string, to the
            // preview screen.
            StorePotoPreviewActivity.start(getActivity(),"1", getItems(),previewPhotoModel,String.valueOf(position));

        }

    }

}
