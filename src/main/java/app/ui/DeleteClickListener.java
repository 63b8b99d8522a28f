/*
 * Reacts to a tap on a draft's delete icon by showing a confirmation dialog whose confirm handler
 * carries this listener and the tapped draft.
 */
package app.ui;

import android.view.View;

import app.model2.DraftsItem;

import app.dialog.AlertDialogBuilder;

class DeleteClickListener implements View.OnClickListener {//删除

    final DraftsActivity.DraftsAdapter adapter;
    /**
     * Row index captured at bind time; the item is looked up by it when clicked.
     */
    final int position;

    DeleteClickListener(DraftsActivity.DraftsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DraftsItem item = adapter.getItem(position);
        AlertDialogBuilder alert = AlertDialogBuilder.createConfirm(adapter.activity);
        alert.setTitle("确认删除草稿？");
        alert.setCancelDefault("取消");
        alert.setMessageDefault("删除");
        alert.setOnConfirmListener(new ConfirmDeleteListener(this, item));
        alert.show();
    }
}
