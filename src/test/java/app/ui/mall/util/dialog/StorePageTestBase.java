/*
 * Launches the store home screen on a stubbed backend and hands subclasses the menu row of a
 * chosen goods item. Before each test a login token is stored. openMenu stubs the store index and
 * cart price endpoints, builds StoreHomeActivity with a store id, then polls the right-hand menu
 * until findGoods finds a row whose title matches. The controller and activity stay in protected
 * fields so subclasses can act on the open screen, and close destroys the controller after each
 * test.
 */
package app.ui.mall.util.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Login;
import app.ui.mall.store.StoreHomeActivity;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Opens a store's page as the mall lists open it, with one menu category of two goods. */
public abstract class StorePageTestBase extends AppTestBase {
  /**
   * Takes four format arguments in this order: id, name, prodCartNum, prodSkuNum. Every product
   * built from it has stock 9 and selling price 12.00.
   */
  static final String PRODUCT = "{\"id\":\"%s\",\"name\":\"%s\",\"prodStock\":\"9\",\"prodCartNum\":\"%s\","
      + "\"discount\":\"0\",\"prodOrderNumlimit\":\"0\",\"prodTags\":\"\",\"prodSkuNum\":\"%s\",\"sellingPrice\":\"12.00\","
      + "\"originalPrice\":\"\",\"prodStatus\":\"1\"}";
  /**
   * A single category "1" whose two goods are built from PRODUCT: "21" with cart count 1 and sku
   * count 1, and "22" with cart count 0 and sku count 2.
   */
  static final String STORE = "{\"shopInfo\":{\"name\":\"小面馆\",\"shopIsOpen\":\"1\",\"shopOpenStatus\":\"1\","
      + "\"isOutOfService\":\"0\",\"userCollected\":\"0\",\"deliverTime\":\"30\",\"shopPepareTime\":\"10\",\"shopNotice\":\"\"},"
      + "\"categoryList\":[{\"id\":\"1\",\"name\":\"面食\",\"cartNum\":\"1\",\"productList\":["
      + String.format(PRODUCT, "21", "牛肉面", "1", "1") + "," + String.format(PRODUCT, "22", "拌面", "0", "2") + "]}]}";
  /**
   * One cart line for the goods named like product 21, with totals of 1 item and 12.00 to pay.
   */
  static final String CART = "{\"cartProductList\":[{\"id\":\"31\",\"productName\":\"牛肉面\",\"skuName\":\"大份\","
      + "\"cartNum\":\"1\",\"skuStock\":\"9\",\"cartSkuId\":\"41\",\"productSellingPrice\":\"12.00\",\"productDiscountPrice\":\"\"}],"
      + "\"total\":{\"totalNum\":\"1\",\"payMoney\":\"12.00\",\"totalMoney\":\"0\",\"deliveryShortMoney\":\"8\","
      + "\"noPickMustNum\":\"0\",\"overWeight\":\"0\",\"shopMinDeliverMoney\":\"20\",\"totalDeliveryFee\":\"3\","
      + "\"totalOriginDeliveryFee\":\"0\",\"discountMoney\":\"0\",\"totalPackageCost\":\"1\"}}";
  static final String INDEX = "/business/app/shop/shopIndex";
  static final String PRICES = "/order/orderUserCart/orderUserCartPriceList";

  /**
   * Set only by openMenu, so it stays null in tests that never open the menu.
   */
  protected ActivityController<StoreHomeActivity> controller;
  protected StoreHomeActivity store;

  @Before
  public void loggedIn() {
    // The token is stored before any activity starts, so requests sent while the screen loads can
    // carry it.
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  @After
  public void close() {
    // Guards tests that never called openMenu.
    if (controller != null) {
      controller.destroy();
    }
  }

  /** Opens the store and returns the menu row of the named goods. */
  protected View openMenu(String goods) throws Exception {
    // Both stubs are registered before the activity is built, so any request it sends during setup
    // finds its answer.
    backend.put(INDEX, STORE);
    backend.put(PRICES, CART);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreHomeActivity.class);
    intent.putExtra("storeId", "4");
    intent.putExtra("shoppingId", "");
    controller = Robolectric.buildActivity(StoreHomeActivity.class, intent).setup();
    store = controller.get();
    // A one-element array lets the lambda hand the found row back, because lambdas may only
    // capture effectively final locals.
    View[] row = new View[1];
    // The result of waitFor is ignored, so if the row never appears this returns null rather than
    // failing here.
    waitFor(() -> (row[0] = findGoods(store.findViewById(R.id.rv_right), goods)) != null);
    return row[0];
  }

  /**
   * Searches two levels: each child of the right list is a category row holding a nested list of
   * goods rows. Only children currently laid out are counted, so a goods row outside the laid-out
   * area is not found. Returns null when the view is absent or not a RecyclerView.
   */
  private static View findGoods(View view, String name) {
    if (!(view instanceof RecyclerView)) {
      return null;
    }
    RecyclerView right = (RecyclerView) view;
    for (int i = 0; i < right.getChildCount(); i++) {
      RecyclerView goods = right.getChildAt(i).findViewById(R.id.recyclerViewCategory);
      for (int j = 0; goods != null && j < goods.getChildCount(); j++) {
        TextView title = goods.getChildAt(j).findViewById(R.id.tvStoreName);
        // Needs an exact title match; a partial name returns nothing.
        if (title != null && name.equals(title.getText().toString())) {
          return goods.getChildAt(j);
        }
      }
    }
    return null;
  }
}
