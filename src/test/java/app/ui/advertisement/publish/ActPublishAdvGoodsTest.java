/*
 * Drives the goods form of a new ad under Robolectric. open builds it from the extras the ad
 * screen sends: a form JSON under DATA_JSON and a JSON array of local picture paths under
 * srcImages. save drains the main looper before it taps save. One test fills the title, has a real
 * cached picture, and reads back the RESULT_OK intent of the finishing activity; the other test
 * leaves fields empty and checks the toasts that stop saving.
 */
package app.ui.advertisement.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.PublishAdv;
import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The goods form of a new ad: title, pictures, price, type and place, handed back to the ad screen. */
public class ActPublishAdvGoodsTest extends AppTestBase {
  /**
   * Every test opens the form with this seed. Its product_price of 9.9 must show as ￥9.9 in the
   * price row, and its location_name must come back as the result's address.
   */
  static final String GOODS = "{\"product_price\":\"9.9\",\"product_name\":\"餐饮\",\"latitude\":\"24.48\",\"longitude\":\"118.08\","
      + "\"location_name\":\"人民路1号\"}";

  /** Opened as ActPublishAdv's goods row opens it, with the form and the local picture paths. */
  private ActPublishAdvGoods open(String pictures) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActPublishAdvGoods.class)
        .putExtra("DATA_JSON", GOODS).putExtra("srcImages", pictures);
    return Robolectric.buildActivity(ActPublishAdvGoods.class, intent).setup().get();
  }

  private static void save(ActPublishAdvGoods act) {
    shadowOf(Looper.getMainLooper()).idle(); // Butterknife takes one click per frame
    act.findViewById(R.id.id_publish_ad_goods_btn_save).performClick();
  }

  @Test
  public void filledGoods_goBackToTheAdScreen() throws Exception {
    File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "goods.jpg");
    // A real file at the cached path backs the srcImages entry, and the result's srcImages must
    // still carry its name.
    Files.write(picture.toPath(), new byte[] {1, 2, 3});
    ActPublishAdvGoods act = open("[\"" + picture.getPath() + "\"]");
    assertEquals("￥9.9", ((TextView) act.findViewById(R.id.id_publish_ad_goods_price_text)).getText().toString());
    ((TextView) act.findViewById(R.id.publish_content)).setText("新店开业 全场八折");
    save(act);
    assertTrue(act.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
    Intent result = shadowOf(act).getResultIntent();
    PublishAdv goods = GsonUtils.fromJson(result.getStringExtra("DATA_JSON"), PublishAdv.class);
    assertEquals("新店开业 全场八折", goods.content);
    assertEquals("9.9", goods.productPrice);
    assertEquals("人民路1号", goods.address);
    assertTrue(result.getStringExtra("srcImages").contains("goods.jpg"));
  }

  @Test
  public void titleAndPictures_areRequired() {
    // No pictures extra is passed at all, so once the title is filled the picture check is the one
    // that fails.
    ActPublishAdvGoods act = open(null);
    save(act);
    assertEquals("填写商品标题", ShadowToast.getTextOfLatestToast());
    ((TextView) act.findViewById(R.id.publish_content)).setText("新店开业");
    save(act);
    assertEquals("请添加图片或视频", ShadowToast.getTextOfLatestToast());
    assertTrue(!act.isFinishing());
    shadowOf(Looper.getMainLooper()).idle();
  }
}
