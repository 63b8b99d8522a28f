/*
 * Opens the all-categories screen against a stubbed category tree. Groups fill the left list, and
 * each group's children fill a nested list inside a right-hand row. Clicking a child opens
 * CategoryDetailActivity with the child's id and its parent's id. A refused load is checked to
 * show a toast and leave the left list empty.
 */
package app.ui.mall.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AllCategoryActivityTest extends AppTestBase {
  /**
   * One group holding one child; the child carries parentId, so the click can pass both ids on.
   */
  static final String CATEGORIES = "{\"list\":[{\"id\":\"1\",\"name\":\"美食\",\"children\":[{\"id\":\"11\","
      + "\"name\":\"火锅\",\"parentId\":\"1\",\"shopIcon\":\"h.png\"}]}]}";

  @Test
  public void listsTheGroups_andOpensAChildsStores() throws Exception {
    backend.put("/business/app/shopCategory/getAllCategory", CATEGORIES);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllCategoryActivity.class);
    AllCategoryActivity activity = Robolectric.buildActivity(AllCategoryActivity.class, intent).setup().get();
    RecyclerView left = activity.findViewById(R.id.rv_left);
    RecyclerView right = activity.findViewById(R.id.rv_right);
    assertTrue(waitFor(() -> left.getChildCount() == 1 && right.getChildCount() == 1));
    assertEquals("美食", ((TextView) left.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
    // Each right-hand row holds its own RecyclerView of children, which is filled after the outer
    // row binds, hence the second wait.
    RecyclerView children = right.getChildAt(0).findViewById(R.id.recyclerViewCategory);
    assertTrue(waitFor(() -> children.getChildCount() == 1));
    assertEquals("火锅", ((TextView) children.getChildAt(0).findViewById(R.id.tvName)).getText().toString());

    children.getChildAt(0).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(CategoryDetailActivity.class.getName(), next.getComponent().getClassName());
    // The extras come from the served JSON: the child's id "11" becomes categoryId and its
    // parentId "1" becomes parentId.
    assertEquals("11", next.getStringExtra("categoryId"));
    assertEquals("1", next.getStringExtra("parentId"));
  }

  @Test
  public void refused_showsTheMessageAndNoGroups() throws Exception {
    // A 500 status answers the category request; the wait below ends once the toast text "ok"
    // appears after the refusal.
    backend.code("/business/app/shopCategory/getAllCategory", 500);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllCategoryActivity.class);
    AllCategoryActivity activity = Robolectric.buildActivity(AllCategoryActivity.class, intent).setup().get();
    assertTrue(waitFor(() -> "ok".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
    // Checked through the adapter, so the result does not hinge on how many rows happen to be laid
    // out.
    assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_left)).getAdapter().getItemCount());
  }
}
