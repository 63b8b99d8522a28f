/*
 * Opens the add-friend screens from a popup menu, gating the location, camera and contacts steps
 * on permission checks. It also loads device phone numbers off the main thread, and looks up a
 * contact through the API before opening its detail screen. The static phoneNumbers field keeps
 * the last loaded list, and each callback gets its own copy of it. openAddFriends prompts for
 * contacts access at most once per calendar day, tracked in app config under "today_text".
 * queryContact leads into openContactDetail, whose outcome returns through ContactDetailCallback.
 */
package app.util.chat;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.base.BaseApp;
import app.base.listener.ActivityResultCallback;
import app.component.MenuPopup;
import app.content.ContextClassHolder;
import app.dialog.AlertDialogBuilder;
import app.model2.ContactForm;
import app.model2.ContactUser;
import app.permission.PermissionHelper;
import app.ui.chat.CreateGroupChatActivity;
import app.ui.chat.scan.AddFriendsDetailActivity;
import app.ui.chat.scan.QRCodeScanActivity;
import app.ui.contact.AddFriendsActivity;
import app.ui.match.NearbyPeopleActivity;
import app.util.AppUtil;
import app.util.matchView.PullExtendLayout;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.view.View;

import cn.fenberel.library.base.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 联系人助手
 */
public class ContactHelper {
    /**
     * Overwritten each time loadPhoneContacts completes; callers are handed a copy instead of this
     * list.
     */
    private static List<String> phoneNumbers; // 联系人

    /**
     * 显示添加下拉框
     */
    public static void showAddMenu(final Activity window, View anchor, final PullExtendLayout pullExtendLayout) {
        MenuPopup popup = new MenuPopup(window);
        // Positions 0 to 4 map to add friend, nearby people, expanding the pull layout, scan and
        // create group; any other position does nothing.
        popup.setOnItemClickListener((adapter, position, view) -> {
            if (position == 0) {
                // 添加好友
                openAddFriends(window);
            } else if (position == 1) {
                // 附近的人
                // 权限请求
                if (PermissionHelper.requestLocationPermission(window)) {
                    Intent intent = new Intent(window, NearbyPeopleActivity.class);
                    window.startActivity(intent);
                }
            } else if (position == 2) {
                // 展开下拉布局
                if (PermissionHelper.requestLocationPermission(window) && pullExtendLayout != null) {
                    // Expands over 1000 ms, but only when location permission is reported and a
                    // layout was passed; with a null layout this item does nothing.
                    pullExtendLayout.expand(true, 1000L);
                }
            } else if (position == 3) {
                // 扫一扫
                if (PermissionHelper.hasPermission(window, Manifest.permission.CAMERA)) {
                    QRCodeScanActivity.newIntent(window).start();
                } else {
                    // Camera permission is only checked here, not requested; without it a confirm
                    // dialog tells the user to set it.
                    PermissionHelper.showConfirmDialog(window, "无相机权限，请设置");
                }
            } else if (position == 4) {
                // 创建群组
                Intent intent = new Intent(window, CreateGroupChatActivity.class);
                window.startActivity(intent);
            }
        });
        popup.showBelow(anchor);
    }

    /**
     * 打开添加好友
     */
    public static void openAddFriends(final Activity activity) {
        // With contacts permission already granted, the add-friends screen opens directly with no
        // prompt.
        if (PermissionHelper.hasPermission(activity, Manifest.permission.READ_CONTACTS)) {
            AddFriendsActivity.newIntent(activity).start();
            return;
        }

        // 每天只提示一次
        BaseApplication application = (BaseApp) activity.getApplication();
        // The day key uses the yyyy-MM-dd pattern in the default time zone. A match with the
        // stored value means the prompt was already shown today, so the screen opens without it.
        String textToday = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String lastSetText = application.getConfig("today_text", "");
        if (textToday.equals(lastSetText)) {
            AddFriendsActivity.newIntent(activity).start();
            return;
        }

        // 请求权限
        application.putConfig("today_text", textToday);
        // Confirming opens app settings instead of the screen; declining still opens the
        // add-friends screen.
        requestContactsAccess(activity, (_dialog, confirm) -> {
            if (confirm) {
                AppUtil.openAppSettings(activity);
            } else {
                AddFriendsActivity.newIntent(activity).start();
            }
        });
    }

    /**
     * When a listener is given, both choices go to it. Without one, only confirm acts, and it
     * opens app settings.
     */
    public static void requestContactsAccess(Context ctx, AlertDialogBuilder.OnConfirmListener listener) {
        AlertDialogBuilder builder = AlertDialogBuilder.createConfirm(ctx);
        builder.setTitle("“示例应用”想访问你的通讯录");
        builder.setMessage("请授权示例应用访问你的通讯录，用于计算你可能认识的铁粉");
        builder.setCancelDefault("不允许");
        builder.setMessageDefault("好");
        builder.setOnConfirmListener((dialog, confirm) -> {
            if (listener != null) {
                listener.onResult(dialog, confirm);
            } else if (confirm) {
                AppUtil.openAppSettings(ctx);
            }
        });
        builder.show();
    }

    public static void loadPhoneContacts(final Context ctx, final PhoneContactsCallback callback) {
        // Without READ_CONTACTS, no query runs and the callback receives null rather than an empty
        // list.
        if (!PermissionHelper.hasPermission(ctx, Manifest.permission.READ_CONTACTS)) {
            if (callback != null) {
                callback.onLoaded(null);
            }

            return;
        }

        AsyncTask<Void, Void, List<String>> task = new AsyncTask<Void, Void, List<String>>() {
            @Override
            protected List<String> doInBackground(Void... voids) {
                // Query errors are caught and printed, so the result holds whatever numbers were
                // gathered before the failure, possibly none.
                List<String> contacts = new ArrayList<String>();
                try {
                    // 获取联系人
                    Cursor cursor = ctx.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
                    if (cursor != null) {
                        try {
                        while (cursor.moveToNext()) {
                            String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // Only numbers starting with "1" are kept, with spaces stripped; for
                            // example "1 23 45" becomes "12345".
                            if (number != null && number.startsWith("1")) {
                                // 添加联系人
                                contacts.add(number.replaceAll(" ", ""));
                                // 最多获取300个联系人
                                if (contacts.size() >= 300) {
                                    // The loop stops once 300 numbers have been kept, and rows
                                    // after that are never read.
                                    break;
                                }
                            }
                        }
                        } finally {
                            // Closed in finally so the cursor is released even if reading a row
                            // throws.
                            cursor.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return contacts;
            }

            @Override
            protected void onPostExecute(List<String> contacts) {
                // Runs on the main thread. The list is stored in the shared field, and the
                // callback gets a separate copy, so changes made by the callee leave the stored
                // list intact.
                phoneNumbers = contacts;
                List<String> list = new ArrayList<String>(phoneNumbers);
                if (callback != null) {
                    callback.onLoaded(list);
                }
            }
        };
        task.execute();
    }

    public static void queryContact(final BaseActivity activity, String query, final SearchType type, final ContactDetailCallback callback) {
        // 请求好友信息
        ContactForm contactForm = new ContactForm().query(query);
        // Paired with showLoading(null) in the response, which runs before the success check so
        // both outcomes clear it.
        activity.getPageDelegate().showLoading(" ");
        ApiRequests.loadFriendSet(contactForm, new ApiCallback<ContactUser>(activity) {
            @Override
            public void onResponse(boolean ok, String msg, ContactUser contactUser) {
                activity.getPageDelegate().showLoading(null);
                // 失败
                if (!ok) {
                    if (callback != null) {
                        // getMessage is given "查询失败" as the default text for the error passed to
                        // the callback.
                        callback.onError(getMessage(msg, "查询失败"));
                    }
                    return;
                }

                // 打开联系人细节信息
                openContactDetail(activity, contactUser, type, callback);
            }
        });
    }

    /**
     * Opens the detail screen for a result. The result flag and data go to the callback unchanged,
     * and nothing is reported when the callback is null.
     */
    public static void openContactDetail(BaseActivity activity, ContactUser contactUser, SearchType type, final ContactDetailCallback callback) {
        // 打开添加联系人
        ContextClassHolder holder = AddFriendsDetailActivity.newIntent(activity, contactUser, type);
        activity.getPageDelegate().startIntentRequest(holder, new ActivityResultCallback() {
            @Override
            public void onResult(boolean result, Intent data) {
                if (callback != null) {
                    callback.onResult(result, data);
                }
            }
        });
    }

    public interface PhoneContactsCallback {
        /**
         * 联系人加载完成
         */
        void onLoaded(List<String> contacts);
    }

    public interface ContactDetailCallback {
        /**
         * Receives the detail screen's outcome; onError is used only when the query fails before
         * the screen opens.
         */
        void onResult(boolean ok, Intent data);

        void onError(String msg);
    }
}
