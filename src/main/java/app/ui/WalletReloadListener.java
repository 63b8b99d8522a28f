/*
 * Reloads the wallet activity's details once a rice transfer dialog reports success.
 */
package app.ui;

import app.dialog.RiceTransferDialog;

class WalletReloadListener implements RiceTransferDialog.TransferCallback {
    final ActMyWallet wallet;

    WalletReloadListener(ActMyWallet activity) {
        wallet = activity;
    }

    @Override
    public void onSuccess() {
        wallet.loadWalletDetail();
    }
}
