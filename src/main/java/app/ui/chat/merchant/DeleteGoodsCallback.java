/*
 * Handles the server reply to deleting the selected goods item. On success it decrements the shown
 * total, removes the entry from the activity's adapter and list, then closes the screen if the
 * list is now empty or switches to a neighbouring item; on failure it only shows a toast. It reads
 * and changes the activity's fields directly.
 */
package app.ui.chat.merchant;

import android.app.Activity;

import app.api.ApiCallback;

import cn.fenberel.app.R;

class DeleteGoodsCallback extends ApiCallback<Object> {
    final GroupGoodsDetailActivity activity;
    DeleteGoodsCallback(GroupGoodsDetailActivity activity, Object objOfContext) {
        super(objOfContext);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean success, String msg, Object newData) {
        // showLoading(null) closes the spinner before either outcome.
        activity.getPageDelegate().showLoading(null);
        if (!success) {
            activity.getPageDelegate().showToast(getMessage(msg, "删除失败"));
            return;
        }
        activity.getPageDelegate().showToast("删除成功");
        activity.setResult(Activity.RESULT_OK);
        activity.viewHelper.setText(R.id.chat_group_goods_detail_all_count, String.valueOf(--activity.totalGoodsCount));

        activity.mGoodsListView.getAdapter().notifyItemRemoved(activity.selectedIndex);

        activity.goodsList.remove(activity.selectedIndex);

        if (activity.goodsList.size() == 0) {
            activity.finish();
        } else {
            // Select the item before the removed one, or the first if none.
            int newIndex = activity.selectedIndex - 1;

            // Example: removing index 0 of three items gives -1, clamped to 0, which is now the
            // former second item.
            if (newIndex < 0) {
                newIndex = 0;
            }
            activity.switchGoods(newIndex, activity.goodsList.get(newIndex).getId());
        }
    }
}
