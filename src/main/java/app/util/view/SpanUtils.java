/*
 * Builds SpannableStrings for comment lines: a coloured, bold, clickable nickname, optional badge
 * images, an optional clickable replied-to nickname, then " : " and the text. Each badge is a
 * CenteredImageSpan placed over one space in a run of padding spaces, so the counts from
 * getVipBadgeCount and getAuthorBadgeCount set the gap around each image. buildCommentSpan records
 * index ranges while appending to a StringBuffer, and applies spans only once the final string
 * exists.
 */
package app.util.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

import app.model2.NewWordComment;

import cn.fenberel.app.R;

public class SpanUtils {

    /**
     * Zero or a negative count gives an empty string.
     */
    public static String buildSpaces(int count) {
        StringBuffer countStr = new StringBuffer();
        for (int i = 0; i < count; i++) {
            countStr.append(" ");
        }
        return countStr.toString();
    }

    /**
     * Sizes the drawable to its intrinsic bounds, which CenteredImageSpan uses for centring, then
     * draws it in place of the characters start..end.
     */
    public static SpannableString setImageSpan(Context context, int resource, SpannableString spannableString, int start, int end) {
        Drawable drawable2 = context.getResources().getDrawable(resource);
        drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
        spannableString.setSpan(new CenteredImageSpan(drawable2), start, end, ImageSpan.ALIGN_BASELINE);
        return spannableString;
    }

    /**
     * The colour uses SPAN_EXCLUSIVE_INCLUSIVE while bold is exclusive on both sides. An invalid
     * colour string makes Color.parseColor throw IllegalArgumentException.
     */
    public static SpannableString setColorSpan(Context context, String color, SpannableString spannableString, int start, int end) {
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Produces "left : middle": the left part is clickable and coloured, and the right span covers
     * " : " plus middle.
     */
    public static SpannableString buildTwoSpanText(Context context,String leftPreText,String middleTxt,ClickableSpan leftPreNickNameSpan,ClickableSpan rightPreNickNameSpan){
        StringBuffer stringBfObj = new StringBuffer();
        stringBfObj.append("");
        int fromPreCnt=stringBfObj.length();
        stringBfObj.append(leftPreText);
        int fromIndex=stringBfObj.length();
        stringBfObj.append(" : " + middleTxt);
        SpannableString spannableString1 = new SpannableString(stringBfObj);
        spannableString1.setSpan(leftPreNickNameSpan, fromPreCnt, fromIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//头部文字集合点击
        setColorSpan(context, "#00566F", spannableString1, fromPreCnt, fromIndex);
        spannableString1.setSpan(rightPreNickNameSpan, fromIndex, stringBfObj.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString1;
    }


    /**
     * Example with VIP, author and friend all set, for nickname "Ann": VIP spaces fill indices 3-5
     * with the image on 4, author adds 6-7 with its image on 6, and friend adds 8-9 with its image
     * on 8.
     */
    public static SpannableString buildCommentSpan(Context context,NewWordComment modelItem,ClickableSpan nickSpan,ClickableSpan atUserSpan){

        //展示 昵称 + VIP + 作者 + 好友 + 回复 + 内容

        boolean showAtUserCmtTxt=false;//是否有被回复评论者的信息
        boolean showVipTag=false;
        boolean showAuthorTag=false;
        boolean showFriendTag=false;

        int fromVipIndexIndex=0,toVipIndex=0;//vip索引
        int fromAuthorIndex=0,toAuthorIndex=0;//作者预索引
        int fromFriendIndex=0,toFriendIndex=0;//好友索引
        int fromIndexAtUser=0;//被【回复评论者】
        int fromPreCnt=0;

        StringBuffer stringBfObj = new StringBuffer();
        stringBfObj.append(modelItem.nickname);
        if( modelItem.isVip() ){
            showVipTag=true;
            stringBfObj.append(SpanUtils.buildSpaces(SpanUtils.getVipBadgeCount()));
            fromVipIndexIndex = modelItem.nickname.length()+1;
            toVipIndex = modelItem.nickname.length()+2;
        }
        // is_author and is_friend must be non-null, since equals is called on them.
        if( modelItem.is_author.equals("1") ) {
            showAuthorTag = true;
            if( showVipTag ){
                fromAuthorIndex= stringBfObj.length();
                toAuthorIndex= stringBfObj.length()+1;
                stringBfObj.append(SpanUtils.buildSpaces(SpanUtils.getAuthorBadgeCount()-1));
            }else{
                fromAuthorIndex= stringBfObj.length()+1;
                toAuthorIndex= stringBfObj.length()+2;
                stringBfObj.append(SpanUtils.buildSpaces(SpanUtils.getAuthorBadgeCount()));
            }
        }
        if( modelItem.is_friend.equals("1") ) {
            showFriendTag = true;
            // The friend padding reuses getAuthorBadgeCount.
            if( showVipTag ){
                fromFriendIndex= stringBfObj.length();
                toFriendIndex= stringBfObj.length()+1;
                stringBfObj.append(SpanUtils.buildSpaces(SpanUtils.getAuthorBadgeCount()-1));
            }else{
                fromFriendIndex= stringBfObj.length()+1;
                toFriendIndex= stringBfObj.length()+2;
                stringBfObj.append(SpanUtils.buildSpaces(SpanUtils.getAuthorBadgeCount()));
            }
        }
        // The replied-to nickname follows the badge spaces with no separator and gets its own
        // clickable and colour span.
        if( modelItem.at_user != null ){
            showAtUserCmtTxt=true;
            stringBfObj.append("");
            fromPreCnt=stringBfObj.length();
            stringBfObj.append(modelItem.at_user.nickname);
            fromIndexAtUser=stringBfObj.length();
        }
        stringBfObj.append(" : " + modelItem.content);

        SpannableString spannableString1 = new SpannableString(stringBfObj);
        // The nickname span covers only nickname.length() characters, so the badge spaces after it
        // are not clickable.
        spannableString1.setSpan(nickSpan, 0, modelItem.nickname.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);//头部文字集合点击
        setColorSpan(context, "#00566F", spannableString1, 0, modelItem.nickname.length());
        if( showAtUserCmtTxt ) {
            spannableString1.setSpan(atUserSpan, fromPreCnt, fromIndexAtUser, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            setColorSpan(context, "#00566F", spannableString1, fromPreCnt, fromIndexAtUser);
        }

        if( showVipTag ){
            setImageSpan(context, R.mipmap.user_vip_1, spannableString1, fromVipIndexIndex,  toVipIndex);
        }
        if( showAuthorTag ) {
            setImageSpan(context, R.mipmap.msg_tab_zuozhe, spannableString1, fromAuthorIndex,  toAuthorIndex);
        }
        if( showFriendTag ){
            setImageSpan(context, R.mipmap.msg_tab_friend, spannableString1, fromFriendIndex, toFriendIndex);
        }
        return spannableString1;
    }

    /**
     * The VIP image index nickname.length()+1 stays inside the padding only while this count is at
     * least 2.
     */
    static public int getVipBadgeCount(){
        return 3;
    }

    static public int getAuthorBadgeCount(){
        return 3;
    }

}
