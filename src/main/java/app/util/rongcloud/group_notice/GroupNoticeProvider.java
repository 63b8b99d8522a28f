/*
 * Draws GroupNoticeMessage items in a RongCloud conversation and opens the group's notice screen
 * when one is tapped. newView inflates the item layout and stores a ViewHolder as the view's tag.
 * bindView reads that tag back to style the bubble by message direction, set the notice text and
 * show or hide the first image. bindView casts the tag to ViewHolder, so it needs a view that came
 * from newView. getContentSummary returns the fixed "[群公告]" label for one-line summaries.
 */
package app.util.rongcloud.group_notice;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.model2.FenbeRelNotify;
import app.model2.GroupInfoModel;
import app.ui.chat.GroupNoticeActivity;
import app.util.CollectionUtils;
import app.util.ImageUtils;

import cn.fenberel.app.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 群公告消息展示
 */
@ProviderTag(messageContent = GroupNoticeMessage.class)
public class GroupNoticeProvider extends IContainerItemProvider.MessageProvider<GroupNoticeMessage> {
    static final String TAG = GroupNoticeProvider.class.getSimpleName();
    /**
     * Caches the lookups done in newView so that bindView does not have to search the view tree on
     * every bind.
     */
    private static class ViewHolder {
        public TextView textView1;
        public TextView textView2;
        public TextView textView3;
        public TextView textView4;
        public ImageView imageView;


        /**
         * Sent messages get the right-hand bubble with white text and received ones the left-hand
         * bubble with black text; all four text views are recoloured, although bindView sets text
         * only on textView3.
         */
        public void setBubbleStyle(View bodyLy, Message.MessageDirection direction) {
            int idx=direction== Message.MessageDirection.SEND?R.drawable.rc_ic_bubble_right1:R.drawable.rc_ic_bubble_left1;
            bodyLy.setBackgroundResource(idx);
            int txtColor=direction== Message.MessageDirection.SEND?Color.WHITE:Color.BLACK;
            textView1.setTextColor(txtColor);
            textView2.setTextColor(txtColor);
            textView3.setTextColor(txtColor);
            textView4.setTextColor(txtColor);
        }
    }


    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflating with a null parent means the inflater applies no layout params from the
        // layout's root.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_group_notice_message,null);
        ViewHolder holder = new ViewHolder();
        holder.textView1 = view.findViewById(R.id.rc_item_group_notice_msg_text1);
        holder.textView2 = view.findViewById(R.id.rc_item_group_notice_msg_text2);
        holder.textView3 = view.findViewById(R.id.rc_item_group_notice_msg_text3);
        holder.textView4 = view.findViewById(R.id.rc_item_group_notice_msg_text4);
        holder.imageView = view.findViewById(R.id.rc_item_group_notice_msg_img);

        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, GroupNoticeMessage content, UIMessage uiMessage) {
        // Any failure while binding is logged, and the view is left partly bound instead of
        // crashing the list.
        try {
            final ViewHolder msgHolder = (ViewHolder) view.getTag();
            msgHolder.setBubbleStyle(view,uiMessage.getMessageDirection());
            // A throwaway GroupDataBean is used only to turn the raw notice into display text
            // through getShowNoteStr; a null result becomes "".
            GroupInfoModel.GroupDataBean groupDataBean=new GroupInfoModel.GroupDataBean();
            groupDataBean.setNotice(content.getContent());
            String text = groupDataBean.getShowNoteStr();
            String dftTxt = text == null?"":text;
            // Only the first image is shown, and the text is cut to 200 characters when there is
            // an image and to 300 otherwise. For example, a 250-character notice shows as 200
            // characters plus "..." with an image, but in full without one.
            if(!CollectionUtils.isEmpty(content.getImages())){
                msgHolder.imageView.setVisibility(View.VISIBLE);
                FenbeRelNotify.PicInfo picInfo=content.getImages().get(0);
                ImageUtils.loadImage(msgHolder.imageView, picInfo.url, R.mipmap.dft_icon_loading);
                //当群内容过长显示不全
                if (dftTxt.length() > 200) {
                    dftTxt = dftTxt.substring(0, 200)+"...";
                }
            }
            else {
                if (dftTxt.length() > 300) {
                    dftTxt = dftTxt.substring(0, 300)+"...";
                }
                // The image is hidden explicitly because item views are reused, and a view bound
                // earlier with an image would otherwise keep showing it.
                msgHolder.imageView.setVisibility(View.GONE);
            }

            msgHolder.textView3.setText(dftTxt);
        }catch (Exception e){
            Log.e(TAG, "bindView", e);
        }
    }

    @Override
    public Spannable getContentSummary(GroupNoticeMessage content) {
        SpannableString commandMsg =new SpannableString("[群公告]");
        return commandMsg;
    }

    @Override
    public void onItemClick(View view, int i, GroupNoticeMessage noticeMessage, UIMessage uiMessage) {
        // The screen is opened by group id, not by the notice id, so a tap leads to the group's
        // notice page.
        GroupNoticeActivity.createIntent(view.getContext(), noticeMessage.getGroupId()).start();
    }
}
