/*
 * Drives the match header from its own page. openHeader reaches the friends fragment through the
 * chat tab, gives LocationHelper a fixed latitude and longitude, expands the pull layout and
 * returns the header, which then requests /v2/near/match. The tests read the outcome from the
 * visibility of the loading view, the card list and the no-data view.
 */
package app.util.matchView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model2.event.SkipUtilEvent;
import app.ui.F4Friends;
import app.ui.home.HomeTabsTestBase;
import app.util.LocationHelper;
import cn.fenberel.app.R;

import java.time.Duration;

import org.junit.Test;

/** The match header of the messages tab: pulled open, a radar while people nearby load, then their cards. */
public class MatchHeadViewTest extends HomeTabsTestBase {

  private MatchHeadView openHeader() throws Exception {
    F4Friends friends = openTab(SkipUtilEvent.GOTO_CHAT, F4Friends.class, null);
    LocationHelper.getInstance().getLocalLocation().setLatitude("24.48");
    LocationHelper.getInstance().getLocalLocation().setLongitude("118.08");
    // opened as the add menu's "match" row opens it (ContactHelper: pullExtendLayout.expand)
    PullExtendLayout pull = friends.getView().findViewById(R.id.pull_extend);
    pull.expand(false, 0);
    return friends.getView().findViewById(R.id.extend_header);
  }

  @Test
  public void pulledOpen_searchesNearby_thenShowsTheCards() throws Exception {
    // One match is put in the reply, so the card adapter must end with exactly one item.
    backend.put("/v2/near/match", "[{\"user_id\":\"9\",\"nickname\":\"阿花\",\"similarity\":\"80\"}]");
    MatchHeadView header = openHeader();
    assertEquals(View.VISIBLE, header.findViewById(R.id.rlLodding).getVisibility());
    assertTrue(waitFor(() -> backend.last("/v2/near/match") != null));
    RecyclerView cards = header.findViewById(R.id.recyclerView);
    // Runs queued main-thread work up to three seconds ahead, so the header's delayed steps take
    // place before the cards are checked.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertTrue(waitFor(() -> cards.getVisibility() == View.VISIBLE));
    assertEquals(1, cards.getAdapter().getItemCount());
    assertEquals(View.GONE, header.findViewById(R.id.rlLodding).getVisibility());
  }

  @Test
  public void nobodyNearby_showsTheNoDataView() throws Exception {
    // Nothing is put for the match path, so the header must end on the no-data view with the card
    // list hidden.
    MatchHeadView header = openHeader();
    assertTrue(waitFor(() -> backend.last("/v2/near/match") != null
        && header.findViewById(R.id.rlNodate).getVisibility() == View.VISIBLE));
    assertEquals(View.GONE, header.findViewById(R.id.recyclerView).getVisibility());
  }
}
