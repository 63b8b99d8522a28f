/*
 * Handles the result of a file-pick request and always gives the callback a non-null list of
 * paths. Picked paths come from the "selectItems" extra; when nothing was picked, it falls back to
 * the preset filePath if that file exists.
 */
package app.util;

import android.content.Intent;

import cn.fenberel.library.base.activity.ActivityResultRequest;
import cn.fenberel.library.merchant_ca.MerchantCADelegate;
import cn.fenberel.library.merchant_ca.MerchantCAManager;

import java.io.File;
import java.util.ArrayList;

class PickFileResult extends ActivityResultRequest {
    final String filePath;
    final MerchantCAManager.PathsCallback resultCallback;

    PickFileResult(MerchantCADelegate helper, String filePath, MerchantCAManager.PathsCallback resultCallback) {
        super();
        this.filePath = filePath;
        this.resultCallback = resultCallback;
    }

    @Override
    public void handleResult(boolean success, Intent data) {
        ArrayList<String> pathList = null;
        if (success && data != null) {
            pathList = data.getStringArrayListExtra("selectItems");
        }
        // With no selection, the list holds just filePath when that file exists, or is empty, so
        // callers never receive null.
        if (CollectionUtils.isEmpty(pathList)) {
            pathList = new ArrayList<>();
            if (filePath != null && new File(filePath).exists()) {
                pathList.add(filePath);
            }
        }
        if (resultCallback != null) {
            //此回调可能为null
            resultCallback.onPathsSelected(pathList);
        }
    }

}
