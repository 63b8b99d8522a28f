/*
 * Result handler that reloads the apply-record list through the host adapter's activity whenever
 * the launched page returns, whether it succeeded or not.
 */
package cn.fenberel.library.merchant_ca.activity;

import android.content.Intent;

import cn.fenberel.library.base.activity.ActivityResultRequest;

class ApplyRecordsRefreshCallback extends ActivityResultRequest {
    final ApplyRecordsAdapter host;

    ApplyRecordsRefreshCallback(ApplyRecordsAdapter host) {
        this.host = host;
    }

    @Override
    public void handleResult(boolean ok, Intent data) {
        // 刷新记录列表
        host.activity.loadRecords(true);
    }
}
