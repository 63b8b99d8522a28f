/*
 * Walks the region picker from the profile form down to a district. Tapping the area row of
 * `EditPersonalInformationActivity` must start `ActRegion`. The test then swaps the `/v2/china`
 * stub before each level is requested: provinces, then cities, then districts. Confirming on a
 * province is refused with a toast. Confirming on a district finishes with `RESULT_OK` and the
 * node as JSON under "data".
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.ui.userInfo.EditPersonalInformationActivity;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;
import cn.fenberel.library.base.model.RegionNode;
import cn.fenberel.library.base.support.GsonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ActRegionTest extends AppTestBase {
  /**
   * The list's contents change per level, so it is measured and laid out again before each tap;
   * before that, the view holder at `position` does not exist.
   */
  private static void tap(RecyclerView list, int position) {
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    list.findViewHolderForAdapterPosition(position).itemView.performClick();
  }

  @Test
  public void profileArea_descendsToADistrict_andReturnsIt() throws Exception {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    // The profile is parsed from JSON that holds only a nickname.
    UserProfileManager.setProfile(GsonUtils.fromJson("{\"nickname\":\"小明\"}", UserProfile.class));
    EditPersonalInformationActivity form = Robolectric.buildActivity(EditPersonalInformationActivity.class).setup().get();
    form.findViewById(R.id.etEditArea).performClick();
    // Only the form's own recorded start is checked, with no application fallback.
    Intent intent = shadowOf(form).getNextStartedActivity();
    assertEquals(ActRegion.class.getName(), intent.getComponent().getClassName());

    // The stub must be set before `ActRegion` is built, because the first level is requested
    // during setup.
    backend.put("/v2/china", "[{\"id\":\"11\",\"name\":\"北京市\"},{\"id\":\"44\",\"name\":\"广东省\"}]");
    ActRegion region = Robolectric.buildActivity(ActRegion.class, intent).setup().get();
    RecyclerView list = region.findViewById(R.id.region_list);
    waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    // a province is not the district the form asks for
    region.findViewById(android.R.id.button1).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("请选择一个“区/县”", ShadowToast.getTextOfLatestToast());
    assertFalse(region.isFinishing());

    // The stub is replaced before the tap so that the next level request returns cities. Position
    // 1 is the second province.
    backend.put("/v2/china", "[{\"id\":\"4401\",\"name\":\"广州市\"}]");
    tap(list, 1);
    waitFor(() -> list.getAdapter().getItemCount() == 1);
    // The district stub is set before tapping the single city at position 0.
    backend.put("/v2/china", "[{\"id\":\"440106\",\"name\":\"天河区\"},{\"id\":\"440104\",\"name\":\"越秀区\"}]");
    tap(list, 0);
    waitFor(() -> list.getAdapter().getItemCount() == 2);
    // Position 1 is the second district, which the result must name.
    tap(list, 1);
    shadowOf(Looper.getMainLooper()).idle();
    region.findViewById(android.R.id.button1).performClick();
    assertTrue(region.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(region).getResultCode());
    // The result extra "data" is a `RegionNode` in JSON, and its level must be `DISTRICT`.
    RegionNode picked = GsonUtils.fromJson(shadowOf(region).getResultIntent().getStringExtra("data"), RegionNode.class);
    assertEquals("越秀区", picked.name);
    assertEquals(RegionNode.Level.DISTRICT, picked.getLevelType());
  }
}
