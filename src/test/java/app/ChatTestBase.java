package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.model2.Login;
import app.model2.UserProfile;
import app.util.LoginManager;
import app.util.UserProfileManager;
import app.util.chat.ChatUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A signed-in user (id 10001) whose chat connects with the token the back end's stand-in hands out. */
public abstract class ChatTestBase extends AppTestBase {
  protected static final String ME = "10001";

  protected UserProfile signIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.userId = ME;
    profile.name = "Me";
    profile.toolbar_show_redbag = "0";
    UserProfileManager.setProfile(profile);
    return profile;
  }

  /** Signs in and connects the chat from a plain host activity, as ActHome does on start. */
  protected Activity connect() throws Exception {
    signIn();
    backend.put("/v2/user/rong-cloud-token", "{\"rongyun_token\":\"im-token\"}");
    RongIMClient.putToken("im-token", ME);
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    ChatUtil.setCurrentActivity(host);
    boolean[] ran = {false};
    ChatUtil.runWhenConnected(() -> ran[0] = true);
    if (!waitFor(() -> ran[0])) {
      throw new AssertionError("chat did not connect");
    }
    return host;
  }

  protected static Message incoming(String targetId, Conversation.ConversationType type, String sender,
                                    MessageContent content) {
    Message m = Message.obtain(targetId, type, content);
    m.setSenderUserId(sender);
    return m;
  }

  /** The first text view under root that shows the text. */
  protected static android.view.View findShownText(android.view.View root, String text) {
    if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
      return root;
    }
    if (root instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) root;
      for (int i = 0; i < group.getChildCount(); i++) {
        android.view.View v = findShownText(group.getChildAt(i), text);
        if (v != null) return v;
      }
    }
    return null;
  }

  /** Taps the row of a list that shows the text, scrolled into view first. */
  protected static void tapRowShowing(androidx.recyclerview.widget.RecyclerView list, String text) throws Exception {
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      list.scrollToPosition(i);
      int at = i;
      waitFor(() -> list.findViewHolderForAdapterPosition(at) != null);
      androidx.recyclerview.widget.RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
      if (row != null && findShownText(row.itemView, text) != null) {
        row.itemView.performClick();
        return;
      }
    }
    throw new AssertionError("no row " + text);
  }

  @After
  public void disconnectChat() {
    // lets posted work finish, e.g. ButterKnife re-enabling clicks after a debounced one
    shadowOf(Looper.getMainLooper()).idle();
    ChatUtil.logout(RuntimeEnvironment.getApplication());
    ChatUtil.setCurrentActivity(null);
    ChatUtil.setCurrentTargetId(null);
  }
}
