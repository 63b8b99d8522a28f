/*
 * Chat-kit extension module that plugs the DongTu message into the kit. At init it registers the
 * message type, its view provider and a long-press action. On each attach to an input extension,
 * it binds a new DongTuExtension to it. The remaining callbacks are empty, and the emoticon-tab
 * and plugin lists are returned as null.
 */
package io.rong.dongtu;

import android.text.TextUtils;

import io.rong.imkit.DongTuExtension;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongMessageItemLongClickActionManager;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.provider.MessageItemLongClickAction;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.sticker.model.Event;

import java.util.List;

public class DongTuExtensionModule implements IExtensionModule {

    static final String TAG = DongTuExtensionModule.class.getName();

    @Override
    public void onInit(String appKey) {
        // The type and its template are registered together: the provider's ProviderTag names
        // DongTuMessage, so it renders messages of the type registered here.
        RongIM.registerMessageType(DongTuMessage.class);
        RongIM.registerMessageTemplate(new DongTuMessageViewProvider());
        final MessageItemLongClickAction action = new MessageItemLongClickAction.Builder().
                title("收藏").
                showFilter(new MessageItemLongClickAction.Filter() {
                    @Override
                    public boolean filter(UIMessage message) {
                        // The long-press action is shown only for messages that convert to a
                        // DongTuMessage with a non-empty code, the same check the listener repeats
                        // before acting.
                        DongTuMessage msg = DongTuUtil.from(message);
                        if (msg != null && !TextUtils.isEmpty(msg.code)) {
                            return true;
                        }
                        return false;
                    }
                }).
                actionListener(new DongTuLongClickListener())
                .build();
        RongMessageItemLongClickActionManager.getInstance().addMessageItemLongClickAction(action);
    }

    @Override
    public void onConnect(String token) {

    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        return null;
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        return null;
    }

    @Override
    public void onReceivedMessage(Message message) {

    }

    @Override
    public void onDisconnect() {

    }


    @Override
    public void onDetachedFromExtension() {

    }

    @Override
    public void onAttachedToExtension(RongExtension extension) {
        // A fresh DongTuExtension is created for every attach and bound to that extension; no
        // reference to it is kept.
        DongTuExtension dongTuExtension = new DongTuExtension();
        dongTuExtension.bindView(extension);
    }

    public void onEventMainThread(Event.AddPackageEvent addPackageEvent) {

    }

    public void onEventMainThread(Event.RemovePackageEvent removePackageEvent) {

    }

}
