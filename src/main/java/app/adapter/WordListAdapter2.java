/*
 * Shows a friend's timeline of NewWordModel entries through ClickItemAdapter, with the view type
 * parsed from each entry's numeric type string. onBindItem first builds a date header by comparing
 * each entry's dateCreate with the current time and with the entry at position - 1, so repeated
 * years or days are shown once per run. This only works when the list is ordered by date. It then
 * shows exactly one of three content blocks: a forwarded entry, an album grid for photo entries,
 * or, for other types, a text/voice block or a media grid. onItemClick opens album details for
 * photo entries after an album request, and the small-word detail screen for the other three
 * handled types.
 */
package app.adapter;

import app.api.AlbumApi;
import app.api.ApiCallback;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;
import app.content.ContextClassHolder;
import app.model2.Album;
import app.model2.NewWordModel;
import app.model2.WorldItem;
import app.model2.WorldItemWrapper;
import app.ui.album.AlbumDetailsActivity;
import app.ui.word.SmallWordDetailActivity;
import app.util.Consumers;
import app.util.DateUtils;
import app.util.FormatUtils;
import app.util.UserProfileManager;
import app.util.view.WorldForwardView;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import com.aliyun.video.common.utils.DateTimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Only the four WordType values below are bound or clickable; rows of any other type are left as
 * inflated.
 */
public class WordListAdapter2 extends ClickItemAdapter<NewWordModel> {
    /**
     * Used to start detail screens and show toasts from bind and click handlers.
     */
    private Context context;
    /**
     * Fixed to TYPE_OTHER_FRIEND and passed on to the forward view and the detail screen so they
     * know which list they came from.
     */
    private String source;

    public WordListAdapter2(Activity activity, Context context, int mLayoutIds) {
        // Passes the layout id on to ClickItemAdapter; getLayoutResId below decides the layout per
        // view type.
        super(mLayoutIds);
        this.context=context;
        source = WordListAdapter.TYPE_OTHER_FRIEND;
    }

    @Override
    public int getItemViewType(int position) {
        NewWordModel newWordModel = getItem(position);
        // The view type is the entry's type string parsed as an int, so "2" gives view type 2; a
        // non-numeric type throws NumberFormatException.
        return Integer.valueOf(newWordModel.getType());
    }

    @Override
    public int getLayoutResId(int viewType) {
        // All four handled word types share item_other_friend; any other type gets
        // item_word_samll_word_other, which onBindItem never fills.
        if (viewType == WordListAdapter.WordType.WORD_PIC.ordinal()) {
            return R.layout.item_other_friend;
        } else if (viewType == WordListAdapter.WordType.WORD_VIDEO.ordinal()) {
            return R.layout.item_other_friend;
        } else if (viewType == WordListAdapter.WordType.WORD_TEXT.ordinal()) {
            return R.layout.item_other_friend;
        } else if (viewType == WordListAdapter.WordType.WORD_PHOTO.ordinal()) {
            return R.layout.item_other_friend;
        }
        return R.layout.item_word_samll_word_other;
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position, NewWordModel newWordModel) {
        // The adapter itself listens for row clicks and resolves them by position in onItemClick.
        holder.itemView.setOnClickListener(this);
        // Type strings are compared with enum ordinals turned into strings, so this test only
        // passes when the type string is the exact decimal ordinal.
        if (newWordModel.getType().equals(WordListAdapter.WordType.WORD_PHOTO.ordinal() + "") || newWordModel.getType().equals(WordListAdapter.WordType.WORD_PIC.ordinal() + "")
                || newWordModel.getType().equals(WordListAdapter.WordType.WORD_VIDEO.ordinal() + "") || newWordModel.getType().equals(WordListAdapter.WordType.WORD_TEXT.ordinal() + "")) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The current time comes back as a string, and the header code slices it and
            // dateCreate by fixed positions: 0-4 is the year, 5-7 the month, 8-10 the day and 0-10
            // the full date, which assumes the yyyy-MM-dd prefix.
            String time = DateTimeUtils.getNowDateTimeFromMillisecond();
            //-1：今天，0：昨天，1：更早
            int dateNum = DateUtils.compareWithDay(DateUtils.parseDate(newWordModel.getData().dateCreate), DateUtils.parseDate(time));
            TextView tvDay = (TextView) holder.findView(R.id.tvDay);
            // The year label is hidden when the previous entry has the same year, and otherwise
            // hidden only when the entry is from the current year. So an older run of entries
            // shows its year label once, on its first entry.
            if (position > 0 && getItem(position - 1).getData().dateCreate.substring(0, 4).equals(newWordModel.getData().dateCreate.substring(0, 4))) {
                holder.findView(R.id.tvYear).setVisibility(View.GONE);
            } else {
                if (newWordModel.getData().dateCreate.substring(0, 4).equals(time.substring(0, 4))) {
                    holder.findView(R.id.tvYear).setVisibility(View.GONE);
                } else {
                    holder.findView(R.id.tvYear).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvYear, (newWordModel.getData().dateCreate.substring(0, 4) + "年"));
                }
            }
            // Month and day are hidden before the branch because rows are recycled and each branch
            // shows only what it needs.
            holder.findView(R.id.tvMouth).setVisibility(View.GONE);
            holder.findView(R.id.tvDay).setVisibility(View.GONE);
            // For yesterday, the label appears only on the first such entry. If the entry at
            // position - 1 is also yesterday, the label is hidden again, so a run of three
            // yesterday entries shows it once.
            if (dateNum == 0) {
                holder.findView(R.id.tvDay).setVisibility(View.VISIBLE);
                holder.setText(R.id.tvDay, "昨天");
                // Word labels use size 18, while the numeric day in the older branch uses 22.
                tvDay.setTextSize(18);
                if (position > 0 && DateUtils.compareWithDay(DateUtils.parseDate(getItem(position - 1).getData().dateCreate), DateUtils.parseDate(time)) == 0) {
                    holder.findView(R.id.tvDay).setVisibility(View.GONE);
                }
                holder.findView(R.id.tvMouth).setVisibility(View.GONE);
            } else if (dateNum == -1) {
                holder.findView(R.id.tvDay).setVisibility(View.VISIBLE);
                holder.setText(R.id.tvDay, "今天");
                tvDay.setTextSize(18);
                // Same run rule as for yesterday: only the first of consecutive today entries
                // keeps the label.
                if (position > 0 && DateUtils.compareWithDay(DateUtils.parseDate(getItem(position - 1).getData().dateCreate), DateUtils.parseDate(time)) == -1) {
                    holder.findView(R.id.tvDay).setVisibility(View.GONE);
                }
                holder.findView(R.id.tvMouth).setVisibility(View.GONE);
            } else if (dateNum == 1) {
                tvDay.setTextSize(22);
                // For older entries, day and month are shown only when the first ten characters
                // differ from the previous entry, so a new calendar date starts a header. The
                // header is day characters 8-10 with month characters 5-7 plus a month suffix.
                if (position > 0 && getItem(position - 1).getData().dateCreate.substring(0, 10).equals(newWordModel.getData().dateCreate.substring(0, 10))) {
                    holder.findView(R.id.tvMouth).setVisibility(View.GONE);
                    holder.findView(R.id.tvDay).setVisibility(View.GONE);
                } else {
                    holder.findView(R.id.tvMouth).setVisibility(View.VISIBLE);
                    holder.findView(R.id.tvDay).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvDay, newWordModel.getData().dateCreate.substring(8, 10));
                    holder.findView(R.id.tvMouth).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvMouth, newWordModel.getData().dateCreate.substring(5, 7) + "月");
                }
            }
            // All three content blocks are hidden first so that exactly one is shown, whatever the
            // recycled row showed last.
            holder.findView(R.id.lyWordPicOrVideoSmall).setVisibility(View.GONE);
            holder.findView(R.id.lyForwardWordSmall).setVisibility(View.GONE);
            holder.findView(R.id.lyTextOrVideo).setVisibility(View.GONE);
            // A forwarded entry takes this branch whatever its type; its counts are parsed with
            // Integer.valueOf and go to the forward counters rather than the regular ones.
            if (newWordModel.getData().isForward) {
                holder.setText(R.id.tvCommentForward, FormatUtils.formatCount(Integer.valueOf(newWordModel.getData().countComment)));
                holder.setText(R.id.tvPriseForward, FormatUtils.formatCount(Integer.valueOf(newWordModel.getData().countLike)));
                holder.findView(R.id.lyForwardWordSmall).setVisibility(View.VISIBLE);
                WorldForwardView wordForwardView = (WorldForwardView) holder.findView(R.id.wordForwardView);
                wordForwardView.setVisibility(View.VISIBLE);
                // Refresh events from the forward view are ignored here, so nothing in this list
                // reloads when they fire.
                wordForwardView.bind(newWordModel.getData().forwardInfo, new RefreshCallback() {
                    @Override
                    public void onRefresh() {

                    }

                    @Override
                    public void onDone() {

                    }
                }, source);
            } else if (newWordModel.getType().equals(WordListAdapter.WordType.WORD_PHOTO.ordinal() + "")) {
                // Photo entries reuse the media grid; all four grid variants and the count label
                // are hidden before the one matching the image count is shown.
                holder.findView(R.id.lyWordPicOrVideoSmall).setVisibility(View.VISIBLE);
                holder.findView(R.id.rlOnePic).setVisibility(View.GONE);
                holder.findView(R.id.rlTwoPic).setVisibility(View.GONE);
                holder.findView(R.id.rlThreePic).setVisibility(View.GONE);
                holder.findView(R.id.rlFourPic).setVisibility(View.GONE);
                holder.findView(R.id.tvPicNumber).setVisibility(View.GONE);

                // Status 1 shows the private marker; any other status hides it.
                if (newWordModel.getData().status == 1) {
                    holder.findView(R.id.ivIsPrivate).setVisibility(View.VISIBLE);
                } else {
                    holder.findView(R.id.ivIsPrivate).setVisibility(View.GONE);
                }

                holder.setGone(R.id.tvComment, true);
                holder.setGone(R.id.tvPrise, true);
                holder.setText(R.id.tvComment, FormatUtils.formatCount(Integer.valueOf(newWordModel.getData().countComment)));
                holder.setText(R.id.tvPrise, FormatUtils.formatCount(Integer.valueOf(newWordModel.getData().countLike)));
                // Photo entries always show this fixed caption instead of the entry's own content.
                holder.setTextOrHide(R.id.tvContent, "上传了新照片");

                WorldItem data = newWordModel.getData();

                List<WorldItem.AlbumContent> imageContent = data.images;
                // A null or empty image list leaves every grid variant hidden, so only the caption
                // and counters show.
                if (imageContent != null && imageContent.size() > 0) {
                    if (data.images.size() == 1) {
                        holder.findView(R.id.rlOnePic).setVisibility(View.VISIBLE);
                        holder.findView(R.id.ivOnePicPlay).setVisibility(View.GONE);
                        holder.loadImage(R.id.ivOnePicOne, data.images.get(0).getCoverUrl());
                    } else if (data.images.size() == 2) {
                        holder.findView(R.id.rlTwoPic).setVisibility(View.VISIBLE);
                        holder.loadImage(R.id.ivTwoPicOne, data.images.get(0).getCoverUrl());
                        holder.loadImage(R.id.ivTwoPicTwo, data.images.get(1).getCoverUrl());
                    } else if (data.images.size() == 3) {
                        holder.findView(R.id.rlThreePic).setVisibility(View.VISIBLE);
                        holder.loadImage(R.id.ivThreePicOne, data.images.get(0).getCoverUrl());
                        holder.loadImage(R.id.ivThreePicTwo, data.images.get(1).getCoverUrl());
                        holder.loadImage(R.id.ivThreePicThree, data.images.get(2).getCoverUrl());
                    } else if (data.images.size() >= 4) {
                        // With four or more images only the first four covers are shown, and the
                        // label gives the total, so seven images show four thumbnails and a count
                        // of seven.
                        holder.findView(R.id.rlFourPic).setVisibility(View.VISIBLE);
                        holder.loadImage(R.id.ivFourPicOne, data.images.get(0).getCoverUrl());
                        holder.loadImage(R.id.ivFourPicTwo, data.images.get(1).getCoverUrl());
                        holder.loadImage(R.id.ivFourPicFour, data.images.get(3).getCoverUrl());
                        holder.loadImage(R.id.ivFourPicThree, data.images.get(2).getCoverUrl());
                        holder.findView(R.id.tvPicNumber).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tvPicNumber, "共" + data.images.size() + "张");
                    }
                }
            } else {
                // Non-forwarded text, picture and video entries are read through WorldItemWrapper,
                // which decides between the text/voice block and the media grid.
                WorldItemWrapper worldModel = new WorldItemWrapper(newWordModel.getData());
                if (worldModel.hasNoVideoOrImage()) {
                    holder.findView(R.id.lyTextOrVideo).setVisibility(View.VISIBLE);
                    holder.findView(R.id.tvOnleyText).setVisibility(View.GONE);
                    holder.findView(R.id.item_world_voice).setVisibility(View.GONE);
                    holder.findView(R.id.tvVoiceText).setVisibility(View.GONE);
                    //如果是文字说说
                    if (worldModel.voice() == null) {
                        holder.findView(R.id.tvOnleyText).setVisibility(View.VISIBLE);
                        holder.setTextOrHide(R.id.tvOnleyText, worldModel.getContent());
                    } else {//如果是语音说说
                        holder.findView(R.id.item_world_voice).setVisibility(View.VISIBLE);
                        holder.findView(R.id.tvVoiceText).setVisibility(View.VISIBLE);
                        holder.setTextOrHide(R.id.tvVoiceText, worldModel.getContent());

                        Consumers.acceptWith(worldModel.voice(),
                                voice -> {
                                    holder.setGone(R.id.item_world_voice, voice == null);
                                    if (voice != null) {//1、语音说说
                                        // The hint shows the clip length in seconds, so a duration
                                        // of 12 reads "12s".
                                        holder.setText(R.id.item_world_voice_hint, voice.duration + "s");
                                        // Tapping the voice row opens the detail screen directly,
                                        // using the position captured at bind time, for picture,
                                        // text and video types.
                                        holder.findView(R.id.item_world_voice).setOnClickListener(v -> {
                                            if (newWordModel.getType().equals(WordListAdapter.WordType.WORD_PIC.ordinal() + "") || newWordModel.getType().equals(WordListAdapter.WordType.WORD_TEXT.ordinal() + "")
                                                    || newWordModel.getType().equals(WordListAdapter.WordType.WORD_VIDEO.ordinal() + "")) {
                                                SmallWordDetailActivity.start(context, position + "", source, newWordModel.getData().id());
                                            }
                                        });
                                    }
                                });
                    }
                    // The text block has its own counter views, separate from those of the media
                    // grid.
                    holder.setText(R.id.tvTextComment, FormatUtils.formatCount(Integer.valueOf(newWordModel.getData().countComment)));
                    holder.setText(R.id.tvTextPrise, FormatUtils.formatCount(Integer.valueOf(newWordModel.getData().countLike)));
                } else {
                    // Entries with media reuse the photo grid, again resetting every variant
                    // before choosing one.
                    holder.findView(R.id.lyWordPicOrVideoSmall).setVisibility(View.VISIBLE);
                    holder.findView(R.id.rlOnePic).setVisibility(View.GONE);
                    holder.findView(R.id.rlTwoPic).setVisibility(View.GONE);
                    holder.findView(R.id.rlThreePic).setVisibility(View.GONE);
                    holder.findView(R.id.rlFourPic).setVisibility(View.GONE);
                    holder.findView(R.id.tvPicNumber).setVisibility(View.GONE);

                    if (newWordModel.getData().status == 1) {
                        holder.findView(R.id.ivIsPrivate).setVisibility(View.VISIBLE);
                    } else {
                        holder.findView(R.id.ivIsPrivate).setVisibility(View.GONE);
                    }
                    holder.setText(R.id.tvComment, FormatUtils.formatCount(Integer.valueOf(newWordModel.getData().countComment)));
                    holder.setText(R.id.tvPrise, FormatUtils.formatCount(Integer.valueOf(newWordModel.getData().countLike)));
                    holder.setTextOrHide(R.id.tvContent, worldModel.getContent());
                    // A video takes precedence over pictures and shows a single cover with the
                    // play icon; the cover is loaded only when the wrapper returns one.
                    if (worldModel.hasVideo()) {
                        holder.findView(R.id.rlOnePic).setVisibility(View.VISIBLE);
                        holder.findView(R.id.ivOnePicPlay).setVisibility(View.VISIBLE);
                        if (worldModel.newVideoCover() != null) {
                            holder.loadImage(R.id.ivOnePicOne, worldModel.newVideoCover().url);
                        }
                    } else {
                        // Pictures follow the same count rule as photo entries: one, two or three
                        // covers, or the first four plus a total label.
                        if (worldModel.getPicInfo() != null && worldModel.getPicInfo().size() > 0) {
                            if (worldModel.getPicInfo().size() == 1) {
                                holder.findView(R.id.rlOnePic).setVisibility(View.VISIBLE);
                                holder.findView(R.id.ivOnePicPlay).setVisibility(View.GONE);
                                holder.loadImage(R.id.ivOnePicOne, worldModel.getPicInfo().get(0).url);
                            } else if (worldModel.getPicInfo().size() == 2) {
                                holder.findView(R.id.rlTwoPic).setVisibility(View.VISIBLE);
                                holder.loadImage(R.id.ivTwoPicOne, worldModel.getPicInfo().get(0).url);
                                holder.loadImage(R.id.ivTwoPicTwo, worldModel.getPicInfo().get(1).url);
                            } else if (worldModel.getPicInfo().size() == 3) {
                                holder.findView(R.id.rlThreePic).setVisibility(View.VISIBLE);
                                holder.loadImage(R.id.ivThreePicOne, worldModel.getPicInfo().get(0).url);
                                holder.loadImage(R.id.ivThreePicTwo, worldModel.getPicInfo().get(1).url);
                                holder.loadImage(R.id.ivThreePicThree, worldModel.getPicInfo().get(2).url);
                            } else if (worldModel.getPicInfo().size() >= 4) {
                                holder.findView(R.id.rlFourPic).setVisibility(View.VISIBLE);
                                holder.loadImage(R.id.ivFourPicOne, worldModel.getPicInfo().get(0).url);
                                holder.loadImage(R.id.ivFourPicTwo, worldModel.getPicInfo().get(1).url);
                                holder.loadImage(R.id.ivFourPicFour, worldModel.getPicInfo().get(2).url);
                                holder.loadImage(R.id.ivFourPicThree, worldModel.getPicInfo().get(3).url);
                                holder.findView(R.id.tvPicNumber).setVisibility(View.VISIBLE);
                                holder.setText(R.id.tvPicNumber, "共" + worldModel.getPicInfo().size() + "张");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the four handled types react to a click; photo entries go through an album lookup, and
     * the rest open the small-word detail screen.
     */
    @Override
    public void onItemClick(View view, ItemViewHolder holder, int position) {
        NewWordModel newWordModel = getItem(position);
        if (newWordModel.getType().equals(WordListAdapter.WordType.WORD_PHOTO.ordinal() + "") || newWordModel.getType().equals(WordListAdapter.WordType.WORD_PIC.ordinal() + "")
                || newWordModel.getType().equals(WordListAdapter.WordType.WORD_VIDEO.ordinal() + "") || newWordModel.getType().equals(WordListAdapter.WordType.WORD_TEXT.ordinal() + "")) {
            if (newWordModel.getType().equals(WordListAdapter.WordType.WORD_PHOTO.ordinal() + "")) {
                AlbumApi albumApi = null;
                // The album id is taken from the first image's album_id and parsed as an int, so a
                // photo entry needs at least one image with a numeric album id.
                albumApi.getAlbumDetail(Integer.valueOf(newWordModel.getData().images.get(0).album_id), "", new ApiCallback<Album.AlbumItem>(this) {
                    @Override
                    public void onResponse(boolean success, String msg, Album.AlbumItem item) {
                        if (!success) {
                            // A failed lookup is reported with a fixed no-access toast, and no
                            // screen is opened.
                            ToastUtils.show(context, "无权限访问");
                        } else {
                            // The third argument is true when the entry's author id equals the
                            // signed-in user's id, so the details screen is opened in owner mode
                            // only for one's own albums.
                            ContextClassHolder intent = AlbumDetailsActivity.buildDetailsIntent(context, item, newWordModel.getData().user.id.equals(UserProfileManager.getUserId()));
                            context.startActivity(intent);
                        }
                    }
                });
            } else {
                // The position is passed as a string along with the fixed source and the entry id.
                SmallWordDetailActivity.start(context, position + "", source, newWordModel.getData().id());
            }

        }
    }
}
