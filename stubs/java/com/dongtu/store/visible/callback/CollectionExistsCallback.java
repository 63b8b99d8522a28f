// Stand-in for the DongTu sticker SDK's CollectionExistsCallback (not served by any Maven registry).
package com.dongtu.store.visible.callback;

public interface CollectionExistsCallback {
    void onSuccess(boolean exists);

    void onFailure(int errorCode, String errorMessage);
}
