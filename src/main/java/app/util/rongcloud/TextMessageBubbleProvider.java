/*
 * Styles text message bubbles after the library binds them. It keeps the vertical padding and sets
 * 8 dp side padding, then picks the right-hand bubble with white text for sent messages or the
 * left-hand bubble with black text otherwise.
 */
package app.util.rongcloud;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.PageDelegate;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

@ProviderTag(
        messageContent = TextMessage.class,
        showReadState = true
)
public class TextMessageBubbleProvider extends TextMessageItemProvider {

    public TextMessageBubbleProvider() {

    }

    @Override
    public void bindView(View v, int position, TextMessage data, UIMessage message) {
        super.bindView(v, position, data, message);
        TextView contentTextView = (TextView) v.findViewById(android.R.id.text1);
        int topPadding = contentTextView.getPaddingTop();
        int bottomPadding = contentTextView.getPaddingBottom();
        // Converted from 8 dp on each bind, so the pixel value follows the screen density.
        int lrpadding = PageDelegate.dpToPx(v.getContext(),8);
        contentTextView.setPadding(lrpadding, topPadding, lrpadding, bottomPadding);
        // Both branches set background and colour, so a recycled view never keeps the other
        // direction's style.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            contentTextView.setBackgroundResource(R.drawable.rc_ic_bubble_right1);
            contentTextView.setTextColor(Color.WHITE);
        } else {
            contentTextView.setTextColor(Color.BLACK);
            contentTextView.setBackgroundResource(R.drawable.rc_ic_bubble_left1);
        }

    }

}
