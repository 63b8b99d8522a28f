/*
 * Drives the remark screen through the same start helper the confirm page uses, with a stubbed
 * backend serving the saved remark tags. It checks how a clicked tag joins the remark text, how
 * tags are deleted one after another, and what the title bar's right button sends and saves. Each
 * test reads the outgoing remark through a SubCarEvent subscriber that is registered on the
 * default EventBus only around that click, so the sent field stays null unless that click posts.
 */
package app.ui.mall.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.component.OkTitleBar;
import app.model2.event.oto.SubCarEvent;
import cn.fenberel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The order's remark, opened from the confirm page with its current text. */
public class SubAddRemarksActivityTest extends AppTestBase {
  private static final String TAGS = "/bhshopUser/o2oOrderMemotag/selectO2oOrderMemotagList";
  /**
   * Written only by onEvent; JUnit builds a fresh instance for each test, so it starts null, and
   * the empty-remark test relies on that.
   */
  private String sent;

  @Subscribe
  public void onEvent(SubCarEvent event) {
    sent = event.content;
  }

  /**
   * Builds a plain caller activity and lets start() build the intent from it. The screen is then
   * launched from the caller's next started intent, so its extras are exactly what start() put
   * there.
   */
  private SubAddRemarksActivity open(String memo) {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    SubAddRemarksActivity.start(caller, memo);
    return Robolectric.buildActivity(SubAddRemarksActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
  }

  @Test
  public void aSavedTagIsAppended_andTheRemarkGoesBackToTheOrder() throws Exception {
    // One saved tag is served while the screen opens with memo text, so clicking the tag appends
    // it after a comma: "少辣" plus "不要葱" gives "少辣,不要葱".
    backend.put(TAGS, "[{\"id\":\"1\",\"tagsName\":\"不要葱\",\"tagsType\":\"0\"}]");
    SubAddRemarksActivity activity = open("少辣");
    RecyclerView tags = activity.findViewById(R.id.recyclerViewRemarkes);
    assertTrue(waitFor(() -> tags.getChildCount() == 1));
    assertEquals("不要葱", ((TextView) tags.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
    tags.getChildAt(0).performClick();
    EditText text = activity.findViewById(R.id.etAddRemarkes);
    assertEquals("少辣,不要葱", text.getText().toString());

    // Registered only around the save click, so an event posted at any other time is not caught.
    EventBus.getDefault().register(this);
    try {
      ((OkTitleBar) activity.findViewById(R.id.okTitleBar)).getRightView().performClick();
    } finally {
      EventBus.getDefault().unregister(this);
    }
    assertEquals("少辣,不要葱", sent);
    assertTrue(activity.isFinishing());
    // The tag save request may go out after the screen has started finishing, so it is polled for
    // rather than checked at once.
    assertTrue(waitFor(() -> backend.last("/bhshopUser/o2oOrderMemotag/addO2oOrderMemotag") != null));
  }

  @Test
  public void twoTagsDeletedOneAfterTheOther_leaveTheThird() throws Exception {
    backend.put(TAGS, "[{\"id\":\"1\",\"tagsName\":\"不要葱\",\"tagsType\":\"0\"},{\"id\":\"2\",\"tagsName\":\"少冰\",\"tagsType\":\"0\"},"
        + "{\"id\":\"3\",\"tagsName\":\"多醋\",\"tagsType\":\"0\"}]");
    // The delete endpoint answers with an empty object, and three tags are served so that two
    // deletes leave exactly one.
    backend.put("/bhshopUser/o2oOrderMemotag/deleteO2oOrderMemotagById", "{}");
    SubAddRemarksActivity activity = open("");
    RecyclerView tags = activity.findViewById(R.id.recyclerViewRemarkes);
    assertTrue(waitFor(() -> tags.getChildCount() == 3));
    // After the tvSave click the rows' ivClose views turn visible, and only then can a tag be
    // deleted.
    activity.findViewById(R.id.tvSave).performClick();
    assertTrue(waitFor(() -> tags.getChildAt(1).findViewById(R.id.ivClose).getVisibility() == View.VISIBLE));
    // The second row's view is kept before the first delete; once the list shrinks it still
    // belongs to the tag "少冰", so its close leaves "多醋" as the last tag.
    View second = tags.getChildAt(1);
    tags.getChildAt(0).findViewById(R.id.ivClose).performClick();
    assertTrue(waitFor(() -> tags.getChildCount() == 2));
    second.findViewById(R.id.ivClose).performClick();
    assertTrue(waitFor(() -> tags.getChildCount() == 1));
    assertEquals("多醋", ((TextView) tags.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
  }

  @Test
  public void emptyRemark_isNotSentOrSaved() throws Exception {
    // With no memo and no tag clicked, the remark is empty: no event is posted and no tag save is
    // made, yet the screen still finishes.
    SubAddRemarksActivity activity = open("");
    EventBus.getDefault().register(this);
    try {
      ((OkTitleBar) activity.findViewById(R.id.okTitleBar)).getRightView().performClick();
    } finally {
      EventBus.getDefault().unregister(this);
    }
    assertNull(sent);
    assertTrue(activity.isFinishing());
    // Its condition never holds and its result is dropped, so the call only gives any pending
    // request time to reach the backend before the absence check.
    waitFor(() -> false);
    assertNull(backend.last("/bhshopUser/o2oOrderMemotag/addO2oOrderMemotag"));
  }
}
