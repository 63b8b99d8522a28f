/*
 * Renders DongTu messages in the chat list from one inflated layout that holds a gif view, a
 * sticker view and an error view. bindView tags the root with its position and UIMessage, hides
 * every child, then shows exactly one of them. That is the error view when there is no code, the
 * gif view when there is an image URL, and otherwise the sticker view. Long presses on the root or
 * on either media view walk up to the tagged root and pass its position and message to
 * onItemLongClick.
 */
package io.rong.dongtu;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.dongtu.sdk.widget.DTImageView;
import com.dongtu.store.DongtuStore;
import com.dongtu.store.widget.DTStoreMessageView;
import com.lib.rc.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = DongTuMessage.class, showReadState = true)
public class DongTuMessageViewProvider extends IContainerItemProvider.MessageProvider<DongTuMessage> implements View.OnLongClickListener {
    // 记录一个消息的唯一位置
    static int TAG_POSITION = R.layout.dt_message;
    // 记录bindView好的UIMessage实体
    static int TAG_ITEM = TAG_POSITION + 1;
    // 记录点击的元素
    private int clickPos;
    /**
     * clickPos and clickMsg are instance state shared between calls, overwritten by each
     * findClickTag and read right after it in onLongClick.
     */
    private UIMessage clickMsg;

    /**
     * 从view commpont中向Parent找长按元素，并会记录下TAG中的信息
     */
    void findClickTag(View v) {
        // Reset first, so a walk that finds no tagged view leaves -1 and null.
        clickPos = -1;
        clickMsg = null;
        View topView = v;
        while (true) {
            // Starts at the pressed view itself, then climbs through its parents; the root from
            // newView carries both tags once bindView has run.
            clickMsg = (UIMessage) topView.getTag(TAG_ITEM);
            if (clickMsg != null) {
                // Position is read only after a message tag is found, since bindView sets both
                // tags on the same view.
                clickPos = (int) topView.getTag(TAG_POSITION);
                return;
            }

            ViewParent parent = topView.getParent();
            if (parent instanceof View) {
                topView = (View) parent;
            } else {
                // Reached the top of the hierarchy without finding a tag.
                break;
            }
        }
    }

    /**
     * 通知定制化消息布局长按
     */
    @Override
    public boolean onLongClick(View v) {
        findClickTag(v);
        // Always consumes the press by returning true, even when no message was found.
        onItemLongClick(v, clickPos, DongTuUtil.from(clickMsg), clickMsg);
        return true;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View v = LayoutInflater.from(context).inflate(R.layout.dt_message, group, false);
        v.setOnLongClickListener(this);
        View gifMessage = v.findViewById(R.id.dt_message_gif);
        // The media views get the same listener, so a press on them also reaches onLongClick, and
        // findClickTag then climbs to the root for the tags.
        gifMessage.setOnLongClickListener(this);
        View stickerMessage = v.findViewById(R.id.dt_message_sticker);
        stickerMessage.setOnLongClickListener(this);

        return v;
    }

    @Override
    public Spannable getContentSummary(DongTuMessage data) {
        return null;
    }

    /**
     * 将消息加载到消息气泡时的事件回调，用于定制化处理
     */
    @Override
    public void bindView(View v, int position, DongTuMessage content, UIMessage message) {
        Resources res = v.getContext().getResources();
        ViewGroup vg = (ViewGroup) v;
        v.setTag(TAG_POSITION, position);
        v.setTag(TAG_ITEM, message);
        // Every child is hidden first so a reused row shows no leftover view; the branches below
        // make exactly one visible again.
        for (int i = 0; i < vg.getChildCount(); i++) {
            vg.getChildAt(i).setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(content.code)) {
            TextView errorView = v.findViewById(R.id.dt_message_error);
            // Without a code, any text is shown plainly; when there is no text either, the
            // load-failure image is shown instead.
            if (!TextUtils.isEmpty(content.text)) {
                errorView.setText(content.text);
                errorView.setBackground(null);
            } else {
                errorView.setText(null);
                errorView.setBackgroundResource(R.drawable.rc_sticker_load_fail);
            }
            errorView.setVisibility(View.VISIBLE);
            return;
        }
        // Screen width divided by 360, e.g. 1080 px wide gives a factor of 3.0.
        float density = res.getDisplayMetrics().widthPixels / 360.0f;
        int minWidth = res.getDimensionPixelSize(R.dimen.dt_size);
        if (!TextUtils.isEmpty(content.image)) {
            DTImageView iv = v.findViewById(R.id.dt_message_gif);
            // The stored size is halved with integer division before scaling: width 201 at factor
            // 3.0 gives 100 × 3 = 300 px.
            int width = (int) (content.width / 2 * density);
            int height = (int) (content.height / 2 * density);
            // A zero or negative result, as with a missing size, falls back to the dimen size.
            width = width > 0 ? width : minWidth;
            height = height > 0 ? height : minWidth;
            DongtuStore.loadImageInto(iv, content.image, content.code, width, height);
            iv.setVisibility(View.VISIBLE);
        } else {
            DTStoreMessageView iv = v.findViewById(R.id.dt_message_sticker);
            // Stickers ignore the stored size and always use the dimen size.
            iv.setStickerSize(minWidth);
            iv.showSticker(content.code);
            iv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击事件，用于定制化处理
     */
    @Override
    public void onItemClick(View view, int position, DongTuMessage content, UIMessage message) {
    }
}
