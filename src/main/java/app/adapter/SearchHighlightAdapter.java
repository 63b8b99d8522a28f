/*
 * Binds search results with two text lines and colors the first occurrence of the search keyword.
 * When an item has primary text, that text is the first line and the second line is the first of
 * nickname, phone or red-packet number that contains the keyword. Without primary text, the
 * nickname becomes the first line and only phone and red-packet number are tried. Subclasses
 * supply the field values and the views; this class fixes the order in which they are tried.
 */
package app.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.LayoutRes;

import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.util.FormatUtils;

import java.util.List;

public abstract class SearchHighlightAdapter<Item> extends ItemAdapter<Item> {
    /**
     * When this is null, highlight always returns null, so every line is shown plain and the hint
     * branch is taken; setKeyword replaces it.
     */
    protected String keyword;

    public SearchHighlightAdapter(@LayoutRes int layoutId, List<Item> list) {
        super(layoutId, list);
    }

    @Override
    public final void onBindItem(ItemViewHolder holder, int position, Item item) {
        // The row listener is set on every bind so that it captures the item currently in this
        // holder.
        holder.itemView.setOnClickListener(view -> onItemClick(view, holder, item));
        bindExtra(holder, position, item);
        bindItem(holder, item);
        if (!FormatUtils.isEmpty(getPrimaryText(item))) {
            String primary = getPrimaryText(item);
            // 第一顺位为主要内容
            SpannableString content = highlight("", primary);
            // With an empty tag the first line is the text itself, colored when it contains the
            // keyword and plain otherwise.
            setFirstLine(holder, content != null ? content : primary);

            // 第二顺位为用户昵称
            content = highlight("昵称：", getNickname(item));
            if (content != null) {
                // 显示
                setHintVisible(holder, false);
                setSecondLine(holder, content);
                return;
            }
            // 第三顺位为用户手机号
            content = highlight("手机号：", getPhone(item));
            if (content != null) {
                // 显示
                setHintVisible(holder, false);
                setSecondLine(holder, content);
                return;
            }

            // 第四顺位为用户包红号
            content = highlight("包红号：", getRedPacketNo(item));
            if (content != null) {
                // 显示
                setHintVisible(holder, false);
                setSecondLine(holder, content);
                return;
            }

            // 否则不用高亮显示
            setHintVisible(holder, true);
        } else {
            // Without primary text the nickname moves up to the first line, so it is not tried
            // again as a second-line candidate.
            String nickname = getNickname(item);
            // 第一顺位为用户昵称
            SpannableString content = highlight("", nickname);
            setFirstLine(holder, content != null ? content : nickname);

            // 第二顺位为用户手机号
            content = highlight("手机号：", getPhone(item));
            if (content != null) {
                // 显示
                setHintVisible(holder, false);
                setSecondLine(holder, content);
                return;
            }

            // 第三顺位为用户包红号
            content = highlight("包红号：", getRedPacketNo(item));
            if (content != null) {
                // 显示
                setHintVisible(holder, false);
                setSecondLine(holder, content);
                return;
            }

            // 否则不用高亮显示
            setHintVisible(holder, true);
        }
    }

    protected abstract void onItemClick(View view, ItemViewHolder holder, Item item);

    protected void bindExtra(ItemViewHolder holder, int position, Item item) {
    }

    protected abstract void bindItem(ItemViewHolder holder, Item item);

    protected abstract String getPrimaryText(Item item);

    protected abstract String getNickname(Item item);

    protected abstract String getPhone(Item item);

    protected abstract String getRedPacketNo(Item item);

    protected abstract void setHintVisible(ItemViewHolder holder, boolean visible);

    protected abstract void setFirstLine(ItemViewHolder holder, CharSequence text);

    protected abstract void setSecondLine(ItemViewHolder holder, CharSequence text);

    /**
     * Returns null when the text or the keyword is null, or when the keyword does not occur in the
     * text; only the first occurrence is colored.
     */
    private SpannableString highlight(String tag, String text) {
        if (text == null) return null;
        if (keyword == null) return null;
        // Empty text is treated as a miss.
        int keywordIndex = TextUtils.isEmpty(text) ? -1 : text.indexOf(keyword);
        if (keywordIndex >= 0) {
            text = tag + text;
            // Shifts the match past the prepended label. For the tag "手机号：" (4 chars), the keyword
            // "138" and the phone number "13800001111", the index goes from 0 to 4 and the span
            // covers 4 to 7.
            keywordIndex += tag.length();
            SpannableString spannableStr = new SpannableString(text);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#26D4D0"));
            spannableStr.setSpan(colorSpan, keywordIndex, keywordIndex + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableStr;
        }
        return null;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
