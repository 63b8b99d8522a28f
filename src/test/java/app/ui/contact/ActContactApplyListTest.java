/*
 * Tests the friend-application flow end to end. The application list is stubbed with one pending
 * and one accepted entry, and each row's action label is checked. Accepting a pending entry starts
 * the contact profile for a result. That profile, stubbed as not yet a friend, shows the
 * verification title and hides the send button. Its agree button posts the audit request and
 * finishes with RESULT_OK.
 */
package app.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ChatTestBase;
import app.component.OkTitleBar;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ActContactApplyListTest extends ChatTestBase {

  @Test
  public void aNewFriendsApplication_isAcceptedOnTheirVerificationPage() throws Exception {
    connect();
    // Status "apply" is the pending entry that offers accept. Status "ok" is already added.
    backend.put("/v2/user-friend-apply/list", "[{\"id\":5,\"status\":\"apply\",\"user_id\":\"20121\",\"msg\":\"我是Ivy\","
        + "\"user\":{\"user_id\":\"20121\",\"nickname\":\"Ivy\"}},"
        + "{\"id\":6,\"status\":\"ok\",\"user_id\":\"20122\",\"user\":{\"user_id\":\"20122\",\"nickname\":\"Jay\"}}]");
    // the contacts' "新的朋友" row starts it this way (ActContactBase)
    ActContactApplyList page = Robolectric.buildActivity(ActContactApplyList.class,
        new Intent(RuntimeEnvironment.getApplication(), ActContactApplyList.class)).setup().get();
    RecyclerView list = page.findViewById(R.id.contacts_list);
    // The wait needs both the request and at least the two stubbed rows, since the list may hold
    // other rows as well.
    assertTrue(waitFor(() -> backend.last("/v2/user-friend-apply/list") != null && list.getAdapter().getItemCount() >= 2));
    View ivy = ActContactListTest.row(list, "Ivy");
    assertEquals("我是Ivy", ((TextView) ivy.findViewById(R.id.item_contact_msg)).getText().toString());
    TextView accept = ivy.findViewById(R.id.item_contact_action);
    assertEquals("接受", accept.getText().toString());
    assertEquals("已添加", ((TextView) ActContactListTest.row(list, "Jay").findViewById(R.id.item_contact_action))
        .getText().toString());

    accept.performClick();
    // The profile is started for a result, so it is read from the for-result queue rather than the
    // plain started-activity queue.
    Intent verify = shadowOf(page).getNextStartedActivityForResult().intent;
    assertEquals(ActContactProfile.class.getName(), verify.getComponent().getClassName());

    // Stubbed before the profile is built, because the profile fetches its data during setup. An
    // "if_friend" of 0 gives the verification mode.
    backend.put("/v2/user-friend/get-friend-set", "{\"user_id\":\"20121\",\"nickname\":\"Ivy\",\"if_friend\":0}");
    ActContactProfile profile = Robolectric.buildActivity(ActContactProfile.class, verify).setup().get();
    assertTrue(waitFor(() -> "通过好友验证".equals(((OkTitleBar) profile.findViewById(R.id.okTitleBar))
        .getCenterView().getText().toString())));
    assertEquals(View.GONE, profile.findViewById(R.id.contact_send).getVisibility());
    profile.findViewById(R.id.contact_agree).performClick();
    assertTrue(waitFor(profile::isFinishing));
    assertNotNull(backend.last("/v2/user-friend-apply/add-friend-audit"));
    assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
  }
}
