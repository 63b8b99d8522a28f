/*
 * Builds request bodies for the mall's home, category, shop, product, cart, order, address and
 * history endpoints and hands each one to ApiRequest.enqueueToFileServer with true, a fixed path
 * and the caller's callback, so results reach the caller only through that callback. Most methods
 * fill a fresh HashMap and serialize it with ApiClient.toJsonBody, and form objects go to the same
 * method directly. The customer-service, order-detail, cancel and refund calls instead build a
 * JsonBody from a string themselves. Many calls read the centre location from MallLocationUtil at
 * call time rather than taking coordinates as arguments. The class holds no state.
 */
package app.api;

import android.util.Log;

import app.model2.PlatformCustomer;
import app.model2.oto.AddAddressForm;
import app.model2.oto.AddReportForm;
import app.model2.oto.AddressDetailModel;
import app.model2.oto.AllCategoryModel;
import app.model2.oto.CarDataModel;
import app.model2.oto.CarSubModel;
import app.model2.oto.CategoryShoppingModel;
import app.model2.oto.CategroyModel;
import app.model2.oto.ChilderCategoryModel;
import app.model2.oto.GoodShoppingModel;
import app.model2.oto.GoodStoreModel;
import app.model2.oto.MallHomeShoppingModel;
import app.model2.oto.MallHomeStoreModel;
import app.model2.oto.MallMultipleSpecificationModel;
import app.model2.oto.MallOrder;
import app.model2.oto.MallOrderSearchModel;
import app.model2.oto.MallPayDateModel;
import app.model2.oto.MallPayForm;
import app.model2.oto.MallSearchHistoryModel;
import app.model2.oto.MallSearchResultModel;
import app.model2.oto.MallShoppingDetailModel;
import app.model2.oto.MallStoreInfoModel;
import app.model2.oto.MallhomeModel;
import app.model2.oto.MyAddressModel;
import app.model2.oto.MyCommentModel;
import app.model2.oto.MyStoreCollectModel;
import app.model2.oto.MyStoreModel;
import app.model2.oto.OrderMainModel;
import app.model2.oto.PayListModel;
import app.model2.oto.PublicOtoMainModel;
import app.model2.oto.ReportModel;
import app.model2.oto.StoreCarSubModel;
import app.model2.oto.StoreCommentModel;
import app.model2.oto.StoreSearchModel;
import app.model2.oto.SubAddressModel;
import app.model2.oto.SubOrderSuccessModel;
import app.model2.oto.SubTagModel;
import app.ui.mall.order.CommentRequest;
import app.ui.mall.util.MallLocationUtil;
import app.util.UserProfileManager;

import cn.fenberel.library.base.support.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mall/O2O API
 * Handles O2O e-commerce operations (Loading list, categories, shop info, cart, orders)
 */
public class MallApi2 {

    // Homepage & general lists
    public static void loadChoicenessList(int page, int pageSize, String searchName, String category, String longtude, String latitude, ApiCallback<MallHomeShoppingModel> callback) {
        // The sortType key carries the searchName argument, and longitude and latitude are the
        // caller's strings, unlike the shop and product calls below that read MallLocationUtil
        // themselves.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("sortType", searchName);
        params.put("category", category);
        params.put("longitude", longtude);
        params.put("latitude", latitude);
        ApiRequest.enqueueToFileServer(true, "/base/index/getChoicenessList", ApiClient.toJsonBody(params), callback);
    }

    /**
     * Sends the same six keys as loadChoicenessList, so the two calls differ only in path and
     * result model.
     */
    public static void loadShopList(int page, int pageSize, String searchName, String category, String longtude, String latitude, ApiCallback<MallHomeStoreModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("sortType", searchName);
        params.put("category", category);
        params.put("longitude", longtude);
        params.put("latitude", latitude);
        ApiRequest.enqueueToFileServer(true, "/base/index/getShopList", ApiClient.toJsonBody(params), callback);
    }

    /**
     * Paged and location-based, but with no sort or category keys.
     */
    public static void loadGoodShops(int page, int pageSize, String longtude, String latitude, ApiCallback<GoodStoreModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("longitude", longtude);
        params.put("latitude", latitude);
        ApiRequest.enqueueToFileServer(true, "/base/index/getGoodShopList", ApiClient.toJsonBody(params), callback);
    }

    /**
     * Matches loadGoodShops key for key; only the path and result model differ.
     */
    public static void loadGoodThings(int page, int pageSize, String longtude, String latitude, ApiCallback<GoodShoppingModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("longitude", longtude);
        params.put("latitude", latitude);
        ApiRequest.enqueueToFileServer(true, "/base/index/getGoodThingList", ApiClient.toJsonBody(params), callback);
    }

    /**
     * Home-page data takes only the two coordinates, with no paging or filter keys.
     */
    public static void loadIndexData(String longtude, String latitude, ApiCallback<MallhomeModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("longitude", longtude);
        params.put("latitude", latitude);
        ApiRequest.enqueueToFileServer(true, "/base/index/getIndexData", ApiClient.toJsonBody(params), callback);
    }

    public static void loadCustomerService(ApiCallback<List<PlatformCustomer>> callback) {
        // JsonBody(null) leaves the body as the empty string, unlike the calls that serialize an
        // empty map with ApiClient.toJsonBody.
        ApiRequest.enqueueToFileServer(true, "/base/index/kefu", new JsonBody(null), callback);
    }

    // Categories
    public static void loadAllCategories(ApiCallback<AllCategoryModel> callback) {
        // An empty map is serialized because this endpoint takes no filters but still gets a body
        // from ApiClient.toJsonBody.
        ApiRequest.enqueueToFileServer(true, "/business/app/shopCategory/getAllCategory", ApiClient.toJsonBody(new HashMap<>()), callback);
    }

    public static void loadCategoryIndex(ApiCallback<CategroyModel> callback) {
        ApiRequest.enqueueToFileServer(true, "/business/app/shopCategory/getAllCategoryIndex", ApiClient.toJsonBody(new HashMap<>()), callback);
    }

    public static void loadChilderCategories(String parentId, ApiCallback<ChilderCategoryModel> callback) {
        Map<String, Object> params = new HashMap<>();
        // The parent id is sent under the key category, the same key the list calls use for a
        // category filter.
        params.put("category", parentId);
        ApiRequest.enqueueToFileServer(true, "/business/app/shopCategory/getCategoryFrom", ApiClient.toJsonBody(params), callback);
    }

    public static void loadCategoryShops(int page, int pageSize, String searchName, String category, String longtude, String latitude, ApiCallback<CategoryShoppingModel> callback) {
        // Same six keys as the home lists, posted to the category shop-list path.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("sortType", searchName);
        params.put("category", category);
        params.put("longitude", longtude);
        params.put("latitude", latitude);
        ApiRequest.enqueueToFileServer(true, "/business/app/shopCategory/getShopList", ApiClient.toJsonBody(params), callback);
    }

    // Shop & comments
    public static void loadShopInfo(String shopId, ApiCallback<MallStoreInfoModel> callback) {
        Map<String, Object> params = new HashMap<>();
        // Coordinates come from MallLocationUtil's centre location at the moment of the call, not
        // from the caller.
        params.put("id", shopId);
        params.put("longitude", MallLocationUtil.getCenterLocation().longitude);
        params.put("latitude", MallLocationUtil.getCenterLocation().latitude);
        ApiRequest.enqueueToFileServer(true, "/business/app/shop/shopInfo", ApiClient.toJsonBody(params), callback);
    }

    /**
     * Same id and coordinates as loadShopInfo, but posted to shopIndex and returning a different
     * model.
     */
    public static void loadShopIndex(String id, ApiCallback<MyStoreModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("longitude", MallLocationUtil.getCenterLocation().longitude);
        params.put("latitude", MallLocationUtil.getCenterLocation().latitude);
        params.put("id", id);
        ApiRequest.enqueueToFileServer(true, "/business/app/shop/shopIndex", ApiClient.toJsonBody(params), callback);
    }

    public static void loadStoreComments(int page, int pageSize, String searchName, String shopId, ApiCallback<StoreCommentModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("longitude", MallLocationUtil.getCenterLocation().longitude);
        params.put("latitude", MallLocationUtil.getCenterLocation().latitude);
        params.put("id", shopId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        // Here searchName is sent as filterType, not sortType, and the shop id goes under id.
        params.put("filterType", searchName);
        ApiRequest.enqueueToFileServer(true, "/order/orderComment/selectOrderCommentList", ApiClient.toJsonBody(params), callback);
    }

    public static void loadMyComments(int page, int pageSize, ApiCallback<MyCommentModel> callback) {
        // Only paging keys are put in the body; no user or shop id is sent.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        ApiRequest.enqueueToFileServer(true, "/order/orderComment/selectOrderCommentListToC", ApiClient.toJsonBody(params), callback);
    }

    public static void deleteComment(String commentId, ApiCallback<PublicOtoMainModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", commentId);
        ApiRequest.enqueueToFileServer(true, "/order/orderComment/deleteOrderComment", ApiClient.toJsonBody(params), callback);
    }

    public static void addComment(CommentRequest request, ApiCallback<String> callback) {
        // The CommentRequest object is serialized as it is, so its fields define the body's keys.
        ApiRequest.enqueueToFileServer(true, "/order/orderComment/addOrderComment", ApiClient.toJsonBody(request), callback);
    }

    // Products
    public static void loadProductDetail(String productId, ApiCallback<MallShoppingDetailModel> callback) {
        Map<String, Object> params = new HashMap<>();
        // The product id is sent under the key id.
        params.put("id", productId);
        ApiRequest.enqueueToFileServer(true, "/product/app/product/queryProductByIdToC", ApiClient.toJsonBody(params), callback);
    }

    public static void loadProductSpecs(String productId, ApiCallback<MallMultipleSpecificationModel> callback) {
        // Same single id key as loadProductDetail, posted to the path that returns attributes and
        // SKUs.
        Map<String, Object> params = new HashMap<>();
        params.put("id", productId);
        ApiRequest.enqueueToFileServer(true, "/product/app/product/queryProductAttAndSkuByIdToC", ApiClient.toJsonBody(params), callback);
    }

    public static void searchShopProducts(String shopId, String keyword, ApiCallback<StoreSearchModel> callback) {
        // Searches within one shop, with no paging keys, plus the centre coordinates.
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("shopId", shopId);
        params.put("longitude", MallLocationUtil.getCenterLocation().longitude);
        params.put("latitude", MallLocationUtil.getCenterLocation().latitude);
        ApiRequest.enqueueToFileServer(true, "/product/app/product/shopSearchProductToC", ApiClient.toJsonBody(params), callback);
    }

    public static void searchProducts(int page, int pageSize, String searchName, String keyword, ApiCallback<MallSearchResultModel> callback) {
        // Paged global search: sortType carries searchName, and the centre location is added from
        // MallLocationUtil.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("sortType", searchName);
        params.put("keyword", keyword);
        params.put("longitude", MallLocationUtil.getCenterLocation().longitude);
        params.put("latitude", MallLocationUtil.getCenterLocation().latitude);
        ApiRequest.enqueueToFileServer(true, "/product/app/product/selectProductPageListToC", ApiClient.toJsonBody(params), callback);
    }

    // Orders
    public static void loadWaitPayList(String orderId, ApiCallback<PayListModel> callback) {
        Map<String, Object> params = new HashMap<>();
        // Only the order id is sent, under orderId.
        params.put("orderId", orderId);
        ApiRequest.enqueueToFileServer(true, "/order/order/queryWaitPayList", ApiClient.toJsonBody(params), callback);
    }

    public static void loadComplaintForm(ApiCallback<ReportModel> callback) {
        // No parameters, so an empty map is serialized.
        ApiRequest.enqueueToFileServer(true, "/business/app/shop/shopComplaintform", ApiClient.toJsonBody(new HashMap<>()), callback);
    }

    public static void loadCartPrices(String shopId, ApiCallback<CarDataModel> callback) {
        // cartShopId goes in as the string given; deleteCartItems below converts it to a number
        // first.
        Map<String, Object> params = new HashMap<>();
        params.put("cartShopId", shopId);
        params.put("longitude", MallLocationUtil.getCenterLocation().longitude);
        params.put("latitude", MallLocationUtil.getCenterLocation().latitude);
        ApiRequest.enqueueToFileServer(true, "/order/orderUserCart/orderUserCartPriceList", ApiClient.toJsonBody(params), callback);
    }

    public static void deleteCartItems(String shopId, ApiCallback<CarDataModel> callback) {
        Map<String, Object> params = new HashMap<>();
        // Integer.valueOf turns "12" into 12, so an Integer rather than a String goes into the
        // map; a null or non-numeric shopId throws NumberFormatException before anything is
        // queued.
        params.put("cartShopId", Integer.valueOf(shopId));
        params.put("longitude", MallLocationUtil.getCenterLocation().longitude);
        params.put("latitude", MallLocationUtil.getCenterLocation().latitude);
        ApiRequest.enqueueToFileServer(true, "/order/orderUserCart/batchDeleteOrderUserCart", ApiClient.toJsonBody(params), callback);
    }

    public static void deleteCartItem(String shopId, String cartItemId, ApiCallback<CarDataModel> callback) {
        // Removes one item, so both the shop id and the cart item id are sent.
        Map<String, Object> params = new HashMap<>();
        params.put("cartShopId", shopId);
        params.put("cartId", cartItemId);
        params.put("longitude", MallLocationUtil.getCenterLocation().longitude);
        params.put("latitude", MallLocationUtil.getCenterLocation().latitude);
        ApiRequest.enqueueToFileServer(true, "/order/orderUserCart/deleteOrderUserCart", ApiClient.toJsonBody(params), callback);
    }

    public static void checkSettleStatus(String shopId, ApiCallback<StoreCarSubModel> callback) {
        // Same shop id and centre coordinates as the cart price call, posted to the settle-status
        // path.
        Map<String, Object> params = new HashMap<>();
        params.put("cartShopId", shopId);
        params.put("longitude", MallLocationUtil.getCenterLocation().longitude);
        params.put("latitude", MallLocationUtil.getCenterLocation().latitude);
        ApiRequest.enqueueToFileServer(true, "/order/orderUserCart/settleAccountStatus", ApiClient.toJsonBody(params), callback);
    }

    public static void addToCart(String shopId, String type, String attrId, int count, String skuId, ApiCallback<CarDataModel> callback) {
        // count is the only integer key; the shop, attribute, type and SKU values go in as the
        // strings given.
        Map<String, Object> params = new HashMap<>();
        params.put("cartShopId", shopId);
        params.put("cartAttrId", attrId);
        params.put("cartNum", count);
        params.put("type", type);
        params.put("cartSkuId", skuId);
        params.put("longitude", MallLocationUtil.getCenterLocation().longitude);
        params.put("latitude", MallLocationUtil.getCenterLocation().latitude);
        // These Log.i lines only write the cart values to logcat and do not change the request.
        Log.i("shinemao", "cartAttrId" + attrId);
        Log.i("shinemao", "type" + type);
        Log.i("shinemao", "cartSkuId" + skuId);
        Log.i("cartNum", "cartNum" + count);
        ApiRequest.enqueueToFileServer(true, "/order/orderUserCart/addOrderUserCart", ApiClient.toJsonBody(params), callback);
    }

    public static void confirmCart(String shopId, String addressId, String packName, String memo, ApiCallback<CarSubModel> callback) {
        // confirmCart and submitOrder send the same values, but the memo goes under memo here and
        // under orderMemo in submitOrder; packName travels as extPackNum in both.
        Map<String, Object> params = new HashMap<>();
        params.put("cartShopId", shopId);
        params.put("addressId", addressId);
        params.put("extPackNum", packName);
        params.put("memo", memo);
        params.put("longitude", MallLocationUtil.getCenterLocation().longitude);
        params.put("latitude", MallLocationUtil.getCenterLocation().latitude);
        ApiRequest.enqueueToFileServer(true, "/order/orderUserCart/cartConfirmdata", ApiClient.toJsonBody(params), callback);
    }

    public static void bindPrivatePhone(String shopId, String phone, ApiCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The shopId argument is sent as phoneA and the phone as phoneB.
        params.put("phoneA", shopId);
        params.put("phoneB", phone);
        ApiRequest.enqueueToFileServer(true, "/business/app/shop/privitePhone", ApiClient.toJsonBody(params), callback);
    }

    public static void submitOrder(String shopId, String addressId, String packName, String memo, ApiCallback<SubOrderSuccessModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("cartShopId", shopId);
        params.put("addressId", addressId);
        params.put("extPackNum", packName);
        params.put("orderMemo", memo);
        params.put("longitude", MallLocationUtil.getCenterLocation().longitude);
        params.put("latitude", MallLocationUtil.getCenterLocation().latitude);
        // The order is placed from the cart identified by cartShopId, and the result arrives as a
        // SubOrderSuccessModel.
        ApiRequest.enqueueToFileServer(true, "/order/order/submitOrder", ApiClient.toJsonBody(params), callback);
    }

    public static void collectStore(String shopId, ApiCallback<PublicOtoMainModel> callback) {
        Map<String, Object> params = new HashMap<>();
        // Only the shop id is sent, under id.
        params.put("id", shopId);
        ApiRequest.enqueueToFileServer(true, "/bhshopUser/o2oUserCollect/o2oUserCollect", ApiClient.toJsonBody(params), callback);
    }

    public static void loadCollectedStores(ApiCallback<MyStoreCollectModel> callback) {
        Map<String, Object> params = new HashMap<>();
        // The collected-store list takes only the centre coordinates, with no paging keys.
        params.put("longitude", MallLocationUtil.getCenterLocation().longitude);
        params.put("latitude", MallLocationUtil.getCenterLocation().latitude);
        ApiRequest.enqueueToFileServer(true, "/bhshopUser/o2oUserCollect/selectO2oUserCollectListToC", ApiClient.toJsonBody(params), callback);
    }

    public static void loadChangeAddresses(ApiCallback<MyAddressModel> callback) {
        // Sends the centre coordinates, while loadAddresses below sends an empty map to a
        // different path.
        Map<String, Object> params = new HashMap<>();
        params.put("longitude", MallLocationUtil.getCenterLocation().longitude);
        params.put("latitude", MallLocationUtil.getCenterLocation().latitude);
        ApiRequest.enqueueToFileServer(true, "/bhshopUser/userAddress/selectChangeListByUserId", ApiClient.toJsonBody(params), callback);
    }

    public static void loadAddressById(String addressId, ApiCallback<AddressDetailModel> callback) {
        Map<String, Object> params = new HashMap<>();
        // A single address is looked up by the id key.
        params.put("id", addressId);
        ApiRequest.enqueueToFileServer(true, "/bhshopUser/userAddress/selectUserAddressById", ApiClient.toJsonBody(params), callback);
    }

    public static void loadOrderAddresses(String shopId, ApiCallback<SubAddressModel> callback) {
        Map<String, Object> params = new HashMap<>();
        // The address list for an order is scoped by shopId.
        params.put("shopId", shopId);
        ApiRequest.enqueueToFileServer(true, "/bhshopUser/userAddress/orderSelectUserAddressList", ApiClient.toJsonBody(params), callback);
    }

    public static void loadAddresses(ApiCallback<MyAddressModel> callback) {
        // The user's address list takes no parameters, so an empty map is serialized.
        ApiRequest.enqueueToFileServer(true, "/bhshopUser/userAddress/selectUserAddressByUserId", ApiClient.toJsonBody(new HashMap<>()), callback);
    }

    public static void addAddress(AddAddressForm form, ApiCallback<PublicOtoMainModel> callback) {
        // addAddress and updateAddress serialize the same AddAddressForm type, so the body holds
        // nothing but the form's fields and only the path tells the two apart.
        ApiRequest.enqueueToFileServer(true, "/bhshopUser/userAddress/addUserAddress", ApiClient.toJsonBody(form), callback);
    }

    public static void updateAddress(AddAddressForm form, ApiCallback<PublicOtoMainModel> callback) {
        ApiRequest.enqueueToFileServer(true, "/bhshopUser/userAddress/updateUserAddress", ApiClient.toJsonBody(form), callback);
    }

    public static void deleteAddress(String addressId, ApiCallback<PublicOtoMainModel> callback) {
        Map<String, Object> params = new HashMap<>();
        // Deletion sends only the address id, under id.
        params.put("id", addressId);
        ApiRequest.enqueueToFileServer(true, "/bhshopUser/userAddress/deleteUserAddress", ApiClient.toJsonBody(params), callback);
    }

    public static void loadSearchHistory(ApiCallback<MallSearchHistoryModel> callback) {
        // Listing search history takes no parameters.
        ApiRequest.enqueueToFileServer(true, "/bhshopUser/o2oSearchHistory/selectO2oSearchHistoryList", ApiClient.toJsonBody(new HashMap<>()), callback);
    }

    public static void addSearchHistory(String keyword, ApiCallback<MallSearchHistoryModel> callback) {
        Map<String, Object> params = new HashMap<>();
        // The keyword is the only value sent when adding to search history.
        params.put("keyword", keyword);
        ApiRequest.enqueueToFileServer(true, "/bhshopUser/o2oSearchHistory/addO2oSearchHistory", ApiClient.toJsonBody(params), callback);
    }

    public static void clearSearchHistory(ApiCallback<MallSearchHistoryModel> callback) {
        // Clearing sends an empty map, so no keyword is selected and the whole history is targeted
        // by path alone.
        ApiRequest.enqueueToFileServer(true, "/bhshopUser/o2oSearchHistory/deleteAllO2oSearchHistory", ApiClient.toJsonBody(new HashMap<>()), callback);
    }

    public static void loadMemoTags(ApiCallback<List<SubTagModel>> callback) {
        Map<String, Object> params = new HashMap<>();
        // The user id is read from UserProfileManager at call time and sent as tagsUserId; the add
        // and delete tag calls send no user id.
        params.put("tagsUserId", UserProfileManager.getUserId());
        ApiRequest.enqueueToFileServer(true, "/bhshopUser/o2oOrderMemotag/selectO2oOrderMemotagList", ApiClient.toJsonBody(params), callback);
    }

    public static void addMemoTag(String tagName, ApiCallback<SubTagModel> callback) {
        Map<String, Object> params = new HashMap<>();
        // The new tag's text is sent under tagsName.
        params.put("tagsName", tagName);
        ApiRequest.enqueueToFileServer(true, "/bhshopUser/o2oOrderMemotag/addO2oOrderMemotag", ApiClient.toJsonBody(params), callback);
    }

    public static void deleteMemoTag(String tagId, ApiCallback<SubTagModel> callback) {
        Map<String, Object> params = new HashMap<>();
        // A tag is deleted by its id.
        params.put("id", tagId);
        ApiRequest.enqueueToFileServer(true, "/bhshopUser/o2oOrderMemotag/deleteO2oOrderMemotagById", ApiClient.toJsonBody(params), callback);
    }

    public static void loadOrderSearchHistory(ApiCallback<List<MallOrderSearchModel>> callback) {
        // The order search history list takes no parameters.
        ApiRequest.enqueueToFileServer(true, "/bhshopUser/o2oOrderSearchHistory/selectO2oOrderSearchHistoryList", ApiClient.toJsonBody(new HashMap<>()), callback);
    }

    public static void addOrderSearchHistory(String keyword, ApiCallback<PublicOtoMainModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        // The order keyword goes under keyword, as in the shop search history.
        ApiRequest.enqueueToFileServer(true, "/bhshopUser/o2oOrderSearchHistory/addO2oOrderSearchHistory", ApiClient.toJsonBody(params), callback);
    }

    public static void clearOrderSearchHistory(ApiCallback<PublicOtoMainModel> callback) {
        // Clearing order search history sends an empty map.
        ApiRequest.enqueueToFileServer(true, "/bhshopUser/o2oOrderSearchHistory/deleteO2oOrderSearchHistory", ApiClient.toJsonBody(new HashMap<>()), callback);
    }

    public static void loadOrderPage(int page, int pageSize, String keyword, String status, ApiCallback<OrderMainModel> callback) {
        Map<String, Object> params = new HashMap<>();
        // Order paging uses the key pageNum, not page as in the other paged calls; keyword and
        // status go in as given.
        params.put("pageNum", page);
        params.put("pageSize", pageSize);
        params.put("keyword", keyword);
        params.put("status", status);
        ApiRequest.enqueueToFileServer(true, "/order/order/selectOrderPageList", ApiClient.toJsonBody(params), callback);
    }

    public static void loadOrderDetail(int orderId, ApiCallback<MallOrder> callback) {
        // The body is built by string concatenation, which stays valid JSON because orderId is an
        // int: 42 gives {"id": 42}, and JsonBody then encrypts that text.
        ApiRequest.enqueueToFileServer(true, "/order/order/userOrderDetail", new JsonBody("{\"id\": " + orderId + "}"), callback);
    }

    public static void cancelOrder(int orderId, String reason, ApiCallback<String> callback) {
        // serialized so that quotes in the reason cannot break the JSON
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        // The reason is sent with one leading space, so "damaged" becomes " damaged".
        map.put("reason", " " + reason);
        // GsonUtils turns the map into plain JSON text, which JsonBody then encrypts.
        ApiRequest.enqueueToFileServer(true, "/order/order/userOrderCancle", new JsonBody(GsonUtils.toJson(map)), callback);
    }

    public static void submitRefund(int orderId, String refundType, String reason, List<String> images, ApiCallback<String> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        // refundType goes under reason and the free-text reason under text, so the parameter names
        // do not match the keys.
        map.put("reason", refundType);
        map.put("text", reason);
        ArrayList<Map<String, String>> list = new ArrayList<>();
        // A null image list leaves imgs as an empty list; otherwise each URL becomes its own
        // object, so two URLs give [{"url": a}, {"url": b}].
        if (images != null) {
            for (String imgUrl : images) {
                Map<String, String> imgMap = new HashMap<>();
                imgMap.put("url", imgUrl);
                list.add(imgMap);
            }
        }
        map.put("imgs", list);
        ApiRequest.enqueueToFileServer(true, "/order/orderUserRefund/userOrderRefundpost", new JsonBody(GsonUtils.toJson(map)), callback);
    }

    public static void loadRefundForm(int orderId, ApiCallback<MallOrder> callback) {
        // Same id-only string body as loadOrderDetail, posted to the refund-form path.
        ApiRequest.enqueueToFileServer(true, "/order/orderUserRefund/userOrderRefundform", new JsonBody("{\"id\": " + orderId + "}"), callback);
    }

    public static void cancelRefund(int orderId, ApiCallback<String> callback) {
        // Cancelling a refund needs only the order id, built the same way as loadOrderDetail.
        ApiRequest.enqueueToFileServer(true, "/order/orderUserRefund/userOrderCancelrefund", new JsonBody("{\"id\": " + orderId + "}"), callback);
    }

    public static void payOrder(MallPayForm form, ApiCallback<MallPayDateModel> callback) {
        // The MallPayForm object is serialized as it is for payment.
        ApiRequest.enqueueToFileServer(true, "/order/order/orderPay", ApiClient.toJsonBody(form), callback);
    }

    public static void addComplaint(AddReportForm form, ApiCallback<PublicOtoMainModel> callback) {
        // The AddReportForm object is serialized as it is and posted as a new shop complaint.
        ApiRequest.enqueueToFileServer(true, "/business/shopComplaint/addShopComplaint", ApiClient.toJsonBody(form), callback);
    }
}
