/*
 * A fragment that shows a world item's comments in a pull-to-refresh list, with an input bar and a
 * comment count. onCreate sets the layout and registers for EventBus events. onContentReady finds
 * the views, builds the inner controller and loads the first page, and the refresh and load-more
 * gestures reload or extend the list. Tapping the input bar, or onStart when showInput is set,
 * opens the controller's input dialog, and emoji-panel events resize that dialog. The inner
 * controller builds its forms from the world's id, uses ForwardCommentDialog for input and reports
 * count changes to the listener.
 */
package app.ui.comment;

import app.dialog.FragmentHostDialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.CommentForm;
import app.model2.WorldItem;
import app.model2.event.VideoEvent;
import app.util.FormatUtils;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.Finishable;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoCommentDialog extends BaseFragment implements View.OnClickListener {
    RecyclerView recyclerView;
    PullRefreshLayout refreshLayout;
    private VideoCommentListController commentController;
    WorldItem world;

    /**
     * Latest dialog from openCommentDialog; used for resizing and to avoid opening a second one in
     * onStart.
     */
    private FragmentHostDialog commentDialog;
    private boolean showInput;
    VideoCommentListener listener;
    private BaseActivity activity;

    public VideoCommentDialog(BaseActivity activity) {
        this.activity = activity;
    }

    public VideoCommentDialog setShowInput(boolean showInput) {
        this.showInput = showInput;
        return this;
    }

    public interface VideoCommentListener extends Finishable {
        void onCommentsChanged();
    }

    /**
     * Called from both setWorld and onContentReady, since either may run first; it does nothing
     * until both the world and the view exist.
     */
    private void updateCommentCount() {
        TextView tv = (TextView) findView(R.id.dv_comment_count);
        if (world != null && tv != null) {
            tv.setText(FormatUtils.formatCount(world.countComment));
        }
    }

    /**
     * Does nothing before onContentReady has created the controller.
     */
    void loadComments(final boolean init) {
        if (commentController != null) {
            commentController.loadComments(init);
        }
    }

    @Override
    public void onContentReady() {
        super.onContentReady();

        refreshLayout = (PullRefreshLayout) findView(R.id.dv_comment_refresh);
        recyclerView = (RecyclerView) findView(R.id.dv_comment_list); // 先获得

        // The controller's constructor copies recyclerView and refreshLayout, so it has to be
        // built after both lookups.
        commentController = new VideoCommentListController();
        updateCommentCount();

        findView(R.id.dv_comment_space).setOnClickListener(this);
        findView(R.id.dv_comment_close).setOnClickListener(this);
        findView(R.id.dv_comment_input).setOnClickListener(this);

        // A pull-to-refresh reloads the first page; loading more asks for the next one.
        refreshLayout.configure(false, false, true, true)
                .setCallback(new SimpleRefreshLoadMoreListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        loadComments(true);
                    }

                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        loadComments(false);
                    }
                });

        loadComments(true);
    }

    /**
     * Keeps the returned dialog, which is null when the controller supplies no input fragment.
     */
    void openCommentDialog() {
        if (commentController != null) {
            commentDialog = commentController.showNewCommentDialog();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dv_comment_space:
            case R.id.dv_comment_close:
                finish();
                break;
            case R.id.dv_comment_input:
                openCommentDialog();
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is only set when no content view exists yet.
        if (getContentView() == null) {
            setLayoutRes(R.layout.f_discover_video_comments);
        }

        EventBus.getDefault().register(this);

        // Simulates a tap on the input bar, so opening goes through onClick and openCommentDialog.
        if (world != null && world.todoComment) {
            findView(R.id.dv_comment_input).performClick();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(VideoEvent event) {
        // Only UPDATE_EMOJI events resize the input dialog, to the height carried by the event.
        if (event != null && VideoEvent.UPDATE_EMOJI == event.getCode()) {
            setDialogHeight(event.getHeight());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens the input 100 ms after start, posted on the list view, unless the dialog is
        // already showing.
        if (showInput) {
            if (commentDialog != null && commentDialog.isShowing()) {
                return;
            }
            recyclerView.postDelayed(this::openCommentDialog, 100);
        }
    }

    /**
     * Stores the listener and also registers it as the Finishable; returns this for chaining.
     */
    public VideoCommentDialog setListener(VideoCommentListener listener) {
        this.attachFinishable(this.listener = listener);
        return this;
    }

    /**
     * Keeps full width and applies the given height; does nothing when no dialog has been opened.
     */
    public void setDialogHeight(int dialogHeight) {
        if (commentDialog != null) {
            commentDialog.getWindow().setLayout(-1, dialogHeight);
        }
    }

    /**
     * Refreshes the count at once when the view already exists; the controller's forms and owner
     * id read this world later.
     */
    public VideoCommentDialog setWorld(WorldItem world) {
        this.world = world;
        updateCommentCount();
        return this;
    }

    private class VideoCommentListController extends CommentListController {

        public VideoCommentListController() {
            super(VideoCommentDialog.this.activity,
                    VideoCommentDialog.this.recyclerView,
                    VideoCommentDialog.this.refreshLayout);
        }

        @Override
        protected CommentInputDialog createInputDialog(boolean showForward) {
            // The controller's showForward flag becomes forwardOnly, so true hides the checkbox
            // and always forwards.
            ForwardCommentDialog dialog = new ForwardCommentDialog(VideoCommentDialog.this.world);
            dialog.setForwardOnly(showForward);
            return dialog;
        }

        @Override
        protected Integer getLikeIcon() {
            return R.drawable.comment_favor2;
        }

        @Override
        protected CommentForm newListForm() {
            // The list and reply forms carry only the world's id and require world to be set.
            CommentForm form = new CommentForm();
            form.worldId = world.id();
            return form;
        }

        @Override
        protected CommentForm newReplyForm() {
            CommentForm form = new CommentForm();
            form.worldId = world.id();
            return form;
        }

        @Override
        protected String getOwnerId() {
            // Owner id is passed to the adapter when it is created.
            return world.user().id();
        }

        @Override
        protected Integer getCountColor() {
            return Color.parseColor("#666666");
        }

        /**
         * Every count change, from a post or from a removed reply, is passed to the listener.
         */
        @Override
        protected void onCommentCountChanged() {
            if (listener != null) {
                listener.onCommentsChanged();
            }
        }
    }
}
