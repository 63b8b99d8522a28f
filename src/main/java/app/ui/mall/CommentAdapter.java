/*
 * Binds each of the user's store comments into a row, showing the shop logo and name, the comment
 * time, the shop's reply text and an optional photo grid. The photo grid is a nested RecyclerView
 * fed by the activity's inner CommentImageAdapter. The delete button opens a confirmation dialog
 * whose listener gets this adapter, the bean and its bound position.
 */
package app.ui.mall;

import app.dialog.CouponOpenVipDialog;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.oto.MyCommentModel;

import cn.fenberel.app.R;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;

class CommentAdapter extends ClickItemAdapter<MyCommentModel.CommentListBean> {
    final MyStoreCommentActivity activity;


    CommentAdapter(MyStoreCommentActivity activity, int layoutResource) {
        super(layoutResource );
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, ItemViewHolder holder, int position) {

    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position, MyCommentModel.CommentListBean bean) {
        holder.loadImageWithPlaceholder(R.id.itemCommintUserPic, bean.getShopInfo().getLogo(), R.mipmap.bg_home_46_normals);
        holder.setText(R.id.itemCommintUserName, bean.getShopInfo().getName());
        holder.setText(R.id.itemCommintUserContent,bean.getComment().getCommentTime());
        holder.setText(R.id.itemCommintUserNotice, bean.getComment().getCommentShopContent());
        // With images, the grid has 3 columns for more than two images and 2 otherwise, so 5
        // images give 3 columns. Without images, the nested adapter is set to null so a recycled
        // row drops the previous comment's photos.
        if (bean.getComment().getCommentImgs() != null && bean.getComment().getCommentImgs().size()>0){
            RecyclerView recycler = (RecyclerView) holder.findView( R.id.itemCommintUserRecyclerView);
            GridLayoutManager manager=bean.getComment().getCommentImgs().size()>2?new GridLayoutManager(activity.getPage() , 3):new GridLayoutManager(activity.getPage() , 2);
            recycler.setHasFixedSize(true);
            // Nested scrolling is off so the inner grid does not scroll on its own inside the
            // outer list.
            recycler.setNestedScrollingEnabled(false);
            recycler.setLayoutManager(manager);
            MyStoreCommentActivity.CommentImageAdapter adapterImage = activity.new CommentImageAdapter(bean.getComment().getCommentImgs(),position);
            recycler.setAdapter(adapterImage);

        } else {
            ((RecyclerView) holder.findView(R.id.itemCommintUserRecyclerView)).setAdapter(null);
        }
        holder.findView(R.id.tvDelete).setOnClickListener(v->{
            CouponOpenVipDialog couponOpenVipDialog = new CouponOpenVipDialog(activity.getContext(),"确认要删除评论吗?", "提示","取消", "删除", new DeleteCommentListener(this,bean,position));
            couponOpenVipDialog.show();
        });
    }


}
