/*
 * Walks from the member centre to the reward pictures screen. It logs in with token t1, sets an
 * empty profile and gives the order-info and user-rights paths their responses, then waits until
 * the member centre's photo text carries the 10G album size. A click on the shopping-more view
 * must start MemberRewordActivity with type "1". That screen, built from the same intent, must
 * have put four fixed picture URLs into its four image views, which source reads back from Glide.
 */
package app.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MemberRewordActivityTest extends AppTestBase {

  /** The source of the Glide load the screen put on an image view. */
  private static Object source(MemberRewordActivity screen, int id) throws Exception {
    // A new DrawableImageViewTarget on the view returns the request Glide last tied to that view.
    // The private field "model" holds what was passed to load(). If no request was tied to the
    // view, request is null and the next line throws.
    Request request = new DrawableImageViewTarget((ImageView) screen.findViewById(id)).getRequest();
    Field model = request.getClass().getDeclaredField("model");
    model.setAccessible(true);
    return model.get(request);
  }

  @Test
  public void vipShoppingMore_opensTheVipRewardPictures() throws Exception {
    app.base.ApplicationCacheManager.getInstance().logout();
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfileManager.setProfile(new UserProfile());
    backend.put("/v2/user-order/info", "{}");
    // Only vip_user carries album_size, and its "10G" is the text the wait below expects.
    backend.put("/v2/user-config/user-rights", "{\"normal_user\":{},\"vip_user\":{\"album_size\":\"10G\"},\"gold_user\":{}}");
    MemberCenterActivity vip = Robolectric.buildActivity(MemberCenterActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MemberCenterActivity.class)).setup().get();
    TextView photo = vip.findViewById(R.id.tvVipPhoto);
    assertTrue(waitFor(() -> "享10G高清相册".equals(photo.getText().toString())));

    vip.findViewById(R.id.tvVipShoppingMore).performClick();
    // The click only records the started intent on the shadow, so the test checks its target and
    // "type" extra, then builds the screen from it.
    Intent next = shadowOf(vip).getNextStartedActivity();
    assertEquals(MemberRewordActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("1", next.getStringExtra("type"));

    MemberRewordActivity reword = Robolectric.buildActivity(MemberRewordActivity.class, next).setup().get();
    assertEquals("https://cdn.sample.example/720ab025324587c8bda2dc13754ac7e2.png", source(reword, R.id.iv1));
    assertEquals("https://cdn.sample.example/d57ff1b609cdd4615158621b108d1fef.png", source(reword, R.id.iv2));
    assertEquals("https://cdn.sample.example/1a4dda7436cac77d52f965c3d0dda548.png", source(reword, R.id.iv3));
    assertEquals("https://cdn.sample.example/2a468d0ecb2a1c9ad9881c40bd23a4b5.png", source(reword, R.id.iv4));
  }
}
