/*
 * Sends debug and error messages, with or without a throwable, to Android logcat under one fixed
 * tag shared by every call.
 */
package cn.fenberel.library.merchant_ca.log;

import android.util.Log;

public class MerchantLogger {
    private static final String TAG = "BHMerchantCALibrary";
    
    public static void logDebug(String message) {
        Log.d(TAG, message);
    }
    
    public static void logError(String message) {
        Log.e(TAG, message);
    }
    
    public static void logErrorWithCause(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }
}
