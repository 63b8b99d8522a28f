/*
 * Lets the user enter an Alipay account id and name and saves them through the profile edit API.
 * onCreate reads the cached profile. If that profile is already verified, it fills both fields and
 * marks the page so that submitting only shows a notice. Submit trims both inputs and checks the
 * id first, then the name. On success it refreshes the profile, returns RESULT_OK and closes.
 */
package app.ui;

import app.api.ApiCallback;
import app.api.ApiRequests;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.model2.ProfileForm;
import app.util.UserProfileManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ViewHolder;

/**
 * 修改支付宝账号信息
 */
public class ActEditAlipay extends BaseActivity {

    /**
     * Set once in onCreate from the cached profile; when true, click_submit never sends a request.
     */
    boolean alipayVerified;

    @BindView(R.id.edit_alipay_name) TextView vName;
    /**
     * Bound by ActEditAlipay_ViewBinding; click_submit reads both fields.
     */
    @BindView(R.id.edit_alipay_id) TextView vId;

    @OnClick(android.R.id.button1)
    void click_submit() {
        if (alipayVerified) {
            getPageDelegate().showToast("已完成认证，不用再次提交");
            return;
        }
        ProfileForm form = new ProfileForm();
        form.alipayId = vId.getText().toString().trim();
        // An empty trimmed id shows the field's own hint as the toast and stops before the name is
        // checked.
        if (TextUtils.isEmpty(form.alipayId)) {
            getPageDelegate().showToast(vId.getHint());
            return;
        }
        form.alipayName = vName.getText().toString().trim();
        if (TextUtils.isEmpty(form.alipayName)) {
            getPageDelegate().showToast(vName.getHint());
            return;
        }
        ApiRequests.editProfile(form, new ApiCallback<Object>(getContext()) {
            @Override
            public void onResponse(boolean ok, String errmsg, Object o) {
                if (!ok) {
                    // Falls back to a generic failure message when the server gives no error text.
                    ActEditAlipay.this.getPageDelegate().showToast(TextUtils.isEmpty(errmsg) ? "操作失败" : errmsg);
                } else {
                    // The cached profile is refreshed first, so the caller sees the new account
                    // after RESULT_OK.
                    UserProfileManager.refreshProfile();
                    ActEditAlipay.this.setResult(Activity.RESULT_OK);
                    ActEditAlipay.this.finish();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_edit_alipay);
        ProfileForm form = UserProfileManager.getProfile();
        alipayVerified = form.alipayOK();
        // Fields are filled only for a verified account; otherwise they start as the layout
        // defines them.
        if (alipayVerified) {
            ViewHolder holder = ItemViewHolder.fromActivity(this);
            holder.setText(R.id.edit_alipay_name, form.alipayName);
            holder.setText(R.id.edit_alipay_id, form.alipayId);
        }
    }
}
