// Stand-in for RongCloud IMKit's TextMessageItemProvider (not served by any Maven registry): a text bubble (android.R.id.text1).
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.message.TextMessage;

@ProviderTag(messageContent = TextMessage.class, showReadState = true)
public class TextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        LinearLayout root = new LinearLayout(context);
        TextView text = new TextView(context);
        text.setId(android.R.id.text1);
        text.setTextSize(16);
        text.setPadding(16, 12, 16, 12);
        text.setTextIsSelectable(false);
        root.addView(text);
        return root;
    }

    @Override
    public void bindView(View v, int position, TextMessage content, UIMessage message) {
        TextView text = v.findViewById(android.R.id.text1);
        text.setText(content == null ? "" : content.getContent());
    }

    @Override
    public Spannable getContentSummary(TextMessage data) {
        return new SpannableString(data == null || data.getContent() == null ? "" : data.getContent());
    }

    @Override
    public void onItemClick(View view, int position, TextMessage content, UIMessage message) {
    }
}
