// Stand-in for the DongTu sticker SDK's DTOutcomeListener (not served by any Maven registry).
package com.dongtu.sdk.visible;

public interface DTOutcomeListener {
    void onSuccess();

    void onFailure(int errorCode, String errorMessage);
}
