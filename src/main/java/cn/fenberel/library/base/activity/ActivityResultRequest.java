/*
 * Base for a pending startActivityForResult call. Each instance takes a unique request code and
 * turns the raw result into an onResult call, on success only. PageDelegate launches getIntent()
 * and later calls dispatchResult when a result with the same code returns.
 */
package cn.fenberel.library.base.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class ActivityResultRequest {
    static AtomicInteger requestCodeCounter = new AtomicInteger();
    /**
     * Codes start at 10000 and rise by one per instance across the process; for example, the third
     * request gets 10002. The atomic counter keeps the codes distinct across threads.
     */
    public final int requestCode = 10000 + requestCodeCounter.getAndIncrement();
    public Intent intent;

    public Intent getIntent() {
        return intent;
    }

    public void dispatchResult(int resultCode, Intent data) {
        // Only RESULT_OK counts as success; RESULT_CANCELED and custom codes do not.
        boolean ok = resultCode == Activity.RESULT_OK;
        handleResult(ok, data);
    }

    public void handleResult(boolean succeeded, Intent data) {
        // A failure ends here. On success a null data is replaced with an empty Intent, so
        // onResult never receives null.
        if (succeeded)
            onResult(data == null ? new Intent() : data);
    }

    protected void onResult(@NonNull Intent data) {
    }
}
