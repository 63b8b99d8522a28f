/*
 * Opens NewActMapSearch with the current place as createIntent sends it, then hands showResults a
 * list of places directly, as the map SDK's search listener would. The list puts a first row named
 * after the nearest result with "附近" appended, then the results nearest first. Tapping a row
 * finishes with RESULT_OK and the chosen Location as JSON under "location". The no-address row
 * finishes with RESULT_OK and an empty string instead.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Location;
import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The search itself is AMap's web service (not reachable here): the test hands the screen the places the SDK's
 * listener turns its reply into, and checks what the user sees and picks.
 */
public class NewActMapSearchTest extends AppTestBase {
  /**
   * Only the name and coordinates are set; every other field keeps its default.
   */
  private static Location place(String name, double lat, double lng) {
    Location l = new Location();
    l.name = name;
    l.latitude = lat;
    l.longitude = lng;
    return l;
  }

  private NewActMapSearch open(Location from) {
    // as ActMapLocate's search field starts it
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    Intent intent = NewActMapSearch.createIntent(host, from);
    NewActMapSearch page = Robolectric.buildActivity(NewActMapSearch.class, intent).setup().get();
    // Runs the work posted on the main looper so the screen has finished starting before results
    // are fed in.
    shadowOf(Looper.getMainLooper()).idle();
    return page;
  }

  @Test
  public void results_nearestFirst_underTheCurrentPlace_andATapReturnsIt() throws Exception {
    Location here = place(null, 30.0, 120.0);
    here.city = "杭州";
    NewActMapSearch page = open(here);
    assertTrue(page.findViewById(R.id.map_search) instanceof EditText);
    List<Location> found = new ArrayList<>();
    // Given farthest first on purpose: 远处公园 is 0.05 degrees off in each axis and 近处书店 0.001, so a
    // nearest-first order must swap them.
    found.add(place("远处公园", 30.05, 120.05));
    found.add(place("近处书店", 30.001, 120.001));
    page.showResults(found);
    RecyclerView list = page.findViewById(R.id.map_locations);
    // measure(0, 0) passes UNSPECIFIED specs; the explicit 1000x2000 layout then creates the rows
    // that findViewHolderForAdapterPosition looks up.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    // Three rows: the leading "附近" row plus the two results.
    assertEquals(3, list.getAdapter().getItemCount());
    assertEquals("近处书店附近", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
        .findViewById(R.id.map_location_name)).getText().toString());
    assertEquals("近处书店", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
        .findViewById(R.id.map_location_name)).getText().toString());
    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    assertTrue(page.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    // The result travels as JSON text, so it is parsed with GsonUtils before the name is compared.
    Location picked = GsonUtils.fromJson(shadowOf(page).getResultIntent().getStringExtra("location"), Location.class);
    assertEquals("近处书店", picked.name);
  }

  @Test
  public void noAddress_returnsAnEmptyPlace() throws Exception {
    NewActMapSearch page = open(null);
    page.findViewById(R.id.lyNoAddress).performClick();
    assertTrue(page.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    assertEquals("", shadowOf(page).getResultIntent().getStringExtra("location"));
  }
}
