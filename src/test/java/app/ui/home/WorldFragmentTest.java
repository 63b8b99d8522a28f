package app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.model2.event.SkipUtilEvent;
import app.ui.ActHome;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class WorldFragmentTest extends AppTestBase {
  static final String POST = "{\"type\":\"%s\",\"data\":{\"id\":%d,\"detail_id\":\"%d\",\"type\":\"1\",\"content\":\"%s\","
      + "\"time_create\":\"%d\",\"user\":{\"user_id\":\"9\",\"nickname\":\"阿花\",\"pic\":\"h.png\"}}}";
  private ActivityController<ActHome> controller;
  private ActHome home;

  static String post(int id, String content) {
    return String.format(POST, "3", id, id, content, 1000 + id);
  }

  @Before
  public void openHome() throws Exception {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.toolbar_show_redbag = "0";
    UserProfileManager.setProfile(profile);
    backend.put("/base/app/index/indexIndex", "{}");
    backend.put("/base/app/index/indexRecommentgoodslist", "{}");
    controller = Robolectric.buildActivity(ActHome.class).setup();
    home = controller.get();
    waitFor(() -> page() != null);
  }

  @After
  public void closeHome() {
    controller.destroy();
  }

  private Fragment page() {
    return home.getSupportFragmentManager().findFragmentById(R.id.home_pages);
  }

  private WorldFragment openWorld() throws Exception {
    EventBus.getDefault().post(new SkipUtilEvent(SkipUtilEvent.GOTO_WORLD));
    waitFor(() -> page() instanceof WorldFragment && backend.last("/v3/xiaoshijie/index") != null);
    return (WorldFragment) page();
  }

  private RecyclerView list(WorldFragment world) {
    return world.getView().findViewById(R.id.discover_world_list);
  }

  @Test
  public void worldTab_showsPosts_andPagesOnLoadMore() throws Exception {
    backend.put("/v3/xiaoshijie/index", "[" + post(1, "第一条") + "," + post(2, "第二条") + "]");
    WorldFragment world = openWorld();
    RecyclerView list = list(world);
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
    assertEquals("t1", backend.last("/v3/xiaoshijie/index").header("token"));
    assertEquals(0, world.page);
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    TextView text = list.getChildAt(0).findViewById(R.id.itemWordText);
    assertEquals("第一条", text.getText().toString());
    assertEquals(View.GONE, world.getView().findViewById(R.id.discover_world_no_data).getVisibility());

    backend.put("/v3/xiaoshijie/index", "[" + post(3, "第三条") + "]");
    world.requestWorlds(false);
    assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3));
    assertEquals(1, world.page);
  }

  @Test
  public void emptyFeed_showsThePlaceholder() throws Exception {
    backend.put("/v3/xiaoshijie/index", "[]");
    WorldFragment world = openWorld();
    assertTrue(waitFor(() -> !world.loading));
    assertEquals(View.VISIBLE, world.getView().findViewById(R.id.discover_world_no_data).getVisibility());
  }

  @Test
  public void refusedFeed_keepsTheListAndStopsLoading() throws Exception {
    backend.code("/v3/xiaoshijie/index", 500);
    WorldFragment world = openWorld();
    assertTrue(waitFor(() -> !world.loading));
    assertNotNull(list(world));
    assertEquals(0, world.worlds.size());
  }
}
