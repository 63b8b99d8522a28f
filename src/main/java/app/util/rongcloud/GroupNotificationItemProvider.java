/*
 * Draws group notification messages as small, centred grey text with no bubble, using
 * GroupNotifyFormatter for the wording and falling back to the library's default text when
 * formatting fails.
 */
package app.util.rongcloud;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util.chat.GroupNotifyFormatter;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.PageDelegate;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.GroupNotificationMessageItemProvider;
import io.rong.message.GroupNotificationMessage;

@ProviderTag(messageContent = GroupNotificationMessage.class, showPortrait = false, centerInHorizontal = true, showSummaryWithName = false, showProgress = false)
public class GroupNotificationItemProvider extends GroupNotificationMessageItemProvider {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view =  super.newView(context, group);
        // Restyles only when the default layout contains the message text view; otherwise the view
        // is returned unchanged.
        TextView textView = (TextView)view.findViewById(R.id.rc_msg);
        if (textView!=null){
            textView.setTextColor(Color.parseColor("#B3B9C2"));
            textView.setBackground(null);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(11);
            // Side margins of 29 dp are applied only when the text view sits in a FrameLayout;
            // other parents keep their margins.
            if (textView.getLayoutParams() instanceof FrameLayout.LayoutParams){
                int padding = PageDelegate.dpToPx(context,29);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textView.getLayoutParams();
                params.leftMargin = padding;
                params.rightMargin = padding;
                textView.setLayoutParams(params);
            }
        }
        return view;
    }

    @Override
    public void bindView(View v, int position, GroupNotificationMessage content, UIMessage message) {
        // Treats the bound view itself as the text view; on FormatException2 the base bindView
        // writes its own text into the same view.
        TextView textView = (TextView) v;
        try {
            textView.setText(GroupNotifyFormatter.format(content, message));
        } catch (GroupNotifyFormatter.FormatException2 e) {
            super.bindView(v, position, content, message);
        }
    }

}
