/*
 * Clickable span over the mentioned user's nickname in a comment: a tap opens that user's friend
 * page with the detail view's context, and the span draws without an underline.
 */
package app.util.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.model2.NewWordComment;
import app.util.FriendRouter;

class AtUserSpan extends ClickableSpan {
    final CommentAdapter adapter;
    final NewWordComment comment;

    AtUserSpan(CommentAdapter adapter, NewWordComment w) {
        this.adapter = adapter;
        comment = w;
    }

    @Override
    public void onClick(@NonNull View widget) {
        FriendRouter.openFriendPage(adapter.detailView.context, comment.at_user.id);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
