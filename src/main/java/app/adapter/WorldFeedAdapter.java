/*
 * Binds a feed of posts, each with text, an image or video, an optional voice clip, topics and a
 * favor button, with date header rows between them. insertDateHeaders prepares the list so each
 * post follows a Calendar entry, and getItemViewType with getLayoutResId gives those entries their
 * own layout. onBindItemWithPayloads does a full bind or, for voice and video payloads, refreshes
 * only part of the row. Clicks are handled in onItemClick, which toggles favor, plays the clip
 * through the inherited player, or opens a video or post page.
 */
package app.adapter;

import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.component.OkRatioLayout;
import app.content.BroadcastIntent;
import app.model2.BaseUser;
import app.model2.FollowForm;
import app.model2.Reference;
import app.model2.WorldItem;
import app.model2.WorldItemWrapper;
import app.model2.WorldVoice;
import app.ui.ActDiscoverVideo;
import app.ui.ActDiscoverWorld;
import app.util.CollectionUtils;
import app.util.Consumers;
import app.util.DateUtils;
import app.util.UserProfileManager;
import app.util.WorldItemActions;
import app.util.WorldItemUtils;
import app.view.AudioRecordView;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.PageDelegate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class WorldFeedAdapter extends VoicePlaybackAdapter<Object> {

    /**
     * Passed unchanged to the video screen opened from onItemClick.
     */
    private String source;

    public WorldFeedAdapter(List<Object> worldItems) {
        super(R.layout.item_world2, worldItems);
    }

    /**
     * Builds a new list in which every WorldItem follows its own Calendar built from dateCreate,
     * e.g. posts A and B become calA, A, calB, B. Entries of other types are dropped, and an empty
     * input is returned as given.
     */
    public static List insertDateHeaders(List items) {
        if (!CollectionUtils.isEmpty(items)) {
            List list = new ArrayList();
            for (Object item : items) {
                if (item instanceof WorldItem) {
                    WorldItem worldItem = (WorldItem) item;
                    GregorianCalendar calendar = new GregorianCalendar();
                    calendar.setTimeInMillis(DateUtils.parseTime(worldItem.dateCreate));
                    list.add(calendar);
                    list.add(worldItem);
                }
            }
            return list;
        }
        return items;
    }

    public WorldFeedAdapter setSource(String source) {
        this.source = source;
        return this;
    }

    /**
     * Only rows of the signed-in user's own posts get this long-click listener, set at the end of
     * the full bind.
     */
    @Override
    public boolean onItemLongClick(View view, ItemViewHolder holder, int position) {
        WorldItem item = (WorldItem) ((Reference) getItem(position)).refer();
        WorldItemActions.deleteWorldItem(view.getContext(), item, this, position);
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks a date header, type 0 a post.
        if (getItem(position) instanceof Calendar) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getLayoutResId(int viewType) {
        if (viewType == 1) {
            return R.layout.item_world2_date;
        }
        return super.getLayoutResId(viewType);
    }

    @Override
    public void onBindItemWithPayloads(ItemViewHolder holder, int position, Object obj, List payload) {
        // Date headers show day, month and year; the month gets +1 because Calendar.MONTH counts
        // from 0.
        if (obj instanceof Calendar) {
            Calendar calendar = (Calendar) obj;
            holder.setText(R.id.item_date_day, calendar.get(Calendar.DAY_OF_MONTH));
            holder.setText(R.id.item_date_month, calendar.get(Calendar.MONTH) + 1);
            holder.setText(R.id.item_date_year, calendar.get(Calendar.YEAR));
            return;
        }

        WorldItem itemObj = (WorldItem) ((Reference) obj).refer();
        WorldItemWrapper item = new WorldItemWrapper(itemObj);
        // Set before the payload checks, so partial binds also keep the forward layout in step
        // with the post.
        holder.setGone(R.id.item_world_forward_layout, !itemObj.isForward);

        boolean hasVideo = item.hasVideo();
        boolean noVideoNoImg = item.hasNoVideoOrImage();

        // A video payload stops here; voice payloads update only the wave and duration text; any
        // other payload, or none, does the full bind below.
        if (CollectionUtils.contains(payload, "video")) {
            return;
        } else if (CollectionUtils.contains(payload, VoicePlaybackAdapter.PlaybackState.PLAYING)) {
            updateVoiceProgress(
                    holder.findView(R.id.item_world_voice_wave),
                    holder.findView(R.id.item_world_voice_hint));
        } else if (CollectionUtils.contains(payload, VoicePlaybackAdapter.PlaybackState.STOP)) {
            WorldVoice voice = item.voice();
            if (voice != null) {
                ((AudioRecordView) holder.findView(R.id.item_world_voice_wave)).setVol(0);
                holder.setText(R.id.item_world_voice_hint, voice.duration + "s");
            }
        } else {
            BaseUser user = itemObj.user();

            TextView contentTv = (TextView) holder.findView(R.id.item_world_content);
            TextView forward_contentTv = (TextView) holder.findView(R.id.item_world_forward_content);
            // Three layouts: video cover only; text only with three lines and a 50 dp right
            // margin; or an image with two lines, sized by the picture ratio.
            if (hasVideo) {
                holder.setGone(R.id.item_world_video_wrapper, false);
                holder.loadDefaultIcon(
                        R.id.item_world_video_cover, itemObj.videoCover());
                holder.setGone(R.id.item_world_image_wrapper, true);
            } else if (noVideoNoImg) {
                contentTv.setMaxLines(3);
                holder.setGone(R.id.item_world_video_wrapper, true);
                holder.setGone(R.id.item_world_image_wrapper, true);
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) contentTv.getLayoutParams();
                p.rightMargin = PageDelegate.dpToPx(contentTv.getContext(), 50);
            } else {
                contentTv.setMaxLines(2);
                holder.setGone(R.id.item_world_video_wrapper, true);
                holder.setGone(R.id.item_world_image_wrapper, false);
                OkRatioLayout imgWrapper = holder.findView(R.id.item_world_image_wrapper);
                imgWrapper.setRatio(item.picRatio());

                holder.loadDefaultIcon(R.id.item_world_image, item.getImage());
            }
            if (itemObj.isForward) {
                forward_contentTv.setText(itemObj.getShowForwardText());
            }
            holder.setText(R.id.item_world_content, item.getContent());
            holder.setText(R.id.item_world_favor, item.getFavorText());
            holder.setText(R.id.item_world_comment, item.getCommentText());
            if (!item.hasTopsOrAddress()) {
                holder.setGone(R.id.item_world_topics, true);
            } else {
                holder.setGone(R.id.item_world_topics, false);
            }

            TextView favor = holder.findView(R.id.item_world_favor);
            TextView comment = holder.findView(R.id.item_world_comment);

            Drawable favorDrawable;
            Drawable commentDrawable;
            int color;
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) favor.getLayoutParams();
            // Reset first because recycled rows may still carry a margin set for a text-only
            // forwarded post.
            lp.topMargin = 0;
            // Text-only posts use black text and the text-style icons; posts with media use white
            // text and the other icon set.
            if (itemObj.hasNoVideoOrImage()) {
                color = Color.parseColor("#000000");
                favorDrawable = favor.getContext().getResources().getDrawable(R.mipmap.world_favor_text);
                commentDrawable = comment.getContext().getResources().getDrawable(R.mipmap.world_comment_tex);

                if (itemObj.isForward) {
                    // A forwarded text-only post pushes the buttons down 62 dp when its forwarded
                    // text needs more than one line, else 50 dp.
                    int margin = calcLineCount(favor.getContext(), forward_contentTv.getText().toString()) > 1 ? 62 : 50;
                    lp.topMargin = PageDelegate.dpToPx(contentTv.getContext(), margin);
                }
            } else {
                color = Color.parseColor("#ffffff");
                favorDrawable = favor.getContext().getResources().getDrawable(R.mipmap.world_favor);
                commentDrawable = comment.getContext().getResources().getDrawable(R.mipmap.world_comment);
            }
            favor.setTextColor(color);
            comment.setTextColor(color);

            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            favorDrawable.setBounds(0, 0, favorDrawable.getMinimumWidth(), favorDrawable.getMinimumHeight());
            favor.setCompoundDrawables(null, favorDrawable, null, null);

            commentDrawable.setBounds(0, 0, commentDrawable.getMinimumWidth(), commentDrawable.getMinimumHeight());
            comment.setCompoundDrawables(null, commentDrawable, null, null);

            // The voice view shows only when the post has a clip, and its click is handled by this
            // adapter.
            Consumers.acceptWith(item.voice(), voice -> {
                holder.setGone(R.id.item_world_voice, voice == null);
                if (voice != null) {
                    holder.setText(R.id.item_world_voice_hint, voice.duration + "s");
                    holder.findView(R.id.item_world_voice).setOnClickListener(this);
                }
            });

            Consumers.acceptWith(holder.findView(R.id.item_world_topics), (RecyclerView topAddressV) -> {
                if (!item.hasTopsOrAddress()) {
                    return;
                }
                // Forwarded posts show the topics and address of the forwarded post.
                WorldItem worldItem = itemObj.isForward ? itemObj.forwardInfo : itemObj;
                topAddressV.setAdapter(new TopicAddressAdapter(worldItem));
                // Half a second after binding, layout of the topics list is suppressed; any
                // exception from that call is ignored.
                topAddressV.postDelayed(() -> {
                    try {
                        topAddressV.suppressLayout(true);
                    } catch (Exception e) {
                    }
                }, 500);
            });

            holder.findView(R.id.item_world_favor).setOnClickListener(this);
            // Selection follows the model, so the rebind after a favor response replaces the state
            // set in onItemClick.
            holder.findView(R.id.item_world_favor).setSelected(itemObj.ifFavor == 1);
            holder.itemView.setOnClickListener(this);
            // The long-press listener is set only for the signed-in user's own posts and cleared
            // otherwise, since rows are recycled.
            if (user != null && UserProfileManager.getUserId().equals(user.id())) {
                holder.itemView.setOnLongClickListener(this);
            } else {
                holder.itemView.setOnLongClickListener(null);
            }
        }
    }

    /**
     * Estimates whether text fits on one line: it measures the text at 14 sp against the screen
     * width less 50 dp and answers 1 or 2, with empty text counting as one line. E.g. a 1080 px
     * screen at density 3 leaves 930 px, so text measuring 1000 px gives 2.
     */
    private int calcLineCount(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return 1;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float size = 14 * dm.scaledDensity;
        Paint ip = new Paint();
        ip.setTextSize(size);
        int textWidth = (int) ip.measureText(text);

        int width = dm.widthPixels - PageDelegate.dpToPx(context, 50);
        return textWidth - width > 0 ? 2 : 1;
    }

    @Override
    public void onItemClick(View v, ItemViewHolder holder, int position) {
        WorldItem itemObj = (WorldItem) ((Reference) getItem(position)).refer();

        WorldItemWrapper item = new WorldItemWrapper(itemObj);
        int i = v.getId();
        Activity activity = (Activity) v.getContext();

        // Favor flips between 0 and 1; the button is selected and disabled at once, before the
        // request returns.
        if (R.id.item_world_favor == i) {
            int favor = 1 - itemObj.ifFavor;
            v.setSelected(favor == 1);
            v.setClickable(false);
            ApiRequests.collectionApi(itemObj.isVideo
                            ? new FollowForm().setVideo(itemObj.id(), favor)
                            : new FollowForm().setWorld(itemObj.id(), favor),
                    new ApiCallback(v.getContext()) {
                // The callback reports itself finished once the activity is finishing.
                @Override
                public boolean isFinished() {
                    return activity.isFinishing();
                }

                @Override
                public void onResponse(boolean success, String desc, Object result) {
                    // On success a FAVOR broadcast goes out and the model is updated. Either way
                    // the row is fully rebound, which resets selection from the model and, through
                    // setOnClickListener, makes the button clickable again.
                    if (success) {
                        new BroadcastIntent(activity, "app.action.FAVOR").send();
                    }
                    if (success) {
                        itemObj.ifFavor = favor;
                        itemObj.countFavor += favor == 0 ? -1 : 1;
                    }
                    notifyItemChanged(position);
                }
            });
        } else if (R.id.item_world_voice == i) {
            // Plays, pauses or switches the clip through the shared player of
            // VoicePlaybackAdapter.
            super.playVoice(item.voice(), position);
        } else if (item.hasVideo()) {
            // Video posts open the video screen with the feed's video items, the total item count,
            // this post's index among those video items, and source.
            ActDiscoverVideo.newIntent(v.getContext(),
                    WorldItemUtils.resolveVideoItems(getItems()),
                    getItems().size() + "",
                    "3",
                    WorldItemUtils.indexOfItem(itemObj.indexId, WorldItemUtils.resolveVideoItems(getItems())) + "",
                     source)
                    .start();
        } else {
            // Any other post opens the post screen for its source.
            ActDiscoverWorld.createIntent(v.getContext(), item.getSource())
                    .start();
        }
    }
}
