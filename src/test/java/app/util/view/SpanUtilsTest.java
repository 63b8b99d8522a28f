/*
 * Builds a reply comment span and an at-name span with SpanUtils, then checks the text and where
 * the name colour spans start.
 */
package app.util.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.AppTestBase;
import app.model2.NewWordComment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SpanUtilsTest extends AppTestBase {
  @Test
  public void commentTexts_colourTheNamesFromTheirStart() {
    Context context = RuntimeEnvironment.getApplication();
    NewWordComment comment = new NewWordComment();
    comment.nickname = "阿花";
    comment.is_author = "0";
    comment.is_friend = "0";
    comment.content = "好看";
    comment.at_user = new NewWordComment.AtUserBean();
    comment.at_user.nickname = "小红";
    // One no-op span fills both click slots; only the text and the colour spans are checked.
    ClickableSpan tap = new ClickableSpan() {
      @Override
      public void onClick(View widget) {}
    };
    SpannableString reply = SpanUtils.buildCommentSpan(context, comment, tap, tap);
    SpannableString at = SpanUtils.buildTwoSpanText(context, "小红", "好看", tap, tap);
    // The commenter's nickname, then the replied-to nickname, then " : " and the content.
    assertEquals("阿花小红 : 好看", reply.toString());
    // The second colour span starts at 2, right after the two-character 阿花, so it begins at 小红.
    assertEquals(2, reply.getSpanStart(reply.getSpans(0, reply.length(), ForegroundColorSpan.class)[1]));
    assertEquals(0, at.getSpanStart(at.getSpans(0, at.length(), ForegroundColorSpan.class)[0]));
  }
}
