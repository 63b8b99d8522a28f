/*
 * Checks two process-wide behaviours of BaseApp. An uncaught exception on a background thread is
 * written to a crash log under a relative sdcard folder and uploaded. While a user is logged in,
 * the app moving to the foreground or background is posted to the chat presence path and mirrored
 * in ChatSessionManager's status. Presence calls are counted over every recorded request, so a
 * test can tell one call from several.
 */
package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.AppTestBase;
import app.model2.Login;
import app.util.LoginManager;
import app.util.chat.ChatSessionManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class BaseAppTest extends AppTestBase {
  static final String ONLINE = "/v2/chat/online";
  /** Where AppUtil.saveCrashLog writes, relative to the working directory as the code names it. */
  static final File LOG_DIR = new File("sdcard/Android/data/com.example.app/logs");

  /**
   * Only the files the crash test created, so older logs in the folder survive cleanup.
   */
  private final List<File> madeLogs = new ArrayList<>();

  @After
  public void removeLogs() {
    for (File f : madeLogs) {
      f.delete();
    }
    // and the folders, once empty, up to the "sdcard" one the log made in the working directory
    for (File dir = LOG_DIR; dir != null && dir.isDirectory() && dir.list().length == 0; dir = dir.getParentFile()) {
      dir.delete();
    }
  }

  private void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  private long onlineCalls() {
    return backend.requests().stream().filter(r -> r.path.equals(ONLINE)).count();
  }

  private String chatStatus() {
    return ChatSessionManager.getInstance(RuntimeEnvironment.getApplication()).getStatus();
  }

  @Test
  public void crashOnAThread_isWrittenToALogFile_andUploaded() throws Exception {
    assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApp);
    // Snapshot of existing names, so the log made by this crash can be told apart from older ones.
    List<String> before = LOG_DIR.exists() ? Arrays.asList(LOG_DIR.list()) : List.of();
    Thread thread = new Thread(() -> {
      throw new IllegalStateException("boom in test");
    });
    thread.start();
    // The uncaught handler runs on the dying thread, so after join the log is written; only the
    // upload is still asynchronous.
    thread.join();

    assertTrue(waitFor(() -> backend.last("/v2/log/up") != null));
    assertEquals("POST", backend.last("/v2/log/up").method);
    File log = null;
    for (File f : LOG_DIR.listFiles()) {
      if (!before.contains(f.getName())) {
        madeLogs.add(f);
        log = f;
      }
    }
    assertNotNull(log);
    String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
    // The log header should carry version code 468 and the body the exception line with its
    // message.
    assertTrue(text, text.contains("APP版本号：468"));
    assertTrue(text, text.contains("java.lang.IllegalStateException: boom in test"));
  }

  @Test
  public void loggedIn_foregroundAndBackground_reportChatPresence() throws Exception {
    loggedIn();
    ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
    assertTrue(waitFor(() -> onlineCalls() == 1));
    assertEquals("t1", backend.last(ONLINE).header("token"));
    assertEquals("POST", backend.last(ONLINE).method);
    assertTrue(waitFor(() -> "online".equals(chatStatus())));

    // Stopping the only screen sends the app to the background, giving a second call and an
    // offline status.
    screen.pause().stop();
    assertTrue(waitFor(() -> onlineCalls() == 2));
    assertTrue(waitFor(() -> "offline".equals(chatStatus())));

    screen.start().resume();
    assertTrue(waitFor(() -> onlineCalls() == 3));
    assertTrue(waitFor(() -> "online".equals(chatStatus())));
  }

  @Test
  public void movingBetweenScreens_isNoPresenceChange() throws Exception {
    loggedIn();
    ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
    assertTrue(waitFor(() -> onlineCalls() == 1));
    // A second screen starts before the first stops, so the app never leaves the foreground.
    Robolectric.buildActivity(Activity.class).setup();
    first.pause().stop();
    // Waits for a call that should not come, then checks the count is still one.
    waitFor(() -> onlineCalls() > 1);
    assertEquals(1, onlineCalls());
  }

  @Test
  public void loggedOut_sendsNoPresence() throws Exception {
    ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
    screen.pause().stop();
    // Same wait, but without a login no presence call is expected at all.
    waitFor(() -> onlineCalls() > 0);
    assertNull(backend.last(ONLINE));
  }
}
