// Stand-in for RongCloud IMKit's GroupNotificationMessageItemProvider (not served by any Maven registry): a centred gray line
// (a TextView, id rc_msg) with the notification's own text.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.message.GroupNotificationMessage;

@ProviderTag(messageContent = GroupNotificationMessage.class, showPortrait = false, centerInHorizontal = true,
        showSummaryWithName = false, showProgress = false)
public class GroupNotificationMessageItemProvider extends IContainerItemProvider.MessageProvider<GroupNotificationMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        TextView text = new TextView(context);
        text.setId(io.rong.imkit.R.id.rc_msg);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.GRAY);
        text.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        return text;
    }

    @Override
    public void bindView(View v, int position, GroupNotificationMessage content, UIMessage message) {
        ((TextView) v).setText(content == null ? "" : content.getMessage());
    }

    @Override
    public Spannable getContentSummary(GroupNotificationMessage data) {
        return new SpannableString(data == null || data.getMessage() == null ? "" : data.getMessage());
    }

    @Override
    public void onItemClick(View view, int position, GroupNotificationMessage content, UIMessage message) {
    }
}
