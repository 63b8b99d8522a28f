/*
 * Base screen that fetches one group notice for the group id passed in the launching intent and
 * renders its text, with each attached image drawn inline in place of its image tag. onCreate
 * reads the id, a subclass calls loadNotice, and a successful response feeds showNotice.
 * showNotice first puts a fixed-size loading placeholder at every tag, then starts one Glide load
 * per image. Each finished load stores its drawable in imageDrawables at the image's index and
 * posts applyImageSpans, which rebuilds the whole text from that array, so images appear one by
 * one and images not yet loaded show as plain tag text. Subclasses supply the TextView and may
 * react in onNoticeLoaded.
 */
package app.ui.chat;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ApiCallback;
import app.api.GroupApi;
import app.base.BaseActivity;
import app.model2.FenbeRelNotify;
import app.model2.Chat;
import app.util.CollectionUtils;
import app.util.FormatUtils;

import cn.fenberel.app.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class BaseGroupNoticeActivity extends BaseActivity {
    /**
     * Last notice returned by the server; null until loadNotice succeeds, and read by both
     * showNotice and applyImageSpans.
     */
    protected Chat.GroupNotice notice;

    protected int groupId;

    /**
     * One slot per entry of notice.images, filled by Glide callbacks in any order; a null slot
     * means that image has not arrived yet.
     */
    protected Drawable[] imageDrawables;

    /**
     * Display width minus 40dp, computed once on first use; 0 means not computed yet.
     */
    protected int cachedWidth;

    /**
     * Worked example: a 1080 px wide screen at density 3 gives 1080 - 120 = 960 px, and that value
     * is reused afterwards.
     */
    private int getImageWidth() {
        if (cachedWidth == 0) {
            int margin = getPageDelegate().dpToPx(40.0F);
            cachedWidth = getResources().getDisplayMetrics().widthPixels - margin;
        }
        return cachedWidth;
    }

    /**
     * Rebuilds from the raw content on every call rather than editing the displayed spans, so the
     * loading placeholders are dropped and only images already in imageDrawables get a span.
     */
    private void applyImageSpans() {
        SpannableStringBuilder s = new SpannableStringBuilder(notice.content);
        for (int i = 0; i < imageDrawables.length; i++) {
            if (imageDrawables[i] == null) {
                continue;
            }
            String tag = FormatUtils.imageTag(i);
            // The tag for image i is found by its first occurrence in the content, so the text and
            // the images list must agree on numbering.
            int index = notice.content.indexOf(tag);
            s.setSpan(new ResizedImageSpan(imageDrawables[i]),
                    index,
                    index + tag.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        getNoticeTextView().setText(s);
    }

    /**
     * Shows a loading indicator, then fetches the notice; onNoticeLoaded runs after every
     * successful response, even when the notice is null or its content is empty, but not after a
     * failure.
     */
    protected void loadNotice() {
        getPageDelegate().showLoading(" ");
        GroupApi.getGroupNotice(groupId, new ApiCallback<Chat.GroupNotice>(this) {
            @Override
            public void onResponse(boolean success, String message, Chat.GroupNotice data) {
                // Passing null hides the loading indicator shown before the request.
                getPageDelegate().showLoading(null);
                if (!success) {
                    getPageDelegate().showToast(getMessage(message, "获取公告详情失败"));
                    return;
                }
                notice = data;
                // A null notice or empty content skips rendering and leaves the views as they
                // were.
                if (notice != null && !TextUtils.isEmpty(notice.content)) {
                    showNotice();
                }
                onNoticeLoaded();
            }
        });
    }

    /**
     * 显示公告内容，图片位置先放占位图，图片加载完成后再替换
     */
    protected void showNotice() {
        // Makes the text view visible and hides the empty view, which a subclass layout may leave
        // out.
        TextView v = getNoticeTextView();
        v.setVisibility(View.VISIBLE);
        View emptyView = findViewById(R.id.empty_content_view);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(notice.content);
        if (!CollectionUtils.isEmpty(notice.images)) {
            imageDrawables = new Drawable[notice.images.size()];
            for (int i = 0, size = notice.images.size(); i < size; i++) {
                String tag = FormatUtils.imageTag(i);
                int index = notice.content.indexOf(tag);
                // The 100 by 100 size is rescaled by ResizedImageSpan to the display width, so on
                // a 960 px width the loading icon becomes 960 by 960.
                ImageSpan span = new ResizedImageSpan(100, 100, getResources().getDrawable(R.mipmap.dft_icon_loading));
                ssb.setSpan(span,
                        index, index + tag.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        v.setText(ssb);
        // Without images there is nothing to load, so the plain text stays as set.
        if (CollectionUtils.isEmpty(notice.images)) {
            return;
        }

        for (int i = 0, size = notice.images.size(); i < size; i++) {
            FenbeRelNotify.PicInfo picInfo = notice.images.get(i);
            final int imageWidth = getImageWidth();
            // Keeps the picture's aspect ratio at the display width, e.g. a 600 by 400 picture at
            // 960 px gives 960 / 600 * 400 = 640 px; a height that is not positive falls back to
            // 100 below.
            final int imageHeight = (int) (((float) imageWidth) / picInfo.width * picInfo.height);

            final int index = i;
            // DiskCacheStrategy.DATA caches the downloaded source data on disk, not the decoded
            // result.
            Glide.with(this)
                    .load(picInfo.url)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(new CustomTarget<Drawable>(imageWidth, imageHeight > 0 ? imageHeight : 100) {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable result, @Nullable Transition<? super Drawable> transition) {
                            result.setBounds(0, 0, imageWidth, imageHeight > 0 ? imageHeight : 100);
                            imageDrawables[index] = result;
                            // Runs the rebuild through the view's message queue after this
                            // callback returns, once per finished image.
                            v.post(() -> applyImageSpans());
                        }
                    });
        }
    }

    protected abstract TextView getNoticeTextView();

    /**
     * Hook run after each successful notice response; empty by default.
     */
    protected void onNoticeLoaded() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0, which is treated as invalid and closes the screen.
        groupId = getIntent().getIntExtra("group_id", 0);
        if (groupId == 0) {
            getPageDelegate().showToast("参数错误");
            finish();
            return;
        }
    }

    /**
     * ImageSpan sized to the display width: the sized constructor scales the given width and
     * height to that width, while the one-argument constructor keeps the bounds already set on the
     * drawable, as onResourceReady does.
     */
    protected class ResizedImageSpan extends ImageSpan {
        ResizedImageSpan(int width, int height, Drawable d) {
            super(d);
            applySize(width, height);
        }

        private void applySize(int width, int height) {
            // The cast requires a BitmapDrawable; any other drawable type throws
            // ClassCastException.
            BitmapDrawable bd = (BitmapDrawable) getDrawable();
            int w = BaseGroupNoticeActivity.this.getImageWidth();
            // Scales the height by the same ratio as the width, e.g. a 200 by 100 size at 960 px
            // becomes 960 by 480.
            int h = (int) (((float) w) / width * height);
            bd.setBounds(0, 0, w, h);
        }

        protected ResizedImageSpan(Drawable d) {
            super(d);
        }

    }
}
