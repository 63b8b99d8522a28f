/*
 * Result handler that reloads its owning AddressListActivity whenever onResult fires, ignoring the
 * returned intent.
 */
package app.ui.b2c.address;

import android.content.Intent;

import androidx.annotation.NonNull;

import cn.fenberel.library.base.activity.ActivityResultRequest;

class ResultRefreshCallback extends ActivityResultRequest {

    final AddressListActivity owner;

    ResultRefreshCallback(AddressListActivity addressListActivity) {
        super();
        this.owner = addressListActivity;
    }

    @Override
    protected void onResult(@NonNull Intent data) {
        owner.loadAddresses();
    }
}
