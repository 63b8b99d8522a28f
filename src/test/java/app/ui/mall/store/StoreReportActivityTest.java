/*
 * Opens the report form for store 4 and checks that it preselects the first complaint type from
 * the form reply. Sending is enabled only once both the text and the phone are filled, and sending
 * posts the report and then finishes the screen. An empty type list makes the form close with an
 * error toast.
 */
package app.ui.mall.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import app.AppTestBase;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Report a store, opened as the store page's "more → 举报商家" opens it. */
public class StoreReportActivityTest extends AppTestBase {
  private static final String FORM = "/business/app/shop/shopComplaintform";
  private static final String ADD = "/business/shopComplaint/addShopComplaint";

  private StoreReportActivity open() {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    StoreReportActivity.start(caller, "4");
    return Robolectric.buildActivity(StoreReportActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
  }

  @Test
  public void takesTheFirstType_andSendsTheReport() throws Exception {
    // There are two types, and the first, 食品安全, is the one expected to be preselected.
    backend.put(FORM, "{\"types\":[{\"id\":\"1\",\"name\":\"食品安全\"},{\"id\":\"2\",\"name\":\"虚假宣传\"}]}");
    backend.put(ADD, "{}");
    StoreReportActivity activity = open();
    TextView type = activity.findViewById(R.id.tvReportType);
    assertTrue(waitFor(() -> "食品安全".equals(type.getText().toString())));
    ((EditText) activity.findViewById(R.id.etReportContent)).setText("面里有头发");
    ((EditText) activity.findViewById(R.id.etReportPhone)).setText("13800000000");
    // The send button's selected state stands for "ready to send", and it turns on once both
    // content and phone are set.
    assertTrue(activity.findViewById(R.id.tvSub).isSelected());
    activity.findViewById(R.id.tvSub).performClick();
    // Both conditions are awaited together, since the screen closes only after the report reply.
    assertTrue(waitFor(() -> backend.last(ADD) != null && activity.isFinishing()));
    assertEquals("ok", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void noReportTypes_closesTheScreen() throws Exception {
    // An empty types array leaves nothing to preselect, and the screen closes with the type error
    // toast.
    backend.put(FORM, "{\"types\":[]}");
    StoreReportActivity activity = open();
    assertTrue(waitFor(activity::isFinishing));
    assertEquals("举报类型错误", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void withoutText_theSendButtonStaysUnselected() throws Exception {
    backend.put(FORM, "{\"types\":[{\"id\":\"1\",\"name\":\"食品安全\"}]}");
    StoreReportActivity activity = open();
    ((EditText) activity.findViewById(R.id.etReportPhone)).setText("13800000000");
    // The phone alone does not select the button while the content is still empty.
    assertFalse(activity.findViewById(R.id.tvSub).isSelected());
  }
}
