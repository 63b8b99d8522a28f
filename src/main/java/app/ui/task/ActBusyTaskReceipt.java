/*
 * Lists the tasks the current user has received, inside the tab and state shell that ActBusy
 * provides. Tab and state changes go to one ReceiptList, which createFragment makes on first use.
 * ReceiptList fetches records through ApiRequests.loadReceivedTasks using its form and shows them
 * with ReceiptAdapter. A row click saves the row's position, then opens the report or detail
 * screen through the presenter, cancels or deletes the record through the API, or opens the share
 * sheet. When a screen returns a "json" extra, updateRecord patches or removes the row at the
 * saved position.
 */
package app.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.dialog.ReasonSelectDialog;

import app.base.listener.ActivityResultCallback;
import app.model2.BaseUser;
import app.model2.BusyForm;
import app.model2.BusyNav;
import app.model2.BusyTaskRecord;
import app.model2.ListItem;
import app.util.CollectionUtils;
import app.util.DefaultAvatarUtil;
import app.util.share.ShareHelper;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import java.util.List;

public class ActBusyTaskReceipt extends ActBusy {

    /**
     * Created on first use by createFragment(), so every tab and state change reaches the same list
     * instance.
     */
    ReceiptList receiptList;

    /**
     * Nav items for this screen come from the task-receive entries of the nav info.
     */
    @Override
    protected List<ListItem> loadItems(BusyNav navInfo) {
        return navInfo.forTaskGet();
    }

    /**
     * switchFragment runs before the list is told about the tab. switchType then clears the type
     * filter and selects the tab item.
     */
    @Override
    protected void onTabChange(int i, ListItem listItem) {
        switchFragment();
        createFragment().switchType(listItem);
    }

    @Override
    protected void onStateChange(int i, ListItem listItem) {
        // A state change only selects the item and keeps whatever type filter is set, unlike a tab
        // change.
        createFragment().selectItem(listItem);
    }

    @Override
    public ReceiptList createFragment() {
        if (receiptList == null) {
            receiptList = new ReceiptList();
        }
        return receiptList;
    }

    public static class ReceiptList extends BusyListActivity {

        /**
         * Index of the row clicked most recently, set in onItemClick before any screen opens.
         * updateRecord relies on it to address the row that opened the returned screen.
         */
        int position;

        /**
         * A null record is ignored. Only state, del and cancel are copied onto the existing row
         * object, so its other fields stay as loaded. If the new state still matches the current
         * filter and the record is not deleted, a "state" payload rebinds just the state buttons.
         * Otherwise the row leaves the list, for example when the detail screen returns a deleted
         * record.
         */
        void updateRecord(BusyTaskRecord record) {
            if (record == null) return;
            ItemAdapter adapter = (ItemAdapter) listView.getAdapter();
            BusyTaskRecord orig = (BusyTaskRecord) adapter.getItem(position);

            orig.setState(record.getState());
            orig.del = record.del;
            orig.cancel = record.cancel;

            if (matchesItem(orig.getState()) && !orig.deleted()) {
                adapter.notifyItemChanged(position, "state");
            } else {
                adapter.getItems().remove(position);
                adapter.notifyItemRemoved(position);
            }
        }

        @Override
        public void switchType(ListItem listItem) {
            // Clearing the type first means a new tab never keeps the previous tab's type filter.
            getForm().setType(null);
            selectItem(listItem);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A missing intent or "json" extra means nothing changed. The detail screen only puts
            // that extra when its resultChanged flag is set.
            String json = data == null ? null : data.getStringExtra("json");
            if (json == null) return;
            BusyTaskRecord record = GsonUtils.fromJson(json, BusyTaskRecord.class);
            updateRecord(record);
        }

        @Override
        public void loadData(final boolean refresh) {
            // The refresh flag is passed through to onDataLoaded together with the response code,
            // message and list.
            ApiRequests.loadReceivedTasks(form, new ApiCallback<List<BusyTaskRecord>>(getContext()) {
                @Override
                public void onResponse(int code, String msg, List<BusyTaskRecord> list) {
                    onDataLoaded(code, msg, list, refresh);
                }
            });
        }

        @Override
        public void showItems(List items) {
            // If bindItems reports it handled the items, nothing more is done. Otherwise an empty
            // list leaves the view untouched, and a non-empty one installs a new ReceiptAdapter.
            if (ItemAdapter.bindItems(listView, items)) return;
            if (CollectionUtils.isEmpty(items)) {
                return;
            }
            listView.setAdapter(new ReceiptAdapter(R.layout.item_busy_task_receipt, items));
        }

        @Override
        public int getLayoutId() {
            return R.layout.f_busy_list;
        }

        class ReceiptAdapter extends ClickItemAdapter<BusyTaskRecord> {

            ReceiptAdapter(int layoutId, List<BusyTaskRecord> data) {
                super(layoutId, data);
            }

            @Override
            public void onBindItemWithPayloads(ItemViewHolder holder, int position, BusyTaskRecord record, List pays) {
                if (CollectionUtils.contains(pays, "state")) {
                    bindStateButtons(holder, position, record);
                    return;
                }

                BaseUser user = record.user();
                holder.loadImageWithPlaceholder(R.id.item_busy_receipt_user_head, user.head, DefaultAvatarUtil.defaultAvatarRes(user));
                holder.setText(R.id.item_busy_receipt_user_name, user.name);
                holder.setGone(R.id.item_busy_receipt_user_vip, !user.isVip());
                holder.setGone(R.id.item_busy_receipt_user_crown, !user.isCrown());

                holder.loadImageWithPlaceholder(R.id.item_busy_task_icon, record.task.icon(), R.mipmap.dft_icon);
                holder.setText(R.id.item_busy_task_require, record.task.require);
                holder.setText(R.id.item_busy_task_name, record.task.name);
                holder.setText(R.id.item_busy_task_money, record.money);
                holder.setText(R.id.item_busy_task_count, record.count);
                bindStateButtons(holder, position, record);

                // Alert and share buttons are shown or hidden by the receive view of the record.
                // Share also needs a non-null share payload.
                holder.setGone(R.id.item_busy_task_alert, !record.toReceive().canAlert());
                holder.findView(R.id.item_busy_task_alert).setOnClickListener(this);

                holder.setGone(R.id.item_busy_task_share, record.share == null || !record.toReceive().canShare());
                holder.findView(R.id.item_busy_task_share).setOnClickListener(this);

                holder.itemView.setOnClickListener(this);
            }

            /**
             * The cancel button is hidden when canCancel is false. Otherwise its label is "删除"
             * once the record is cancelled, so a second press deletes, and "放弃任务" before that.
             */
            void bindStateButtons(ItemViewHolder holder, int position, BusyTaskRecord record) {
                holder.setText(R.id.item_busy_task_state, record.toReceive().state());

                if (!record.toReceive().canCancel()) {
                    holder.findView(R.id.item_busy_task_cancel).setVisibility(View.GONE);
                } else {
                    holder.findView(R.id.item_busy_task_cancel).setVisibility(View.VISIBLE);
                    holder.findView(R.id.item_busy_task_cancel).setOnClickListener(this);
                    holder.setText(R.id.item_busy_task_cancel, record.canceled() ? "删除" : "放弃任务");
                }

                holder.setTextOrHide(R.id.item_busy_task_report, record.toReceive().reportAction());
                holder.findView(R.id.item_busy_task_report).setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                // Saved first so that a result returned from any screen opened below can be
                // matched back to this row.
                ReceiptList.this.position = position;

                final BusyTaskRecord record = getItem(position);

                int id = v.getId();
                // Alert and report both open the report screen and differ only in the alert flag
                // passed to it.
                boolean alert = R.id.item_busy_task_alert == id;
                if (alert || R.id.item_busy_task_report == id) {
                    getPresenter().startRequest(new ReportNavAction(record, alert));
                    return;
                }
                if (id == R.id.item_busy_task_cancel) {
                    // An already cancelled record is deleted straight away. Otherwise the user
                    // must pick a reason, and the cancel request is sent from the dialog listener.
                    if (record.canceled()) {
                        ApiRequests.deleteReceivedTask(new BusyForm().delete(record.id),
                                new DeleteCallback(ReceiptList.this.getContext(), position));
                        return;
                    }

                    ReasonSelectDialog dialog = new ReasonSelectDialog(ReceiptList.this.getContext());
                    dialog.show();
                    dialog.setReasons(true, null);
                    dialog.setSubmitListener(new CancelDialogListener(record, position));
                    return;
                }

                if (id == R.id.item_busy_task_share) {
                    ShareHelper.showShareSheet(ReceiptList.this.getActivity(), record.share,
                            null, null);
                    return;
                }
                // Any other click, including one on the row itself, opens the detail screen for
                // the record.
                getPresenter().startRequest(new ReceiveDetailNavAction(record));
            }

            /**
             * Opens the report screen for the record id. The alert flag tells the report screen
             * which of the two buttons opened it.
             */
            class ReportNavAction extends ActivityResultCallback {
                final BusyTaskRecord record;
                final boolean alert;

                ReportNavAction(BusyTaskRecord record, boolean alert) {
                    this.record = record;
                    this.alert = alert;
                }

                @Override
                public Intent getIntent() {
                    return ActBusyTaskReport.createIntent(ReceiptList.this.getContext(), record.id, alert);
                }
            }

            /**
             * The record at the clicked position is captured at click time. On success its current
             * row is removed.
             */
            class DeleteCallback extends ApiCallback {
                final int position;
                final BusyTaskRecord record;

                DeleteCallback(Object tag, int position) {
                    super(tag);
                    this.position = position;
                    this.record = getItem(position);
                }

                @Override
                public void onResponse(boolean simpleSucc, String errMsg, Object o) {
                    if (!simpleSucc) {
                        // An empty server message falls back to the generic failure toast.
                        getPresenter().showToast(TextUtils.isEmpty(errMsg) ? "操作失败" : errMsg);
                        return;
                    }
                    // The row is looked up by the record captured at click time rather than by the
                    // stored position, so the right row goes even if the list shifted during the
                    // request. If the record is gone, nothing happens.
                    int index = getItems().indexOf(record);
                    if (index < 0) return;
                    getItems().remove(index);
                    notifyItemRemoved(index);
                }
            }

            /**
             * Holds the record and its row position from the click that opened the dialog.
             */
            class CancelDialogListener extends ReasonSelectDialog.OnReasonSubmitListener {

                final BusyTaskRecord record;
                final int position;

                CancelDialogListener(BusyTaskRecord record, int position) {
                    this.record = record;
                    this.position = position;
                }

                @Override
                public void onSubmit(ReasonSelectDialog dlg) {
                    String reason = dlg.getSelectedText();
                    // An empty selection leaves the dialog open so the user can still choose a
                    // reason.
                    if (TextUtils.isEmpty(reason)) return;
                    dlg.dismiss();

                    ApiRequests.cancelTask(new BusyForm().cancel(record.id, reason),
                            new CancelCallback(ReceiptList.this.getContext()));
                }

                class CancelCallback extends ApiCallback {

                    CancelCallback(Object tag) {
                        super(tag);
                    }

                    @Override
                    public void onResponse(boolean b, String s, Object o) {
                        if (!b) {
                            getPresenter().showToast(TextUtils.isEmpty(s) ? "操作失败" : s);
                            return;
                        }
                        // The record is only marked cancelled locally. The rebind at the captured
                        // position then turns the cancel button into the delete label.
                        record.canceled(true);
                        notifyItemChanged(position);
                    }
                }
            }

            class ReceiveDetailNavAction extends ActivityResultCallback {
                final BusyTaskRecord record;

                ReceiveDetailNavAction(BusyTaskRecord record) {
                    this.record = record;
                }

                @Override
                public Intent getIntent() {
                    // The whole record is serialized into the intent. The detail screen parses it
                    // again as BusyTaskRecord.Detail.
                    return ActBusyTaskReceiveDetail.createIntent(ReceiptList.this.getContext(), record);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen title is set after the base class finishes its onCreate.
        setTitle("任务列表");
    }
}
