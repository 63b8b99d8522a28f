/*
 * Opens the licence list with two image paths through its start() intent, clicks the second
 * licence, and builds the preview pager from the intent that click fires. The pager must open on
 * that same licence, and its store photo bar must stay hidden.
 */
package app.ui.mall.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.AppTestBase;
import app.component.OkTitleBar;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A store's licences, opened from the store info tab, and the photo pager they open. */
public class StoreQualificationActivityTest extends AppTestBase {

  @Test
  public void showsBothLicences_andPagesThroughThem() throws Exception {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    StoreQualificationActivity.start(caller, "b.png", "l.png");
    StoreQualificationActivity activity = Robolectric.buildActivity(StoreQualificationActivity.class,
        shadowOf(caller).getNextStartedActivity()).setup().get();
    RecyclerView licences = activity.findViewById(R.id.recyclerView);
    // Two image paths were passed in, so two rows are expected.
    assertTrue(waitFor(() -> licences.getChildCount() == 2));

    // Clicking position 1 should open the preview at index 1.
    licences.getChildAt(1).performClick();
    Intent preview = shadowOf(activity).getNextStartedActivity();
    assertEquals(StorePotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
    // The preview is started with type "2" from this list, and with it the store bar below stays
    // hidden.
    assertEquals("2", preview.getStringExtra("type"));
    StorePotoPreviewActivity pager = Robolectric.buildActivity(StorePotoPreviewActivity.class, preview).setup().get();
    assertEquals(1, ((ViewPager) pager.findViewById(R.id.img_preview_pager)).getCurrentItem());
    // The title shows the position plus one over the count, so index 1 of 2 gives "2/2".
    assertEquals("2/2", ((OkTitleBar) pager.findViewById(R.id.OkTitleBar)).getCenterView().getText().toString());
    assertEquals(View.GONE, pager.findViewById(R.id.lyStorePreview).getVisibility());
  }
}
