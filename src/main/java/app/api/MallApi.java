/*
 * Static wrappers for the mall's HTTP endpoints. Each method builds a path relative to the server
 * root and a JSON body, then hands both to sendRequest. sendRequest prepends the configured base
 * URL and passes the request on to ApiRequest.send with the typed callback. Nothing is returned,
 * so each response reaches the caller only through its ApiCallback. Bodies come from toJsonBody on
 * a HashMap or a form object, from a bare JsonBody, or, for refunds, from a string assembled by
 * hand. The class has no fields, so no state is shared between calls.
 */
package app.api;

import android.text.TextUtils;
import android.util.Log;

import app.model2.FenbeRelNotify;
import app.model2.b2c.ActivityProduct;
import app.model2.b2c.ActivitySahreBean;
import app.model2.b2c.AddressForm;
import app.model2.b2c.AddressList;
import app.model2.b2c.AllCatagoryModel;
import app.model2.b2c.B2CIndex;
import app.model2.b2c.B2CMainModel;
import app.model2.b2c.B2CProductShare;
import app.model2.b2c.B2cCategoryShoppingModel;
import app.model2.b2c.B2cChilderCategoryModel;
import app.model2.b2c.B2cSearchListModel;
import app.model2.b2c.B2cZeroBean;
import app.model2.b2c.BaseSubmitOrder;
import app.model2.b2c.ClientUser;
import app.model2.b2c.GetAddress;
import app.model2.b2c.LogisticsInfo;
import app.model2.b2c.NewActivity;
import app.model2.b2c.OrderConfirmData;
import app.model2.b2c.OrderDetail;
import app.model2.b2c.OrderDetailSuccessModel;
import app.model2.b2c.OrderList;
import app.model2.b2c.OrderRefundForm;
import app.model2.b2c.PayResultModel;
import app.model2.b2c.PaymentData;
import app.model2.b2c.PaymentType;
import app.model2.b2c.ProductBuy;
import app.model2.b2c.ProductDetail;
import app.model2.b2c.RecommendProduct;
import app.model2.b2c.RefundDetail;
import app.model2.b2c.SubmitOrderResult;
import app.model2.b2c.SubmitRefundForm;
import app.model2.b2c.ZeroActivityBean;
import app.model2.oto.MallSearchHistoryModel;
import app.util.CollectionUtils;

import base.api.config.ApiConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class MallApi {
    /**
     * Every endpoint in this class ends here. The callback is wildcard-typed so that any response
     * model can pass through unchanged.
     */
    private static void sendRequest(String url, RequestBody body, final ApiCallback<?> callback) {
        String baseUrl = ApiConfig.getBaseUrl();
        // The base URL is read from ApiConfig on each call rather than cached, so a change to it
        // applies to the next request. Paths are joined by plain concatenation, so each path must
        // begin with a slash.
        url = baseUrl + url;
        // The two boolean flags are fixed for every mall call, so changing them here changes them
        // for all endpoints at once.
        ApiRequest.send(true, url, body, callback, false);
    }
    /*首页主接口*/
    public static void getMainIndex(ApiCallback<B2CMainModel> callback) {
        final String url = "/base/app/index/indexIndex";
        // Sends a bare JsonBody with no parameters. Other parameterless calls below use toJsonBody
        // on an empty map instead, and each is kept as written.
        sendRequest(url, new JsonBody(), callback);

    }
    /*0元领取商品专区*/
    public static void getActivityAdDetail(int pageNum,ApiCallback<B2cZeroBean> callback){
        // Activity lists page with the key pageNum and a fixed page size of 10. The index lists
        // further down use the key page instead.
        final String url = "/base/activityAdsuser/activityDetails";
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        sendRequest(url, ApiClient.toJsonBody(map), callback);

    }
    /*新人活动详情*/
    public static void getNewActivityDetail(int pageNum,ApiCallback<NewActivity> callback){
        // Same paging shape as the zero-price area: pageNum comes from the caller and pageSize is
        // fixed at 10.
        final String url = "/base/activityNewuser/activityDetails";
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        sendRequest(url, ApiClient.toJsonBody(map), callback);

    }
    public static void getShareData(ApiCallback<ActivitySahreBean> callback) {
        // Takes no parameters and shares its response type with getNewUserShareData; only the path
        // differs.
        final String url = "/base/activityAdsuser/shareData";

        sendRequest(url, ApiClient.toJsonBody(new HashMap<String, Object>()), callback);
    }

    /*新人活动分享*/
    public static void getNewUserShareData(ApiCallback<ActivitySahreBean> callback) {
        final String url = "/base/activityNewuser/shareData";

        sendRequest(url, ApiClient.toJsonBody(new HashMap<String, Object>()), callback);
    }

    /*获取对应商品属性的skuid*/
    public static void matchSku(String productId, String skuName, ApiCallback<ProductBuy.DefaultBean> callback) {
        // Resolves a chosen attribute combination to its sku. The response is typed as the default
        // bean nested in ProductBuy.
        final String url = "/product/product/matchSku";
        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        map.put("skuName", skuName);
        // Writes the sku name to the Android log under the tag mall_debug on every call.
        Log.i("mall_debug", "skuName" + skuName);
        sendRequest(url, ApiClient.toJsonBody(map), callback);
    }
    /*获取商品sku列表*/
    public static void getNewGoodsSkuList(int productId, String skuName, ApiCallback<ProductBuy> callback) {
        // The product id is sent under id and the second argument under actType, the same body
        // shape getProductDetail uses.
        final String url = "/product/product/newGoodsSkulist";
        Map<String, Object> map = new HashMap<>();
        map.put("id", productId);
        map.put("actType", skuName);
        sendRequest(url, ApiClient.toJsonBody(map), callback);
    }
    /*获取商品详情*/
    public static void getProductDetail(int id, String actType, ApiCallback<ProductDetail> callback) {
        // The body holds id plus actType, and actType is put into the map even when it is null.
        String url = "/product/product/goodsDetail";
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("actType", actType);
        sendRequest(url, ApiClient.toJsonBody(map), callback);

    }

    public static void canOrder(int id, int orderType, ApiCallback<BaseSubmitOrder> callback) {
        // Sends id and orderType. canRefund posts the same two keys to a refund path and shares
        // the BaseSubmitOrder response type.
        final String url = "/order/app/orderUserCart/canOrder";
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("orderType", orderType);
        sendRequest(url, ApiClient.toJsonBody(map), callback);

    }

    /*获取商品微信朋友圈分享文案*/
    public static void getWeChatFriendShare(int productId, ApiCallback<B2CProductShare> callback) {
        // The friend-circle share returns a B2CProductShare model, while getWeChatShare below
        // receives a plain String.
        String url = "/bhb2cUser/app/share/shareWXFriend";
        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        sendRequest(url, ApiClient.toJsonBody(map), callback);

    }

    public static void getWeChatShare(int productId, ApiCallback<String> callback) {
        String url = "/bhb2cUser/app/share/shareWX";
        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        sendRequest(url, ApiClient.toJsonBody(map), callback);

    }

    /*获取推荐商品*/
    public static void getRecommendProducts(int page, ApiCallback<RecommendProduct> callback) {

        // Index pages use the key page, unlike the pageNum activity lists, and the page size is
        // fixed at 10.
        String url = "/base/app/index/indexRecommentgoodslist";
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", 10);
        sendRequest(url, ApiClient.toJsonBody(map), callback);

    }

    public static void getTopicProducts(String id, int page, ApiCallback<ActivityProduct> callback) {
        // The topic id is a String here and is sent with the same page and pageSize 10 shape as
        // the recommendations.
        String url = "/base/app/index/indexTopicindex";
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("page", page);
        map.put("pageSize", 10);
        sendRequest(url, ApiClient.toJsonBody(map), callback);

    }

    public static void clearSearchHistory(ApiCallback<MallSearchHistoryModel> callback) {
        // Removes all stored keywords at once. Clearing, listing and adding all share the
        // MallSearchHistoryModel response type.
        String url = "/base/searchHistory/deleteAllSearchHistory";
        sendRequest(url, ApiClient.toJsonBody(new HashMap<String, Object>()), callback);

    }

    public static void getSearchHistoryList(ApiCallback<MallSearchHistoryModel> callback) {
        String url = "/base/searchHistory/selectSearchHistoryList";
        sendRequest(url, ApiClient.toJsonBody(new HashMap<String, Object>()), callback);

    }

    public static void addSearchHistory(String keyword, ApiCallback<MallSearchHistoryModel> callback) {
        // One keyword is sent per call, as given, with no trimming or empty check here.
        String url = "/base/searchHistory/addSearchHistory";

        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        sendRequest(url, ApiClient.toJsonBody(map), callback);

    }

    public static void getUserIndex(ApiCallback<B2CIndex> callback) {
        // Parameterless like getMainIndex, so it also sends a bare JsonBody.
        String url = "/order/order/userIndexIndex";
        sendRequest(url, new JsonBody(), callback);

    }

    public static void getCustomerService(ApiCallback<ClientUser> callback) {
        String url = "/base/app/index/kefu";
        sendRequest(url, new JsonBody(), callback);

    }

    /*获取收货地址*/
    public static void getUserAddress(int id, ApiCallback<GetAddress> callback) {
        // Fetches one address by its numeric id.
        String url = "/bhb2cUser/app/userAddress/userAddressGet";
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        sendRequest(url, ApiClient.toJsonBody(map), callback);

    }

    public static void getAllCategories(ApiCallback<AllCatagoryModel> callback) {
        String url = "/product/productCategory/appSelectProductCategoryPageList";
        sendRequest(url, ApiClient.toJsonBody(new HashMap<String, Object>()), callback);

    }

    public static void deleteAddress(int id, ApiCallback<String> callback) {
        // Deletes by numeric id, and the response is a plain String.
        String url = "/bhb2cUser/app/userAddress/userAddressDelete";
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        sendRequest(url, ApiClient.toJsonBody(map), callback);

    }

    public static void saveAddress(AddressForm addressForm, ApiCallback<Map<String, Object>> callback) {
        // TextUtils.isEmpty is true for null or zero-length text, so a form without an id is
        // created and one with an id is updated. For example, id null or "" goes to
        // userAddressAdd, while id "42" goes to userAddressUpdate. Both branches send the whole
        // form object as the body.
        if (TextUtils.isEmpty(addressForm.id)) {
            String url = "/bhb2cUser/app/userAddress/userAddressAdd";

            sendRequest(url, ApiClient.toJsonBody(addressForm), callback);
        } else {
            String url = "/bhb2cUser/app/userAddress/userAddressUpdate";
            sendRequest(url, ApiClient.toJsonBody(addressForm), callback);
        }

    }

    public static void agreeDelProduct(String id, String ids, ApiCallback<FenbeRelNotify.AuditApply> callback) {
        String url = "/product/product/agreeDelProductAud";

        Map<String, Object> map = new HashMap<>();

        // Both arguments are sent unchanged as strings, under id and ids.
        map.put("id", id);
        map.put("ids", ids);
        sendRequest(url, ApiClient.toJsonBody(map), callback);
    }

    public static void refuseDelProduct(String accessToken, ApiCallback<FenbeRelNotify.AuditApply> callback) {
        String url = "/product/product/refuseDelProductAud";

        Map<String, Object> map = new HashMap<>();

        // The single argument is sent under the key id, the only entry in this body.
        map.put("id", accessToken);
        sendRequest(url, ApiClient.toJsonBody(map), callback);
    }

    public static void payOrder(int id, int payType, String payPassword, boolean hasVip, ApiCallback<PaymentData> callback) {
        String url = "/order/app/userOrderPay/orderPay";
        Map<String, Object> map = new HashMap<>();
        // The order id travels as orderId and the pay type as payTypeId, with the password under
        // passWord.
        map.put("orderId", id);
        map.put("payTypeId", payType);
        map.put("passWord", payPassword);
        // The VIP flag goes as the string "1" or "0" under the lowercase key hasvip.
        // confirmCartOrder sends the number 1 or 0 under hasVip instead, so keep each exactly as
        // its endpoint reads it.
        map.put("hasvip", hasVip ? "1" : "0");
        sendRequest(url, ApiClient.toJsonBody(map), callback);
    }

    /*查看物流*/
    public static void getLogisticsInfo(int orderId, ApiCallback<LogisticsInfo> callback) {
        String url = "/order/order/userOrderDeliveryinfo";
        Map<String, Object> map = new HashMap<>();
        // The order id is sent under the key id.
        map.put("id", orderId);
        sendRequest(url, ApiClient.toJsonBody(map), callback);

    }

    /*零元领取*/
    public static void canBuyFree(int cartSkuId,float skuPrice, int cartNum, ApiCallback<ZeroActivityBean> callback) {
        String url = "/order/app/userOrderPay/canBuyFree";
        Map<String, Object> map = new HashMap<>();
        map.put("cartNum", cartNum);
        // The parameter cartSkuId is sent as skuId, alongside the float price and the quantity
        // under cartNum.
        map.put("skuId", cartSkuId);
        map.put("skuPrice", skuPrice);

        sendRequest(url, ApiClient.toJsonBody(map), callback);

    }

    /*0元购买*/
    public static void buyFree(int addressId, String orderMemo, String vipId, ApiCallback<OrderDetail.OrderDetailInfo> callback) {
        // Takes the same three inputs as postOrder, but posts to the zero-price purchase path and
        // returns an order detail info rather than a submit result.
        String url = "/order/app/userOrderPay/buyFree";
        Map<String, Object> map = new HashMap<>();
        map.put("addressId", addressId);
        map.put("orderMemo", orderMemo);
        map.put("vipId", vipId);
        sendRequest(url, ApiClient.toJsonBody(map), callback);

    }

    /*确认订单接口*/
    public static void confirmCartOrder(int addressId, String orderMemo, boolean hasVip, ApiCallback<OrderConfirmData> callback) {
        String url = "/order/app/orderUserCart/cartConfirmdata";
        Map<String, Object> map = new HashMap<>();
        map.put("addressId", addressId);
        // The memo goes under memo here, but under orderMemo in postOrder and buyFree.
        map.put("memo", orderMemo);
        map.put("hasVip", hasVip ? 1 : 0);
        sendRequest(url, ApiClient.toJsonBody(map), callback);

    }

    public static void getOrderList(int page, int pageSize, String id, String status, ApiCallback<OrderList> callback) {
        String url = "/order/order/userOrderList";
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        // The id argument is sent as the search keyword.
        map.put("keyword", id);
        // Status "0" is replaced by null, so "0" means no status filter. For example, "0" puts
        // null under status while "2" sends "2"; any other value, null included, passes through
        // unchanged.
        map.put("status", "0".equals(status) ? null : status);
        sendRequest(url, ApiClient.toJsonBody(map), callback);

    }

    public static void buyNow(int cartSkuId, int cartNum, ApiCallback<String> callback) {
        String url = "/order/app/orderUserCart/cartBuynow";
        Map<String, Object> map = new HashMap<>();
        // Quantity and sku go under cartNum and cartSkuId, and the response is a plain String.
        map.put("cartNum", cartNum);
        map.put("cartSkuId", cartSkuId);
        sendRequest(url, ApiClient.toJsonBody(map), callback);

    }

    public static void getOrderSuccess(String orderId, ApiCallback<OrderDetailSuccessModel> callback) {
        String url = "/order/app/userOrderPay/orderSuccess";
        Map<String, Object> map = new HashMap<>();
        // The orderId parameter is sent under the key payId.
        map.put("payId", orderId);
        sendRequest(url, ApiClient.toJsonBody(map), callback);

    }

    public static void canRefund(int orderId, int status, ApiCallback<BaseSubmitOrder> callback) {
        final String url = "/order/orderUserRefund/canRefund";
        Map<String, Object> map = new HashMap<>();

        map.put("id", orderId);
        // The status argument is sent under orderType, the same key canOrder uses.
        map.put("orderType", status);
        sendRequest(url, ApiClient.toJsonBody(map), callback);

    }

    public static void postOrder(int addressId, String orderMemo, String vipId, ApiCallback<SubmitOrderResult> callback) {
        String url = "/order/app/userOrderPay/orderPostorder";
        Map<String, Object> map = new HashMap<>();
        // Uses the same addressId, orderMemo and vipId keys as buyFree.
        map.put("addressId", addressId);
        map.put("orderMemo", orderMemo);
        map.put("vipId", vipId);
        sendRequest(url, ApiClient.toJsonBody(map), callback);

    }

    public static void postRefund(SubmitRefundForm submitRefundForm, ApiCallback<String> callback) {
        final String url = "/order/orderUserRefund/userOrderRefundpost";

        // text values are quoted and escaped so user input cannot break the JSON
        StringBuffer buffer = new StringBuffer();
        // The body is built by hand rather than through toJsonBody so that the images can be
        // nested as an array of objects under imgs.
        buffer.append("{");
        buffer.append("\"id\":");
        // The values of id, prodStatus and type are appended without quotes, so they appear as
        // bare JSON values.
        buffer.append(submitRefundForm.id);
        buffer.append(",");
        buffer.append("\"reason\":");
        // String.valueOf turns a null reason into the text "null", which is then quoted, so the
        // server receives the string "null" rather than JSON null. The same holds for reasonDesc,
        // userMoney and each image url.
        buffer.append(JSONObject.quote(String.valueOf(submitRefundForm.reason)));
        buffer.append(",");
        buffer.append("\"reasonDesc\":");
        buffer.append(JSONObject.quote(String.valueOf(submitRefundForm.reasonDesc)));
        buffer.append(",");
        buffer.append("\"prodStatus\":");
        buffer.append(submitRefundForm.prodStatus);
        buffer.append(",");
        buffer.append("\"userMoney\":");
        // userMoney is quoted, so it is sent as a JSON string whatever its field type.
        buffer.append(JSONObject.quote(String.valueOf(submitRefundForm.userMoney)));
        buffer.append(",");
        buffer.append("\"type\":");
        buffer.append(submitRefundForm.type);
        // The imgs key is left out when the list is empty, so the body then ends right after type.
        if (!CollectionUtils.isEmpty(submitRefundForm.images)) {
            buffer.append(",");
            buffer.append("\"imgs\":[");
            for (int i = 0; i < submitRefundForm.images.size(); i++) {
                // A comma goes before every element except the first. Two images therefore yield
                // "imgs":[{"url":"a"},{"url":"b"}] with no trailing comma.
                if (i > 0) {
                    buffer.append(",");
                }
                buffer.append("{");
                buffer.append("\"url\":");
                buffer.append(JSONObject.quote(String.valueOf(submitRefundForm.images.get(i).url)));
                buffer.append("}");
            }
            buffer.append("]");
        }
        // This brace closes the top-level object and must stay after the optional imgs block.
        buffer.append("}");

        // The finished text is wrapped in a JsonBody directly instead of being serialised from a
        // map.
        sendRequest(url, new JsonBody(buffer.toString()), callback);

    }

    public static void deleteOrder(int orderId, ApiCallback<String> callback) {
        final String url = "/order/order/userOrderDelete";
        Map<String, Object> map = new HashMap<>();
        // The order id is sent under the key id, and the response is a plain String.
        map.put("id", orderId);
        sendRequest(url, ApiClient.toJsonBody(map), callback);

    }

    public static void getRefundDetail(int orderId, ApiCallback<RefundDetail> callback) {
        final String url = "/order/orderUserRefund/userOrderRefunddetail";
        Map<String, Object> map = new HashMap<>();
        // Despite the parameter name, the value goes under id, the same key the refund form uses.
        map.put("id", orderId);
        sendRequest(url, ApiClient.toJsonBody(map), callback);

    }

    public static void getOrderAddressList(ApiCallback<AddressList> callback) {
        final String url = "/bhb2cUser/app/userAddress/userAddressOrderlist";

        // Sends an empty map and expects the address list used when placing an order.
        sendRequest(url, ApiClient.toJsonBody(new HashMap<String, Object>()), callback);

    }

    public static void getKefuUserOrderDetail(int orderId, String accessToken, ApiCallback<OrderDetail> callback) {
        final String url = "/order/order/kefuUserOrderDetail";
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        // The accessToken argument is sent under the key userId, together with the order id.
        map.put("userId", accessToken);
        sendRequest(url, ApiClient.toJsonBody(map), callback);
    }

    public static void getOrderDetail(int orderId, ApiCallback<OrderDetail> callback) {
        final String url = "/order/order/userOrderDetail";
        Map<String, Object> map = new HashMap<>();
        // Same body shape as the customer-service variant, minus the userId key.
        map.put("id", orderId);
        sendRequest(url, ApiClient.toJsonBody(map), callback);

    }

    public static void getOrderRefundForm(int id, ApiCallback<OrderRefundForm> callback) {
        final String url = "/order/orderUserRefund/userOrderRefundform";
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        sendRequest(url, ApiClient.toJsonBody(map), callback);

    }

    /*拉去支付方式*/
    public static void getPaymentTypes(String orderId, ApiCallback<List<PaymentType>> callback) {
        final String url = "/order/app/orderUserCart/selectPayConfigList";
        Map<String, Object> map = new HashMap<>();
        // hasVip is always sent as the string "0" here, and orderId is passed as a String.
        map.put("hasVip", "0");
        map.put("orderId", orderId);
        sendRequest(url, ApiClient.toJsonBody(map), callback);

    }

    public static void checkPaySuccess(String orderId, ApiCallback<PayResultModel> callback) {
        final String url = "/order/app/userOrderPay/orderChecksuccess";
        Map<String, Object> map = new HashMap<>();
        // As in getOrderSuccess, the order id is sent under payId.
        map.put("payId", orderId);
        sendRequest(url, ApiClient.toJsonBody(map), callback);

    }

    /*根据父id查子类*/
    public static void getChildCategories(String parentId, ApiCallback<B2cChilderCategoryModel> callback) {
        final String url = "/product/productCategory/oneToTwoCategory";
        Map<String, Object> map = new HashMap<>();
        // The parent id is sent under the key id.
        map.put("id", parentId);
        sendRequest(url, ApiClient.toJsonBody(map), callback);

    }

    /*根据子类查商品*/
    public static void getCategoryProducts(int page, int pageSize, String categoryId, ApiCallback<B2cCategoryShoppingModel> callback) {
        String url = "/product/product/catProduct";
        Map<String, Object> map = new HashMap<>();
        // Unlike the index lists, the caller supplies pageSize here.
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("id", categoryId);
        sendRequest(url, ApiClient.toJsonBody(map), callback);

    }

    public static void searchProducts(int page, int pageSize, String priceSort, String keyword, ApiCallback<B2cSearchListModel> callback) {
        String url = "/product/product/searchProduct";
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        // Page, page size and keyword come straight from the caller, with the keyword sent as
        // given.
        map.put("keyword", keyword);
        sendRequest(url, ApiClient.toJsonBody(map), callback);

    }
    public static void confirmDelivery(int orderId, ApiCallback<String> callback) {
        String url = "/order/order/confirmDelivery";
        Map<String, Object> map = new HashMap<>();
        // Marks an order as received by its id, and the response is a plain String.
        map.put("id", orderId);
        sendRequest(url, ApiClient.toJsonBody(map), callback);

    }
}
