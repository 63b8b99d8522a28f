/*
 * Shows a layout chosen by the caller, as a screen started for a result. launch passes the layout
 * resource under "layoutResId". onCreate makes the status bar transparent, applies that layout
 * when it is non-zero and hides the system bars. The close button and the top area finish without
 * a result, and only the main button returns RESULT_OK.
 */
package cn.fenberel.library.merchant_ca.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;

import cn.fenberel.library.base.BaseActivity;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.activity.ActivityResultRequest;
import cn.fenberel.library.imagepicker.utils.StatusBarUtils;
import cn.fenberel.library.merchant_ca.R;

public class MerchantCAPullUpActivity extends MerchantBaseActivity {

    public static void launch(BaseActivity from, @LayoutRes int layoutId, ActivityResultRequest requestCallback) {
        Intent intent = new ActivityIntent(from, MerchantCAPullUpActivity.class);
        intent.putExtra("layoutResId", layoutId);
        // The caller's ActivityResultRequest receives the outcome, so it sees OK only when the
        // main button was pressed.
        from.getPageDelegate().startIntentRequest(intent, requestCallback);
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        findViewById(R.id.merchant_ca_pull_up_close).setOnClickListener(view -> {
            finish();
        });
        findViewById(R.id.merchant_ca_pull_up_btn).setOnClickListener(view -> {
            setResult(RESULT_OK);
            finish();
        });
        findViewById(R.id.merchant_ca_pull_up_top_view).setOnClickListener(view -> {
            finish();
        });
    }

    protected void hideSystemBars() {
        // Above Honeycomb and below KitKat, a raw visibility value is applied. From KitKat on, the
        // navigation and status bars are hidden in sticky immersive mode, so a swipe reveals them
        // only briefly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(8);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setTransparent(this);
        super.onCreate(savedInstanceState);
        int intExtra = getIntent().getIntExtra("layoutResId", 0);
        // A missing extra reads as 0, and in that case no content view is set.
        if (intExtra != 0) {
            super.setContentView(intExtra);
        }
        hideSystemBars();
    }
}
