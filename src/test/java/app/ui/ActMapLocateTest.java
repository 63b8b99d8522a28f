package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.AppTestBase;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The map and the device fix are AMap's (no fix and no map tiles here); what runs is the screen around them:
 * the search it opens, the place it hands back, and its submit check.
 */
public class ActMapLocateTest extends AppTestBase {
  private ActMapLocate page;

  @Before
  public void open() {
    // as the publish screens and the merchant actions start it, without a place yet
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    Intent intent = ActMapLocate.createIntent(host, null);
    page = Robolectric.buildActivity(ActMapLocate.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void placePickedInTheSearch_isHandedBack() throws Exception {
    page.findViewById(R.id.map_search).performClick();
    ShadowActivity.IntentForResult search = shadowOf(page).getNextStartedActivityForResult();
    assertEquals(NewActMapSearch.class.getName(), search.intent.getComponent().getClassName());
    Intent picked = new Intent().putExtra("location", "{\"name\":\"近处书店\",\"latitude\":30.001,\"longitude\":120.001}");
    shadowOf(page).receiveResult(search.intent, Activity.RESULT_OK, picked);
    assertTrue(page.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    assertEquals(picked.getStringExtra("location"), shadowOf(page).getResultIntent().getStringExtra("location"));
  }

  @Test
  public void submitWithoutAPlace_asksForOne() throws Exception {
    page.findViewById(android.R.id.button1).performClick();
    assertEquals("请先选择一个位置", ShadowToast.getTextOfLatestToast());
    assertFalse(page.isFinishing());
  }
}
