/*
 * Shows a group chat by swapping the conversation's message list adapter for a
 * GroupMessageListAdapter, whose member lookups go through a fixed internal provider to whatever
 * GroupInfoProvider is set later. Because the forwarder reads the field at each call, the provider
 * may be set before or after the adapter exists; setting it does not redraw anything, and
 * refreshMessages rebinds the rows.
 */
package app.util.rongcloud;

import android.content.Context;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.adapter.MessageListAdapter;

public class BHGroupConversationFragment extends ConversationFragment {

    public interface  GroupInfoProvider extends GroupMessageListAdapter.GroupMemberProvider{

    }

    private GroupInfoProvider groupInfoProvider;

    public void refreshMessages(){
        if (adapter!=null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Returns neutral defaults (role 0, no name, no mark) while no provider is set, so rows show
     * no badge and keep the name the base bind chose.
     */
    private GroupMessageListAdapter.GroupMemberProvider memberProvider = new GroupMessageListAdapter.GroupMemberProvider() {
        @Override
        public int getMemberRole(String userId) {
            if (groupInfoProvider!=null)
                return groupInfoProvider.getMemberRole(userId);
            return 0;
        }

        @Override
        public String getDisplayName(String userId) {
            if (groupInfoProvider!=null)
                return groupInfoProvider.getDisplayName(userId);
            return null;
        }

        @Override
        public boolean canShowOwnerMark() {
            if (groupInfoProvider!=null)
                return groupInfoProvider.canShowOwnerMark();
            return false;
        }

    };

    private GroupMessageListAdapter adapter;

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        adapter = new GroupMessageListAdapter(context,memberProvider);
        return adapter;
    }

    public void setGroupInfoProvider(GroupInfoProvider provider){
        groupInfoProvider = provider;
    }

}
