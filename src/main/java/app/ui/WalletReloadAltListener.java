/*
 * After a successful rice transfer, tells the wallet activity to reload its wallet details.
 */
package app.ui;

import app.dialog.RiceTransferDialog;

class WalletReloadAltListener implements RiceTransferDialog.TransferCallback {
    final ActMyWallet wallet;

    WalletReloadAltListener(ActMyWallet activity) {
        wallet = activity;
    }

    @Override
    public void onSuccess() {
        wallet.loadWalletDetail();
    }
}
