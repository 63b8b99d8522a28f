/*
 * Stand-in for the Android device that hosts the app (the start command, see README): Robolectric runs the
 * application from the manifest and the launcher activity from a MAIN / LAUNCHER intent, with the back end's
 * stand-in on loopback and ApiConfig's setting (the system property app.server) pointing at it. It follows each
 * activity the app starts and, for each screen, prints the activity's name and the texts it shows and saves a PNG.
 * Options (system properties): data=<JSON file of path -> data for the stand-in>, login=<a login.json that the device
 * holds in the app's external files folder, which LoginManager imports>, tap=<texts to tap, comma-separated, each once
 * it shows>, screens=<how many screens at most, default 6>.
 */
package stub.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import base.api.config.ApiConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppHost {

  private final List<String> taps = new ArrayList<>();

  @Test
  public void run() throws Exception {
    BackendStandIn backend = new BackendStandIn();
    String data = System.getProperty("data", "");
    if (!data.isEmpty()) {
      backend.load(Paths.get(data));
    }
    System.setProperty(ApiConfig.SERVER_PROPERTY, backend.start());
    ApiConfig.init();
    String tap = System.getProperty("tap", "");
    if (!tap.isEmpty()) {
      taps.addAll(Arrays.asList(tap.split(",")));
    }
    File dir = new File("target/screens");
    dir.mkdirs();

    android.content.Context app = RuntimeEnvironment.getApplication();
    // the app is installed as rebuilt here: signed with our own certificate, so AppUtil.checkSignatureOrExit
    // shows its dialog and the screens go on behind it
    android.content.pm.PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
    try (java.io.InputStream cert = AppHost.class.getResourceAsStream("/rebuilt-app.cer")) {
      info.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature(cert.readAllBytes())};
    }
    String login = System.getProperty("login", "");
    if (!login.isEmpty()) {
      java.nio.file.Files.copy(Paths.get(login), new File(app.getExternalFilesDir(null), "login.json").toPath());
    }
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
    List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(intent, 0);
    intent.setClassName(app.getPackageName(), launchers.get(0).activityInfo.name);

    int max = Integer.getInteger("screens", 6);
    for (int n = 1; n <= max && intent != null; n++) {
      Dialog before = ShadowDialog.getLatestDialog();
      @SuppressWarnings("unchecked")
      Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
      Intent next = null;
      for (int i = 0; i < 60 && next == null; i++) {
        settle();
        tapShown(activity);
        next = shadowOf(activity).getNextStartedActivity();
      }
      System.out.println("== screen " + n + ": " + cls.getName());
      View window = activity.getWindow().getDecorView();
      print(window);
      save(window, new File(dir, n + "-" + cls.getSimpleName() + ".png"));
      Dialog dialog = ShadowDialog.getLatestDialog();
      if (dialog != null && dialog != before && dialog.isShowing()) {
        System.out.println("   dialog:");
        print(dialog.getWindow().getDecorView());
        save(dialog.getWindow().getDecorView(), new File(dir, n + "-" + cls.getSimpleName() + "-dialog.png"));
      }
      while (next != null && next.getComponent() == null) {
        next = shadowOf(activity).getNextStartedActivity();
      }
      intent = next;
    }
    for (BackendStandIn.Recorded r : backend.requests()) {
      System.out.println("   request: " + r.method + " " + r.path);
    }
    backend.stop();
  }

  /** Lets the main looper run what is due, with a little real time for the network callbacks. */
  private static void settle() throws InterruptedException {
    for (int i = 0; i < 5; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
      Thread.sleep(20);
    }
  }

  private void tapShown(Activity activity) {
    if (taps.isEmpty()) {
      return;
    }
    Dialog dialog = ShadowDialog.getLatestDialog();
    View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    View view = find(root, taps.get(0));
    if (view != null) {
      System.out.println("   tap: " + taps.remove(0));
      view.performClick();
    }
  }

  private static View find(View view, String text) {
    if (view.getVisibility() != View.VISIBLE) {
      return null;
    }
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static void print(View view) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText().length() > 0 ? ((TextView) view).getText() : ((TextView) view).getHint();
      if (text != null && text.length() > 0) {
        System.out.println("   " + text);
      }
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }

  private static void save(View view, File file) throws Exception {
    int w = Math.max(view.getWidth(), 1);
    int h = Math.max(view.getHeight(), 1);
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("   png: " + file.getAbsolutePath());
  }
}
