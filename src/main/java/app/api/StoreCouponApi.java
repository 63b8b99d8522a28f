/*
 * Static request helpers for a coupon and store backend, plus city lookup, search history and
 * friend or group search endpoints. Each method either puts its arguments into a HashMap under
 * snake_case keys and converts it with FormBodyUtil.mapToFormBody, converts a form object with
 * FormBodyUtil.toFormBody, or passes a null body, then hands the result to ApiRequest.enqueueApi.
 * Each call passes true as the first argument, a path string, and a callback typed to the response
 * model the caller expects. The class has no fields, so calls share no state and can be made in
 * any order, though loadMyCoupons and loadGroupCoupons read the device location from the
 * LocationHelper singleton when they run.
 */
package app.api;

import app.model2.CouponShareModel;
import app.model2.OpenMerchantStatus;
import app.model2.ReceiveCouponModel;
import app.model2.StoreDetailModel;
import app.model2.StoreManageListModel;
import app.model2.StoreUpdateForm;
import app.model2.VerifiedStore;
import app.model2.coupon.AddCouponBaseModel;
import app.model2.coupon.AddCouponForm;
import app.model2.coupon.CouponDetail;
import app.model2.coupon.CouponSearchModel;
import app.model2.coupon.GroupCouponModel;
import app.model2.coupon.MerchantDetailModel;
import app.model2.coupon.MerchantDetailStatusModel;
import app.model2.coupon.MerchantUserDeatilModel;
import app.model2.coupon.MyCouponModel;
import app.model2.coupon.MyStoreCouponModel;
import app.model2.coupon.MyStoreCouponUserRecoderModel;
import app.model2.coupon.NearByCityModel;
import app.model2.coupon.NearbyTabModel;
import app.model2.coupon.NerabyModel;
import app.model2.coupon.PublicBaseModel;
import app.model2.coupon.PublicShareSerchModel;
import app.model2.coupon.PublicSrarchModel;
import app.model2.coupon.ShareCoupon;
import app.model2.coupon.StoreNoticeModel;
import app.util.LocationHelper;

import cn.fenberel.library.base.http.FormBodyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every method returns void, so a response only reaches the caller through the ApiCallback it
 * supplied; the two record methods supply none.
 */
public class StoreCouponApi {
    // 获取我的商品券
    public static void loadMyCoupons(String status, final int pageSize, final int page, ApiCallback<MyCouponModel> apiCallback) {
        // The raw Map type lets Integer, String, Boolean and coordinate values share one map;
        // turning them into form text is left to FormBodyUtil.
        final Map map = new HashMap<>();
        // Unlike loadNearbyCoupons and loadCouponDetail, the coordinates are not passed in but
        // read from whatever location LocationHelper holds at call time, fetched once per
        // coordinate.
        map.put("longitude", LocationHelper.getInstance().getLocalLocation().getLongitude());
        map.put("latitude", LocationHelper.getInstance().getLocalLocation().getLatitude());
        map.put("status", status);
        // The parameter order here is (pageSize, page), the reverse of the other paged methods;
        // both are int, so a caller that swaps them compiles and silently sends the wrong values.
        map.put("page", page);
        map.put("page_size", pageSize);
        ApiRequest.enqueueApi(true, "/v2/store/user-coupon/list", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 商品券使用历史记录
    public static void loadUseHistory(String store, final int page, final int pageSize, ApiCallback<MyStoreCouponUserRecoderModel> apiCallback) {
        final Map map = new HashMap<>();
        map.put("store", store);
        map.put("page", page);
        map.put("page_size", pageSize);
        ApiRequest.enqueueApi(true, "/v2/store/coupon-admin/use-history", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 申请发布数据
    public static void loadAddCouponForm(ApiCallback<AddCouponBaseModel> apiCallback) {
        // A null body is passed here instead of an empty converted map, so this request differs
        // from the parameterless calls such as loadOpenMerchantStatus, which still build and
        // convert an empty HashMap.
        ApiRequest.enqueueApi(true, "/v2/store/coupon-admin/add-form", null, apiCallback);
    }

    // 获取店铺的商品券列表
    public static void loadMyStoreCoupons(String store, String status, final int page, final int pageSize, ApiCallback<MyStoreCouponModel> apiCallback) {
        final Map map = new HashMap<>();
        map.put("store", store);
        // The status is a String here, while loadMerchantCouponCards sends an int status, so
        // callers must match the type each method expects.
        map.put("status", status);
        map.put("page", page);
        map.put("page_size", pageSize);
        ApiRequest.enqueueApi(true, "/v2/store/coupon-admin/list", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 商品券使用详情
    public static void loadMerchantUseDetail(String userCouponId, ApiCallback<MerchantUserDeatilModel> apiCallback) {
        final Map map = new HashMap<>();
        // The key is user_coupon_id, the same key useCoupon sends, so an id taken from this detail
        // view can be passed straight to useCoupon.
        map.put("user_coupon_id", userCouponId);
        ApiRequest.enqueueApi(true, "/v2/store/coupon-admin/use-detail", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 店铺的公告列表
    public static void loadNoticeList(String store, final int page, final int pageSize, ApiCallback<StoreNoticeModel> apiCallback) {
        final Map map = new HashMap<>();
        map.put("store", store);
        map.put("page", page);
        map.put("page_size", pageSize);
        ApiRequest.enqueueApi(true, "/v2/store/coupon-admin/notice-list", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 商品券详情
    public static void loadMerchantCouponDetail(String id, ApiCallback<MerchantDetailModel> apiCallback) {
        final Map map = new HashMap<>();
        map.put("id", id);
        ApiRequest.enqueueApi(true, "/v2/store/coupon-admin/coupon-detail", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 商品券卡列表
    public static void loadMerchantCouponCards(String id, final int status, final int page, final int pageSize, ApiCallback<MerchantDetailStatusModel> apiCallback) {
        final Map map = new HashMap<>();
        map.put("id", id);
        // The status is boxed as an Integer, so the form value is its decimal text; for example,
        // status 1 with page 2 and pageSize 20 sends id, status=1, page=2 and page_size=20.
        map.put("status", status);
        map.put("page", page);
        map.put("page_size", pageSize);
        ApiRequest.enqueueApi(true, "/v2/store/coupon-admin/coupon-card-list", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 获取商品券的状态
    public static void loadReceiveStatus(String couponId, ApiCallback<ReceiveCouponModel.ReceiveStatus> apiCallback) {
        final Map map = new HashMap<>();
        map.put("coupon_id", couponId);
        ApiRequest.enqueueApi(true, "/v2/store/coupon/get-coupon-status", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 获取未读的公告数量
    public static void loadUnreadNoticeNum(String store, ApiCallback<PublicBaseModel.StoreUnreadNum> apiCallback) {
        final Map map = new HashMap<>();
        map.put("store", store);
        ApiRequest.enqueueApi(true, "/v2/store/coupon-admin/notice-unread-num", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 删除商品券
    public static void deleteCoupon(String id, ApiCallback<PublicBaseModel> apiCallback) {
        final Map map = new HashMap<>();
        map.put("id", id);
        ApiRequest.enqueueApi(true, "/v2/store/coupon-admin/delete-coupon", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 上架商品券
    public static void putCouponOnshelf(String id, String shelf_time, ApiCallback<PublicBaseModel> apiCallback) {
        final Map map = new HashMap<>();
        map.put("id", id);
        // shelf_time is forwarded exactly as the caller formatted it; this method does no parsing
        // or validation of the time.
        map.put("shelf_time", shelf_time);
        ApiRequest.enqueueApi(true, "/v2/store/coupon-admin/onshelf", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 下架商品券
    public static void takeCouponOffshelf(String id, ApiCallback<PublicBaseModel> apiCallback) {
        final Map map = new HashMap<>();
        map.put("id", id);
        ApiRequest.enqueueApi(true, "/v2/store/coupon-admin/offshelf", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 发布商品券
    public static void publishCoupon(AddCouponForm addCouponForm, ApiCallback<PublicBaseModel.PublishCouponResult> apiCallback) {
        // The form object is converted directly instead of going through a map, so AddCouponForm
        // alone decides which keys the add-coupon request carries.
        ApiRequest.enqueueApi(true, "/v2/store/coupon-admin/add-coupon", FormBodyUtil.toFormBody(addCouponForm), apiCallback);
    }

    // 使用商品券
    public static void useCoupon(String userCouponId, ApiCallback<PublicBaseModel> apiCallback) {
        final Map map = new HashMap<>();
        map.put("user_coupon_id", userCouponId);
        ApiRequest.enqueueApi(true, "/v2/store/coupon-admin/use-coupon", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 发送商品券通知
    public static void sendCouponNotice(String couponId, ApiCallback<PublicBaseModel> apiCallback) {
        final Map map = new HashMap<>();
        map.put("coupon_id", couponId);
        // Although it sits among the store admin calls, this request goes to the user-coupon path,
        // and its key is coupon_id rather than id.
        ApiRequest.enqueueApi(true, "/v2/store/user-coupon/send-notice", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 获取店铺的详情
    public static void loadStoreDetail(String id, String type, ApiCallback<StoreDetailModel> apiCallback) {
        final Map map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        ApiRequest.enqueueApi(true, "/v2/store/detail", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 查找周边的商品卷信息
    public static void loadNearbyCoupons(String couponCategory, final String longitude, final String latitude, final int page, final int limit, ApiCallback<NerabyModel> apiCallback) {
        final Map map = new HashMap<>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("coupon_category", couponCategory);
        map.put("page", page);
        // This endpoint pages with a limit key instead of page_size, so the limit argument is the
        // page size under another name.
        map.put("limit", limit);
        ApiRequest.enqueueApi(true, "/v2/store/coupon-index/list", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 领取优惠券
    public static void receiveCoupon(String id, String pid, ApiCallback<ReceiveCouponModel> apiCallback) {
        Map map = new HashMap<>();
        map.put("id", id);
        // The pid key is left out entirely when pid is null, so receiveCoupon("42", null, cb)
        // sends only id=42 rather than a pid entry with no value.
        if (null != pid) {
            map.put("pid", pid);
        }
        ApiRequest.enqueueApi(true, "/v2/store/coupon-index/receive", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 领取优惠券
    public static void receiveCouponById(String id, ApiCallback<ReceiveCouponModel> apiCallback) {
        // Delegates with a null pid, so the request carries only the id key.
        receiveCoupon(id, null, apiCallback);
    }

    // 获取开通商家的状态
    public static void loadOpenMerchantStatus(ApiCallback<OpenMerchantStatus> apiCallback) {
        final Map map = new HashMap<>();
        ApiRequest.enqueueApi(true, "/v2/store/status", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 检索商品卷店铺信息
    public static void searchCouponStores(boolean accurate, String name, final String longitude, final String latitude, ApiCallback<List<CouponSearchModel>> apiCallback) {
        final Map map = new HashMap<>();
        map.put("name", name);
        // accurate is stored as a Boolean, so its form value is the text form FormBodyUtil gives a
        // Boolean rather than a number.
        map.put("accurate", accurate);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        // The callback expects a list of CouponSearchModel, unlike most other calls here, which
        // expect a single model object.
        ApiRequest.enqueueApi(true, "/v2/store/search", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 获取热门城市
    public static void loadHotCities(ApiCallback<List<NearByCityModel>> apiCallback) {
        final Map map = new HashMap<>();
        ApiRequest.enqueueApi(true, "/v2/china/hot-city", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 获取城市详情
    public static void loadCityDetail(String city, ApiCallback<NearByCityModel> apiCallback) {
        final Map map = new HashMap<>();
        // The city argument is sent under the key city here and in loadCityList, while
        // loadDistricts sends an id key.
        map.put("city", city);
        ApiRequest.enqueueApi(true, "/v2/china/detail", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 返回指定地区城市列表
    public static void loadCityList(String city, ApiCallback<List<NearByCityModel>> apiCallback) {
        final Map map = new HashMap<>();
        map.put("city", city);
        ApiRequest.enqueueApi(true, "/v2/china/city-list", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 返回指定地区区县列表
    public static void loadDistricts(String id, ApiCallback<List<NearByCityModel>> apiCallback) {
        final Map map = new HashMap<>();
        map.put("id", id);
        ApiRequest.enqueueApi(true, "/v2/china/district", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 获取搜索记录
    public static void loadSearchHistory(String module, String page_size, ApiCallback<List<PublicSrarchModel>> apiCallback) {
        final Map map = new HashMap<>();
        map.put("module", module);
        // page_size arrives as a String in this method, unlike the int page sizes used by the
        // coupon listing calls.
        map.put("page_size", page_size);
        ApiRequest.enqueueApi(true, "/v2/search-history/list", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 新增搜索记录
    public static void recordSearchAccess(String keyword, String module) {
        final Map map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("module", module);
        // A null callback is passed, so the response is never delivered to the caller; this is a
        // fire-and-forget record request.
        ApiRequest.enqueueApi(true, "/v2/search-history/access-record", FormBodyUtil.mapToFormBody(map), null);
    }

    // 清除搜索记录
    public static void clearSearchHistory(String module, ApiCallback<PublicBaseModel> apiCallback) {
        final Map map = new HashMap<>();
        map.put("module", module);
        ApiRequest.enqueueApi(true, "/v2/search-history/clear", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 新增城市搜索记录
    public static void recordCityAccess(String keyword, String id) {
        // Shares the access-record endpoint with recordSearchAccess but fixes module to city and
        // adds an id key, so city picks are stored under their own module.
        final Map map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("id", id);
        map.put("module", "city");
        // This call also passes no callback, so success or failure is not reported back to the
        // caller.
        ApiRequest.enqueueApi(true, "/v2/search-history/access-record", FormBodyUtil.mapToFormBody(map), null);
    }

    // 获取分享详情
    public static void loadCouponShareDetail(String coupon_id, ApiCallback<CouponShareModel> apiCallback) {
        final Map map = new HashMap<>();
        map.put("coupon_id", coupon_id);
        ApiRequest.enqueueApi(true, "/v2/store/coupon-index/share-detail", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 获取商品券详情
    public static void loadCouponDetail(String id, final String longitude, final String latitude, ApiCallback<CouponDetail> apiCallback) {
        final Map map = new HashMap<>();
        // The caller supplies the coordinates as strings, so this detail request uses the position
        // the caller chooses rather than the cached device location.
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("id", id);
        ApiRequest.enqueueApi(true, "/v2/store/coupon-index/detail", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 获取分享的商品券列表
    public static void loadShareCoupons(final String user_id, String group_id, ApiCallback<List<ShareCoupon>> apiCallback) {
        final Map map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("group_id", group_id);
        ApiRequest.enqueueApi(true, "/v2/store/coupon/list", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 发送群聊优惠券
    public static void sendChatCoupon(String shareUId, String code, String group_id, ApiCallback<ReceiveCouponModel> apiCallback) {
        final Map map = new HashMap<>();
        map.put("share_uid", shareUId);
        // The code argument is sent as store_coupon_id, and the sharer's id goes under share_uid.
        map.put("store_coupon_id", code);
        map.put("group_id", group_id);
        ApiRequest.enqueueApi(true, "/v2/store/coupon/chat-coupon", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 获取社群优惠券信息
    public static void loadGroupCoupons(String id, String type, ApiCallback<GroupCouponModel> apiCallback) {
        final Map map = new HashMap<>();
        map.put("group_id", id);
        map.put("type", type);
        // type must be non-null because equals is called on it; only type "2" adds the device
        // coordinates, and any other type sends just group_id and type.
        if (type.equals("2")) {
            map.put("longitude", LocationHelper.getInstance().getLocalLocation().getLongitude());
            map.put("latitude", LocationHelper.getInstance().getLocalLocation().getLatitude());
        }
        ApiRequest.enqueueApi(true, "/v2/group-main/group-coupon", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 获取店铺管理列表
    public static void loadStoreManageList(int page, ApiCallback<StoreManageListModel> apiCallback) {
        final Map map = new HashMap<>();
        // Only the page number is sent; no page size key is included, so the page length is
        // whatever the server applies.
        map.put("page", page);
        ApiRequest.enqueueApi(true, "/v2/store/manage-list", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 获取可切换的店铺列表
    public static void loadStoreChangeList(ApiCallback<List<StoreManageListModel.ListData>> apiCallback) {
        final Map map = new HashMap<>();
        // Built from an empty map, so the request carries no parameters; the callback receives a
        // list of StoreManageListModel.ListData entries.
        ApiRequest.enqueueApi(true, "/v2/store/change-list", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 更新店铺图片
    public static void updateStoreImage(StoreUpdateForm storeUpdateForm, ApiCallback<StoreManageListModel> apiCallback) {
        // The callback is typed to StoreManageListModel, so the update response is parsed as the
        // store management list model.
        ApiRequest.enqueueApi(true, "/v2/store/update-image", FormBodyUtil.toFormBody(storeUpdateForm), apiCallback);
    }

    // 获取认证商户
    public static void loadVerifiedStores(ApiCallback<List<VerifiedStore>> apiCallback) {
        final Map map = new HashMap<>();
        // Uses the group-main path even though it returns VerifiedStore entries, and like the
        // other parameterless calls it sends an empty converted map.
        ApiRequest.enqueueApi(true, "/v2/group-main/verified-store", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    // 获取商品券分类
    public static void loadCouponCategories(ApiCallback<List<NearbyTabModel>> apiCallback) {
        // Sends a null body, the same way loadAddCouponForm does, instead of converting an empty
        // map.
        ApiRequest.enqueueApi(true, "/v2/store/coupon-category/list", null, apiCallback);
    }

    // 搜索好友和社群
    public static void searchFriendsAndGroups(String keyword, ApiCallback<PublicShareSerchModel> apiCallback) {
        final Map map = new HashMap<>();
        map.put("keyword", keyword);
        // The type is fixed to the Integer 2 and cannot be changed by the caller; only the keyword
        // varies between requests.
        map.put("type", 2);
        ApiRequest.enqueueApi(true, "/v2/user-friend/search-friends-and-groups", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

}
