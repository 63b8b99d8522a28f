package app.model2.b2c;

/**
 * Customer-service account returned by /base/app/index/kefu; name is the agent's chat id that
 * BHChatActivity.openConversation is opened with.
 */
public class ClientUser {

    public String name;
}
