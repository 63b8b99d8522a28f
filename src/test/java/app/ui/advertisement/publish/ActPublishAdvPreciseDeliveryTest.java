/*
 * Checks the save rules of the targeting screen in one pass. With nothing chosen, save asks for a
 * range. With a range but no module, it asks for a module. With one row tapped in each of the two
 * lists, the screen finishes with extras for the ad screen. save drains the looper before every
 * tap on the save button.
 */
package app.ui.advertisement.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The targeting of a new ad: a range and at least one module. */
public class ActPublishAdvPreciseDeliveryTest extends AppTestBase {

  /**
   * The list is measured and laid out at 1080 by 1000 first, because
   * findViewHolderForAdapterPosition only finds holders for rows that have been laid out.
   */
  private static void tap(Activity act, int listId, int pos) {
    RecyclerView list = act.findViewById(listId);
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1000);
    list.findViewHolderForAdapterPosition(pos).itemView.performClick();
  }

  private static void save(Activity act) {
    shadowOf(Looper.getMainLooper()).idle(); // Butterknife takes one click per frame
    act.findViewById(R.id.id_publish_ad_p_btn_save).performClick();
  }

  @Test
  public void rangeAndModule_goBackToTheAdScreen_andEachIsRequired() {
    // opened as ActPublishAdv's targeting row opens it, nothing chosen yet
    ActPublishAdvPreciseDelivery act = Robolectric.buildActivity(ActPublishAdvPreciseDelivery.class,
        new Intent(RuntimeEnvironment.getApplication(), ActPublishAdvPreciseDelivery.class)).setup().get();
    save(act);
    assertEquals("请选择投放范围", ShadowToast.getTextOfLatestToast());

    tap(act, R.id.id_publish_ad_precise_list1, 1);
    save(act);
    assertEquals("请选择投放模块", ShadowToast.getTextOfLatestToast());

    tap(act, R.id.id_publish_ad_precise_list2, 1);
    save(act);
    assertTrue(act.isFinishing());
    Intent result = shadowOf(act).getResultIntent();
    // With row 1 of each list chosen, the result must carry targetVideo 1 and targetMap 0, and its
    // showText must hold the chosen range's label.
    assertEquals(1, result.getIntExtra("targetVideo", 0));
    assertEquals(0, result.getIntExtra("targetMap", 0));
    assertTrue(result.getStringExtra("showText").contains("30公里内"));
    shadowOf(Looper.getMainLooper()).idle();
  }
}
