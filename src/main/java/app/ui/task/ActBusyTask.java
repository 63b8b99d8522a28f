/*
 * Shows the tasks the current user has published, one tab per task code, and swaps between two
 * list pages by tab. Tab code "4" gets a DispatchTaskListPage that lists user records for the
 * tasks, lets each record be approved or rejected, and has a selection mode for batch approval.
 * Every other code gets a TaskListPage that lists the tasks themselves, with cancel (refund),
 * delete, share and open-detail actions. Both pages fill the list through loadData and showItems,
 * and map server results back onto the rows they already show. On the dispatch page,
 * checkedRecords holds the selection-mode state. submitAudit re-enters itself through dialogs
 * until its form carries a score or a cause.
 */
package app.ui.task;

import app.dialog.ReasonSelectDialog;
import app.dialog.RatingDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.listener.ActivityResultCallback;
import app.model2.BusyAuditForm;
import app.model2.BusyConfig;
import app.model2.BusyForm;
import app.model2.BusyNav;
import app.model2.BusyTask;
import app.model2.BusyTaskRecord;
import app.model2.BusyUser;
import app.model2.ListItem;
import app.util.CollectionUtils;
import app.util.DefaultAvatarUtil;
import app.util.share.ShareHelper;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The two pages are created lazily by createFragment and kept in these fields, so returning to a
 * tab reuses the same page instance.
 */
public class ActBusyTask extends ActBusy {
    DispatchTaskListPage dispatchPage;
    TaskListPage taskListPage;
    /**
     * Code of the selected tab item; createFragment reads it to choose between the two pages.
     */
    String taskCode;
    /**
     * List page for the published tasks, used for every tab whose code is not "4"; the dispatch
     * page extends it.
     */
    public static class TaskListPage extends ActBusy.RefundFragment{

        @Override
        public int getLayoutId() {
            return R.layout.f_busy_list;
        }

        @Override
        protected List<String> getRefundReasons() {
            // Fixed list of four reason strings that this page offers in its refund dialog.
            return Arrays.asList("发错了", "信息填错了，重发", "任务没人接", "其他原因");
        }

        @Override
        protected void submitRefund(String taskId, String cause, final int position) {
            getPresenter().showLoading("");
            ApiRequests.refundTaskOrder(taskId, cause, new ApiCallback<String>(getContext()) {
                @Override
                public void onResponse(boolean status, String msg, String obj) {
                    getPresenter().showLoading(null);
                    // On failure the server message is shown, or a generic text when it is empty,
                    // and the list stays unchanged.
                    if (!status){
                        getPresenter().showToast(TextUtils.isEmpty(msg)?"操作失败":msg);
                        return;
                    }
                    if (refundDialog != null && refundDialog.isShowing()){
                        refundDialog.dismiss();
                    }
                    getPresenter().showToast("撤销成功");
                    List<Object> tasks = items;
                    // The list may have been reloaded or shortened while the request ran, so a
                    // position past its end is ignored instead of indexing out of range.
                    if (tasks == null || position >= tasks.size()){
                        return;
                    }
                    // For form type "0" the task stays in the list with stateCode set to 3 and its
                    // row is redrawn; for any other type the row is removed.
                    if ("0".equals(getForm().type)){
                        ((BusyTask) tasks.get(position)).stateCode = 3;
                        if (listView.getAdapter() != null){
                            listView.getAdapter().notifyItemChanged(position);
                        }
                    }else {
                        items.remove(position);
                        if (listView.getAdapter() != null){
                            listView.getAdapter().notifyItemRemoved(position);
                        }
                    }
                }
            });
        }

        @Override
        public void showItems(List list) {
            // When ItemAdapter.bindItems reports true, nothing more is done here; otherwise a new
            // adapter is built below, but only for a non-empty list.
            if (ItemAdapter.bindItems(listView, list)){
                return;
            }
            if (CollectionUtils.isEmpty(list)){
                return;
            }
            listView.setAdapter(new ClickItemAdapter<BusyTask>(R.layout.item_busy_task, list) {
                @Override
                public void onBindItem(ItemViewHolder holder, int position, BusyTask data) {
                    holder.setText(R.id.item_busy_task_status, data.status());
                    holder.setText(R.id.item_busy_task_state, data.state());

                    holder.loadImageWithPlaceholder(R.id.item_busy_task_icon, data.icon(), R.mipmap.dft_icon);
                    holder.setText(R.id.item_busy_task_require, data.require);
                    holder.setText(R.id.item_busy_task_name, data.name);
                    holder.setText(R.id.item_busy_task_count, data.count);
                    holder.setText(R.id.item_busy_task_money, data.moneySum);
                    holder.setText(R.id.item_busy_task_summary, data.summary());
                    // The cancel button is shown only for tasks that can be cancelled. Its checked
                    // state is the inverse of canceled(), and onItemClick uses that same flag to
                    // choose between delete and refund.
                    if (data.canCancel()) {
                        holder.findView(R.id.item_busy_task_cancel).setVisibility(View.VISIBLE);
                        holder.findView(R.id.item_busy_task_cancel).setOnClickListener(this);
                        holder.setChecked(R.id.item_busy_task_cancel, !data.canceled());
                    } else {
                        holder.findView(R.id.item_busy_task_cancel).setVisibility(View.GONE);
                    }
                    // Share is hidden when the task has no share data or canShare() is false; the
                    // listener is attached either way.
                    holder.setGone(R.id.item_busy_task_share, data.share == null || !data.canShare());
                    holder.findView(R.id.item_busy_task_share).setOnClickListener(this);
                    holder.itemView.setOnClickListener(this);
                }

                @Override
                public void onItemClick(View v, ItemViewHolder holder, int position) {
                    BusyTask task = getItem(position);
                    int id = v.getId();
                    if (R.id.item_busy_task_cancel==id){
                        // A task that is already cancelled is deleted instead. The row is found
                        // again with indexOf after the response, because positions can shift while
                        // the request is pending; if the task is no longer in the list, nothing is
                        // removed.
                        if (task.canceled()){
                            BusyForm forDel = new BusyForm().delete(task.id);
                            ApiRequests.deleteReceivedTask(forDel, new ApiCallback(TaskListPage.this.getContext()) {
                                @Override
                                public void onResponse(boolean status, String msg, Object obj) {
                                    if (!status){
                                        getPresenter().showToast(TextUtils.isEmpty(msg)?"操作失败":msg);
                                        return;
                                    }
                                    int index = getItems().indexOf(task);
                                    if (index < 0){
                                        return;
                                    }
                                    getItems().remove(index);
                                    notifyItemRemoved(index);
                                }
                            });
                            return;
                        }
                        // A task that is not cancelled opens the refund dialog, which later leads
                        // to submitRefund with this same position.
                        showRefundDialog(String.valueOf(task.id), v, position); //撤销任务
                        return;
                    }
                    if (R.id.item_busy_task_share==id){
                        ShareHelper.showShareSheet((Activity) getActivity(), task.share, null, null);
                        return;
                    }
                    // A tap anywhere else on the row opens the detail screen, passing the whole
                    // task as JSON under the "busy-task" extra.
                    Intent intent = new Intent(getActivity(), ActBusyTaskDetail.class);
                    intent.putExtra("busy-task", GsonUtils.toJson(task));
                    startActivity(intent);

                }
            });
        }

        @Override
        public void loadData(boolean load) {
            // The current filter form is sent as is; the load flag is handed on to onDataLoaded
            // unchanged.
            ApiRequests.loadMyTasks(form, new ApiCallback<List<BusyTask>>(getContext()) {
                @Override
                public void onResponse(int code, String msg, List<BusyTask> list) {
                    onDataLoaded(code, msg, list, load);
                }
            });
        }
    }
    /**
     * Page for tab "4". It lists BusyTaskRecord entries, gives each row approve and reject
     * buttons, and offers a selection mode with a toolbar for approving many records at once.
     */
    public static class DispatchTaskListPage extends TaskListPage implements View.OnClickListener {
        /**
         * Null means selection mode is off. A non-null list, even an empty one, means it is on and
         * holds the selected records. Checkboxes are shown only when it is non-null.
         */
        List<Object> checkedRecords;
        View toolBar, checkIndicator;
        TextView checkSum;
        /**
         * Row touched last by onItemClick; updateRecord applies the detail screen's result to this
         * row.
         */
        int pendingPosition;
        CompoundButton auditAll;
        @Override
        public int getLayoutId() {
            return R.layout.f_busy_task_audit;
        }

        @Override
        public void loadData(final boolean load) {
            ApiRequests.loadMyTaskIndex(form, new ApiCallback<List<BusyTaskRecord>>(getContext()) {
                @Override
                public void onResponse(int code, String msg, List<BusyTaskRecord> list) {
                    // A fresh load replaces the rows, so the old selection is cleared and the
                    // count reset, while selection mode itself stays on.
                    if (load && checkedRecords != null){
                        checkedRecords.clear();
                        updateCheckSum();
                    }
                    onDataLoaded(code, msg, list, load);
                }
            });
        }

        @Override
        public void onContentReady() {
            super.onContentReady();
            toolBar = findView(R.id.busy_task_tool_bar);
            checkIndicator = findView(R.id.busy_task_check_indicator);
            checkSum = (TextView) findView(R.id.busy_task_check_sum);
            auditAll = (CompoundButton) findView(R.id.busy_task_audit_all);
            auditAll.setOnClickListener(this);
            findView(R.id.busy_task_audit_cancel).setOnClickListener(this);
            // When the view is rebuilt, selection mode is restored if a list still exists
            // (selectState(false) keeps it as is); otherwise the checkbox UI is switched off.
            selectState(checkedRecords != null ? false : null);
        }

        /**
         * A null argument ends selection mode and drops the list. A non-null argument starts it,
         * creating the list only if there is none, and pre-selects every item when the argument is
         * true. An existing list is kept untouched. The adapter is refreshed on each creation or
         * drop so that checkboxes appear or disappear.
         */
        void selectState(Boolean checked){
            if (checked != null){
                if (checkedRecords == null){
                    checkedRecords = new ArrayList<>();
                    if (checked && !CollectionUtils.isEmpty(items)){
                        checkedRecords.addAll(items);
                    }
                    if (listView.getAdapter() != null){
                        listView.getAdapter().notifyDataSetChanged();
                    }
                }
                checkIndicator.setVisibility(View.VISIBLE);
                // The audit-all button is set checked whenever the mode is on, whatever the
                // argument.
                auditAll.setChecked(true);
            } else {
                checkedRecords = null;
                checkIndicator.setVisibility(View.GONE);
                auditAll.setChecked(false);

                if (listView.getAdapter() != null){
                    listView.getAdapter().notifyDataSetChanged();
                }
            }
        }

        void updateCheckSum(){
            // Shows 0 while selection mode is off.
            checkSum.setText(String.valueOf(checkedRecords == null ? 0 : checkedRecords.size()));
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (R.id.busy_task_audit_cancel==id){
                selectState(null);
                updateCheckSum();
                return;
            }
            // Audit-all enters selection mode with every row selected (an existing selection is
            // kept instead) and then starts a batch approval if anything is selected.
            if (R.id.busy_task_audit_all==id){
                selectState(true);
                updateCheckSum();
                if (checkedRecords.size() > 0){
                    submitAudit(new BusyAuditForm().setApprove(true));
                }
            }
        }

        /**
         * Called repeatedly with the same form. An approval without a score opens the rating
         * dialog first, and a rejection without a cause opens the cause dialog first. Each dialog
         * fills its field and calls back here, so the second pass reaches the request.
         */
        void submitAudit(final BusyAuditForm form){
            if (form.hasApprove()){
                if (form.score == null){
                    showScoreDialog(form);
                    return;
                }
                if (form.id == null){
                    // For a batch, the selected record ids are joined with "|"; for example,
                    // records 5, 8 and 13 give "5|8|13".
                    form.ids = "";
                    for (Object obj : checkedRecords){
                        if (form.ids.length() > 0){
                            form.ids += "|";
                        }
                        form.ids += (((BusyTaskRecord)obj).id);
                    }
                }
            } else {
                if (form.cause == null){
                    showCauseDialog(form);
                    return;
                }
            }
            // The records to update are the form's single id, or else the records selected
            // when the request is sent.
            final List ids = new ArrayList();
            if (null != form.id){
                ids.add(form.id);
            }else {
                for (BusyTaskRecord r : (List<BusyTaskRecord>) (List) checkedRecords){
                    ids.add(r.id);
                }
            }
            ApiCallback callback = new ApiCallback(getContext()) {
                @Override
                public void onResponse(boolean status, String msg, Object obj) {
                    getPresenter().showLoading(null);
                    if (!status){
                        getPresenter().showToast(TextUtils.isEmpty(msg)?"操作失败":msg);
                        return;
                    }
                    getPresenter().showToast("操作成功");
                    ItemAdapter adapter = (ItemAdapter) listView.getAdapter();
                    List list = adapter.getItems();
                    if (CollectionUtils.isEmpty(list)){
                        return;
                    }
                    // matchesItem tells whether the new state still fits the list the page is
                    // filtered to. Rows that no longer fit, or that are now deleted, are removed;
                    // the rest get a "state" payload so that only their state and buttons are
                    // rebound.
                    boolean stateFit = matchesItem(form.state);
                    for (Object id : ids) {
                        int found = 0;
                        for (Iterator it = list.iterator(); it.hasNext();) {
                            BusyTaskRecord record = (BusyTaskRecord) it.next();
                            if (id.equals(record.id)) {
                                record.setState(form.state);
                                if (!stateFit || record.deleted()) {
                                    it.remove();
                                    adapter.notifyItemRemoved(found);
                                } else {
                                    adapter.notifyItemChanged(found, "state");
                                }
                            }
                            ++found;
                        }
                    }
                }
            };
            getPresenter().showLoading("");
           // A form with a single id goes to the single-record call; otherwise the batch call uses
           // the joined ids.
           if (null != form.id){
               ApiRequests.auditTask(form, callback);
           }else {
               ApiRequests.batchAuditTasks(form, callback);
           }
        }

        void showCauseDialog(final BusyAuditForm form){
            // Reject reasons come from BusyConfig; the chosen text becomes the form's cause.
            List<String> causeList = BusyConfig.get().getAuditCauseList();
            final ReasonSelectDialog dialog = new ReasonSelectDialog(getContext());
            dialog.show();
            dialog.setReasons(true, causeList);
            dialog.setTitleIfNotEmpty("选择驳回原因");
            dialog.setSubmitListener(new ReasonSelectDialog.OnReasonSubmitListener() {
                @Override
                public void onSubmit(ReasonSelectDialog dialog) {
                    String cause = dialog.getSelectedText();
                    dialog.dismiss();
                    // Once the cause is set, the next submitAudit call skips the dialog and sends
                    // the request.
                    form.cause = cause;
                    submitAudit(form);
                }
            });
        }

        void showScoreDialog(final BusyAuditForm form){
            final RatingDialog dialog = new RatingDialog(getContext());
            dialog.show();
            dialog.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    float score = dialog.getScore();
                    dialog.dismiss();
                    // After setScore, the next submitAudit call passes the score check and goes on
                    // to build the ids.
                    form.setScore(score);
                    submitAudit(form);
                }
            });
        }

        @Override
        public void showItems(List items) {
            boolean isEmpty = CollectionUtils.isEmpty(items);
            // The batch toolbar is shown only when there are records to select.
            toolBar.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            if (ItemAdapter.bindItems(listView, items)){
                return;
            }
            if (CollectionUtils.isEmpty(items)){
                return;
            }
            listView.setAdapter(new ClickItemAdapter<BusyTaskRecord>(R.layout.item_busy_task_dispatch, items) {

                @Override
                public void onBindItemWithPayloads(ItemViewHolder holder, int position, BusyTaskRecord data, List payloads) {
                    // A "state" payload, sent after an audit, rebinds only the state text and
                    // buttons through onBindItem, skipping the user and task fields.
                    if (CollectionUtils.contains(payloads, "state")){
                        onBindItem(holder, position, data);
                        return;
                    }
                    CompoundButton checkBox = (CompoundButton) holder.findView(R.id.item_busy_task_check);
                    // Checkboxes are visible only in selection mode, checked when the record is in
                    // checkedRecords.
                    if (null == checkedRecords) {
                        checkBox.setVisibility(View.GONE);
                    } else {
                        checkBox.setVisibility(View.VISIBLE);
                        checkBox.setChecked(checkedRecords.contains(data));
                        checkBox.setOnClickListener(this);
                    }
                    BusyUser user = data.user();
                    // The user block is hidden when the record has no user, and its fields are
                    // filled only otherwise.
                    holder.setGone(R.id.item_busy_task_user, user == null);
                    if (user != null){
                        holder.loadImageWithPlaceholder(R.id.item_busy_task_user_head, user.head, DefaultAvatarUtil.defaultAvatarRes(user));
                        holder.setText(R.id.item_busy_task_user_name, user.name);
                        holder.setTextOrHide(R.id.item_busy_task_user_score, user.taskScore);
                        holder.setTextOrHide(R.id.item_busy_task_user_count_finish, user.taskCountFinish);
                    }

                    holder.loadImageWithPlaceholder(R.id.item_busy_task_icon, data.task.icon(), R.mipmap.dft_icon);
                    holder.setText(R.id.item_busy_task_require, data.task.require);
                    holder.setText(R.id.item_busy_task_name, data.task.name);
                    holder.setText(R.id.item_busy_task_money, data.task.moneyShare);
                    holder.setText(R.id.item_busy_task_count, data.count);
                    // The full bind ends with the state and button part, so both bind paths share
                    // that code.
                    onBindItem(holder, position, data);
                    holder.itemView.setOnLongClickListener(this);
                    holder.itemView.setOnClickListener(this);
                }

                // Binds only the state text and the audit buttons
                @Override
                public void onBindItem(ItemViewHolder holder, int position, BusyTaskRecord data) {
                    holder.setText(R.id.item_busy_task_state, data.toDispatch().state());
                    // Each audit button is visible only when toDispatch() allows that outcome; a
                    // listener is attached only to visible buttons.
                    if (!data.toDispatch().canAuditToOK()){
                        holder.findView(R.id.item_busy_task_audit_ok).setVisibility(View.GONE);
                    } else {
                        holder.findView(R.id.item_busy_task_audit_ok).setVisibility(View.VISIBLE);
                        holder.findView(R.id.item_busy_task_audit_ok).setOnClickListener(this);
                    }
                    if (!data.toDispatch().canAuditToNO()){
                        holder.findView(R.id.item_busy_task_audit_no).setVisibility(View.GONE);
                    } else {
                        holder.findView(R.id.item_busy_task_audit_no).setVisibility(View.VISIBLE);
                        holder.findView(R.id.item_busy_task_audit_no).setOnClickListener(this);
                    }
                }

                @Override
                public void onItemClick(View v, ItemViewHolder holder, int position) {
                    // Stored before any branch, so that a detail screen opened from this row can
                    // later be matched back by updateRecord.
                    pendingPosition = position;
                    final BusyTaskRecord record = getItem(position);

                    int id = v.getId();
                    // The checkbox has already toggled itself, so the list follows its new state;
                    // the contains check stops duplicates.
                    if (R.id.item_busy_task_check==id){
                        CompoundButton checkBox = (CompoundButton) v;
                        if (!checkBox.isChecked()){
                            checkedRecords.remove(record);
                        }else if (!checkedRecords.contains(record)){
                            checkedRecords.add(record);
                        }
                        updateCheckSum();
                        return;
                    }
                    if (R.id.item_busy_task_audit_no==id){
                        submitAudit(new BusyAuditForm().setApprove(false).setId(record.id));
                        return;
                    }
                    if (R.id.item_busy_task_audit_ok==id){
                        submitAudit(new BusyAuditForm().setApprove(true).setId(record.id));
                        return;
                    }
                    // In selection mode a row tap toggles the record. New picks go to the front of
                    // the list, and the row is redrawn to show its checkbox.
                    if (checkedRecords != null) {
                        if (checkedRecords.contains(record)) {
                            checkedRecords.remove(record);
                        } else {
                            checkedRecords.add(0, record);
                        }
                        updateCheckSum();
                        notifyItemChanged(position);
                        return;
                    }
                    // Outside selection mode a tap opens the dispatch detail screen for a result,
                    // which comes back through onActivityResult.
                    getPresenter().startRequest(new ActivityResultCallback() {
                        @Override
                        public Intent getIntent() {
                            return ActBusyTaskDispatchDetail.createIntent(DispatchTaskListPage.this.getContext(), record);
                        }
                    });
                }
                @Override
                public boolean onItemLongClick(View v, ItemViewHolder holder, int position) {
                    // A long press only starts selection mode, with the pressed row as the first
                    // selection; when the mode is already on it returns false and leaves the event
                    // unconsumed.
                    if (checkedRecords != null){
                        return false;
                    }
                    selectState(false);
                    checkedRecords.add(0, getItem(position));
                    updateCheckSum();
                    notifyItemChanged(position);
                    return true;
                }
            });
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // The detail screen returns the changed record as JSON under "json"; a result without
            // data or without that extra changes nothing.
            String json = data == null ? null : data.getStringExtra("json");
            if (json != null){
                BusyTaskRecord dispatch = GsonUtils.fromJson(json, BusyTaskRecord.class);
                updateRecord(dispatch);
            }
        }

        /**
         * Copies state, del and cancel from the returned record onto the row at pendingPosition,
         * then removes or refreshes that row by the same rule as the audit callback.
         */
        void updateRecord(BusyTaskRecord newRecord) {
            if (newRecord == null){
                return;
            }
            ItemAdapter adapter = (ItemAdapter) listView.getAdapter();
            final int position = pendingPosition;
            BusyTaskRecord dispatch = (BusyTaskRecord) adapter.getItem(position);
            dispatch.setState(newRecord.getState());
            dispatch.del = newRecord.del;
            dispatch.cancel = newRecord.cancel;
            boolean stateFit = matchesItem(dispatch.getState());
            if (!stateFit || dispatch.deleted()) {
                adapter.getItems().remove(position);
                adapter.notifyItemRemoved(position);
            } else {
                adapter.notifyItemChanged(position, "state");
            }
        }
    }
    @Override
    protected List<ListItem> loadItems(BusyNav nav) {
        return nav.forTaskSent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我发布的任务");
    }

    @Override
    protected void onTabChange(int position, ListItem item) {
        // taskCode is set before the page switch, because createFragment, called right after,
        // picks the page from it.
        taskCode = item == null ? null : item.code;
        switchFragment();
        createFragment().switchType(item);
    }

    @Override
    protected void onStateChange(int position, ListItem item) {
        // A change of state filter goes to whichever page the current tab code selects.
        createFragment().selectItem(item);
    }

    @Override
    public TaskListPage createFragment() {
        // Only code "4" maps to the dispatch page; every other code, including null, shares the
        // task list page.
        if ("4".equals(taskCode)){
            if (dispatchPage == null){
                dispatchPage = new DispatchTaskListPage();
            }
            return dispatchPage;
        }
        if (taskListPage == null){
            taskListPage = new TaskListPage();
        }
        return taskListPage;
    }
}
