/*
 * Builds form-encoded requests for group, chat, goods, wallet and task endpoints, and hands each
 * one to ApiClient.enqueueApi together with the caller's callback, which receives the typed
 * result. Most methods fill a fresh HashMap with snake_case keys and convert it with
 * FormBodyUtil.mapToFormBody. The methods that take a form object convert it with
 * FormBodyUtil.toFormBody instead. The methods share no state, so they can be called in any order,
 * and createGroup is the only one that reads anything beyond its arguments (the current user
 * profile). Several methods that take member lists join the user ids into a single comma-separated
 * string before sending.
 */
package app.api;

import android.text.TextUtils;

import app.model2.ApplyGroupModel;
import app.model2.ApplyGroupTypeModel;
import app.model2.ApplyMerchantForm;
import app.model2.ApplyMerchantQrCodeForm;
import app.model2.ApplyQrCodeListModel;
import app.model2.FenbeRelNotify;
import app.model2.BusyTask;
import app.model2.Chat;
import app.model2.ChatSession;
import app.model2.FriendModel;
import app.model2.GroupAuditResultModel;
import app.model2.GroupGoodsForm;
import app.model2.GroupInfoModel;
import app.model2.GroupMangerModel;
import app.model2.GroupMemberModel;
import app.model2.GroupQrCodeModel;
import app.model2.GroupShoppingListModel;
import app.model2.GroupVideoListModel;
import app.model2.MyGroupModel;
import app.model2.PayOrder;
import app.model2.PublicGroupSettingModel;
import app.model2.RechargePromotionFeeModel;
import app.model2.UserProfile;
import app.model2.WorldItem;
import app.util.UserProfileManager;
import app.util.CollectionUtils;

import cn.fenberel.library.base.http.FormBodyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static request builders with no fields; each call builds its own map and request.
 */
public class GroupApi {

    /**
     * Page and limit are posted exactly as given, with no clamping; compare getNearbyGroups, which
     * raises a negative page to zero.
     */
    public static void getFenbeRelList(int page, int limit, ApiCallback<List<FenbeRelNotify>> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("page", page);
        data.put("limit", limit);
        ApiClient.enqueueApi(true, "/v2/chat/fenberel-list", FormBodyUtil.mapToFormBody(data), callback);
    }


    public static void inviteMembers(String groupId, List<FriendModel> members, ApiCallback<PublicGroupSettingModel> callback) {
        // User ids are joined into one value, for example members with ids 7 and 9 give "7,9"; a
        // null list leaves the buffer empty, so user_ids is sent as an empty string.
        StringBuffer userIds = new StringBuffer();
        if (members != null) {
            int size = members.size();
            for (int i = 0; i < size; i++) {
                FriendModel member = members.get(i);
                // The comma goes in only once something has already been appended, so the result
                // never starts with a separator.
                if (userIds.length() > 0) userIds.append(",");
                userIds.append(member.getUser_id());
            }
        }

        Map<String, Object> data = new HashMap<>();
        data.put("user_ids", userIds.toString());
        data.put("group_id", groupId);
        ApiClient.enqueueApi(true, "/v2/group-main/invite-group", FormBodyUtil.mapToFormBody(data), callback);
    }

    /**
     * Posts an empty map, so the request carries no parameters at all.
     */
    public static void getChatList(ApiCallback<List<ChatSession>> callback) {
        Map<String, Object> data = new HashMap<>();
        ApiClient.enqueueApi(false, "/v2/chat/list", FormBodyUtil.mapToFormBody(data), callback);
    }

    /**
     * Same endpoint as getChatList. The only difference is fenberel_chat_disable set to 1, while
     * getChatList posts an empty form.
     */
    public static void getChatListNoFenberel(ApiCallback<List<ChatSession>> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("fenberel_chat_disable", 1);
        ApiClient.enqueueApi(false, "/v2/chat/list", FormBodyUtil.mapToFormBody(data), callback);
    }

    /**
     * The type value is forwarded unchanged; its allowed values are decided by the endpoint, not
     * checked here.
     */
    public static void confirmEditGroup(String groupId, String type, ApiCallback<GroupMangerModel> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("group_id", groupId);
        data.put("type", type);
        ApiClient.enqueueApi(true, "/v2/group-main/edit-group-confirm", FormBodyUtil.mapToFormBody(data), callback);
    }


    public static void editNickname(String groupId, String nickname, ApiCallback<PublicGroupSettingModel> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("group_id", groupId);
        data.put("nickname", nickname);
        ApiClient.enqueueApi(true, "/v2/group-member/edit-nickname", FormBodyUtil.mapToFormBody(data), callback);
    }

    /**
     * Shares its endpoint with editGroup, but always sends name, even when it is empty, whereas
     * editGroup drops empty fields.
     */
    public static void editGroupName(String groupId, String name, ApiCallback<PublicGroupSettingModel> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("group_id", groupId);
        data.put("name", name);
        ApiClient.enqueueApi(true, "/v2/group-main/edit-group", FormBodyUtil.mapToFormBody(data), callback);
    }

    public static void setChatOnline(String type, String action, ApiCallback<String> callback) {
        Map<String, Object> data = new HashMap<>();
        // 优先使用type
        if (!TextUtils.isEmpty(type)) {
            data.put("type", type);
            data.put("action", "default");
        } else {
            data.put("action", action);
        }
        ApiClient.enqueueApi(true, "/v2/chat/online", FormBodyUtil.mapToFormBody(data), callback);
    }

    public static void getGroupManage(String groupId, ApiCallback<GroupMangerModel> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("group_id", groupId);
        ApiClient.enqueueApi(true, "/v2/group-main/group-manage", FormBodyUtil.mapToFormBody(data), callback);
    }

    /**
     * Posts the id to the poster endpoint, while getQrCode sends the same key to the plain qrcode
     * endpoint; both return a GroupQrCodeModel.
     */
    public static void getQrCodePoster(String id, ApiCallback<GroupQrCodeModel> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("id", id);
        ApiClient.enqueueApi(true, "v2/group-main/qrcode-poster", FormBodyUtil.mapToFormBody(data), callback);
    }

    public static void getQrCode(String id, ApiCallback<GroupQrCodeModel> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("id", id);
        ApiClient.enqueueApi(true, "/v2/group-main/qrcode", FormBodyUtil.mapToFormBody(data), callback);
    }

    public static void getGroupCategories(String pid, ApiCallback<List<ApplyGroupTypeModel>> callback) {
        Map<String, Object> data = new HashMap<>();
        // The pid argument travels under the key category_id.
        data.put("category_id", pid);
        ApiClient.enqueueApi(true, "/v2/group-main/get-group-category", FormBodyUtil.mapToFormBody(data), callback);
    }

    /**
     * The money_id string is forwarded as is, and the callback receives the PayOrder built by the
     * wallet endpoint.
     */
    public static void createRechargeOrder(String money_id, ApiCallback<PayOrder> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("money_id", money_id);
        ApiClient.enqueueApi(true, "v3/wallet/ads-money-recharge-order", FormBodyUtil.mapToFormBody(data), callback);
    }
    
    public static void setNotifyFlag(String id, ApiCallback<PublicGroupSettingModel> callback) {
        Map<String, Object> data = new HashMap<>();
        // The id argument is sent under group_id, the same key the other group calls use.
        data.put("group_id", id);
        ApiClient.enqueueApi(true, "/v2/group-apply/set-notify-flag", FormBodyUtil.mapToFormBody(data), callback);
    }

    /**
     * Like setNotifyFlag, the id argument is sent as group_id.
     */
    public static void quitGroup(String id, ApiCallback<PublicGroupSettingModel> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("group_id", id);
        ApiClient.enqueueApi(true, "/v2/group-main/quit-group", FormBodyUtil.mapToFormBody(data), callback);
    }

    public static void deleteChats(String toUserIds, ApiCallback<List<String>> callback) {
        Map<String, Object> data = new HashMap<>();
        // The caller passes the whole toUserId value already formatted; nothing is split or joined
        // here, unlike the list-based member methods.
        data.put("toUserId", toUserIds);
        ApiClient.enqueueApi(true, "/v2/chat/del-list", FormBodyUtil.mapToFormBody(data), callback);
    }

    public static void getAuditResult(String id, ApiCallback<GroupAuditResultModel> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("group_id", id);
        ApiClient.enqueueApi(true, "/v2/group-apply/get-audit", FormBodyUtil.mapToFormBody(data), callback);
    }

    /**
     * Sends the creator plus the chosen friends as members and derives the group name from the
     * first nicknames, so UserProfileManager must already hold a profile.
     */
    public static void createGroup(List<FriendModel> members, ApiCallback<Chat.ChatGroupDetails> callback) {
        // Works on a copy, so the insert at index 0 below never changes the caller's list.
        List<FriendModel> members0 = new ArrayList<>(members);
        UserProfile currentUser = UserProfileManager.getProfile();
        FriendModel selfItem = new FriendModel();
        selfItem.setUser_id(currentUser.userId);
        selfItem.setNickname(currentUser.name);
        // The current user goes first, so the creator's id leads user_ids and the creator's
        // nickname leads the group name.
        members0.add(0, selfItem);

        StringBuffer topInvitee = new StringBuffer();
        StringBuffer userIds = new StringBuffer();
        if (members != null) {
            int size = members0.size();
            for (int i = 0; i < size; i++) {
                // The loop reads the copy, which includes the inserted self entry as well as the
                // friends.
                FriendModel member = members0.get(i);
                if (userIds.length() > 0) userIds.append(",");
                userIds.append(member.getUser_id());
                // the group name is made of the first three nicknames
                if (i < 3) {
                    // The "、" separator goes only between names, never before the first one.
                    if (topInvitee.length() > 0) topInvitee.append("、");
                    topInvitee.append(member.getNickname());
                }
            }
        }

        Map<String, Object> data = new HashMap<>();
        data.put("user_ids", userIds.toString());
        data.put("group_name", topInvitee.toString());
        ApiClient.enqueueApi(true, "/v2/group-main/create-group", FormBodyUtil.mapToFormBody(data), callback);
    }

    public static void getGoodsCategories(String merchantId, ApiCallback<List<Chat.GoodsCategory>> callback) {
        Map<String, Object> data = new HashMap<>();
        // The merchant id is posted under the generic key id.
        data.put("id", merchantId);
        ApiClient.enqueueApi(true, "/v2/group-goods/category", FormBodyUtil.mapToFormBody(data), callback);
    }

    public static void getGoodsDetail(String goodsId, ApiCallback<Chat.GoodsDetail> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("id", goodsId);
        ApiClient.enqueueApi(true, "/v2/group-goods/detail", FormBodyUtil.mapToFormBody(data), callback);
    }

    public static void getGroupInfo(String groupId, ApiCallback<GroupInfoModel> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("group_id", groupId);
        ApiClient.enqueueApi(true, "/v2/group-main/get-group-data", FormBodyUtil.mapToFormBody(data), callback);
    }

    /**
     * Requests one page of videos after the lastId cursor; type is fixed to "2" for every call.
     */
    public static void getGroupVideos(String groupId, String lastId, ApiCallback<List<GroupVideoListModel>> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("group_id", groupId);
        data.put("type", "2");
        data.put("last_id", lastId);
        ApiClient.enqueueApi(true, "/v2/group-main/video", FormBodyUtil.mapToFormBody(data), callback);
    }

    /**
     * Same endpoint and group_id as getGroupInfo, with is_qrcode set to "1" added.
     */
    public static void getGroupInfoForQrCode(String groupId, ApiCallback<GroupInfoModel> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("group_id", groupId);
        data.put("is_qrcode", "1");
        ApiClient.enqueueApi(true, "/v2/group-main/get-group-data", FormBodyUtil.mapToFormBody(data), callback);
    }

    /**
     * The merchant id goes under group_id, the cursor key is spelled lastid without an underscore,
     * and the page size is fixed at 12.
     */
    public static void getWorldItems(String merchantId, String lastId, ApiCallback<List<WorldItem>> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("group_id", merchantId);
        data.put("lastid", lastId);
        data.put("limit", 12);
        ApiClient.enqueueApi(false, "/v2/xiaoshijie/index", FormBodyUtil.mapToFormBody(data), callback);
    }

    public static void getGroupGoodsList(String merchantId, String lastId, ApiCallback<GroupShoppingListModel> callback) {
        Map<String, Object> data = new HashMap<>();
        // The merchant id is posted as group_id, with last_id as the cursor.
        data.put("group_id", merchantId);
        data.put("last_id", lastId);
        ApiClient.enqueueApi(true, "/v2/group-goods/list", FormBodyUtil.mapToFormBody(data), callback);
    }

    public static void deleteGoods(String id, ApiCallback<Object> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("id", id);
        ApiClient.enqueueApi(true, "/v2/group-goods/delete-goods", FormBodyUtil.mapToFormBody(data), callback);
    }

    /**
     * Coordinates are passed through as strings, not parsed or checked.
     */
    public static void getNearbyGroups(String lng, String lat, int page, ApiCallback<List<Chat.NearbyGroup>> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("longitude", lng);
        data.put("latitude", lat);
        // A negative page is clamped to zero, so -1 becomes 0, while positive pages pass
        // unchanged.
        data.put("page", page < 0 ? 0 : page);
        ApiClient.enqueueApi(true, "/v2/group-main/nearby", FormBodyUtil.mapToFormBody(data), callback);
    }

    /**
     * The title argument is sent under content, and the group id is an int here rather than a
     * String.
     */
    public static void publishNotice(int groupId, String title, List<String> imgs, ApiCallback<Chat.GroupNotice> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("group_id", groupId);
        data.put("content", title);
        // Image entries are joined with "|", for example ["a.png", "b.png"] gives "a.png|b.png".
        data.put("img", CollectionUtils.join(imgs, "|"));
        ApiClient.enqueueApi(true, "/v2/group-main/publish-notice", FormBodyUtil.mapToFormBody(data), callback);
    }

    /**
     * Takes an int group id, like getGroupNotice and publishNotice.
     */
    public static void getGroupNicknames(int groupId, ApiCallback<List<Chat.GroupUserName>> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("group_id", groupId);
        ApiClient.enqueueApi(true, "/v2/group-main/get-nicknames", FormBodyUtil.mapToFormBody(data), callback);
    }

    /**
     * Posts an empty form and returns the recharge options as a RechargePromotionFeeModel.
     */
    public static void getRechargeIndex(ApiCallback<RechargePromotionFeeModel> callback) {
        Map<String, Object> data = new HashMap<>();
        ApiClient.enqueueApi(true, "v3/wallet/ads-money-recharge-index", FormBodyUtil.mapToFormBody(data), callback);
    }

    public static void getGroupNotice(int groupId, ApiCallback<Chat.GroupNotice> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("group_id", groupId);
        ApiClient.enqueueApi(true, "/v2/group-main/get-notice", FormBodyUtil.mapToFormBody(data), callback);
    }

    /**
     * The form object itself is converted by toFormBody, so the posted field names come from
     * ApplyMerchantForm, not from keys written here.
     */
    public static void createGroupApply(ApplyMerchantForm form, ApiCallback<PublicGroupSettingModel> callback) {
        ApiClient.enqueueApi(true, "/v2/group-apply/create", FormBodyUtil.toFormBody(form), callback);
    }

    public static void setTopSwitch(String groupId, boolean isTop, ApiCallback<PublicGroupSettingModel> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("group_id", groupId);
        // The boolean is put into the map directly under type, so how true and false are written
        // out is left to mapToFormBody.
        data.put("type", isTop);
        ApiClient.enqueueApi(true, "/v2/group-member/top-switch", FormBodyUtil.mapToFormBody(data), callback);
    }

    /**
     * Type, limit and page are all forwarded unchanged, and page numbering is whatever the
     * endpoint expects.
     */
    public static void getGroupMembers(String groupId, String type, int limit, int page, ApiCallback<List<GroupMemberModel>> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("group_id", groupId);
        data.put("type", type);
        data.put("limit", limit);
        data.put("page", page);
        ApiClient.enqueueApi(true, "/v2/group-main/get-group-members", FormBodyUtil.mapToFormBody(data), callback);
    }

    public static void removeMembers(String groupId, List<GroupMemberModel> removed, ApiCallback<PublicGroupSettingModel> callback) {
        // The ids are joined exactly as in inviteMembers; a null list sends an empty user_ids
        // value.
        StringBuffer userIds = new StringBuffer();
        if (removed != null) {
            int size = removed.size();
            for (int i = 0; i < size; i++) {
                GroupMemberModel m = removed.get(i);
                if (userIds.length() > 0) userIds.append(",");
                userIds.append(m.getUser_id());
            }
        }

        Map<String, Object> data = new HashMap<>();
        data.put("user_ids", userIds.toString());
        data.put("group_id", groupId);
        ApiClient.enqueueApi(true, "/v2/group-main/remove-member", FormBodyUtil.mapToFormBody(data), callback);
    }

    /**
     * The ids from the list are joined the same way as in removeMembers, and the action string is
     * sent under the key type.
     */
    public static void setAdmins(String groupId, List<GroupMemberModel> removed, String action, ApiCallback<PublicGroupSettingModel> callback) {
        StringBuffer userIds = new StringBuffer();
        if (removed != null) {
            int size = removed.size();
            for (int i = 0; i < size; i++) {
                GroupMemberModel m = removed.get(i);
                if (userIds.length() > 0) userIds.append(",");
                userIds.append(m.getUser_id());
            }
        }

        Map<String, Object> data = new HashMap<>();
        data.put("user_ids", userIds.toString());
        data.put("group_id", groupId);
        data.put("type", action);
        ApiClient.enqueueApi(true, "/v2/group-member/set-admin", FormBodyUtil.mapToFormBody(data), callback);
    }

    /**
     * A paged read of join applications; limit and page are not validated here.
     */
    public static void getJoinApplications(String groupId, int limit, int page, ApiCallback<List<ApplyGroupModel>> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("group_id", groupId);
        data.put("limit", limit);
        data.put("page", page);
        ApiClient.enqueueApi(false, "/v2/group-join-apply/get-application", FormBodyUtil.mapToFormBody(data), callback);
    }

    /**
     * The status string is sent as given; which values mean approve or reject is defined by the
     * endpoint.
     */
    public static void auditJoinApplication(String groupId, String applyId, String status, ApiCallback<PublicGroupSettingModel> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("group_id", groupId);
        data.put("apply_id", applyId);
        data.put("status", status);
        ApiClient.enqueueApi(true, "/v2/group-join-apply/audit-application", FormBodyUtil.mapToFormBody(data), callback);
    }

    /**
     * Posts an empty form; the user's groups come back as a list of MyGroupModel.
     */
    public static void getMyGroups(ApiCallback<List<MyGroupModel>> callback) {
        Map<String, Object> data = new HashMap<>();
        ApiClient.enqueueApi(true, "/v2/group-main/group-list", FormBodyUtil.mapToFormBody(data), callback);
    }

    /**
     * All four values go into the map even when null, so how a missing inviter or QR key is
     * encoded depends on mapToFormBody.
     */
    public static void joinGroup(String groupId, String type, String inviterId, String qrcodeKey, ApiCallback<String> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("group_id", groupId);
        data.put("type", type);
        data.put("inviter_id", inviterId);
        data.put("qrcode_key", qrcodeKey);
        ApiClient.enqueueApi(true, "/v2/group-main/join-group", FormBodyUtil.mapToFormBody(data), callback);
    }

    public static void editGroup(String id, String name, String brief, String headImg, String bgImg, ApiCallback<PublicGroupSettingModel> callback) {
        // Only group_id is always present, and each other field is added only when non-empty.
        Map<String, Object> data = new HashMap<>();
        data.put("group_id", id);
        // Keys differ from the parameter names: brief becomes desc, headImg becomes avatar and
        // bgImg becomes cover. For example, editGroup(id, null, "hi", "", null) posts only
        // group_id and desc, so an empty string cannot clear a field through this method.
        if (!TextUtils.isEmpty(name)) data.put("name", name);
        if (!TextUtils.isEmpty(brief)) data.put("desc", brief);
        if (!TextUtils.isEmpty(headImg)) data.put("avatar", headImg);
        if (!TextUtils.isEmpty(bgImg)) data.put("cover", bgImg);

        ApiClient.enqueueApi(true, "/v2/group-main/edit-group", FormBodyUtil.mapToFormBody(data), callback);
    }

    /**
     * The form object is converted by toFormBody, and the response is delivered as a raw key-value
     * map instead of a model class.
     */
    public static void publishGoods(GroupGoodsForm data, ApiCallback<Map<String, Object>> callback) {
        ApiClient.enqueueApi(true, "/v2/group-goods/publish", FormBodyUtil.toFormBody(data), callback);
    }

    public static void buyGoods(String goodsId, ApiCallback<Object> callback) {
        Map<String, Object> data = new HashMap<>();
        // The goods id is posted under goods_id, unlike getGoodsDetail and deleteGoods, which use
        // id.
        data.put("goods_id", goodsId);
        ApiClient.enqueueApi(true, "/v2/group-goods/buy", FormBodyUtil.mapToFormBody(data), callback);
    }

    /**
     * The group id travels under group_main_id, pageSize under limit, and category is fixed to
     * "1".
     */
    public static void getBusyTasks(String groupId, String lastId, int pageSize, ApiCallback<List<BusyTask>> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("group_main_id", groupId);
        data.put("category", "1");
        data.put("limit", pageSize);
        data.put("last_id", lastId);
        ApiClient.enqueueApi(false, "/v2/task/index", FormBodyUtil.mapToFormBody(data), callback);
    }

    /**
     * Sends the QR code form through toFormBody and returns the PayOrder created for it.
     */
    public static void createOrder(ApplyMerchantQrCodeForm form, ApiCallback<PayOrder> callback) {
        ApiClient.enqueueApi(true, "/v2/group-order/order", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * The type is fixed to "store_stickers", so only those delivery records are requested, one
     * page at a time.
     */
    public static void getDeliveryRecords(int page, String groupId, ApiCallback<List<ApplyQrCodeListModel>> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("group_id", groupId);
        data.put("page", page);
        data.put("type", "store_stickers");
        ApiClient.enqueueApi(true, "v2/group-order/delivery-record", FormBodyUtil.mapToFormBody(data), callback);
    }

    /**
     * Links a store to a group by sending both ids; the result is left untyped as Object.
     */
    public static void bindStore(String groupId, String storeId, ApiCallback<Object> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("group_id", groupId);
        data.put("store_id", storeId);
        ApiClient.enqueueApi(true, "/v2/group-main/bind-store", FormBodyUtil.mapToFormBody(data), callback);
    }
}
