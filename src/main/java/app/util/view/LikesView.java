/*
 * Shows the users who liked an item as one text line: a like icon followed by comma-separated
 * names that can be tapped. setLikeUsers only stores the list, and showLikes builds and sets the
 * styled text from it. On each draw, text running past the second visible line is cut and ends
 * with "...".
 */
package app.util.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model2.LikeUsers;
import app.util.FriendRouter;

import cn.fenberel.app.R;

import java.util.List;

@SuppressLint("AppCompatCustomView")
public class LikesView extends TextView {
    /**
     * List shared with the caller. showLikes reads it when called, not when it is set.
     */
    private List<LikeUsers> likeUsers;

    private Context context;

    public LikesView(Context context) {
        this(context,null);
    }

    /**
     * Only stores the reference. Nothing changes on screen until showLikes is called.
     */
    public void setLikeUsers(List<LikeUsers> likeUsers,int line) {
        this.likeUsers = likeUsers;
    }

    /**
     * Before drawing, text longer than the end of the second line is replaced by its truncated
     * form. Any exception, such as getLayout returning null before the first layout pass, is
     * printed and the text is drawn unchanged.
     */
    @Override
    public void draw(Canvas canvas) {
        CharSequence text=getText();
        int end2;
        try {
            end2 = getLayout().getLineVisibleEnd(1);
            if (text.length() > end2) {
                // For example, with 50 characters and the second line ending at offset 30, the
                // first 29 characters are kept and "..." is added.
                CharSequence truncatedText=text.subSequence(0, end2-1);
                SpannableStringBuilder like_span=new SpannableStringBuilder();
                like_span.append(truncatedText).append("...");
                setText(like_span);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.draw(canvas);
    }

    public void setMaxLins(int maxLins){
        setMaxLines(maxLins);
    }

    public LikesView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }


    /**
     * Does nothing for a null or empty list, so the previous text stays.
     */
    public void showLikes() {
        if(likeUsers != null && likeUsers.size() > 0){
            SpannableStringBuilder like_span=new SpannableStringBuilder();
            like_span.append(makeLikeIcon(context)).append("  ");
            for (int i = 0; i < likeUsers.size(); i++) {
                LikeUsers user = likeUsers.get(i);
                like_span.append(makeUserSpan(context, user.nickname, user));
                if (i != likeUsers.size() - 1) {
                    // Names are separated by a comma and two spaces, with no separator after the
                    // last one.
                    like_span.append(",  ");
                }else {
                    like_span.append("");
                }
            }
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            setText(like_span);
            // LinkMovementMethod is needed for the ClickableSpan names to receive taps.
            setMovementMethod(new LinkMovementMethod());
        }

    }

    public LikesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        this.context = context;
    }

    /**
     * Makes the trimmed name one clickable span that opens that user's friend page. It is drawn in
     * a fixed colour without underline. A null name throws.
     */
    public static SpannableString makeUserSpan(Context context,String name,LikeUsers user){
        SpannableString spantxt = new SpannableString(name.trim());
        spantxt.setSpan(new ClickableSpan() {
        @Override
        public void onClick( @NonNull View w) {
                FriendRouter.openFriendPage(context, user.user_id);
        }

        @Override
        public void updateDrawState( @NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#00566F"));
            ds.setUnderlineText(false);
        }

    }, 0, spantxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spantxt;
    }

    private static SpannableString makeLikeIcon(Context context) {
        SpannableString spannableString = new SpannableString(" ");
        // Bounds are set to the intrinsic size because a drawable with no bounds draws at zero
        // size inside the image span.
        Drawable drawable = context.getResources().getDrawable(R.mipmap.new_world_comment_prise);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),  drawable.getIntrinsicHeight());
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
        spannableString.setSpan(imageSpan, 0, 1, 1);

        return spannableString;
    }


}
