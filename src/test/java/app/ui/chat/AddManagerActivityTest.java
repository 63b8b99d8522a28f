/*
 * Tests how the group owner reaches the add-manager screen and adds managers. The managers screen
 * is started with group id "96" and role "1". Its tile strip opens the add-manager screen and
 * passes that role as the `type` extra. The add-manager screen lists members fetched by group,
 * refuses to submit an empty selection, and after two taps posts the new managers and closes.
 */
package app.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.ChatTestBase;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AddManagerActivityTest extends ChatTestBase {

  @Test
  public void theOwnerAddsAManagerFromTheManagersScreen() throws Exception {
    signIn();
    // The members response is read twice: here it holds only the owner, and it is replaced before
    // the add screen is built.
    backend.put("/v2/group-main/get-group-members", "[{\"user_id\":\"10001\",\"leader\":\"1\",\"nickname\":\"Me\"}]");
    // the group manage screen's managers row starts it this way, with my role
    Activity manage = Robolectric.buildActivity(Activity.class).setup().get();
    GroupManagerActivity.start(manage, "96", "1");
    GroupManagerActivity managers = Robolectric.buildActivity(GroupManagerActivity.class,
        shadowOf(manage).getNextStartedActivity()).setup().get();
    RecyclerView tiles = managers.findViewById(R.id.rvGroupNumber);
    // One member yields three tiles. The wait also needs the holder at position 1, so its view
    // exists before it is tapped.
    assertTrue(waitFor(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() == 3
        && tiles.findViewHolderForAdapterPosition(1) != null));
    // Position 1 is the tile that opens the add-manager screen.
    tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
    Intent add = shadowOf(managers).getNextStartedActivity();
    assertEquals(AddManagerActivity.class.getName(), add.getComponent().getClassName());
    assertEquals("1", add.getStringExtra("type"));

    // Stubs the new member list before building the add screen, which loads it during `setup()`.
    backend.put("/v2/group-main/get-group-members", "[{\"user_id\":\"10001\",\"leader\":\"1\",\"nickname\":\"Me\"},"
        + "{\"user_id\":\"20701\",\"leader\":\"2\",\"nickname\":\"Kim\"},"
        + "{\"user_id\":\"20702\",\"leader\":\"3\",\"nickname\":\"Lee\"}]");
    AddManagerActivity page = Robolectric.buildActivity(AddManagerActivity.class, add).setup().get();
    RecyclerView list = page.findViewById(R.id.rvMangerNumberList);
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
    // Nothing is selected yet, so submitting only shows a toast.
    page.findViewById(R.id.tvMangerSub).performClick();
    assertEquals("请选择添加的用户", ShadowToast.getTextOfLatestToast());

    // Kim (`leader` "2") and Lee (`leader` "3") are both tapped, and one `set-admin` request is
    // expected to be recorded afterwards.
    tapRowShowing(list, "Kim");
    tapRowShowing(list, "Lee");
    page.findViewById(R.id.tvMangerSub).performClick();
    assertTrue(waitFor(page::isFinishing));
    assertNotNull(backend.last("/v2/group-member/set-admin"));
  }
}
