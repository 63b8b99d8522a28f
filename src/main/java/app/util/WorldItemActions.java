/*
 * Three ways to delete a world item after a confirmation dialog: from a list adapter, from a
 * single-item activity, or from a ViewPager2 adapter. Each confirmation dismisses the dialog,
 * sends one delete request by item id and, on failure, toasts the server message or a fallback
 * text. On success each flags the user collection screen for refresh when its world tab fragment
 * is current, refreshes WorldDataManager, then updates its own UI.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.base.BaseActivity;
import app.model2.WorldForm;
import app.model2.WorldItem;
import app.ui.UserCollectionFragment;

import app.adapter.WorldFeedAdapter;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.dialog.ConfirmDialog;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;

import cn.fenberel.library.base.support.ToastUtils;

import java.util.List;

public class WorldItemActions {

    /**
     * position must still index the item in adapter.getItems() when the response arrives, because
     * that list is edited in place.
     */
    public static void deleteWorldItem(Context context, WorldItem worldItem, ItemAdapter adapter, int position) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.show();
        confirmDialog.setup("删除选中内容？", "", "点错了", "删除",
                true, true, v -> {
                    confirmDialog.dismiss();
                    WorldForm worldForm = new WorldForm();
                    worldForm.id = worldItem.id();
                    // Nothing local changes until the server reports success.
                    ApiRequests.deleteWorld(worldForm, new ApiCallback(context) {
                        @Override
                        public void onResponse(boolean isSuccess, String errMsg, Object data) {
                            if (!isSuccess) {
                                ToastUtils.show(context, TextUtils.isEmpty(errMsg) ? "操作失败" : errMsg);
                                return;
                            }
                            if (UserCollectionFragment.WorldTabFragment.getCurrent() != null) {
                                UserCollectionFragment.refreshOpus = true;
                            }
                            WorldDataManager.refresh();
                            // Without an adapter only the server delete and the refresh flags take
                            // effect.
                            if (adapter != null) {
                                List<WorldItem> feedItems = adapter.getItems();
                                feedItems.remove(position);
                                // The remaining items are passed through insertDateHeaders and the
                                // result replaces the adapter's whole list rather than being
                                // notified by position.
                                List rebuiltItems = WorldFeedAdapter.insertDateHeaders(feedItems);
                                adapter.setItems(rebuiltItems);
                                // Only ClickItemAdapter instances are also told which item was
                                // deleted.
                                if (adapter instanceof ClickItemAdapter) {
                                    ((ClickItemAdapter) adapter).notifyItemDeleted(worldItem);
                                }
                            }
                        }
                    });
                });
    }

    /**
     * On success it broadcasts the change with the caller's intent and then closes the activity.
     */
    public static void deleteWorldItemFromActivity(BaseActivity activity, WorldItem worldItem, Intent intent) {
        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        confirmDialog.show();
        confirmDialog.setup("删除选中内容？", "", "取消", "删除",
                true, true, v -> {
                    confirmDialog.dismiss();
                    WorldForm worldForm = new WorldForm();
                    worldForm.id = worldItem.id();
                    ApiRequests.deleteWorld(worldForm, new ApiCallback(activity) {
                        @Override
                        public void onResponse(boolean isSuccess, String errMsg, Object data) {
                            if (!isSuccess) {
                                ToastUtils.show(activity, TextUtils.isEmpty(errMsg) ? "操作失败" : errMsg);
                                return;
                            }
                            if (UserCollectionFragment.WorldTabFragment.getCurrent() != null) {
                                UserCollectionFragment.refreshOpus = true;
                            }
                            WorldDataManager.refresh();
                            SmallWorldChangeReceiver.sendChange(activity, intent, 1, null);
                            activity.finish();
                        }
                    });
                });
    }

    /**
     * The caller owns tasks, the list behind the pager adapter, and position indexes into it.
     */
    public static void deleteWorldItemFromAdapter(
            Context context, WorldItem worldItem, FragmentStateAdapter adapter, int position,
            List<WorldItem> tasks, Runnable onSuccess) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.show();
        confirmDialog.setup("删除选中内容？", "", "取消", "删除",
                true, true, v -> {
                    confirmDialog.dismiss();
                    WorldForm worldForm = new WorldForm();
                    worldForm.id = worldItem.id();
                    ApiRequests.deleteWorld(worldForm, new ApiCallback(context) {
                        @Override
                        public void onResponse(boolean isSuccess, String errMsg, Object data) {
                            if (!isSuccess) {
                                ToastUtils.show(context, TextUtils.isEmpty(errMsg) ? "操作失败" : errMsg);
                                return;
                            }
                            if (UserCollectionFragment.WorldTabFragment.getCurrent() != null) {
                                UserCollectionFragment.refreshOpus = true;
                            }
                            WorldDataManager.refresh();
                            // tasks is trimmed only when an adapter is given; notifyDataSetChanged
                            // then rebinds every page.
                            if (adapter != null) {
                                tasks.remove(position);
                                adapter.notifyDataSetChanged();
                            }
                            // Runs after any list update, with or without an adapter.
                            if (onSuccess != null) {
                                onSuccess.run();
                            }
                        }
                    });
                });
    }
}
