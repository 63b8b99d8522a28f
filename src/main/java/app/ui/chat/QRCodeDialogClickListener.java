/*
 * Handles the QR code screen's bottom menu: item id 0 saves the image and then shares it, id 1
 * only saves it, and any other id does nothing.
 */
package app.ui.chat;

import app.dialog.BottomListDialog;
import app.model2.PublicBottomDialogModel;

class QRCodeDialogClickListener implements BottomListDialog.ItemSelectListener {
    final GroupQRCodeActivity qrActivity;

    QRCodeDialogClickListener(GroupQRCodeActivity activity) {
        this.qrActivity = activity;
    }

    @Override
    public void onItemSelected(PublicBottomDialogModel item) {
        if (item.getId() == 0) {
            qrActivity.getPageDelegate().showLoading("信息生成中……");
            // Each branch shows its own loading text and sets shareAfterSave before the same save
            // call.
            qrActivity.shareAfterSave = true;
            qrActivity.saveQrCodeImage();
        } else if (item.getId() == 1) {
            qrActivity.getPageDelegate().showLoading("保存中……");
            qrActivity.shareAfterSave = false;
            qrActivity.saveQrCodeImage();
        }
    }
}
