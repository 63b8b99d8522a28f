/*
 * Binds a list of favorited items, each reached through a Reference, into rows that show an image,
 * a video marker and a favor count, and routes taps on those rows. Tapping the collect icon in
 * edit mode sends a favor or unfavor request. On success that request sends a favor broadcast and,
 * while still in edit mode, removes the row. Tapping a deleted item shows a toast, or in edit mode
 * asks whether to drop it. Any other tap opens an ad page, a video list or a detail page,
 * depending on the item's type.
 */
package app.adapter;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.content.BroadcastIntent;
import app.dialog.ConfirmDialog;
import app.model2.AdvItem;
import app.model2.Favorable;
import app.model2.FollowForm;
import app.model2.Reference;
import app.model2.WorldItem;
import app.model2.WorldItemWrapper;
import app.ui.advertisement.AdvDetailActivity;
import app.ui.video.CollectionVideoActivity;
import app.ui.word.SmallWordDetailActivity;
import app.util.FormatUtils;
import app.util.ToastHelper;
import app.util.WorldItemUtils;

import android.app.Activity;
import android.view.View;

import cn.fenberel.app.R;

import java.util.List;

public class FavoriteAdapter extends ClickItemAdapter<Reference<Favorable>> {
    /**
     * Gates the collect button and the deleted-item dialog; it is read again when a favor response
     * arrives, so changing it while a request is pending changes how the response is applied.
     */
    boolean editMode;


    public FavoriteAdapter(List<Reference<Favorable>> items) {
        super(R.layout.item_favorite, items);

    }

    /**
     * Returns this so it can be chained with setSource after construction.
     */
    public FavoriteAdapter setEditMode(boolean editMode) {
        this.editMode = editMode;
        return this;
    }

    /**
     * Passed unchanged to the video list screen when a video item is opened; it stays null unless
     * setSource is called.
     */
    private  String source;
    public FavoriteAdapter setSource(String source) {
        this.source = source;
        return this;
    }


    @Override
    public void onBindItem(ItemViewHolder holder, final int position, Reference<Favorable> favorableRef) {
        // A null referent skips the whole bind, so the row keeps whatever an earlier bind left in
        // its views.
        final Favorable favorable = favorableRef.refer();
        if (favorable == null) return;
        // Only WorldItem favorables get a wrapper; for them the video flag and the image come from
        // the wrapper instead of the item itself.
        WorldItemWrapper wrapper = null;
        if (favorable instanceof WorldItem) {
            wrapper = new WorldItemWrapper((WorldItem) favorable);
        }
        boolean hasVideo = wrapper == null ? favorable.hasVideo() : wrapper.hasVideo();
        holder.loadDefaultIcon(R.id.item_favorite_image, wrapper == null ? favorable.getImage() : wrapper.getImage());
        holder.setGone(R.id.item_favorite_play, !hasVideo);
        holder.setText(R.id.item_favorite_collect_count, FormatUtils.formatCount(favorable.getFavorCount()));
        holder.findView(R.id.item_favorite_collect).setOnClickListener(this);
        // Deleted items override the values just set: a placeholder image, no play marker, a count
        // of "0" and no listener on the collect icon.
        if (favorable.isDelete()) {
            holder.loadImageWithPlaceholder(R.id.item_favorite_image, "", R.mipmap.icon_nodata);
            holder.setGone(R.id.item_favorite_play, true);
            holder.setText(R.id.item_favorite_collect_count, "0");
            holder.findView(R.id.item_favorite_collect).setOnClickListener(null);
        }
        if (favorable.isFavored()) {
            holder.loadImageWithPlaceholder(R.id.item_favorite_collect, "", R.mipmap.dv_collect_on);
        } else {
            holder.loadImageWithPlaceholder(R.id.item_favorite_collect, "", R.mipmap.dv_collect);
        }
        // Runs after the favored check, so a deleted item shows the unfilled icon even when it is
        // still marked favored.
        if (favorable.isDelete()) {
            holder.loadImageWithPlaceholder(R.id.item_favorite_collect, "", R.mipmap.dv_collect);
        }
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onItemClick(View v, ItemViewHolder holder, final int position) {
        final Reference<Favorable> clickedRef = getItem(position);
        final Favorable favorable = clickedRef.refer();
        if (favorable == null) return;
        if (R.id.item_favorite_collect == v.getId()) {
            // Outside edit mode the collect icon does nothing, although bind still attaches the
            // listener.
            if (!editMode)
                return;
            final Activity activity = (Activity) v.getContext();
            // 1 to favor, 0 to unfavor
            int favoring = favorable.isFavored() ? 0 : 1;
            FollowForm follow = new FollowForm();
            // The form target depends on type: AdvItem goes to setAdv, and WorldItem goes to
            // setVideo or setWorld by its isVideo flag; any other Favorable leaves the form with
            // no target set.
            if (favorable instanceof AdvItem)
                follow.setAdv(favorable.id(), favoring);
            else if (favorable instanceof WorldItem) {
                if (((WorldItem) favorable).isVideo)
                    follow.setVideo(favorable.id(), favoring);
                else follow.setWorld(favorable.id(), favoring);
            }
            ApiRequests.collectionApi(follow, new ApiCallback(activity) {
                @Override
                public boolean isFinished() {
                    // Lets the callback skip its response once the activity is finishing.
                    return activity.isFinishing();
                }

                @Override
                public void onResponse(boolean ok, String message, Object data) {
                    if (ok)
                        new BroadcastIntent(activity, "app.action.FAVOR").send();
                    // editMode is read at response time; since the click only gets this far in
                    // edit mode, the code after this block runs only if edit mode was switched off
                    // while the request was pending.
                    if (editMode) {
                        if (ok) {
                            Reference reference = clickedRef;
                            // Looks the row up by reference rather than by position, because rows
                            // can shift or be removed while the request is in flight; an index of
                            // -1 means the row is already gone, and nothing changes.
                            int index = getItems().indexOf(clickedRef);
                            if (index >= 0) {
                                getItems().remove(index);
                                notifyItemRemoved(index);
                                notifyItemDeleted(reference);
                            }
                        }
                        return;
                    }

                    // Applies the toggle locally: unfavoring a count of 5 shows 4 and favoring it
                    // shows 6. The row is then rebound at the position captured at click time.
                    if (ok) {
                        favorable.setFavored(favoring == 1);
                        favorable.setFavorCount(favorable.getFavorCount() + (favoring == 1 ? 1 : -1));
                    }
                    notifyItemChanged(position);
                }
            });
            return;
        }
        if (favorable.isDelete()) {
            // Outside edit mode a deleted item only shows a toast and opens nothing.
            if (!editMode){
                ToastHelper.show(v.getContext(),"资源已被删除");
                return;
            }
            ConfirmDialog confirmDialog = new ConfirmDialog(v.getContext());
            // The dialog is shown first, then set up with its title, message and cancel and delete
            // labels.
            confirmDialog.show();
            confirmDialog.setup("数据已经失效 ", "是否把它从你的喜欢列表删除？", "取消", "删除", true, true, new View.OnClickListener() {
                @Override
                public void onClick(View button) {
                    confirmDialog.dismiss();
                    final Activity activity = (Activity) v.getContext();
                    // Builds the same toggled form as the collect path; FavorCallback receives
                    // this adapter, the row position, the clicked reference and the favoring
                    // value.
                    int favoring = favorable.isFavored() ? 0 : 1;
                    FollowForm follow = new FollowForm();
                    if (favorable instanceof AdvItem)
                        follow.setAdv(favorable.id(), favoring);
                    else if (favorable instanceof WorldItem) {
                        if (((WorldItem) favorable).isVideo)
                            follow.setVideo(favorable.id(), favoring);
                        else follow.setWorld(favorable.id(), favoring);
                    }
                    ApiRequests.collectionApi(follow, new FavorCallback(FavoriteAdapter.this, activity, activity, position, clickedRef, favorable, favoring));

                }
            });
            return;
        }
        if (favorable instanceof AdvItem) {
            AdvDetailActivity.createIntent(v.getContext(), (AdvItem) favorable).start();
            return;
        }
        // The cast below assumes every favorable that reports a video is a WorldItem.
        if (favorable.hasVideo()) {
            WorldItemUtils.collectVideoItems(getItems());
            WorldItem worldVideoItem = (WorldItem) favorable;
            // Opens the video list with every video item in this adapter, the adapter's total item
            // count as a string, a fixed "4", the clicked item's index in the video list (matched
            // by indexId) and the source.
            CollectionVideoActivity.createIntent(v.getContext(),
                    WorldItemUtils.collectVideoItems(getItems()),
                    getItems().size() + "", "4",
                    WorldItemUtils.indexOfItem(worldVideoItem.indexId, WorldItemUtils.collectVideoItems(getItems()))+"",
                    source).start();

            return;
        }
        // Any remaining item opens the detail page by its id, with fixed "0" and "other"
        // arguments.
        SmallWordDetailActivity.start(v.getContext(),"0","other",favorable.id());
    }

}
