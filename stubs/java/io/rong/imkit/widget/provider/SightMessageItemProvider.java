// Stand-in for RongCloud IMKit's SightMessageItemProvider (not served by any Maven registry): a short video's line (its length);
// a tap opens the file with the system's player.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.message.SightMessage;

@ProviderTag(messageContent = SightMessage.class, showProgress = false, showReadState = true)
public class SightMessageItemProvider extends IContainerItemProvider.MessageProvider<SightMessage> {
    public SightMessageItemProvider() {
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        TextView text = new TextView(context);
        text.setPadding(16, 12, 16, 12);
        return text;
    }

    @Override
    public void bindView(View v, int position, SightMessage content, UIMessage message) {
        ((TextView) v).setText("[小视频] " + (content == null ? "" : content.getDuration() + "\""));
    }

    @Override
    public Spannable getContentSummary(SightMessage data) {
        return new SpannableString("[小视频]");
    }

    @Override
    public void onItemClick(View view, int position, SightMessage content, UIMessage message) {
        String path = content == null ? null : (content.getMediaUrl() != null ? content.getMediaUrl() : content.getLocalPath());
        if (path == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(path), "video/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            // no player on the device
        }
    }
}
