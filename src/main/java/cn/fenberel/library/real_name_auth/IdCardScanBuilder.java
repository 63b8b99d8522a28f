/*
 * Builds and launches the ID-card scan screen. The builder keeps one Intent, and setScanType
 * records which card side to scan, defaulting to HEAD_INFO. createIntent points that Intent at the
 * given activity class and adds the side's code as the "scanType" extra. start uses request code
 * 110. A static ScanProvider slot is held separately, and other classes read it back through
 * getProvider.
 */
package cn.fenberel.library.real_name_auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import cn.fenberel.library.real_name_auth.activity.BaseActivity;
import cn.fenberel.library.real_name_auth.activity.IDCardScanActivity;

public class IdCardScanBuilder {
    /**
     * This field is static, so one provider is shared by every builder and outlives any of them.
     */
    private static ScanProvider provider;
    private ScanType scanType;
    /**
     * The same Intent is reused across createIntent calls, so extras from an earlier call remain
     * on it.
     */
    private Intent intent;

    IdCardScanBuilder() {
        this.intent = new Intent();
        setScanType(ScanType.HEAD_INFO);
    }

    public IdCardScanBuilder setScanType(@NonNull ScanType type) {
        this.scanType = type;
        return this;
    }

    public void start(@NonNull Activity activity) {
        startForResult(activity, 110);
    }

    public void startForResult(@NonNull Activity activity, int requestCode) {
        activity.startActivityForResult(createIntent(activity, IDCardScanActivity.class), requestCode);
    }

    public Intent createIntent(@NonNull Context context, Class<? extends BaseActivity> cls) {
        this.intent.setClass(context, cls);
        ScanType type = this.scanType;
        if (type != null) {
            this.intent.putExtra("scanType", type.getCode());
        }
        return this.intent;
    }

    public static void setProvider(ScanProvider scanProvider) {
        provider = scanProvider;
    }

    public static ScanProvider getProvider() {
        return provider;
    }

    public enum ScanType {
        HEAD_INFO(0), NATIONAL_EMBLEM(1);

        private int code;

        private ScanType(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }

        /**
         * Linear search over the two values; an unknown code such as 2 returns null rather than
         * throwing.
         */
        public static ScanType fromCode(int code) {
            for (ScanType scanType : values()) {
                if (scanType.code == code) {
                    return scanType;
                }
            }
            return null;
        }
    }

    public interface ScanProvider {
        Intent createIntent(Activity activity, ScanType scanType);

        String parseResult(Intent intent);
    }
}
