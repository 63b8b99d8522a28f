/*
 * Shows an about screen with fixed version text and two click handlers: one runs a throttled
 * update check behind a loading indicator, the other opens the feedback screen with no preset
 * values. The same throttled check also runs each time the screen starts, with no callback and so
 * no visible result here.
 */
package app.ui;

import android.os.Bundle;
import android.widget.TextView;

import app.base.BaseActivity;
import app.util.UpdateCheckFragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;

public class ActAboutUs extends BaseActivity {

    @BindView(R.id.about_version_code) TextView tvCode;
    @BindView(R.id.about_version_name) TextView tvName;

    @OnClick(R.id.about_version_check) void click_check() {
        getPageDelegate().showLoading("正在检测中...");
        // The callback hides the loading indicator by passing null and toasts only when the check
        // reports no update.
        UpdateCheckFragment.checkUpdateThrottled(updated -> {
            getPageDelegate().showLoading(null);
            if (!updated) {
                getPageDelegate().showToast("当前版本已经是最新版本了");
            }
        });
    }

    @OnClick(R.id.about_feedback) void click_feedback() {
        ActFeedback.newIntent(getContext(), null, null).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ahout_us);
        tvName.setText("3.3.6");
        tvCode.setText(String.valueOf(468));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        UpdateCheckFragment.checkUpdateThrottled(null);
    }
}
