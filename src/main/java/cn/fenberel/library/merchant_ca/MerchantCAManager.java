/*
 * Acts as the single access point of the onboarding module. One eagerly created instance holds the
 * API implementation, a delegate set from outside and an enabled flag. It also builds
 * ActivityIntents for the complete, step-1, reject and records screens. Callers get the instance
 * with getInstance and call setDelegate before anything reads getDelegate, and they use getApi for
 * network calls.
 */
package cn.fenberel.library.merchant_ca;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.merchant_ca.activity.MerchantApplyRecordsActivity;
import cn.fenberel.library.merchant_ca.activity.MerchantCACompleteActivity;
import cn.fenberel.library.merchant_ca.activity.MerchantCARejectActivity;
import cn.fenberel.library.merchant_ca.activity.MerchantCAStep1_InfoActivity;
import cn.fenberel.library.merchant_ca.service.StoreService;

import java.util.List;

/**
 * 入驻认证管理器
 */

public class MerchantCAManager {
    /**
     * Created together with the instance and never reassigned in this class, so getApi returns a
     * non-null value.
     */
    private MerchantCAApi api = new StoreService();
    private MerchantCADelegate delegate;
    private boolean enabled;
    /**
     * Built when the class loads; the private constructor makes it the only instance.
     */
    private static MerchantCAManager instance = new MerchantCAManager();

    public static MerchantCAManager getInstance() {
        return instance;
    }

    public ActivityIntent completeIntent(Context context) {
        return MerchantCACompleteActivity.newIntent(context);
    }

    public ActivityIntent step1Intent(Context context) {
        return applyStep1Intent(context, null);
    }

    /**
     * step1Intent passes null here, and ApplyRecordsAdapter passes the id of the record the user
     * chose.
     */
    public ActivityIntent applyStep1Intent(Context context, String applyId) {
        ActivityIntent intent = new ActivityIntent(context, MerchantCAStep1_InfoActivity.class);
        intent.putString("applyId", applyId);
        return intent;
    }

    public ActivityIntent rejectIntent(Context context, String desc) {
        return MerchantCARejectActivity.newIntent(context, desc);
    }

    /**
     * This method uses the key "store_id" instead of "applyId". Step 1 therefore receives either a
     * store id or an apply id, depending on which builder made the intent.
     */
    public ActivityIntent storeStep1Intent(Context context, String storeId) {
        ActivityIntent intent = new ActivityIntent(context, MerchantCAStep1_InfoActivity.class);
        intent.putString("store_id", storeId);
        return intent;
    }

    public ActivityIntent recordsIntent(Context context, int defaultSelectIndex) {
        return MerchantApplyRecordsActivity.newIntentForTab(context, defaultSelectIndex);
    }

    private MerchantCAManager() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDelegate(MerchantCADelegate delegate) {
        this.delegate = delegate;
    }

    public MerchantCADelegate getDelegate() {
        return delegate;
    }

    @NonNull
    public MerchantCAApi getApi() {
        return api;
    }

    /**
     * Receives the chosen list of paths from the delegate's requestPermissions and requestPaths.
     */
    public interface PathsCallback {
        void onPathsSelected(List<String> paths);
    }

}
