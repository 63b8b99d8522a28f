/*
 * Handles a choice from the list-0 visit menu for one record. Id 0 opens VisitDetailActivity with
 * the record id and its user id as a string. Id 1 asks for delete confirmation, and the confirmed
 * request is sent with type "1". On a 200 response, the row at the index captured when the menu
 * was built is removed from the fragment's adapter.
 */
package app.ui.visit.action;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.dialog.BottomListDialog;
import app.dialog.DeleteConfirmDialog;

import android.text.TextUtils;

import app.model2.OtherVisit;
import app.model2.OtherVisitModel;
import app.model2.PublicBottomDialogModel;
import app.ui.visit.VisitDetailActivity;

import app.adapter2.ClickItemAdapter;

import java.util.List;

class VisitActionListener implements BottomListDialog.ItemSelectListener {
    final OtherVisitFragment fragment;
    final OtherVisit.DataBean visitBean;
    /**
     * This is the row index at bind time. Removal uses this index instead of searching for
     * visitBean, so the list must not have shifted in between.
     */
    final int position;

    VisitActionListener(OtherVisitFragment fragment, OtherVisit.DataBean visitBean, int position) {
        this.fragment = fragment;
        this.visitBean = visitBean;
        this.position = position;
    }

    @Override
    public void onItemSelected(PublicBottomDialogModel item) {
        if (item.getId() == 0) {
            VisitDetailActivity.start(fragment.getContext(), visitBean.getId(), String.valueOf(visitBean.getUser_id()));
        } else if (item.getId() == 1) {
            DeleteConfirmDialog migrateDialog = new DeleteConfirmDialog(fragment.getContext(),
                    "\u786e\u8ba4\u5220\u9664\u8be5\u8bb0\u5f55\u5417\uff1f",
                    "\u5220\u9664\u540e\u65e0\u6cd5\u6062\u590d\u54e6~",
                    "\u6211\u518d\u60f3\u60f3", "\u786e\u8ba4\u5220\u9664", new DeleteConfirmDialog.OnDeleteResultListener() {
                @Override
                public void onButtonClick(String result) {
                    // Only the "right" button result proceeds; any other result closes the dialog
                    // with no request.
                    if (result.equals("right")) {
                        fragment.getPresenter().updateLoadingDialog("", true);
                        OtherVisitModel deleteModel = new OtherVisitModel();
                        deleteModel.id = visitBean.getId();
                        // Unlike DeleteRecordListener, this request also carries type "1" along
                        // with the id.
                        deleteModel.type = "1";
                        ApiRequests.deleteFootprint(deleteModel, new ApiCallback<OtherVisit>(fragment.getContext()) {
                            @Override
                            public void onResponse(int code, String msg, OtherVisit bean) {
                                super.onResponse(code, msg, bean);
                                // The loading dialog started before the request is dismissed for
                                // both success and failure.
                                fragment.getPresenter().updateLoadingDialog(null, true);
                                // On failure the list stays as it is, and the server message is
                                // toasted, or a fixed fallback when it is empty.
                                if (code != 200) {
                                    fragment.getPresenter().showToast(TextUtils.isEmpty(msg) ? "\u5220\u9664\u5931\u8d25" : msg);
                                    return;
                                }

                                // The adapter is null only if the fragment never ran initViews;
                                // then nothing is removed.
                                if (fragment.adapter != null) {
                                    List values = fragment.adapter.getItems();
                                    values.remove(position);
                                    fragment.adapter.replaceItems(values);
                                    if (fragment.adapter instanceof ClickItemAdapter) {
                                        // After the shortened list is handed back through
                                        // replaceItems, notifyItemDeleted is also given the record
                                        // object.
                                        fragment.adapter.notifyItemDeleted(visitBean);
                                    }
                                }
                            }
                        });
                    }
                }
            });
            migrateDialog.show();
        }
    }
}
