/*
 * Handles a choice from the bottom menu opened for one visit record in OtherVisitFragment's list:
 * id 0 asks the server to switch that record's hidden state, and id 1 asks for confirmation and
 * then deletes it. Each request callback dismisses the loading dialog and toasts the server
 * message, or a fallback, on any code other than 200. Only on 200 does it update the fragment's
 * adapter at the captured position.
 */
package app.ui.visit.action;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.dialog.BottomListDialog;
import app.dialog.DeleteConfirmDialog;
import app.adapter2.ClickItemAdapter;
import app.model2.OtherVisit;
import app.model2.OtherVisitModel;
import app.model2.PublicBottomDialogModel;

import android.text.TextUtils;

import java.util.List;

/**
 * 点击菜单列表
 */
class VisitMenuClickListener implements BottomListDialog.ItemSelectListener {
    /**
     * Fixed at construction: the owning fragment, the record the menu was opened for, and that
     * record's row index in the adapter.
     */
    final OtherVisitFragment presenter;
    final OtherVisit.DataBean visit;
    final int position;
  VisitMenuClickListener(final OtherVisitFragment presenter, final OtherVisit.DataBean visit, final int position) {
    this.presenter = presenter;
    this.visit = visit;
    this.position = position;
    }
    @Override
    public void onItemSelected(PublicBottomDialogModel item) {
      // Only ids 0 and 1 are handled; any other menu id does nothing.
      if (item.getId() == 0) {
        // 隐藏显示记录
        OtherVisitModel queries = new OtherVisitModel();
        queries.user_id = visit.getVisit_user_id();
        ApiRequests.switchFootprintOffline(queries, new ApiCallback<OtherVisit>(presenter.getContext()) {
          @Override
          public void onResponse(int code, String message, OtherVisit result) {
            super.onResponse(code, message, result);
            presenter.getPresenter().updateLoadingDialog(null, true);
            if (code != 200) {
              presenter.getPresenter().showToast(TextUtils.isEmpty(message) ? "请求失败" : message);
              return;
            }
            if (null != presenter.adapter) {
              // The local flag is inverted only after the server accepts, and the record is passed
              // as the change payload for that single row.
              boolean offline = !visit.isIs_invisible();
              visit.setIs_invisible(offline);
              presenter.adapter.notifyItemChanged(position, visit);
            }
          }
        });
      } else if (item.getId() == 1) {
        // 删除记录
        DeleteConfirmDialog dialog = new DeleteConfirmDialog(presenter.getContext(), "确认删除该记录吗？", "删除后无法恢复哦~", "我再想想", "确认删除", new DeleteConfirmDialog.OnDeleteResultListener() {
          @Override
          public void onButtonClick(String buttonText) {
            // Only the "right" result proceeds; any other button text leaves the record untouched.
            if (buttonText.equals("right")) {
              presenter.getPresenter().updateLoadingDialog("", true);
              OtherVisitModel delete = new OtherVisitModel();
              delete.id = visit.getId();
              delete.type = "2";
              ApiRequests.deleteFootprint(delete, new ApiCallback<OtherVisit>(presenter.getContext()) {
                @Override
                public void onResponse(int code, String message, OtherVisit result) {
                  super.onResponse(code, message, result);
                  presenter.getPresenter().updateLoadingDialog(null, true);
                  if (code != 200) {
                    presenter.getPresenter().showToast(TextUtils.isEmpty(message) ? "删除失败" : message);
                    return;
                  }
                  if (null != presenter.adapter) {
                    List<OtherVisit.DataBean> items = presenter.adapter.getItems();
                    // Removes by the index captured when the menu opened, then hands the edited
                    // list back through replaceItems.
                    items.remove(position);
                    presenter.adapter.replaceItems(items);
                    if (presenter.adapter instanceof ClickItemAdapter) {
                      presenter.adapter.notifyItemDeleted(visit);
                    }
                  }
                }
              });
            }
          }
        });
        dialog.show();
      }
    }
  }
