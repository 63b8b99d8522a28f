/*
 * Tests that LoginManager reads, stores and clears the saved login across simulated restarts.
 * Before each test, restart() nulls the singleton's cached loginFile and login by reflection, so
 * the next getter must read login.json from the app's files folder again. Hand-written files cover
 * both stored forms: Base64 of the JSON, which the manager writes, and plain JSON, which it still
 * reads. The launch test drives ActLaunch to show that a login.json in the external files folder
 * is moved inside and its token sent with the profile request.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import app.AppTestBase;
import app.model2.Login;
import app.ui.ActLaunch;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginManagerTest extends AppTestBase {
  private Application app;

  @Before
  public void freshProcess() throws Exception {
    app = RuntimeEnvironment.getApplication();
    restart();
  }

  /** As after a new start of the app: the manager has read nothing yet. */
  private static void restart() throws Exception {
    for (String name : new String[] {"loginFile", "login"}) {
      // The names must match LoginManager's private fields exactly. Otherwise getDeclaredField
      // throws NoSuchFieldException and every test fails in setup.
      Field field = LoginManager.class.getDeclaredField(name);
      field.setAccessible(true);
      field.set(LoginManager.getInstance(), null);
    }
  }

  private File internalFile() {
    return new File(app.getFilesDir(), "login.json");
  }

  private File externalFile() {
    return new File(app.getExternalFilesDir(null), "login.json");
  }

  @Test
  public void loginFileOnTheDevice_isImportedAtLaunch_andItsTokenSent() throws Exception {
    // consent given on an earlier start (ActLaunch.KEY_AGREED)
    new PrefManager(app).put("privacy_agreed", "1").apply();
    Files.write(externalFile().toPath(),
        "{\"token\":\"t9\",\"username\":\"13800000000\"}".getBytes(StandardCharsets.UTF_8));

    Robolectric.buildActivity(ActLaunch.class).setup();
    // The profile request goes out asynchronously, so the test polls the fake backend until it has
    // recorded the request.
    assertTrue(waitFor(() -> backend.last("/v2/user/profile") != null));

    assertEquals("t9", backend.last("/v2/user/profile").header("token"));
    assertFalse(externalFile().exists());
    // kept in the app's own folder, Base64 of the JSON
    String stored = new String(Base64.decode(Files.readAllBytes(internalFile().toPath()), Base64.DEFAULT),
        StandardCharsets.UTF_8);
    assertEquals("t9", com.google.gson.JsonParser.parseString(stored).getAsJsonObject().get("token").getAsString());
  }

  @Test
  public void savedLogin_isRestoredAfterARestart() throws Exception {
    Login login = new Login().set("13800000000", "secret", "t1");
    login.sid = "s1";
    LoginManager.getInstance().setLogin(app, login);
    // The saved file does not begin with "{", so it is not plain JSON. The restart below forces
    // the manager to decode it again.
    assertFalse(new String(Files.readAllBytes(internalFile().toPath()), StandardCharsets.UTF_8).startsWith("{"));

    restart();
    assertTrue(LoginManager.getInstance().isLoggedIn());
    Login restored = LoginManager.getInstance().getLogin();
    assertEquals("t1", restored.token);
    assertEquals("s1", restored.sid);
    assertEquals("secret", restored.password);
  }

  @Test
  public void plainJsonFile_isReadAsIs() throws Exception {
    // No setLogin call here, so the file is the only source. Its has_password value 1 must land in
    // the hasPassword field.
    Files.write(internalFile().toPath(), "{\"token\":\"t2\",\"has_password\":1}".getBytes(StandardCharsets.UTF_8));
    assertEquals("t2", LoginManager.getInstance().getToken());
    assertEquals(1, LoginManager.getInstance().getLogin().hasPassword);
  }

  @Test
  public void logout_dropsTheToken_andThePasswordUnlessKept() throws Exception {
    LoginManager.getInstance().setLogin(app, new Login().set("13800000000", "secret", "t1"));
    // logout(true) keeps the password: after a reload the user is logged out but username and
    // password remain. logout(false) below drops the password as well.
    LoginManager.getInstance().logout(true);
    restart();
    assertFalse(LoginManager.getInstance().isLoggedIn());
    assertEquals("secret", LoginManager.getInstance().getLogin().password);
    assertEquals("13800000000", LoginManager.getInstance().getLogin().username);

    LoginManager.getInstance().logout(false);
    restart();
    assertNull(LoginManager.getInstance().getLogin().password);
  }

  @Test
  public void emptyLoginFile_meansLoggedOut() throws Exception {
    // A zero-byte file counts as logged out without throwing. getLogin still returns an object
    // rather than null.
    Files.write(internalFile().toPath(), new byte[0]);
    assertFalse(LoginManager.getInstance().isLoggedIn());
    assertNotNull(LoginManager.getInstance().getLogin());
  }
}
