/*
 * Renders group chat rows with a layout that adds owner and manager badges to the title row.
 * newView builds a GroupViewHolder that fills the same holder fields the base adapter reads, plus
 * the badge views, and stores it as the view tag. bindView lets the base class bind first, then
 * asks the GroupMemberProvider for the sender's role, the mark flag and a display name to set the
 * badges and overwrite the shown name.
 */
package app.util.rongcloud;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenberel.app.R;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.UserInfo;

public class GroupMessageListAdapter extends MessageListAdapter {


    /**
     * Extends the base holder so the base bindView can keep using its fields while this adapter
     * reaches the badge views from the same tag.
     */
    private class GroupViewHolder extends MessageListAdapter.ViewHolder {

        private TextView groupLeaderView;
        private TextView groupManagerView;
        private View titleLayout;

    }


    /**
     * Supplies per-member data at bind time; bindView treats roles 1 and 2 as badge roles and
     * ignores any other value.
     */
    public interface GroupMemberProvider{

        int getMemberRole(String userId);

        boolean canShowOwnerMark();

        String getDisplayName(String userId);

    }

    private LayoutInflater inflater;
    private GroupMemberProvider memberProvider;

    public GroupMessageListAdapter(Context context,GroupMemberProvider provider) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.memberProvider = provider;
    }

    @Override
    protected View newView(Context context, int i, ViewGroup viewGroup) {
        // Inflating with a null parent means the root's layout parameters from the XML are not
        // applied here.
        View result = inflater.inflate(R.layout.rc_item_message_with_group, null);
        GroupViewHolder holder = new GroupViewHolder();
        holder.leftIconView = (AsyncImageView)this.findViewById(result, R.id.rc_left);
        holder.rightIconView =(AsyncImageView)this.findViewById(result, R.id.rc_right);
        holder.nameView = (TextView)this.findViewById(result, R.id.rc_title);
        holder.contentView = (ProviderContainerView)this.findViewById(result, R.id.rc_content);
        holder.layout = (ViewGroup)this.findViewById(result, R.id.rc_layout);
        holder.progressBar = (ProgressBar)this.findViewById(result, R.id.rc_progress);
        holder.warning = (ImageView)this.findViewById(result, R.id.rc_warning);
        holder.readReceipt = (TextView)this.findViewById(result, R.id.rc_read_receipt);
        holder.readReceiptRequest = (TextView)this.findViewById(result, R.id.rc_read_receipt_request);
        holder.readReceiptStatus = (TextView)this.findViewById(result, R.id.rc_read_receipt_status);
        holder.message_check = (CheckBox)this.findViewById(result, R.id.message_check);
        holder.checkboxLayout = (LinearLayout)this.findViewById(result, R.id.ll_message_check);
        holder.time = (TextView)this.findViewById(result, R.id.rc_time);
        holder.sentStatus = (TextView)this.findViewById(result, R.id.rc_sent_status);
        holder.layoutItem = (RelativeLayout)this.findViewById(result, R.id.rc_layout_item_message);
        // Records for the base class whether the layout hides the time view by default.
        this.timeGone = holder.time.getVisibility() == View.GONE;
        holder.titleLayout = this.findViewById(result, io.rong.imkit.R.id.rc_title_layout);
        holder.groupLeaderView = (TextView)findViewById(result,R.id.rc_item_message_group_leader);
        holder.groupManagerView = (TextView)findViewById(result,R.id.rc_item_message_group_mer);
        result.setTag(holder);
        return result;
    }

    @Override
    protected void bindView(View view, int position, UIMessage data) {
        // The base bind runs first, so the name visibility it sets decides whether the title row
        // is shown below.
        super.bindView(view,position,data);
        GroupViewHolder holder = (GroupViewHolder) view.getTag();
        if (holder==null){
            return ;
        }

        if (holder.nameView.getVisibility()== View.GONE){
            holder.groupLeaderView.setVisibility(View.GONE);
            holder.groupManagerView.setVisibility(View.GONE);
            holder.titleLayout.setVisibility(View.GONE);
            return;
        }
        holder.titleLayout.setVisibility(View.VISIBLE);
        // Badges are reset to gone on every bind because rows are recycled and would otherwise
        // keep another sender's badge.
        holder.groupLeaderView.setVisibility(View.GONE);
        holder.groupManagerView.setVisibility(View.GONE);
        if (data==null){
            return;
        }

        String userId = data.getSenderUserId();
        UserInfo info = data.getUserInfo();
        // The user id from the attached user info wins over the sender id when present.
        if (info!=null&&info.getUserId()!=null){
            userId = info.getUserId();
        }

        if (memberProvider!=null&&!TextUtils.isEmpty(userId)){

            int role = memberProvider.getMemberRole(userId);
            boolean canShowManagerIcon = memberProvider.canShowOwnerMark();

            // role 1: group owner, role 2: group manager
            if (role==1||role==2){
                holder.groupLeaderView.setVisibility(View.VISIBLE);
                // Example: role 1 with canShowOwnerMark true shows both the label view and the
                // manager view; role 2 shows only the label view with the second text; role 0
                // shows neither.
                if (role == 1){
                    holder.groupLeaderView.setText("群主");
                    if (canShowManagerIcon)
                        holder.groupManagerView.setVisibility(View.VISIBLE);
                }else if (role==2){
                    holder.groupLeaderView.setText("管理员");
                }
            }
            String name = memberProvider.getDisplayName(userId);
            // An empty or null display name keeps whatever name the base bind set.
            if (!TextUtils.isEmpty(name))
                holder.nameView.setText(name);
        }

    }
}
