/*
 * Drives a private chat screen and the plugin module to check the chat's plus board. A store
 * owner's coupon tile opens the coupon picker, and each coupon in the picker's JSON result is
 * stored as its own message, in order. A cancelled or empty pick stores nothing, and the plugin
 * lists differ by conversation type. Each chat test uses its own peer id, so stored counts never
 * mix.
 */
package app.util.rongcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ChatTestBase;
import app.ui.chat.BHChatActivity;
import app.ui.chat.conversation.PrivateChatDelegate;
import app.util.UserProfileManager;
import app.util.rongcloud.plugin.SendCouponPlugin;
import app.util.rongcloud.plugin.TakePicturePlugin;
import app.util.rongcloud.share_coupon.ShareCouponMessage;
import cn.fenberel.app.R;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.sight.SightPlugin;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GroupExtensionModuleTest extends ChatTestBase {

  /**
   * Depth-first search for a TextView whose text equals the string exactly; it returns the first
   * match in child order or null, so a missing tile fails as a NullPointerException at the click.
   */
  private static View findText(View root, String text) {
    if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        View v = findText(((ViewGroup) root).getChildAt(i), text);
        if (v != null) return v;
      }
    }
    return null;
  }

  private static boolean has(List<IPluginModule> plugins, Class<?> type) {
    for (IPluginModule p : plugins) {
      if (type.isInstance(p)) return true;
    }
    return false;
  }

  /**
   * Messages the client holds for this private conversation; the assertions read index 0 as the
   * first one sent.
   */
  private static List<Message> stored(String id) {
    return RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, id);
  }

  @Test
  public void aStoreOwnerSendsTheCouponsPickedFromThePlusBoard_oneMessageEach() throws Exception {
    connect();
    // The coupon tile needs have_store set to "1", so it is set before the screen is built.
    UserProfileManager.getProfile().have_store = "1";
    BHChatActivity chat = Robolectric.buildActivity(BHChatActivity.class,
        PrivateChatDelegate.buildChatIntent(RuntimeEnvironment.getApplication(), "20041")).setup().get();
    // The 优惠券 tile is only in the view tree once the plus board has been opened by this click.
    chat.findViewById(R.id.rc_plugin_toggle).performClick();
    findText(chat.getWindow().getDecorView(), "优惠券").performClick();
    Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
    assertEquals("app.ui.coupon.SelectShareCouponActivity", pick.getComponent().getClassName());

    shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("select_coupon_array_list",
        "[{\"id\":\"c1\",\"coupon_title\":\"满50减5\",\"coupon_type\":\"2\"},"
            + "{\"id\":\"c2\",\"coupon_title\":\"九折\",\"coupon_type\":\"3\"}]"));
    assertTrue(waitFor(() -> stored("20041").size() == 2));
    // Indexes 0 and 1 follow the order of the coupons in the picker's array: c1 first, then c2.
    assertEquals("满50减5", ((ShareCouponMessage) stored("20041").get(0).getContent()).getTitle());
    assertEquals("九折", ((ShareCouponMessage) stored("20041").get(1).getContent()).getTitle());
  }

  @Test
  public void aCancelledOrEmptyCouponPick_sendsNothing() throws Exception {
    connect();
    UserProfileManager.getProfile().have_store = "1";
    BHChatActivity chat = Robolectric.buildActivity(BHChatActivity.class,
        PrivateChatDelegate.buildChatIntent(RuntimeEnvironment.getApplication(), "20042")).setup().get();
    chat.findViewById(R.id.rc_plugin_toggle).performClick();
    findText(chat.getWindow().getDecorView(), "优惠券").performClick();
    Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
    // A cancel with no data must send nothing and must leave the tile usable for a second pick.
    shadowOf(chat).receiveResult(pick, Activity.RESULT_CANCELED, null);

    findText(chat.getWindow().getDecorView(), "优惠券").performClick();
    pick = shadowOf(chat).getNextStartedActivityForResult().intent;
    shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("select_coupon_array_list", "[]"));
    // The condition never holds, so this waits the full time, letting any stray send land before
    // the emptiness check.
    waitFor(() -> false);
    assertTrue(stored("20042").isEmpty());
  }

  @Test
  public void groupsTakePicturesInsteadOfShortVideos_andOnlyStoreOwnersSendCoupons() {
    signIn();
    // have_store is not yet "1" here, so the private list keeps short video and lacks the coupon
    // plugin.
    List<IPluginModule> privatePlugins = new GroupExtensionModule().getPluginModules(Conversation.ConversationType.PRIVATE);
    assertTrue(has(privatePlugins, SightPlugin.class));
    assertFalse(has(privatePlugins, TakePicturePlugin.class));
    assertFalse(has(privatePlugins, SendCouponPlugin.class));

    UserProfileManager.getProfile().have_store = "1";
    List<IPluginModule> groupPlugins = new GroupExtensionModule().getPluginModules(Conversation.ConversationType.GROUP);
    assertFalse(has(groupPlugins, SightPlugin.class));
    // Position 1 of the group list is the take-picture plugin, and the coupon plugin comes last.
    assertTrue(groupPlugins.get(1) instanceof TakePicturePlugin);
    assertTrue(groupPlugins.get(groupPlugins.size() - 1) instanceof SendCouponPlugin);
  }
}
