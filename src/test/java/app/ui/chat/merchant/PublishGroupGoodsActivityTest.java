/*
 * Robolectric tests for the goods editor, reached from a goods page's edit action or from the
 * goods tab's add tile. The edit test loads a full stubbed item, checks the editor prefills it,
 * saves without uploading, and returns the goods id so the page reloads its detail. The new-item
 * test presses save after each field is filled to walk the checks in order: name, pictures, price,
 * category. Finally the picture upload fails on a refused storage token, and nothing is published.
 */
package app.ui.chat.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.ChatTestBase;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** Publishing a merchant group's goods: edited from the goods page, or new from the goods tab's add tile. */
public class PublishGroupGoodsActivityTest extends ChatTestBase {

  /**
   * Counts every recorded request with exactly this path, so a reload shows up as a rise in the
   * count.
   */
  private int count(String path) {
    return (int) backend.requests().stream().filter(r -> path.equals(r.path)).count();
  }

  @Test
  public void theOwnerEditsAGoodsItemFromItsPage_savingPublishesIt_andThePageReloads() throws Exception {
    signIn();
    // This detail reply is what the editor prefills from: price, discount, both category levels
    // and an image already online.
    backend.put("/v2/group-goods/detail", "{\"id\":\"g5\",\"user_id\":21601,\"title\":\"全麦吐司\",\"price\":\"20\","
        + "\"discount_price\":\"15\",\"discount\":\"7.5\",\"url\":\"88\",\"category_first_id\":\"3\","
        + "\"category_first_name\":\"食品\",\"category_second_id\":\"17\",\"category_second_name\":\"面包\","
        + "\"images\":[\"https://img.example/a.jpg\"]}");
    backend.put("/v2/group-goods/publish", "{\"id\":\"g5\"}");
    backend.put("/v2/group-goods/list", "{\"number\":\"1\",\"list\":[{\"id\":\"g5\",\"title\":\"全麦吐司\",\"cover\":\"\"}]}");
    Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
    GroupGoodsDetailActivity.createIntent(tab, "103", "1", "g5").start();
    GroupGoodsDetailActivity page = Robolectric.buildActivity(GroupGoodsDetailActivity.class,
        shadowOf(tab).getNextStartedActivity()).setup().get();
    TextView title = page.findViewById(R.id.chat_group_goods_detail_title);
    assertTrue(waitFor(() -> "全麦吐司".equals(title.getText().toString())));

    page.findViewById(android.R.id.button1).performClick();
    ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
        .findViewById(R.id.pull_up_menu_dialog_list);
    // Row 0 of the page's menu is edit, started for a result so the page can react when the editor
    // closes.
    menu.performItemClick(null, 0, 0);
    ShadowActivity.IntentForResult edit = shadowOf(page).getNextStartedActivityForResult();
    assertEquals(PublishGroupGoodsActivity.class.getName(), edit.intent.getComponent().getClassName());

    PublishGroupGoodsActivity editor = Robolectric.buildActivity(PublishGroupGoodsActivity.class, edit.intent).setup().get();
    EditText name = editor.findViewById(R.id.chat_group_add_goods_content);
    assertTrue(waitFor(() -> "全麦吐司".equals(name.getText().toString())));
    // The price is shown with a ￥ prefix, the discount with a 折 suffix, and the category as its
    // first and second names joined by a slash.
    assertEquals("￥20", ((TextView) editor.findViewById(R.id.chat_group_add_goods_price_text)).getText().toString());
    assertEquals("7.5折", ((TextView) editor.findViewById(R.id.chat_group_add_goods_discount_text)).getText().toString());
    assertEquals("食品/面包", ((TextView) editor.findViewById(R.id.chat_group_add_goods_type_text)).getText().toString());
    editor.findViewById(R.id.chat_group_add_goods_btn_save).performClick();
    // the pictures are already online: nothing to upload before the goods go to the server
    assertTrue(waitFor(editor::isFinishing));
    assertEquals("t1", backend.last("/v2/group-goods/publish").header("token"));
    assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    // The result carries the id from the publish reply, which the page needs to reload.
    assertEquals("g5", shadowOf(editor).getResultIntent().getStringExtra("goods_id"));

    // Baseline taken before the result is delivered, so exactly one more detail request proves the
    // page reloaded.
    int before = count("/v2/group-goods/detail");
    shadowOf(page).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
    assertTrue(waitFor(() -> count("/v2/group-goods/detail") == before + 1));
  }

  /** ButterKnife takes one click per main-looper pass. */
  private static void tap(android.view.View v) {
    // Draining the main looper first means the previous click no longer blocks this one.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    v.performClick();
  }

  @Test
  public void aNewItemFromTheGoodsTab_isCheckedFieldByField_andAFailedPictureUploadIsSaid() throws Exception {
    signIn();
    // The storage token request answers 500, so any picture upload in this test fails.
    backend.code("/v2/aliyun-oss/sts", 500);
    Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
    // the goods tab's add tile
    PublishGroupGoodsActivity.createIntent(tab, 103).start();
    PublishGroupGoodsActivity editor = Robolectric.buildActivity(PublishGroupGoodsActivity.class,
        shadowOf(tab).getNextStartedActivity()).setup().get();
    TextView save = editor.findViewById(R.id.chat_group_add_goods_btn_save);

    tap(save);
    EditText name = editor.findViewById(R.id.chat_group_add_goods_content);
    // An empty name is refused with the name field's own hint as the toast.
    assertEquals(name.getHint().toString(), ShadowToast.getTextOfLatestToast());
    name.setText("全麦吐司");
    tap(save);
    assertEquals("请添加商品图片", ShadowToast.getTextOfLatestToast());

    File picture = File.createTempFile("goods", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
    ArrayList<String> picked = new ArrayList<>();
    picked.add(picture.getPath());
    // Request code 11 with a "selectItems" list is how the editor receives picked pictures; one
    // local file means an upload is needed on save.
    editor.onActivityResult(11, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
    tap(save);
    assertEquals("填写商品价格", ShadowToast.getTextOfLatestToast());

    // the price dialog keeps two decimals
    tap(editor.findViewById(R.id.chat_group_add_goods_price_layout));
    Dialog price = ShadowDialog.getLatestDialog();
    ((EditText) price.findViewById(R.id.id_publish_task_custom_count)).setText("12.345");
    price.findViewById(R.id.id_publish_task_custom_ok).performClick();
    // Entering 12.345 is shown as ￥12.34, with two decimals kept.
    assertEquals("￥12.34", ((TextView) editor.findViewById(R.id.chat_group_add_goods_price_text)).getText().toString());
    tap(save);
    assertEquals("填写商品类别", ShadowToast.getTextOfLatestToast());

    tap(editor.findViewById(R.id.chat_group_add_goods_type_layout));
    ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
    assertEquals(SelectGoodsCategoryActivity.class.getName(), pick.intent.getComponent().getClassName());
    // The category picker replies with parallel ids and names arrays in level order, the same
    // shape its own test checks.
    shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
        .putExtra("ids", new String[] {"3", "17"}).putExtra("names", new String[] {"食品", "面包"}));
    assertEquals("食品/面包", ((TextView) editor.findViewById(R.id.chat_group_add_goods_type_text)).getText().toString());

    tap(save);
    // the picture goes to the picture store (Aliyun OSS) first, under a token the server refuses here
    assertTrue(waitFor(() -> backend.last("/v2/aliyun-oss/sts") != null
        && "图片上传失败".equals(ShadowToast.getTextOfLatestToast())));
    // Because the upload failed, the publish request is never sent and the editor stays open.
    assertNull(backend.last("/v2/group-goods/publish"));
    assertTrue(!editor.isFinishing());
  }
}
