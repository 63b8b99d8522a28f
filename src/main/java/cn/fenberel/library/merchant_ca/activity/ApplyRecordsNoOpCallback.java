/*
 * Result handler for a launched page that ignores the outcome; the constructor takes a host
 * adapter but keeps no reference to it.
 */
package cn.fenberel.library.merchant_ca.activity;

import android.content.Intent;

import cn.fenberel.library.base.activity.ActivityResultRequest;

/**
 * CA申请记录
 */
class ApplyRecordsNoOpCallback extends ActivityResultRequest {
    ApplyRecordsNoOpCallback(ApplyRecordsAdapter host) {
    }

    @Override
    public void handleResult(boolean ok, Intent data) {
    }
}
