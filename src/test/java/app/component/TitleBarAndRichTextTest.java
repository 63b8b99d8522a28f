/*
 * Opens the order remark screen with a memo and checks two custom views on it: the character
 * counter beside the remark field and the title bar's right action. The right action always closes
 * the screen. For a non-empty remark it also posts a SubCarEvent on the default EventBus and sends
 * a memo tag request. events collects those posts while this test is registered.
 */
package app.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import app.AppTestBase;
import app.model2.event.oto.SubCarEvent;
import app.ui.mall.car.SubAddRemarksActivity;
import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** OkTitleBar's right action and OkRichTextView's counter, as the order remark screen uses them. */
public class TitleBarAndRichTextTest extends AppTestBase {
  static final String ADD_TAG = "/bhshopUser/o2oOrderMemotag/addO2oOrderMemotag";
  private final List<SubCarEvent> events = new ArrayList<>();

  @Subscribe
  public void onEvent(SubCarEvent event) {
    events.add(event);
  }

  @Before
  public void listen() {
    EventBus.getDefault().register(this);
  }

  @After
  public void stopListening() {
    EventBus.getDefault().unregister(this);
  }

  private SubAddRemarksActivity open(String memo) {
    // The memo extra pre-fills the remark field.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubAddRemarksActivity.class).putExtra("memo", memo);
    return Robolectric.buildActivity(SubAddRemarksActivity.class, intent).setup().get();
  }

  @Test
  public void counterFollowsTheText_titleActionSendsTheRemark() throws Exception {
    SubAddRemarksActivity screen = open("少放辣");
    OkRichTextView count = screen.findViewById(R.id.tvRemakescount);
    // Three characters, counted as characters, not bytes.
    assertEquals("3", count.getText().toString());
    ((EditText) screen.findViewById(R.id.etAddRemarkes)).setText("少放辣，多葱");
    // Six characters, the full-width comma included.
    assertEquals("6", count.getText().toString());

    ((OkTitleBar) screen.findViewById(R.id.okTitleBar)).getRightView().performClick();
    assertTrue(screen.isFinishing());
    // EventBus delivers on the posting thread by default, so the event is already here without
    // waiting.
    assertEquals(1, events.size());
    assertEquals(SubCarEvent.UPDATE_SUB_REMAKE, events.get(0).code);
    assertEquals("少放辣，多葱", events.get(0).content);
    // The tag request is sent asynchronously.
    waitFor(() -> backend.last(ADD_TAG) != null);
    assertNotNull(backend.last(ADD_TAG));
  }

  @Test
  public void emptiedRemark_closesWithoutSending_counterKeepsLastLength() throws Exception {
    SubAddRemarksActivity screen = open("少放辣");
    ((EditText) screen.findViewById(R.id.etAddRemarkes)).setText("");
    // Emptying the field leaves the counter at its last value, 3.
    assertEquals("3", ((OkRichTextView) screen.findViewById(R.id.tvRemakescount)).getText().toString());
    ((OkTitleBar) screen.findViewById(R.id.okTitleBar)).getRightView().performClick();
    assertTrue(screen.isFinishing());
    assertTrue(events.isEmpty());
    // Never true, so it waits out its limit to give any stray request time to arrive before
    // checking that none did.
    waitFor(() -> false);
    assertNull(backend.last(ADD_TAG));
  }
}
