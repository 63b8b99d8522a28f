/*
 * Calls the push receivers' callbacks directly, as the vendor SDKs would, and checks what happens
 * on the application. Tapping a vendor notification starts ActLaunch, while a tap of Rong's own
 * type returns false and starts nothing. The vivo receiver's registration id ends up in
 * FenbeRelMiMessageReceiver.sharedRegId, a static field shared between receivers.
 */
package app.pushServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.AppTestBase;
import app.ui.ActLaunch;

import com.vivo.push.model.UPSNotificationMessage;

import io.rong.push.PushType;
import io.rong.push.notification.PushNotificationMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** No push service runs here: the receivers get the calls their SDK bases would make. */
public class PushReceiversTest extends AppTestBase {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void vendorNotificationTapped_opensTheApp() throws Exception {
    assertTrue(new RongMessageReceiver().onNotificationMessageClicked(app, PushType.XIAOMI, new PushNotificationMessage()));
    Intent opened = shadowOf(app).getNextStartedActivity();
    assertEquals(ActLaunch.class.getName(), opened.getComponent().getClassName());
    // The launch comes from the application context rather than an activity, which Android only
    // allows with FLAG_ACTIVITY_NEW_TASK.
    assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

    new FenbeRelVivoPushMessageReceiver().onNotificationMessageClicked(app, new UPSNotificationMessage());
    assertEquals(ActLaunch.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void rongOwnNotification_isLeftToRong_andTheVivoIdIsKept() throws Exception {
    // Returning false leaves handling of Rong's own notifications to the Rong SDK.
    assertFalse(new RongMessageReceiver().onNotificationMessageClicked(app, PushType.RONG, new PushNotificationMessage()));
    assertNull(shadowOf(app).getNextStartedActivity());
    new FenbeRelVivoPushMessageReceiver().onReceiveRegId(app, "vivo-reg-1");
    // sharedRegId is static, so the value stays for the rest of the JVM run.
    assertEquals("vivo-reg-1", FenbeRelMiMessageReceiver.sharedRegId);
  }
}
