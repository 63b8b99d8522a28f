package app.ui.task.publish;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.model2.TaskSet;

/**
 * Confirm button of the custom amount dialog of {@link ActPublishTask}. The total and the count
 * must be valid numbers, the count at least 1, and the total divided by the count at least the
 * preset's unit_price. On success the values go to the form as a custom choice, are kept in the
 * TaskSet so the dialog prefills them next time, the amount is shown, and the dialog closes.
 */
class PublishConfirmListener implements View.OnClickListener {
    private final ActPublishTask activity;
    private final EditText totalText;
    private final EditText countText;
    private final TaskSet taskSet;
    private final Dialog dialog;

    PublishConfirmListener(ActPublishTask activity, EditText totalText, EditText countText, TaskSet taskSet, Dialog dialog) {
        this.activity = activity;
        this.totalText = totalText;
        this.countText = countText;
        this.taskSet = taskSet;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String price = totalText.getText().toString().trim();
        String count = countText.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            activity.getPageDelegate().showToast("请输入任务总额");
            return;
        }
        if (TextUtils.isEmpty(count)) {
            activity.getPageDelegate().showToast("请输入任务数量");
            return;
        }
        float amount;
        try {
            amount = Float.parseFloat(price);
        } catch (Exception e) {
            activity.getPageDelegate().showToast("请输入有效的任务总额");
            return;
        }
        int number;
        try {
            number = Integer.parseInt(count);
        } catch (Exception e) {
            activity.getPageDelegate().showToast("请输入有效的任务数量");
            return;
        }
        if (number < 1) {
            activity.getPageDelegate().showToast("任务数量不得少于1");
            return;
        }
        float unitPrice = amount / number;
        if (unitPrice < Float.parseFloat(taskSet.unit_price)) {
            activity.getPageDelegate().showToast("金额除以个数，不得小于" + taskSet.unit_price);
            return;
        }

        taskSet.number = String.valueOf(number);
        taskSet.money = String.valueOf(amount);
        activity.publishTask.money = String.valueOf(amount);
        activity.publishTask.count = String.valueOf(number);
        activity.publishTask.is_custom = "1";
        activity.payAmount.setText(String.valueOf(amount));
        dialog.dismiss();
    }
}
