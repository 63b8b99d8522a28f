/*
 * Builds the chat input plugin list for a conversation from the library defaults. It appends a
 * SightPlugin for every type; for groups it then strips sight, audio and video plugins and puts
 * TakePicturePlugin second, and store owners also get SendCouponPlugin at the end.
 */
package app.util.rongcloud;

import app.util.UserProfileManager;
import app.util.rongcloud.plugin.SendCouponPlugin;
import app.util.rongcloud.plugin.TakePicturePlugin;

import io.rong.callkit.AudioPlugin;
import io.rong.callkit.VideoPlugin;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.sight.SightPlugin;

import java.util.List;
import java.util.ListIterator;

public class GroupExtensionModule extends DefaultExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pulginModules = super.getPluginModules(conversationType);

        pulginModules.add(new SightPlugin());
        if (conversationType == Conversation.ConversationType.GROUP){

            ListIterator<IPluginModule> iPluginModuleListIterator = pulginModules.listIterator();
            while (iPluginModuleListIterator.hasNext()){
                IPluginModule modlue = iPluginModuleListIterator.next();
                // This also removes the SightPlugin appended just above, so group chats never keep
                // one.
                if (modlue instanceof SightPlugin ||modlue instanceof AudioPlugin||modlue instanceof VideoPlugin||modlue instanceof  SightPlugin){
                    iPluginModuleListIterator.remove();
                }
            }
            // Index 1 needs at least one module left after removal, otherwise add throws
            // IndexOutOfBoundsException.
            pulginModules.add(1,new TakePicturePlugin());
        }
        if(UserProfileManager.getProfile().haveStore()){
            pulginModules.add(new SendCouponPlugin());
        }
        return pulginModules;
    }
}
