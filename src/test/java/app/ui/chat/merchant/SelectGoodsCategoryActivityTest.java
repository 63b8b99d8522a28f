/*
 * Robolectric tests for the goods category picker the goods editor opens. The helper stubs the
 * first-level categories, launches the picker, and waits for that load. Each level is chosen from
 * a popup menu, and the second level's categories are requested only when it is opened, so the
 * test re-stubs the endpoint first. Finishing returns the chosen ids and names; choosing a second
 * level, or finishing, before the first level is chosen is refused.
 */
package app.ui.chat.merchant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.ChatTestBase;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The goods category picker the goods editor opens: level by level, each level loaded when first opened. */
public class SelectGoodsCategoryActivityTest extends ChatTestBase {

  /**
   * Both selection arguments are null, and the first-level list must have been requested before
   * any level is tapped.
   */
  private SelectGoodsCategoryActivity open() throws Exception {
    signIn();
    backend.put("/v2/group-goods/category", "[{\"id\":\"3\",\"name\":\"食品\"},{\"id\":\"4\",\"name\":\"服装\"}]");
    Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
    SelectGoodsCategoryActivity.createIntent(editor, null, null).start();
    SelectGoodsCategoryActivity picker = Robolectric.buildActivity(SelectGoodsCategoryActivity.class,
        shadowOf(editor).getNextStartedActivity()).setup().get();
    assertTrue(waitFor(() -> backend.last("/v2/group-goods/category") != null));
    // An extra pass that never succeeds, so the category reply is applied before the test taps
    // anything.
    waitFor(() -> false);
    return picker;
  }

  /** ButterKnife takes one click per main-looper pass. */
  private static void tap(View v) {
    shadowOf(Looper.getMainLooper()).idle();
    v.performClick();
  }

  /**
   * Picks a row by position from the most recent popup menu, the one the last tap opened.
   */
  private static void choose(int position) {
    ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
        .findViewById(R.id.pull_up_menu_dialog_list);
    menu.performItemClick(null, position, position);
  }

  @Test
  public void twoLevelsPicked_goBackToTheEditorAsThePath() throws Exception {
    SelectGoodsCategoryActivity picker = open();
    tap(picker.findViewById(R.id.chat_group_select_goods_category_1));
    choose(0);
    assertEquals("食品", ((TextView) picker.findViewById(R.id.chat_group_select_goods_category_1_text)).getText().toString());

    // The backend answers with the latest stub, so this makes the second-level request return a
    // single subcategory.
    backend.put("/v2/group-goods/category", "[{\"id\":\"17\",\"name\":\"面包\"}]");
    tap(picker.findViewById(R.id.chat_group_select_goods_category_2));
    // The second-level menu is ready only once it shows and its list holds the one stubbed row.
    assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()
        && ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
        .findViewById(R.id.pull_up_menu_dialog_list)).getAdapter().getCount() == 1));
    choose(0);
    assertEquals("面包", ((TextView) picker.findViewById(R.id.chat_group_select_goods_category_2_text)).getText().toString());

    tap(picker.findViewById(R.id.chat_group_select_goods_category_complete));
    assertTrue(picker.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    // ids and names are parallel arrays, first level then second.
    assertArrayEquals(new String[] {"3", "17"}, shadowOf(picker).getResultIntent().getStringArrayExtra("ids"));
    assertArrayEquals(new String[] {"食品", "面包"}, shadowOf(picker).getResultIntent().getStringArrayExtra("names"));
  }

  @Test
  public void aLowerLevelOrDone_beforeTheFirstLevel_isRefused() throws Exception {
    SelectGoodsCategoryActivity picker = open();
    tap(picker.findViewById(R.id.chat_group_select_goods_category_2));
    assertEquals("请选择一级分类", ShadowToast.getTextOfLatestToast());
    tap(picker.findViewById(R.id.chat_group_select_goods_category_complete));
    assertEquals("请选择商品类型", ShadowToast.getTextOfLatestToast());
    // Both refusals leave the picker open with no result.
    assertTrue(!picker.isFinishing());
  }
}
