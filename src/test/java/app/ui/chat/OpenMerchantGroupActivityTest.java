/*
 * Checks the store binding screen for group 98. The screen loads two verified stores and refuses
 * the open button until a store row is picked. After a pick, it sends the bind request and
 * finishes with RESULT_OK for its caller.
 */
package app.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import app.ChatTestBase;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The last step of upgrading a group: binding one of my verified stores to it. */
public class OpenMerchantGroupActivityTest extends ChatTestBase {

  @Test
  public void aPickedStore_isBoundToTheGroup_noneIsAsked() throws Exception {
    signIn();
    backend.put("/v2/group-main/verified-store", "[{\"id\":\"s1\",\"name\":\"麦香面包\",\"main_store\":\"1\"},"
        + "{\"id\":\"s2\",\"name\":\"麦香二店\",\"main_store\":\"0\"}]");
    // the group settings' upgrade row starts it this way once the store application is in state 4
    Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
    OpenMerchantGroupActivity.createIntent(settings, "98").start();
    OpenMerchantGroupActivity page = Robolectric.buildActivity(OpenMerchantGroupActivity.class,
        shadowOf(settings).getNextStartedActivity()).setup().get();
    RecyclerView stores = page.findViewById(R.id.chat_open_merchant_group_list);
    // Both served stores appear as rows: the main one (main_store 1) and the second shop.
    assertTrue(waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getItemCount() == 2));

    // With nothing picked, the tap only shows a toast and no bind request is recorded.
    page.findViewById(R.id.chat_open_merchant_open_btn).performClick();
    assertEquals("请选择需要关联的店铺", ShadowToast.getTextOfLatestToast());
    assertNull(backend.last("/v2/group-main/bind-store"));

    // Picking the second store rather than the main one shows that the pick does not have to be
    // the main store.
    tapRowShowing(stores, "麦香二店");
    page.findViewById(R.id.chat_open_merchant_open_btn).performClick();
    // The screen finishes only after the bind call, so the wait covers that round trip. The result
    // code set for the caller is checked afterwards.
    assertTrue(waitFor(page::isFinishing));
    assertNotNull(backend.last("/v2/group-main/bind-store"));
    assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
  }
}
