/*
 * Shows one busy advertisement: the activity starts from a JSON copy of the record passed in the
 * intent, then asks the server for fresh detail and the first page of comments. Each successful
 * detail response replaces the `adv` field and is pushed through `bindDetail`, which fills the
 * lists, text and visibility of the layout. `onClick` and the inner `CommentController` read `adv`
 * at the moment they run, so they use whatever record was loaded last. Pull-to-refresh repeats the
 * full load, and load-more fetches only further comments.
 */
package app.ui.advertisement;

import app.adapter.BusyUserAdapter;
import app.adapter.ImageGridAdapter;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.BusyAdvDetail;
import app.model2.BusyForm;
import app.model2.CommentForm;
import app.model2.Location;
import app.ui.ActTopicDetail;
import app.ui.ActVideoPlay;
import app.ui.ActWeb;
import app.ui.comment.CommentInputDialog;
import app.ui.comment.CommentListController;
import app.util.CollectionUtils;
import app.util.MapNavigator;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

/**
 * Serves as the single click handler for the four views that `bindDetail` wires up, dispatching on
 * view id.
 */
public class ActBusyAdvDetail extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.busy_adv_refresh)
    PullRefreshLayout vRefresh;
    @BindView(R.id.busy_adv_comments)
    RecyclerView commentListView;

    ItemViewHolder viewBinder;
    CommentController commentController;
    /**
     * Current advertisement record: first parsed from the "busy-adv" intent extra, then
     * overwritten by every successful detail response.
     */
    BusyAdvDetail adv;

    //---- init
    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        // Parsed before anything else because `loadDetail` needs `adv.id` to build its request.
        adv = GsonUtils.fromJson(getIntent().getStringExtra("busy-adv"), BusyAdvDetail.class);

        setContentView(R.layout.act_busy_adv_detail);

        // Pull-to-refresh reloads the detail and the first comment page, while load-more only asks
        // the comment controller for the next page (`false`).
        vRefresh.configure(false, true, true, true).setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout loader) {
                commentController.loadComments(false);
            }

            @Override
            public void onRefresh(RefreshLayout loader) {
                loadDetail();
            }
        });

        viewBinder = ItemViewHolder.fromActivity(this);
        // Must be created before the `loadDetail` call below, which calls
        // `commentController.loadComments` straight away.
        commentController = new CommentController();

        loadDetail();
    }

    //load data
    void loadDetail() {
        BusyForm f = new BusyForm();
        f.id = adv.id;
        ApiRequests.loadAdvReleaseDetail(f, new ApiCallback<BusyAdvDetail>(getContext()) {
            @Override
            public void onResponse(int code, String msg, BusyAdvDetail data) {
                // One callback ends whichever gesture started the load, so both the refresh and
                // load-more indicators are stopped.
                vRefresh.finishRefresh();
                vRefresh.finishLoadMore();
                // On a null body the server message is shown, or a fixed fallback when it is
                // empty; `adv` keeps its previous value and nothing is rebound.
                if (data == null) {
                    getPageDelegate().showToast(TextUtils.isEmpty(msg) ? "加载失败" : msg);
                } else {
                    ActBusyAdvDetail.this.adv = data;
                    bindDetail(viewBinder, ActBusyAdvDetail.this.adv);
                }
            }
        });
        // The comment reload (`true`) is sent at the same time as the detail request, without
        // waiting for it.
        commentController.loadComments(true);
    }

    //fill data
    void bindDetail(ItemViewHolder holder, final BusyAdvDetail detail) {

        RecyclerView users = (RecyclerView) holder.findView(R.id.busy_adv_users);
        RecyclerView images = (RecyclerView) holder.findView(R.id.busy_adv_image_list);

        // When `bindItems` returns false, a new adapter is attached; otherwise the list is left to
        // the adapter already in place.
        if (!ItemAdapter.bindItems(users, detail.users)) {
            users.setAdapter(new BusyUserAdapter(detail.users));
        }
        if (!ItemAdapter.bindItems(images, detail.pics)) {
            images.setAdapter(new ImageGridAdapter(detail.pics));
        }

        TextView topics = (TextView) holder.findView(R.id.busy_adv_topics);
        // Only the first topic's name is shown; the label is hidden when the topic list is null or
        // empty.
        topics.setVisibility(CollectionUtils.isEmpty(detail.topics) ? View.GONE : View.VISIBLE);
        if (!CollectionUtils.isEmpty(detail.topics)) {
            topics.setText(detail.topics.get(0).name);
        }
        topics.setOnClickListener(v -> {
            ActTopicDetail.newIntent(getContext(), detail.topics.get(0)).start();
        });

        //状态展示
        boolean isvideo = !TextUtils.isEmpty(detail.video);
        {
            //视频、图片  单选
            holder.setGone(R.id.busy_adv_images, detail.pics == null || detail.pics.isEmpty());
            // The image block is hidden when `pics` is null or empty, and the video block when
            // `video` is empty; the two checks are independent.
            holder.setGone(R.id.busy_adv_video, !isvideo);
        }
        if (isvideo) {
            holder.loadImage(R.id.busy_adv_video_cover, (Object) detail.videoCover);
        }

        holder.setText(R.id.busy_adv_state, detail.state());
        holder.setText(R.id.busy_adv_status, detail.status());
        boolean isFinish = detail.isFinished();
        int count_used = detail.countUsed();
        // Progress rows: with `isFinish` false and `count_used` 3, rows 1, 2 and 3 all show. With
        // `isFinish` true and `count_used` 3, only row 2 shows. With `count_used` 0, row 3 is
        // always hidden.
        holder.setGone(R.id.busy_adv_progress_1, isFinish);
        holder.setGone(R.id.busy_adv_progress_2, count_used <= 0);
        holder.setGone(R.id.busy_adv_progress_3, isFinish || count_used <= 0);
        // For a finished advertisement these three fields are not written, so they keep whatever
        // text they had before.
        if (!isFinish) {
            holder.setText(R.id.busy_adv_money_left, detail.moneyLeft);
            holder.setTextValue(R.id.busy_adv_count_used, count_used);
            holder.setText(R.id.busy_adv_summary, detail.summary());
        }

        //表单
        holder.setGone(R.id.busy_adv_link_layout, TextUtils.isEmpty(detail.link));
        holder.setText(R.id.busy_adv_link, detail.link);
        holder.setText(R.id.busy_adv_name, detail.name);
        holder.setText(R.id.busy_adv_describe, detail.content);
        holder.setText(R.id.busy_adv_product_type, detail.productType);
        holder.setGone(R.id.busy_adv_address, TextUtils.isEmpty(detail.address));
        if (detail.address != null) {
            String address = detail.address;
            // Addresses over six characters are cut. For example, "ABCDEFGHIJ" becomes "ABCDEF..."
            // followed by the navigation suffix. An empty address gets only the suffix but stays
            // hidden.
            holder.setText(R.id.busy_adv_address, (address.length() > 6 ? address.substring(0, 6) + "..." : address) + "   导航>");
        }
        holder.setText(R.id.busy_adv_money, detail.money);
        holder.setText(R.id.busy_adv_count, detail.count());
        holder.setText(R.id.busy_adv_rewards, detail.rewards());
        holder.setText(R.id.busy_adv_id, detail.id);
        holder.setText(R.id.busy_adv_date_create, detail.dateCreate);
        holder.setText(R.id.busy_adv_date_finish, detail.dateFinish);
        holder.setText(R.id.busy_adv_count_comment, detail.countComment);

        // Listeners are set again on every bind. This is harmless, since the same activity
        // instance is set each time.
        holder.findView(R.id.busy_adv_descendants).setOnClickListener(this);
        holder.findView(R.id.busy_adv_goto_link).setOnClickListener(this);
        holder.findView(R.id.busy_adv_address).setOnClickListener(this);
        holder.findView(R.id.busy_adv_video_play).setOnClickListener(this);

        // This method only ever reveals the refund block and never hides it again. The amount is
        // written only when a refund object is present.
        if(adv.refundSuccess()){
            holder.setGone(R.id.busy_adv_detail_refund_layout,false);
            if(adv.refund != null){
                holder.setText(R.id.busy_adv_detail_refund_text,"￥"+adv.refund.refund_fee);
            }
        }

    }

    //sense click
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.busy_adv_descendants == id) {
            ActBusyAdvDescendants.newIntent(getContext(), String.valueOf(adv.id)).start();
        } else if (R.id.busy_adv_goto_link == id) {
            if (TextUtils.isEmpty(adv.link)) {
                getPageDelegate().showToast("暂无链接");
                return;
            }
            ActWeb.ActWebIntentBuilder b = ActWeb.builder(getContext());
            b.setUrl(adv.link);
            b.setNeedToken(false);
            b.start();
        } else if (R.id.busy_adv_address == id) {
            // Navigation needs both coordinate strings; if either is empty, the tap does nothing.
            // The strings are parsed to doubles for the map chooser.
            if (TextUtils.isEmpty(adv.latitude) || TextUtils.isEmpty(adv.longitude)) {
                return;
            }
            Location l = new Location();
            l.latitude = Double.valueOf(adv.latitude);
            l.longitude = Double.valueOf(adv.longitude);
            l.name = adv.address;
            MapNavigator.showMapChooser(this, getPageDelegate(), l);
        } else if (R.id.busy_adv_video_play == id) {
            ActVideoPlay.createIntent(getContext(), "广告视频", null, adv.video).start();
        }
    }

    //---- comment
    class CommentController extends CommentListController {


        /**
         * Hands the activity's bound comment list and refresh layout to the base controller, so it
         * can only be built after the layout is set.
         */
        CommentController() {
            super(ActBusyAdvDetail.this, commentListView, vRefresh);
        }

        @Override
        protected void onCommentCountChanged() {

        }

        @Override
        protected String getOwnerId() {
            return null;
        }

        @Override
        protected CommentForm newListForm() {
            CommentForm f = new CommentForm();
            // List and reply forms both carry the id of the current `adv`, read when the form is
            // built, so a refreshed record is used at once.
            f.advId = String.valueOf(adv.id);
            return f;
        }

        @Override
        protected CommentForm newReplyForm() {
            CommentForm f = new CommentForm();
            f.advId = String.valueOf(adv.id);
            return f;
        }

        @Override
        protected CommentInputDialog createInputDialog(boolean cancelableOutside) {
            return null;
        }
    }
}
