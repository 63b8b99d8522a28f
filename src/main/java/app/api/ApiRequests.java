/*
 * Static entry points that turn app-side arguments into form bodies and pass them to ApiClient
 * along with a server path, so each screen calls one named method instead of building requests
 * itself. Most methods either convert a form object with FormBodyUtil.toFormBody or fill a HashMap
 * of named fields for mapToFormBody, then enqueue with a boolean flag and deliver the typed result
 * through the ApiCallback. A few differ: uploads go to OssUploader, device registration uses
 * enqueueToH5, loadQrCodeLog calls executeApi and parses the Response itself, and loadMyWallet
 * wraps the callback. The only shared state touched here is the UserCollectionFragment refresh
 * flags and the profile held by UserProfileManager.
 */
package app.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.model2.AccountStatus;
import app.model2.AdsPopup;
import app.model2.AdvForm;
import app.model2.AdvGood;
import app.model2.AdvInWorld;
import app.model2.AdvReward;
import app.model2.AdvRewardSet;
import app.model2.AgreementModel;
import app.model2.AppUpdate;
import app.model2.AreaInfo;
import app.model2.FenbeRelNotify;
import app.model2.BillMenuModel;
import app.model2.BindingForm;
import app.model2.BusinessHomeModel;
import app.model2.BusyAdv;
import app.model2.BusyAdvDescendants;
import app.model2.BusyAdvDetail;
import app.model2.BusyAuditForm;
import app.model2.BusyForm;
import app.model2.BusySum;
import app.model2.BusyTask;
import app.model2.BusyTaskDescendants;
import app.model2.BusyTaskDetail;
import app.model2.BusyTaskRecord;
import app.model2.BusyTaskReport;
import app.model2.CashBank;
import app.model2.CashBankForm;
import app.model2.CashBankSite;
import app.model2.CashBill;
import app.model2.CashBillForm;
import app.model2.CashCard;
import app.model2.CashForm;
import app.model2.CashModel;
import app.model2.CheckAlbum;
import app.model2.CommResponse;
import app.model2.Comment;
import app.model2.CommentDelForm;
import app.model2.CommentForm;
import app.model2.ContactApply;
import app.model2.ContactConfig;
import app.model2.ContactForm;
import app.model2.ContactUser;
import app.model2.DraftsItem;
import app.model2.FansItem;
import app.model2.FavoriteForm;
import app.model2.FeedbackForm;
import app.model2.FollowForm;
import app.model2.FriendFrom;
import app.model2.FriendModel;
import app.model2.GiveVipModel;
import app.model2.H5Sets;
import app.model2.HBAdvModel;
import app.model2.HBRewordDetailModel;
import app.model2.HBStatus;
import app.model2.HBSupDetail;
import app.model2.HomeTaskModel;
import app.model2.IMConfig;
import app.model2.Idcard;
import app.model2.IdcardForm;
import app.model2.ImageUpload;
import app.model2.Interest;
import app.model2.InterestForm;
import app.model2.InviterForm;
import app.model2.LauchAdvModel;
import app.model2.LikeUsers;
import app.model2.ListItem;
import app.model2.LocationForm;
import app.model2.LocationModel;
import app.model2.Login;
import app.model2.LoginForm;
import app.model2.MaintainNotify;
import app.model2.MatchFromModel;
import app.model2.MaybeKnowFriends;
import app.model2.MemberFunctionInfo;
import app.model2.MemberOrder;
import app.model2.MyBillMainFromModel;
import app.model2.MyBillMainModel;
import app.model2.MyWallet;
import app.model2.NewMemberFunctionInfo;
import app.model2.NewUserInfo;
import app.model2.NewWordComment;
import app.model2.NewWordModel;
import app.model2.NewsNotice;
import app.model2.NoticeSum;
import app.model2.OfficalTaskDetailModel;
import app.model2.OtherVisitModel;
import app.model2.PageForm;
import app.model2.PayBankModel;
import app.model2.PayForm;
import app.model2.PayOrder;
import app.model2.PayType;
import app.model2.PersonalityDisplayModel;
import app.model2.ProfileForm;
import app.model2.ProfitForm;
import app.model2.Profits;
import app.model2.ProtocolModel;
import app.model2.PublishAdv2;
import app.model2.PublishAdvOrder;
import app.model2.PublishTask;
import app.model2.PublishTask2;
import app.model2.PublishTaskOrder;
import app.model2.PublishWorld;
import app.model2.QRCode;
import app.model2.RegionForm;
import app.model2.SecretLogin;
import app.model2.TaskHomeAdvModel;
import app.model2.TaskSet;
import app.model2.Topic;
import app.model2.TopicDetail;
import app.model2.TopicForm;
import app.model2.UserAvatar;
import app.model2.UserBackdrop;
import app.model2.UserForm;
import app.model2.UserProfile;
import app.model2.VideoForm;
import app.model2.VideoPlay;
import app.model2.VideoPlayInfoModel;
import app.model2.VideoPlaySts;
import app.model2.VideoUpload;
import app.model2.VipForm;
import app.model2.VipSet;
import app.model2.VisitForm;
import app.model2.WalletAdsGtModel;
import app.model2.WalletDetail;
import app.model2.WalletEntryModel;
import app.model2.WalletTaxMoneyModel;
import app.model2.WorldForm;
import app.model2.WorldItem;
import app.model2.WowItem;
import app.model2.friend.FriendMainModel;
import app.model2.friend.MyFrendHeadModel;
import app.ui.UserCollectionFragment;
import app.util.AppVersionUtil;
import app.util.ResultCallback;
import app.util.UserProfileManager;
import app.util.media.OssUploader;

import cn.fenberel.library.base.http.FormBodyUtil;
import cn.fenberel.library.base.model.RegionNode;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Response;

/**
 * This blanket suppression covers the raw ApiCallback parameters that many methods below declare
 * without a type argument.
 */
@SuppressWarnings("all")
public class ApiRequests {
    

    /**
     * Sends the region id under key id, and a single AreaInfo comes back. By contrast,
     * loadChinaRegions takes a whole RegionForm and returns a list of RegionNode.
     */
    public static void loadChinaAreaInfo(String id, ApiCallback<AreaInfo> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        ApiClient.enqueueApi(false, "/v2/china/info", FormBodyUtil.mapToFormBody(map), callback);
    }

    /**
     * Unbinding and binding take the same BindingForm and differ only in path, so the form must
     * describe the account in the same way for both calls. The raw callback leaves the result type
     * undeclared.
     */
    public static void unbindAccount(BindingForm form, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/user/unbundling", FormBodyUtil.toFormBody(form), callback);
    }

    public static void bindAccount(BindingForm form, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/user/binding", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * Crown, VIP and gold orders all take a VipForm and are answered with a PayOrder. loadPayTypes
     * later reads pay_scene and pay_types from a PayOrder of this type.
     */
    public static void createCrownOrder(VipForm form, ApiCallback<PayOrder> callback) {
        ApiClient.enqueueApi(true, "/v2/user-crown/order", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * Crown and VIP plan lists share the VipSet element type and send a null body. Only the path
     * tells them apart.
     */
    public static void loadCrownSets(ApiCallback<List<VipSet>> callback) {
        ApiClient.enqueueApi(true, "/v2/user-crown/set", null, callback);
    }

    public static void createVipOrder(VipForm form, ApiCallback<PayOrder> callback) {
        ApiClient.enqueueApi(true, "/v2/user-vip/order", FormBodyUtil.toFormBody(form), callback);
    }

    public static void loadVipSets(ApiCallback<List<VipSet>> callback) {
        ApiClient.enqueueApi(true, "/v2/user-vip/set", null, callback);
    }

    /**
     * Gold orders reuse the VIP order form and the PayOrder result, but they post to the
     * gold-order path under user-vip.
     */
    public static void createGoldOrder(VipForm form, ApiCallback<PayOrder> callback) {
        ApiClient.enqueueApi(true, "/v2/user-vip/gold-order", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * Sends null as the body, so only the path identifies the request. The list of TaskSet arrives
     * through the callback.
     */
    public static void loadTaskSets(ApiCallback<List<TaskSet>> callback) {
        ApiClient.enqueueApi(true, "/v2/task/set", null, callback);
    }

    /**
     * Reads payScene and payTypes directly from the order, so order must be non-null. Both values
     * are copied into the body under the keys pay_scene and pay_types.
     */
    public static void loadPayTypes(PayOrder order, ApiCallback<List<PayType>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("pay_scene", order.payScene);
        map.put("pay_types", order.payTypes);
        ApiClient.enqueueApi(true, "/v2/pay/paytype", FormBodyUtil.mapToFormBody(map), callback);
    }

    /**
     * payOrder and payOrderWithResult send the same PayForm to the same pay path. They differ only
     * in how the callback is typed: PayBankModel here and plain String below. Callers pick one by
     * the shape they want to read.
     */
    public static void payOrder(PayForm form, ApiCallback<PayBankModel> callback) {
        ApiClient.enqueueApi(true, "/v2/pay/pay", FormBodyUtil.toFormBody(form), callback);
    }

    public static void payOrderWithResult(PayForm form, ApiCallback<String> callback) {
        ApiClient.enqueueApi(true, "/v2/pay/pay", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * Task refunds and ads refunds build the same two-field map: an order id plus a free-text
     * reason. Only the id key and the path change, with task_order_id here and ads_order_id below.
     */
    public static void refundTaskOrder(String task_order_id, String refund_desc, ApiCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("task_order_id", task_order_id);
        map.put("refund_desc", refund_desc);
        ApiClient.enqueueApi(true, "/v2/task-order/refund", FormBodyUtil.mapToFormBody(map), callback);
    }

    public static void refundAdsOrder(String ads_order_id, String refund_desc, ApiCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("ads_order_id", ads_order_id);
        map.put("refund_desc", refund_desc);
        ApiClient.enqueueApi(true, "/v2/ads-order/refund", FormBodyUtil.mapToFormBody(map), callback);
    }

    /**
     * The PublishTask2 read here is the same type that releaseTask delivers, which links the
     * release step to the order step. The answer is a PublishTaskOrder.
     */
    public static void createTaskOrder(PublishTask2 task, ApiCallback<PublishTaskOrder> callback) {
        ApiClient.enqueueApi(true, "/v2/task/order", FormBodyUtil.toFormBody(task), callback);
    }

    /**
     * Ads orders mirror task orders: a PublishAdv2 goes in and a PublishAdvOrder comes out.
     */
    public static void createAdsOrder(PublishAdv2 adv, ApiCallback<PublishAdvOrder> callback) {
        ApiClient.enqueueApi(true, "/v2/ads/order", FormBodyUtil.toFormBody(adv), callback);
    }

    /**
     * Skips ApiClient and passes the file path to the OSS uploader. The uploader gets a Context
     * only when the callback's mHost is one. A null callback or a host that is not a Context makes
     * getInstance receive null. Despite the method's general name, the call made is uploadAudio.
     */
    public static void uploadFile(String file, ApiCallback<String> callback) {
        OssUploader uploader = OssUploader.getInstance(callback != null && callback.mHost instanceof Context ? (Context) callback.mHost : null);
        uploader.uploadAudio(file, callback);
    }

    /**
     * Uses the same Context lookup from callback.mHost as uploadFile. The file goes through
     * uploadImage, and the callback is typed for an ImageUpload result.
     */
    public static void uploadImage(String file, ApiCallback<ImageUpload> callback) {
        OssUploader uploader = OssUploader.getInstance(callback != null && callback.mHost instanceof Context ? (Context) callback.mHost : null);
        uploader.uploadImage(file, callback);
    }

    /**
     * Sends a form body built from an empty map rather than null. createVideoUpload, just below,
     * passes null, so the two reach ApiClient with different body arguments.
     */
    public static void loadVideoPlaySts(ApiCallback<VideoPlaySts> callback) {
        ApiClient.enqueueApi(false, "/v2/video/get-play-sts", FormBodyUtil.mapToFormBody(new HashMap<String, Object>()), callback);
    }

    public static void createVideoUpload(ApiCallback<VideoUpload> callback) {
        ApiClient.enqueueApi(true, "/v2/video/create-upload-video", null, callback);
    }

    /**
     * Play auth and play info both take a VideoForm and share the video path prefix. Auth answers
     * with VideoPlay, and info answers with VideoPlayInfoModel.
     */
    public static void loadVideoPlayAuth(VideoForm form, ApiCallback<VideoPlay> callback) {
        ApiClient.enqueueApi(true, "/v2/video/get-play-auth", FormBodyUtil.toFormBody(form), callback);
    }

    public static void loadVideoPlayInfo(VideoForm form, ApiCallback<VideoPlayInfoModel> callback) {
        ApiClient.enqueueApi(true, "/v2/video/get-play-info", FormBodyUtil.toFormBody(form), callback);
    }

    public static void getTask(BusyForm form, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/task/gettask", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * The form is converted before the flag check. When FollowTabFragment.getCurrent returns a
     * fragment, refreshFollow is set to true before the request is even queued, so the flag rises
     * whatever the request's outcome. It is left untouched when no follow tab is current.
     */
    public static void relationApi(FollowForm form, ApiCallback callback) {
        FormBody fm = FormBodyUtil.toFormBody(form);
        if (UserCollectionFragment.FollowTabFragment.getCurrent() != null) {
            UserCollectionFragment.refreshFollow = true;
        }
        ApiClient.enqueueApi(true, "/v2/user-relation/api", fm, callback);
    }

    /**
     * The mobile number goes under key mobile and the type argument under key out_trade_no. These
     * are the only two fields this send-msg request carries.
     */
    public static void sendVerifyCode(String mobile, String type, ApiCallback<String> callback) {
        Map<String, Object> req = new HashMap<>();
        req.put("mobile", mobile);
        req.put("out_trade_no", type);
        ApiClient.enqueueApi(true, "/v2/auth/send-msg", FormBodyUtil.mapToFormBody(req), callback);
    }

    /**
     * Login, password setup and password change all take a LoginForm and return a Login, so one
     * result handler can serve all three. Only the change call lives under the user path rather
     * than auth.
     */
    public static void login(LoginForm form, ApiCallback<Login> callback) {
        ApiClient.enqueueApi(true, "/v2/auth/login", FormBodyUtil.toFormBody(form), callback);
    }

    public static void setupPassword(LoginForm form, ApiCallback<Login> callback) {
        ApiClient.enqueueApi(true, "/v2/auth/pass-setup", FormBodyUtil.toFormBody(form), callback);
    }

    public static void changePassword(LoginForm form, ApiCallback<Login> callback) {
        ApiClient.enqueueApi(true, "/v2/user/pass-change", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * The code argument is sent alone under key code. The answer uses the same Login type as the
     * form-based login.
     */
    public static void wxLogin(String code, ApiCallback<Login> callback) {
        Map<String, Object> req = new HashMap<>();
        req.put("code", code);
        ApiClient.enqueueApi(true, "/v2/auth/wx-login", FormBodyUtil.mapToFormBody(req), callback);
    }

    /**
     * Takes no input and sends a null body. The default comment comes back as a WowItem.
     */
    public static void loadDefaultComment(ApiCallback<WowItem> callback) {
        ApiClient.enqueueApi(false, "/v2/comment-default/load-comment", null, callback);
    }

    /**
     * Received-task detail for the current user and for merchants both take a BusyForm and return
     * BusyTaskRecord.Detail. The two requests are split across separate task-receive paths.
     */
    public static void loadReceivedTaskDetail(BusyForm form, ApiCallback<BusyTaskRecord.Detail> callback) {
        ApiClient.enqueueApi(false, "/v2/task-receive/me-rceive-task-details", FormBodyUtil.toFormBody(form), callback);
    }

    public static void loadMerchantTaskUsers(BusyForm form, ApiCallback<BusyTaskDescendants> callback) {
        ApiClient.enqueueApi(false, "/v2/task/merchants-task-details-users", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * Audit log entries arrive as a list of BusyTaskReport for the task the form describes.
     */
    public static void loadTaskAuditLog(BusyForm form, ApiCallback<List<BusyTaskReport>> callback) {
        ApiClient.enqueueApi(false, "/v2/task-receive/auditlog", FormBodyUtil.toFormBody(form), callback);
    }

    public static void loadTaskStatistics(ApiCallback<BusySum> callback) {
        ApiClient.enqueueApi(false, "/v2/user-statistic/task", null, callback);
    }

    /**
     * The AppUpdate passed in is converted into the request body and is also the declared result
     * type, so the request object and the answer share one shape.
     */
    public static void checkAppUpdate(AppUpdate appUpdate, ApiCallback<AppUpdate> callback) {
        ApiClient.enqueueApi(true, "/v2/version/up", FormBodyUtil.toFormBody(appUpdate), callback);
    }

    public static void loadMerchantTaskDetail(BusyForm form, ApiCallback<BusyTaskDetail> callback) {
        ApiClient.enqueueApi(false, "/v2/task/merchants-task-details", FormBodyUtil.toFormBody(form), callback);
    }

    public static void loadReceivedMerchantTaskDetail(BusyForm form, ApiCallback<BusyTaskRecord.Detail> callback) {
        ApiClient.enqueueApi(false, "/v2/task-receive/merchants-task-details", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * Received tasks come back as BusyTaskRecord items, while loadMyTasks returns BusyTask items.
     * Both take a BusyForm.
     */
    public static void loadReceivedTasks(BusyForm form, ApiCallback<List<BusyTaskRecord>> callback) {
        ApiClient.enqueueApi(false, "/v2/task-receive/me-rceive-task", FormBodyUtil.toFormBody(form), callback);
    }

    public static void loadUserRelationIndex(FollowForm form, ApiCallback<List<FansItem>> callback) {
        ApiClient.enqueueApi(false, "/v2/user-relation/index", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * Batch audit and single audit send the same BusyAuditForm. Only the path differs: batch-audit
     * here and audit below.
     */
    public static void batchAuditTasks(BusyAuditForm form, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/task-receive/batch-audit", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * Sends no body and declares no result type.
     */
    public static void loadAutomaticReceive(ApiCallback callback) {
        ApiClient.enqueueApi(false, "/v2/task-receive/automatic", null, callback);
    }

    public static void auditTask(BusyAuditForm form, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/task-receive/audit", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * loadMyTasks and loadMyTaskIndex send the same form to the same meindex path. Only the
     * element type of the callback differs: BusyTask here and BusyTaskRecord below.
     */
    public static void loadMyTasks(BusyForm form, ApiCallback<List<BusyTask>> callback) {
        ApiClient.enqueueApi(false, "/v2/task/meindex", FormBodyUtil.toFormBody(form), callback);
    }

    public static void loadMyTaskIndex(BusyForm form, ApiCallback<List<BusyTaskRecord>> callback) {
        ApiClient.enqueueApi(false, "/v2/task/meindex", FormBodyUtil.toFormBody(form), callback);
    }

    public static void loadTaskDetails(BusyForm form, ApiCallback<BusyTaskDetail> callback) {
        ApiClient.enqueueApi(false, "/v2/task/details", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * Builds the task feed query from four separate values rather than a form object. category and
     * lastId are stored as boxed Integers, while groupMainId and orderMoney stay Strings. The keys
     * are category, group_main_id, lastid and order_money.
     */
    public static void loadTaskIndex(String orderMoney, int category, String groupMainId, int lastId, ApiCallback<List<BusyTask>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("category", category);
        map.put("group_main_id", groupMainId);
        map.put("lastid", lastId);
        map.put("order_money", orderMoney);
        ApiClient.enqueueApi(false, "/v2/task/index", FormBodyUtil.mapToFormBody(map), callback);
    }

    public static void loadAdsRewards(BusyForm form, ApiCallback<BusyAdvDescendants> callback) {
        ApiClient.enqueueApi(false, "/v2/ads-order/reward", FormBodyUtil.toFormBody(form), callback);
    }

    public static void loadAdsProfit(AdvForm form, ApiCallback<AdvReward> callback) {
        ApiClient.enqueueApi(true, "/v2/ads-order/profit", FormBodyUtil.toFormBody(form), callback);
    }

    public static void loadAdvRewardSet(ApiCallback<AdvRewardSet> callback) {
        ApiClient.enqueueApi(true, "/v2/ads/set-new", null, callback);
    }

    /**
     * Posts the form to the ads-order release path and receives a list of BusyAdv. The detail for
     * a single entry comes from loadAdvReleaseDetail, which uses the release-details path.
     */
    public static void releaseAdvOrders(BusyForm form, ApiCallback<List<BusyAdv>> callback) {
        ApiClient.enqueueApi(false, "/v2/ads-order/release", FormBodyUtil.toFormBody(form), callback);
    }

    public static void loadAdvReleaseDetail(BusyForm form, ApiCallback<BusyAdvDetail> callback) {
        ApiClient.enqueueApi(false, "/v2/ads-order/release-details", FormBodyUtil.toFormBody(form), callback);
    }

    public static void loadPageProtocol(AgreementModel model, ApiCallback<ProtocolModel> callback) {
        ApiClient.enqueueApi(false, "/v2/page/index", FormBodyUtil.toFormBody(model), callback);
    }

    /**
     * The type argument is sent under key market. loadOtherProfile fills the same key with the
     * literal other.
     */
    public static void loadStartAds(String type, ApiCallback<LauchAdvModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("market", type);
        ApiClient.enqueueApi(true, "/v2/start-ads/get-start-ads", FormBodyUtil.mapToFormBody(params), callback);
    }

    public static void loadPowderUsers(PageForm form, ApiCallback<List<FansItem>> callback) {
        ApiClient.enqueueApi(false, "/v2/user/powder", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * The AdvInWorld is converted into the request body and is also the declared result type.
     */
    public static void castAdsInWorld(AdvInWorld model, ApiCallback<AdvInWorld> callback) {
        ApiClient.enqueueApi(false, "/v2/ads/cast", FormBodyUtil.toFormBody(model), callback);
    }

    /**
     * Releasing and deleting a world item pass true as the first argument, while the list and
     * detail loads pass false. The detail load uses the view2 path.
     */
    public static void releaseWorld(PublishWorld world, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/xiaoshijie/release", FormBodyUtil.toFormBody(world), callback);
    }

    public static void loadWorldList(WorldForm form, ApiCallback<List<WorldItem>> callback) {
        ApiClient.enqueueApi(false, "/v2/xiaoshijie/index", FormBodyUtil.toFormBody(form), callback);
    }

    public static void deleteWorld(WorldForm form, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/xiaoshijie/del", FormBodyUtil.toFormBody(form), callback);
    }

    public static void loadWorldDetail(WorldForm form, ApiCallback<WorldItem> callback) {
        ApiClient.enqueueApi(false, "/v2/xiaoshijie/view2", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * getTopic returns a Topic.List from the index path, while getTopicList returns a single
     * TopicDetail from the list path. Both take a TopicForm.
     */
    public static void getTopic(TopicForm form, ApiCallback<Topic.List> callback) {
        ApiClient.enqueueApi(false, "/v2/topic/index", FormBodyUtil.toFormBody(form), callback);
    }

    public static void getTopicList(TopicForm form, ApiCallback<TopicDetail> callback) {
        ApiClient.enqueueApi(true, "/v2/topic/list", FormBodyUtil.toFormBody(form), callback);
    }

    public static void getInterestCategory(PageForm form, ApiCallback<Interest.List> callback) {
        ApiClient.enqueueApi(false, "/v2/interest-label/category", FormBodyUtil.toFormBody(form), callback);
    }

    public static void setInterestLabel(InterestForm form, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/interest-label/set", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * Admin uploads and regular uploads send the same BusyForm to different task paths,
     * admin-upload and upload.
     */
    public static void uploadAdminTask(BusyForm form, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/task/admin-upload", FormBodyUtil.toFormBody(form), callback);
    }

    public static void uploadTask(BusyForm form, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/task/upload", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * Cancelling and deleting a received task share BusyForm and the task-receive prefix. Neither
     * declares a result type.
     */
    public static void cancelTask(BusyForm form, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/task-receive/cancel-task", FormBodyUtil.toFormBody(form), callback);
    }

    public static void deleteReceivedTask(BusyForm form, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/task-receive/del-task", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * Publishing goes through two types: this call takes a PublishTask, and its callback receives
     * the PublishTask2 that createTaskOrder expects.
     */
    public static void releaseTask(PublishTask task, ApiCallback<PublishTask2> callback) {
        ApiClient.enqueueApi(true, "/v2/task/release", FormBodyUtil.toFormBody(task), callback);
    }

    /**
     * Reads popup.id directly, so popup must be non-null. The action string travels beside it, and
     * the answer is typed as another AdsPopup.
     */
    public static void saveAdsPopupAction(AdsPopup popup, String action, ApiCallback<AdsPopup> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", popup.id);
        params.put("action", action);
        ApiClient.enqueueApi(false, "/v2/app-pop/save-action", FormBodyUtil.mapToFormBody(params), callback);
    }

    public static void loadUserByUid(ProfileForm form, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/user/uid", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * Three methods target this profile path. This one sends the UserForm, loadOtherProfile sends
     * only market set to other, and loadMyWallet sends a null body.
     */
    public static void loadUserProfile(UserForm form, ApiCallback<UserProfile> callback) {
        ApiClient.enqueueApi(true, "/v2/user/profile", FormBodyUtil.toFormBody(form), callback);
    }

    public static void loadOtherProfile(ApiCallback<UserProfile> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("market", "other");
        ApiClient.enqueueApi(true, "/v2/user/profile", FormBodyUtil.mapToFormBody(map), callback);
    }

    /**
     * The key argument is sent under behavior on the qrcode path, and the answer is a UserProfile.
     */
    public static void loadQrCodeProfile(String key, ApiCallback<UserProfile> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("behavior", key);
        ApiClient.enqueueApi(true, "/v2/user/qrcode", FormBodyUtil.mapToFormBody(map), callback);
    }

    /**
     * Among the three ucenter index calls, only this one sends a form built from an empty map. The
     * business-entry and wallet-entry calls below send null.
     */
    public static void loadUserCenterIndex(ApiCallback<NewUserInfo> callback) {
        ApiClient.enqueueApi(true, "/v3/ucenter/index/index", FormBodyUtil.mapToFormBody(new HashMap<String, Object>()), callback);
    }

    /**
     * editProfile and editPersonalityProfile post to the same profile-edit path. The first
     * converts a ProfileForm and passes true as the first argument. The second converts a
     * PersonalityDisplayModel and passes false.
     */
    public static void editProfile(ProfileForm form, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/user/profile-edit", FormBodyUtil.toFormBody(form), callback);
    }

    public static void editPersonalityProfile(PersonalityDisplayModel model, ApiCallback callback) {
        ApiClient.enqueueApi(false, "/v2/user/profile-edit", FormBodyUtil.toFormBody(model), callback);
    }

    public static void loadSystemAvatars(ApiCallback<List<UserAvatar>> callback) {
        ApiClient.enqueueApi(false, "/v2/system-avatar", null, callback);
    }

    public static void loadUserBackdrops(ApiCallback<List<UserBackdrop>> callback) {
        ApiClient.enqueueApi(false, "/v2/user-back", null, callback);
    }

    public static void loadGoodComments(CommentForm model, ApiCallback<List<Comment>> callback) {
        ApiClient.enqueueApi(false, "/v2/comment/index-good", FormBodyUtil.toFormBody(model), callback);
    }

    /**
     * The ad id goes under key id, and the result is typed only as Object.
     */
    public static void clickAds(String advId, ApiCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", advId);
        ApiClient.enqueueApi(true, "/v2/start-ads/click-ads", FormBodyUtil.mapToFormBody(params), callback);
    }

    public static void loadComments(CommentForm form, ApiCallback<List<Comment>> callback) {
        ApiClient.enqueueApi(false, "/v2/comment/index", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * Deletion uses its own CommentDelForm. Loading and posting comments both use CommentForm, and
     * posting returns the created Comment.
     */
    public static void deleteComment(CommentDelForm form, ApiCallback<Object> callback) {
        ApiClient.enqueueApi(true, "/v2/comment/del", FormBodyUtil.toFormBody(form), callback);
    }

    public static void commentApi(CommentForm form, ApiCallback<Comment> callback) {
        ApiClient.enqueueApi(true, "/v2/comment/api", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * Uses the same FollowForm as relationApi and collectionApi but sets no refresh flag.
     */
    public static void callGoodApi(FollowForm form, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/good/api", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * Generic in T, so each caller picks the type the favorites are parsed into. The method itself
     * fixes only the path and the FavoriteForm.
     */
    public static <T> void loadFavorites(FavoriteForm form, ApiCallback<T> callback) {
        ApiClient.enqueueApi(false, "/v2/collection/index", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * Mirrors relationApi. refreshFavorite is set when FavoriteTabFragment.getCurrent returns a
     * fragment, before the request is queued and regardless of its result.
     */
    public static void collectionApi(FollowForm form, ApiCallback callback) {
        FormBody fm = FormBodyUtil.toFormBody(form);
        if (UserCollectionFragment.FavoriteTabFragment.getCurrent() != null) {
            UserCollectionFragment.refreshFavorite = true;
        }
        ApiClient.enqueueApi(true, "/v2/collection/api", fm, callback);
    }

    /**
     * Takes a raw Map, so the caller controls every field that is sent. The form body is built
     * from that map as is.
     */
    public static void loadFriendNotices(Map map, ApiCallback<List<NewsNotice>> callback) {
        FormBody fm = FormBodyUtil.mapToFormBody(map);
        ApiClient.enqueueApi(false, "/v2/user-friend-notice/list", fm, callback);
    }

    public static void loadFriendModels(FriendFrom friendFrom, ApiCallback<List<FriendModel>> callback) {
        FormBody fm = FormBodyUtil.toFormBody(friendFrom);
        ApiClient.enqueueApi(true, "/v2/user-friend/list", fm, callback);
    }

    /**
     * Friend list, friend search and user search all take a ContactForm and return lists of
     * ContactUser. Only the path after user-friend differs.
     */
    public static void loadContactFriends(ContactForm form, ApiCallback<List<ContactUser>> callback) {
        ApiClient.enqueueApi(true, "/v2/user-friend/friend-list", FormBodyUtil.toFormBody(form), callback);
    }

    public static void searchFriend(ContactForm form, ApiCallback<List<ContactUser>> callback) {
        ApiClient.enqueueApi(true, "/v2/user-friend/search-friend", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * Auditing a friend request and sending one share ContactForm. Both live under the
     * user-friend-apply prefix.
     */
    public static void auditFriendAdd(ContactForm form, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/user-friend-apply/add-friend-audit", FormBodyUtil.toFormBody(form), callback);
    }

    public static void addFriend(ContactForm form, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/user-friend-apply/add-friend", FormBodyUtil.toFormBody(form), callback);
    }

    public static void searchUser(ContactForm form, ApiCallback<List<ContactUser>> callback) {
        ApiClient.enqueueApi(true, "/v2/user-friend/search-user", FormBodyUtil.toFormBody(form), callback);
    }

    public static void loadFriendApplies(PageForm form, ApiCallback<List<ContactApply>> callback) {
        ApiClient.enqueueApi(true, "/v2/user-friend-apply/list", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * setFriendConfig and setFriendVisit share the friend-set path. setFriendVisit sends only two
     * fields, to and not_visit_he, instead of a whole ContactConfig.
     */
    public static void setFriendConfig(ContactConfig form, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/user-friend/friend-set", FormBodyUtil.toFormBody(form), callback);
    }

    public static void setFriendVisit(String id, String type, ApiCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("to", id);
        map.put("not_visit_he", type);
        ApiClient.enqueueApi(true, "/v2/user-friend/friend-set", FormBodyUtil.mapToFormBody(map), callback);
    }

    /**
     * The SecretLogin is both the request body and the declared result type.
     */
    public static void passwordVisitLogin(SecretLogin login, ApiCallback<SecretLogin> callback) {
        ApiClient.enqueueApi(true, "/v2/user-friend/password-visit-login", FormBodyUtil.toFormBody(login), callback);
    }

    public static void checkAlbumPrivilege(CheckAlbum album, ApiCallback<Object> callback) {
        ApiClient.enqueueApi(true, "/v2/album/check-privilege", FormBodyUtil.toFormBody(album), callback);
    }

    /**
     * Setting a default card, deleting a card record and creating a cashout all take a CashForm.
     * The first two are under card-bag-record.
     */
    public static void setDefaultCard(CashForm form, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/card-bag-record/set-default", FormBodyUtil.toFormBody(form), callback);
    }

    public static void deleteCardRecord(CashForm form, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/card-bag-record/del", FormBodyUtil.toFormBody(form), callback);
    }

    public static void loadCardBagRecords(ApiCallback<List<CashCard>> callback) {
        ApiClient.enqueueApi(false, "/v2/card-bag-record", null, callback);
    }

    /**
     * Withdrawal history and a single withdrawal view both take a CashBillForm. One returns a list
     * of CashBill, the other one CashBill.
     */
    public static void loadWithdrawalLog(CashBillForm form, ApiCallback<List<CashBill>> callback) {
        ApiClient.enqueueApi(true, "/v2/user-cashout/withdrawal-log", FormBodyUtil.toFormBody(form), callback);
    }

    public static void loadCashoutApplyForm(ApiCallback<CashModel> callback) {
        ApiClient.enqueueApi(true, "/v2/user-cashout/apply-form", null, callback);
    }

    public static void loadCashBillView(CashBillForm form, ApiCallback<CashBill> callback) {
        ApiClient.enqueueApi(false, "/v2/user-cashout/view", FormBodyUtil.toFormBody(form), callback);
    }

    public static void createCashout(CashForm form, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/user-cashout/create", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * Registers the device through enqueueToH5 rather than enqueueApi, so the path has no v2
     * prefix. The body combines the stored user id from UserProfileManager, the given model and
     * token, and the app version name. It also carries three fixed values: type 1, terminal 1 and
     * system 2.
     */
    public static void createUserDevice(String deviceToken, String deviceModel, ApiCallback<AccountStatus> callback) {
        String tag = "debuglog";
        Log.i(tag, "device_token" + deviceToken);
        Log.i(tag, "model" + deviceModel);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UserProfileManager.getUserId());
        map.put("model", deviceModel);
        Log.i(tag, "Build.MODEL" + Build.MODEL);
        map.put("type", "1");
        map.put("terminal", "1");
        map.put("system", "2");
        map.put("version", AppVersionUtil.getVersionName());
        map.put("device_token", deviceToken);
        ApiClient.enqueueToH5(true, "/user_device/create", FormBodyUtil.mapToFormBody(map), callback);
    }

    /**
     * The type argument alone is sent to the ban-status path, and an AccountStatus comes back.
     */
    public static void loadBanStatus(String type, ApiCallback<AccountStatus> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        ApiClient.enqueueApi(true, "/v2/ban-list/ban-status", FormBodyUtil.mapToFormBody(map), callback);
    }

    public static void loadRongCloudToken(ApiCallback<IMConfig> callback) {
        ApiClient.enqueueApi(true, "/v2/user/rong-cloud-token", null, callback);
    }

    public static void loadNoticeStatistics(ApiCallback<NoticeSum> callback) {
        ApiClient.enqueueApi(false, "/v2/user-statistic/notice", null, callback);
    }

    public static void deleteFriend(ContactForm form, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/user-friend/del-friend", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * Self and user friend headers both send user_id and return MyFrendHeadModel. Only the path
     * differs: self-index here and user-index below.
     */
    public static void loadSelfFriendIndex(String id, ApiCallback<MyFrendHeadModel> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", id);
        ApiClient.enqueueApi(true, "/v3/friends/self-index", FormBodyUtil.mapToFormBody(map), callback);
    }

    /**
     * This v3 index returns NewWordModel items, whereas the v2 index used by loadWorldIndex and
     * loadWorldList returns WorldItem.
     */
    public static void loadNewWorldIndex(WorldForm form, ApiCallback<List<NewWordModel>> callback) {
        ApiClient.enqueueApi(false, "/v3/xiaoshijie/index", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * Identical to loadWorldList in form type, path, first argument and result type.
     */
    public static void loadWorldIndex(WorldForm form, ApiCallback<List<WorldItem>> callback) {
        ApiClient.enqueueApi(false, "/v2/xiaoshijie/index", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * The self and other-user content lists both convert a WorldForm and return FriendMainModel.
     * They use the self-content-list and user-content-list paths.
     */
    public static void loadSelfContentList(WorldForm form, ApiCallback<FriendMainModel> callback) {
        FormBody fm = FormBodyUtil.toFormBody(form);
        Log.i("debuglog", " form.tim" + form.time);
        ApiClient.enqueueApi(false, "/v3/friends/self-content-list", fm, callback);
    }

    public static void loadFriendContent(WorldForm form, ApiCallback<FriendMainModel> callback) {
        FormBody fm = FormBodyUtil.toFormBody(form);
        ApiClient.enqueueApi(false, "/v3/friends/user-content-list", fm, callback);
    }

    public static void loadFriendUserIndex(String id, ApiCallback<MyFrendHeadModel> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", id);
        ApiClient.enqueueApi(true, "/v3/friends/user-index", FormBodyUtil.mapToFormBody(map), callback);
    }

    /**
     * Every footprint call here except patFootprint and loadVisitDuration takes an
     * OtherVisitModel, and all of them use raw callbacks. Each one converts the model whole.
     */
    public static void loadFootprintDates(OtherVisitModel model, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/footprint/get-date", FormBodyUtil.toFormBody(model), callback);
    }

    public static void loadFootprintIndex(OtherVisitModel model, ApiCallback callback) {
        ApiClient.enqueueApi(false, "/v2/footprint/index", FormBodyUtil.toFormBody(model), callback);
    }

    public static void loadVisitDetail(OtherVisitModel model, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/footprint/visit-detail", FormBodyUtil.toFormBody(model), callback);
    }

    public static void markFootprintRead(OtherVisitModel model, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/footprint/readed", FormBodyUtil.toFormBody(model), callback);
    }

    public static void switchFootprintOffline(OtherVisitModel model, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/footprint/offline-switch", FormBodyUtil.toFormBody(model), callback);
    }

    /**
     * patFootprint and loadVisitDuration take a VisitForm instead of an OtherVisitModel.
     */
    public static void patFootprint(VisitForm form, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/footprint/pat", FormBodyUtil.toFormBody(form), callback);
    }

    public static void loadAdsView(AdvForm form, ApiCallback<AdvGood> callback) {
        ApiClient.enqueueApi(false, "/v2/ads/view", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * Sends a null body and declares no result type.
     */
    public static void logout(ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/user/logout", null, callback);
    }

    /**
     * page goes under key page as a boxed int, and page_size goes under key update.
     * loadNewWordComments uses the same page and update pairing.
     */
    public static void loadLikeUsers(String id, String type, int page, int page_size, ApiCallback<List<LikeUsers>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        map.put("page", page);
        map.put("update", Integer.valueOf(page_size));
        ApiClient.enqueueApi(true, "/v3/good/like-users", FormBodyUtil.mapToFormBody(map), callback);
    }

    public static void loadBankCards(ApiCallback<List<CashBank>> callback) {
        ApiClient.enqueueApi(false, "/v2/bank-card/bank", null, callback);
    }

    public static void loadChinaRegions(RegionForm form, ApiCallback<List<RegionNode>> callback) {
        ApiClient.enqueueApi(false, "/v2/china", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * Branch search takes a CashBankForm and returns CashBankSite entries. The bank list itself
     * comes from loadBankCards with no body.
     */
    public static void searchBankBranch(CashBankForm form, ApiCallback<List<CashBankSite>> callback) {
        ApiClient.enqueueApi(true, "/v2/bank-branch/search", FormBodyUtil.toFormBody(form), callback);
    }

    public static void loadEarningsLog(ProfitForm form, ApiCallback<Profits> callback) {
        ApiClient.enqueueApi(false, "/v2/user-profit/earningslog", FormBodyUtil.toFormBody(form), callback);
    }

    public static void loadWalletProfit(ApiCallback<WalletDetail> callback) {
        ApiClient.enqueueApi(true, "/v3/wallet/profit-counter", null, callback);
    }

    public static void loadBillIndex(MyBillMainFromModel model, ApiCallback<List<MyBillMainModel>> callback) {
        ApiClient.enqueueApi(false, "/v2/user-bill/index", FormBodyUtil.toFormBody(model), callback);
    }

    /**
     * Reading real-name data takes a UserForm and returns an Idcard. Verifying takes an
     * IdcardForm, and its result is typed only as Object.
     */
    public static void loadRealNameInfo(UserForm form, ApiCallback<Idcard> callback) {
        ApiClient.enqueueApi(false, "/v2/user-profile/real", FormBodyUtil.toFormBody(form), callback);
    }

    public static void verifyUserIdcard(IdcardForm form, ApiCallback<Object> callback) {
        ApiClient.enqueueApi(true, "/v2/user-profile/user-verify", FormBodyUtil.toFormBody(form), callback);
    }

    public static void loadTaskAds(ApiCallback<List<TaskHomeAdvModel>> callback) {
        ApiClient.enqueueApi(true, "/v2/start-ads/get-task-ads", null, callback);
    }

    /**
     * The near calls all take either a MatchFromModel or a LocationForm and use raw callbacks.
     * Only the location update passes true as the first argument.
     */
    public static void matchLike(MatchFromModel matchFromModel, ApiCallback callback) {
        ApiClient.enqueueApi(false, "/v2/near/match-like", FormBodyUtil.toFormBody(matchFromModel), callback);
    }

    public static void loadNearTa(MatchFromModel matchFromModel, ApiCallback callback) {
        ApiClient.enqueueApi(false, "/v2/near/ta", FormBodyUtil.toFormBody(matchFromModel), callback);
    }

    public static void updateLocation(LocationForm form, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/near/location", FormBodyUtil.toFormBody(form), callback);
    }

    public static void loadNearMatch(LocationForm form, ApiCallback callback) {
        ApiClient.enqueueApi(false, "/v2/near/match", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * Reads longitude and latitude through the model's getters, so model must be non-null. user_id
     * comes from the separate argument.
     */
    public static void loadNearUserInfo(String user_id, LocationModel model, ApiCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("longitude", model.getLongitude());
        map.put("latitude", model.getLatitude());
        ApiClient.enqueueApi(false, "/v2/near/user-info", FormBodyUtil.mapToFormBody(map), callback);
    }

    public static void linkChat(String userId, ApiCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        ApiClient.enqueueApi(true, "/v2/near/link-chat", FormBodyUtil.mapToFormBody(map), callback);
    }

    public static void loadSystemTaskList(String id, ApiCallback<OfficalTaskDetailModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        ApiClient.enqueueApi(true, "/v2/system-task/task-list", FormBodyUtil.mapToFormBody(params), callback);
    }

    /**
     * GsonUtils serializes the whole id list into one JSON text under key to; for example, two ids
     * become a JSON array holding two strings. deviceName is sent under msg.
     */
    public static void batchAddFriends(List<String> list, String deviceName, ApiCallback<Object> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("to", GsonUtils.toJson(list));
        map.put("msg", deviceName);
        ApiClient.enqueueApi(true, "/v2/user-friend/batch-add", FormBodyUtil.mapToFormBody(map), callback);
    }

    /**
     * The int goes under key type. A null list puts a null value under mobile instead of leaving
     * the key out, while a non-null list is serialized into one JSON array text.
     */
    public static void loadMaybeKnowFriends(int i, List<String> list, ApiCallback<List<MaybeKnowFriends>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", Integer.valueOf(i));
        map.put("mobile", list == null ? null : GsonUtils.toJson(list));
        ApiClient.enqueueApi(true, "/v2/user-friend/maybe-know", FormBodyUtil.mapToFormBody(map), callback);
    }

    public static void markFootprintMatched(OtherVisitModel model, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/footprint/matched", FormBodyUtil.toFormBody(model), callback);
    }

    public static void markVisited(OtherVisitModel visitFormModel, ApiCallback callback) {
        ApiClient.enqueueApi(false, "/v2/footprint/visited", FormBodyUtil.toFormBody(visitFormModel), callback);
    }

    /**
     * Loads the friend settings for the ContactForm's target, returned as a ContactUser.
     */
    public static void loadFriendSet(ContactForm form, ApiCallback<ContactUser> callback) {
        ApiClient.enqueueApi(false, "/v2/user-friend/get-friend-set", FormBodyUtil.toFormBody(form), callback);
    }

    public static void loadOthersFootprints(OtherVisitModel visitFormModel, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/footprint/others", FormBodyUtil.toFormBody(visitFormModel), callback);
    }

    /**
     * Business and wallet entries share the v3 ucenter index prefix and send a null body.
     */
    public static void loadBusinessEntry(ApiCallback<BusinessHomeModel> callback) {
        ApiClient.enqueueApi(true, "/v3/ucenter/index/business-entry", null, callback);
    }

    public static void loadWalletEntry(ApiCallback<WalletEntryModel> callback) {
        ApiClient.enqueueApi(true, "/v3/ucenter/index/wallet-entry", null, callback);
    }

    public static void deleteFootprint(OtherVisitModel visitFormModel, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/footprint/del", FormBodyUtil.toFormBody(visitFormModel), callback);
    }

    public static void loadBillNav(ApiCallback<List<BillMenuModel>> callback) {
        ApiClient.enqueueApi(false, "v2/user-bill/nav", null, callback);
    }

    /**
     * Sends the InviterForm to the generic user apis path with a raw callback.
     */
    public static void getSupemeInviterInfo(InviterForm form, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/user/apis", FormBodyUtil.toFormBody(form), callback);
    }


    public static void loadVisitDuration(VisitForm form, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/footprint/visit-duration", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * Has no wallet path of its own. It requests the profile with a null body and answers through
     * an inner callback typed UserProfile, then passes the wallet part on to the outer callback.
     */
    public static void loadMyWallet(ApiCallback<MyWallet> callback) {
        ApiClient.enqueueApi(true, "/v2/user/profile", null, new ApiCallback<UserProfile>() {
            @Override
            public void onResponse(int code, String msg, UserProfile resp) {
                // A profile with an empty or missing name is not cached, so such a reply cannot
                // replace the stored profile. It is still passed on to the caller below.
                if (resp != null && !TextUtils.isEmpty(resp.name)) {
                    UserProfileManager.setProfile(resp);
                }
                // The outer callback may be null. When present, it gets the original code and msg,
                // plus a null wallet whenever the profile itself was null, so error replies still
                // reach the caller.
                if (callback != null) {
                    callback.onResponse(code, msg, resp == null ? null : resp.getMyWallet());
                }
            }
        });
    }

    /**
     * Member function info and the newer user rights both send a form built from an empty map, not
     * null.
     */
    public static void getMemberFunction(ApiCallback<MemberFunctionInfo> callback) {
        ApiClient.enqueueApi(true, "/v2/user-order/info", FormBodyUtil.mapToFormBody(new HashMap<String, Object>()), callback);
    }

    public static void getNewMemberFunction(ApiCallback<NewMemberFunctionInfo> callback) {
        ApiClient.enqueueApi(true, "/v2/user-config/user-rights", FormBodyUtil.mapToFormBody(new HashMap<String, Object>()), callback);
    }

    /**
     * limit is always sent. lastid is added only when order_id is non-null, so passing null leaves
     * the cursor out entirely instead of sending an empty value.
     */
    public static void loadOrderList(String limit, String order_id, ApiCallback<List<MemberOrder>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        if (order_id != null) {
            map.put("lastid", order_id);
        }
        ApiClient.enqueueApi(true, "/v2/user-order/order-list", FormBodyUtil.mapToFormBody(map), callback);
    }

    /**
     * Feedback goes to the complaint create path. The selectable types come from
     * loadComplaintTypes as ListItem entries.
     */
    public static void createFeedback(FeedbackForm form, ApiCallback callback) {
        ApiClient.enqueueApi(true, "/v2/complaint/create", FormBodyUtil.toFormBody(form), callback);
    }

    public static void loadComplaintTypes(ApiCallback<List<ListItem>> callback) {
        ApiClient.enqueueApi(false, "/v2/complaint/type", null, callback);
    }

    public static void loadHomeTaskCenter(ApiCallback<HomeTaskModel> callback2) {
        ApiClient.enqueueApi(true, "/v2/system-task/center", null, callback2);
    }

    /**
     * The system task id goes under key id, and the result is typed only as Object.
     */
    public static void receiveSystemTask(String id, ApiCallback<Object> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        ApiClient.enqueueApi(true, "/v2/system-task/task-receive", FormBodyUtil.mapToFormBody(map), callback);
    }

    public static void loadH5Settings(ApiCallback<H5Sets> callback) {
        ApiClient.enqueueApi(false, "/v2/h5", null, callback);
    }

    /**
     * The amount is sent as a String under money. The WalletTaxMoneyModel result type is shared
     * with the two wallet transfer calls below.
     */
    public static void loadTaskAdsPopup(String money, ApiCallback<WalletTaxMoneyModel> apiCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("money", money);
        ApiClient.enqueueApi(false, "/v2/user-cashout/popup-info", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    /**
     * Converting money to rice and transferring to ads money both send money and password. The ads
     * transfer also sends from_type. Both pass false as the first argument.
     */
    public static void moneyToRice(String money, String password, ApiCallback<WalletTaxMoneyModel> apiCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("money", money);
        map.put("password", password);
        ApiClient.enqueueApi(false, "/v3/wallet/money-to-rice", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    public static void transferToAdsMoney(String money, String password, String fromType, ApiCallback<WalletTaxMoneyModel> apiCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("money", money);
        map.put("password", password);
        map.put("from_type", fromType);
        ApiClient.enqueueApi(false, "/v3/wallet/trans-to-ads-money", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    /**
     * Refusing and checking an ads money order send the same single id field to different wallet
     * paths. Both return FenbeRelNotify.AuditApply.
     */
    public static void refuseAdsMoneyOrder(String id, ApiCallback<FenbeRelNotify.AuditApply> apiCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        ApiClient.enqueueApi(true, "/v3/wallet/ads-money-order-refuse", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    public static void checkAdsMoneyOrder(String id, ApiCallback<FenbeRelNotify.AuditApply> apiCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        ApiClient.enqueueApi(true, "/v3/wallet/ads-money-order-checked", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    /**
     * Adds a status string beside the id. The answer uses the same AuditApply type as the two ads
     * money order calls.
     */
    public static void auditVirtualFunding(String id, String status, ApiCallback<FenbeRelNotify.AuditApply> apiCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("status", status);
        ApiClient.enqueueApi(true, "/v2/virtual-funding-apply/audit", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    /**
     * Redbag detail is keyed by redbag_id. The activity calls below use activity_id instead.
     */
    public static void loadRedbagDetail(String redbagId, ApiCallback<HBRewordDetailModel> apiCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("redbag_id", redbagId);
        ApiClient.enqueueApi(true, "/v2/redbag/redbag/detail", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    public static void loadRedbagAds(ApiCallback<HBAdvModel> apiCallback) {
        ApiClient.enqueueApi(true, "/v2/redbag/ads/get", null, apiCallback);
    }

    /**
     * The activity index converts a LocationForm and uses a raw callback.
     */
    public static void loadRedbagActivityIndex(LocationForm locationForm, ApiCallback apiCallback) {
        ApiClient.enqueueApi(true, "/v2/redbag/redbag/activity-index", FormBodyUtil.toFormBody(locationForm), apiCallback);
    }

    /**
     * Activity status and receive build the same activity_id map. Both answer with HBStatus.
     */
    public static void loadRedbagActivityStatus(String activityId, ApiCallback<HBStatus> apiCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("activity_id", activityId);
        ApiClient.enqueueApi(true, "/v2/redbag/redbag/activity-status", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    public static void receiveRedbag(String activityId, ApiCallback<HBStatus> apiCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("activity_id", activityId);
        ApiClient.enqueueApi(true, "/v2/redbag/redbag/receive", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    /**
     * The supreme detail and receive calls key on redbag_id. Receive answers with HBStatus, and
     * detail with HBSupDetail.
     */
    public static void loadSupemRedbagDetail(String redbagId, ApiCallback<HBSupDetail> apiCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("redbag_id", redbagId);
        ApiClient.enqueueApi(true, "/v2/redbag/redbag/supreme-detail", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    public static void receiveSemuRedbag(String redbagId, ApiCallback<HBStatus> apiCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("redbag_id", redbagId);
        ApiClient.enqueueApi(true, "/v2/redbag/redbag/supreme-receive", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    /**
     * The maintenance board and the give-vip popup send a form built from an empty raw HashMap
     * rather than null.
     */
    public static void loadMaintainBoard(ApiCallback<MaintainNotify> apiCallback) {
        ApiClient.enqueueApi(false, "/v2/maintain-board/new", FormBodyUtil.mapToFormBody(new HashMap()), apiCallback);
    }

    public static void loadGiveVipPop(ApiCallback<GiveVipModel> apiCallback) {
        ApiClient.enqueueApi(true, "/v2/app-pop/give-vip-pop", FormBodyUtil.mapToFormBody(new HashMap()), apiCallback);
    }

    /**
     * position is boxed and sent under key position. The AdsPopup that comes back is the type
     * saveAdsPopupAction later takes.
     */
    public static void loadAdsPopup(int position, ApiCallback<AdsPopup> apiCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("position", Integer.valueOf(position));
        ApiClient.enqueueApi(false, "/v2/app-pop/index", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    /**
     * id and comment go into the map as given. The reply is typed as a Comment, the same type
     * commentApi returns.
     */
    public static void forwardWorld(String id, String comment, boolean forwardOnly, ApiCallback<Comment> apiCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("comment", comment);
        // the server expects 1 when forwardOnly is false and 0 when it is true
        map.put("is_forward", forwardOnly ? 0 : 1);
        ApiClient.enqueueApi(true, "/v2/xiaoshijie/forward", FormBodyUtil.mapToFormBody(map), apiCallback);
    }

    public static void deleteDraft(String id, ApiCallback<Object> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        ApiClient.enqueueApi(true, "/v2/drafts/del", FormBodyUtil.mapToFormBody(map), callback);
    }

    /**
     * The page is boxed under key page, and drafts come back as DraftsItem entries.
     */
    public static void loadDrafts(int page, ApiCallback<List<DraftsItem>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", Integer.valueOf(page));
        ApiClient.enqueueApi(false, "/v2/drafts/index", FormBodyUtil.mapToFormBody(params), callback);
    }

    /**
     * Chooses between create and update by the id. An empty or null id leaves id out of the map
     * and posts to create; any other id is included and posts to updates. For example,
     * saveDraft(null, t, c) creates a draft, while an id of 42 updates that draft. The choice uses
     * containsKey on the same map the body was built from, so the fields sent and the path chosen
     * always agree.
     */
    public static void saveDraft(String id, String type, String content, ApiCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        params.put("type", type);
        params.put("content", content);
        FormBody fm = FormBodyUtil.mapToFormBody(params);
        if (params.containsKey("id")) {
            ApiClient.enqueueApi(true, "/v2/drafts/updates", fm, callback);
        } else {
            ApiClient.enqueueApi(true, "/v2/drafts/create", fm, callback);
        }
    }

    /**
     * Unlike loadLikeUsers, the page size here goes under its own key, page_size, beside page.
     */
    public static void loadGoldInviteUsers(int page, int page_size, ApiCallback<WalletAdsGtModel> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", Integer.valueOf(page));
        map.put("page_size", Integer.valueOf(page_size));
        ApiClient.enqueueApi(false, "/v3/wallet/gold-invite-user-list", FormBodyUtil.mapToFormBody(map), callback);
    }


    /**
     * String.valueOf turns the flag into the text true or false rather than a number.
     */
    public static void setAutoPlay(boolean isAutoPlay, ApiCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("is_auto_play", String.valueOf(isAutoPlay));
        ApiClient.enqueueApi(true, "/v2/user-config/auto-play", FormBodyUtil.mapToFormBody(params), callback);
    }

    /**
     * Unlike every other method here, this one returns its result directly. It waits for
     * executeApi, parses the body into CommResponse<QRCode>, and returns null when there is no
     * Response or when reading or parsing throws.
     */
    public static CommResponse<QRCode> loadQrCodeLog(String qrCodeKey) {
        Map<String, Object> map = new HashMap<>();
        map.put("key", qrCodeKey);
        Response loadBodyResponse = ApiClient.executeApi(false, "/v2/qrcode-log/index", FormBodyUtil.mapToFormBody(map));
        if (loadBodyResponse != null) {
            try {
                // The empty anonymous ResultCallback subclass keeps the full generic type
                // CommResponse<QRCode> available to GsonUtils, so the nested data is parsed as a
                // QRCode.
                CommResponse<QRCode> commResponse = GsonUtils.fromJsonWithType(loadBodyResponse.body().string(), new ResultCallback<CommResponse<QRCode>>() {
                });
                if (commResponse != null) {
                    // The key that was passed in is written into the QRCode through setQrText.
                    // When data is null, the response is returned without it.
                    if (commResponse.data != null) {
                        commResponse.data.setQrText(qrCodeKey);
                    }
                }
                return commResponse;
            } catch (Exception e) {
                // Any exception, whether from reading the body or from parsing, is printed and
                // ends in the null return below, the same as a missing Response.
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * status is boxed under key status next to the world id on the v3 update-status path.
     */
    public static void updateWorldStatus(int status, String id, ApiCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", Integer.valueOf(status));
        map.put("id", id);
        ApiClient.enqueueApi(true, "/v3/xiaoshijie/update-status", FormBodyUtil.mapToFormBody(map), callback);
    }

    /**
     * newWordId goes under id, listId under type, postion under page and num under update. This is
     * the same page and update pairing used in loadLikeUsers.
     */
    public static void loadNewWordComments(String newWordId, String listId, int postion, int num, ApiCallback<List<NewWordComment>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", newWordId);
        map.put("type", listId);
        map.put("page", Integer.valueOf(postion));
        map.put("update", Integer.valueOf(num));
        ApiClient.enqueueApi(true, "/v3/comment/list", FormBodyUtil.mapToFormBody(map), callback);
    }

    // Picks the list endpoint by page type; types 3 to 6 load the given user's items.
    public static void loadWorldListByType(WorldForm form, String pageType, String userId, ApiCallback<List<WorldItem>> callback) {
        // Starts from the plain index path, which stays in effect for type 1, types 3 and 5, and
        // any value not matched below. pageType must be non-null because equals is called on it.
        // For example, type 4 sets form.userId and switches to the collection index, while type 3
        // sets userId but keeps the index path.
        String url = "/v2/xiaoshijie/index";
        if (!pageType.equals("1")) {
            if (pageType.equals("2")) {
                url = "/v2/xiaoshijie/follows";
            } else if (pageType.equals("3")) {
                // The caller's WorldForm is changed in place, so it still holds this userId after
                // the call returns.
                form.userId = userId;
            } else if (pageType.equals("4")) {
                form.userId = userId;
                url = "/v2/collection/index";
            } else if (pageType.equals("5")) {
                form.userId = userId;
            } else if (pageType.equals("6")) {
                form.userId = userId;
                url = "/v2/collection/index";
            }
        }

        // The form is converted only after userId has been set, so the user filter is included in
        // the body that is sent.
        ApiClient.enqueueApi(false, url, FormBodyUtil.toFormBody(form), callback);
    }

}
