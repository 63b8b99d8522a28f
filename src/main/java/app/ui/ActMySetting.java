/*
 * Shows and edits account settings: bindProfile fills the page from a UserProfile, and onCreate
 * calls it once, then registers a receiver that calls it again whenever an UPDATE_PROFILE
 * broadcast arrives. Actions that change server state (auto-play, phone change, account binding)
 * end by calling UserProfileManager.refreshProfile on success. Account binding runs through
 * ThirdPartyAuth: handleBindingClick either confirms an unbind or starts an authorization, whose
 * result comes back to the callback set in initThirdPartyAuth, which calls submitBinding. A branch
 * label, shown for non-default base URLs, lets the user pick another server, which logs out and
 * restarts at the login screen.
 */
package app.ui;

import app.dialog.AlertDialogBuilder;
import app.dialog.BottomListDialog;
import app.dialog.ConfirmDialog;
import app.dialog.CouponOpenVipDialog;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.ApplicationCacheManager;
import app.base.BaseActivity;
import app.base.listener.ActivityResultCallback;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.content.BroadcastIntent;
import app.content.OkReceiver;
import app.model2.AgreeItem;
import app.model2.AgreeNav;
import app.model2.Binding;
import app.model2.BindingForm;
import app.model2.PublicBottomDialogModel;
import app.model2.UserProfile;
import app.util.CacheUtil;
import app.util.CollectionUtils;
import app.util.FormatUtils;
import app.util.LoginManager;
import app.util.ThirdPartyAuth;
import app.util.UserProfileManager;
import app.util.chat.ChatUtil;

import base.api.config.ApiConfig;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.jpush.app.JPushUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ActMySetting extends BaseActivity
{
    /**
     * Bound to the auto-play switch; its checked state is set from the profile at the end of
     * bindProfile and reverted by click_auto_play when the request fails.
     */
    @BindView(R.id.setting_auto_play)
    CompoundButton cbAutoPlay;
    /**
     * Created in initThirdPartyAuth and registered in onCreate; handleBindingClick calls it
     * directly, so initThirdPartyAuth must run before any binding row can be clicked.
     */
    private ThirdPartyAuth authHelper;
    /**
     * View lookup helper for the whole activity, created in onCreate before the first bindProfile
     * call, which writes every field through it.
     */
    private ItemViewHolder holder;

    /**
     * Rebinds the page from the current cached profile each time an UPDATE_PROFILE broadcast
     * arrives; the action check ignores any other action that reaches it.
     */
    OkReceiver profileReceiver = new OkReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("app.action.UPDATE_PROFILE".equals(intent.getAction())) {
                // Makes the same showLoading(null) call that the request callbacks in this class
                // make when a response arrives, before rebinding.
                getPageDelegate().showLoading(null);
                bindProfile(UserProfileManager.getProfile());
            }
        }
    };



    /**
     * 初始化第三方登陆
     **/
    private void initThirdPartyAuth() {
        authHelper = new ThirdPartyAuth(getPage());
        // Success builds a bind request from the returned code and the auth type's key, then
        // submits it with bind=true; failure only shows a toast prefixed by the type's label, and
        // nothing is sent.
        authHelper.setCallback(new ThirdPartyAuth.AuthCallback() {
            @Override
            public void onAuthResult(boolean success, ThirdPartyAuth.AuthType authType, String code) {
                if (!success) {
                    getPageDelegate().showToast(authType.getLabel() + "授权失败");
                    return;
                }
                BindingForm form = new BindingForm();
                form.authCode = code;
                form.typeCode = authType.getKey();
                submitBinding(true, form);
            }
        });
    }

    @OnClick(R.id.setting_auto_play)
    void click_auto_play() {
        // CompoundButton toggles itself before click listeners run, so this already holds the new
        // state; e.g. tapping an unchecked switch reads true and requests auto-play on.
        final boolean isAutoPlay = cbAutoPlay.isChecked();
        ApiRequests.setAutoPlay(isAutoPlay, new ApiCallback<String>(this) {
            @Override
            public void onResponse(boolean success, String message, String result) {
                getPageDelegate().showLoading(null);
                if (!success) {
                    // Undo the user's toggle on failure so the switch matches the server value
                    // again.
                    cbAutoPlay.setChecked(!isAutoPlay);
                    getPageDelegate().showToast(TextUtils.isEmpty(message) ? "操作失败" : message);
                    return;
                }
                UserProfileManager.refreshProfile();
            }
        });
    }

    @OnClick(R.id.setting_item_about)
    void click_item_about() {
        startActivity(new Intent(getContext(), ActAboutUs.class));
    }

    @OnClick(R.id.setting_item_logout)
    void click_item_logout() {
        // Logout is only announced by broadcast; this page does not finish itself here.
        new BroadcastIntent(getContext(), "app.action.LOGOUT").send();
    }

    @OnClick(R.id.setting_item_pay_pwd)
    void click_item_pay_pwd() {
        Intent intent = new Intent(getContext(), ActPayPwd.class);
        startActivity(intent);
    }

    @OnClick(R.id.setting_item_phone)
    void click_item_phone() {
        // Two-step change: the first screen must return ok with a "sid" extra, which is passed to
        // the set-phone screen; the profile is refreshed only when both screens return ok, and
        // cancelling either step changes nothing.
        getPageDelegate().startIntentRequest(new Intent(getContext(), ActLoginTestPhone.class), new ActivityResultCallback() {
            @Override
            public void onResult(boolean ok, Intent data) {
                if (!ok)
                    return;
                String sid = data.getStringExtra("sid");
                Intent intent = ActLoginSetPhone.newIntent(ActMySetting.this.getContext(), sid);
                getPageDelegate().startIntentRequest(intent, new ActivityResultCallback() {
                    @Override
                    public void onResult(boolean ok, Intent data) {
                        if (ok) {
                            UserProfileManager.refreshProfile();
                        }
                    }
                });
            }
        });
    }

    @OnClick(R.id.setting_item_login_pwd)
    void click_item_pwd() {
        startActivity(new Intent(getContext(), ActLoginSetPwd.class));
    }

    @OnClick(R.id.setting_item_contact_us)
    void click_setting_item_contact_us() {
        AgreeItem item = AgreeNav.find("contact_us");
        // Without a contact_us entry from AgreeNav the click does nothing.
        if (item == null)
            return;
        ActWeb.ActWebIntentBuilder builder = ActWeb.builder(this);
        builder.setTitle(item.name);
        builder.setUrl(item.url());
        builder.setNeedToken(false);
        builder.start();
    }

    @Override
    public void finish() {
        // The fade animation is applied after super.finish so it replaces the default exit
        // transition; this also covers the finish call made after switching servers.
        super.finish();
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_setting);

        // Must come before bindProfile, which writes every field through holder.
        holder = ItemViewHolder.fromActivity(this);

        bindProfile(UserProfileManager.getProfile());

        // Registered after the first bind, so later profile updates reach bindProfile through
        // profileReceiver.
        profileReceiver.addAction("app.action.UPDATE_PROFILE").register(this);
        initThirdPartyAuth();
        // The callback is set in initThirdPartyAuth before register is called.
        authHelper.register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != profileReceiver) {
            profileReceiver.register(null);
        }
        if (authHelper != null)
            authHelper.unregister();
    }

    /**
     * Runs on create and on every profile broadcast, so each listener here is set with
     * setOnClickListener, which replaces rather than adds, keeping repeated binds from stacking
     * handlers.
     */
    void bindProfile(UserProfile profile) {
        // The branch label stays hidden when the base URL equals the fixed string; any other base
        // URL is shown and becomes a server picker.
        if (ApiConfig.getBaseUrl().equals("https://api.example")) {
            holder.setGone(R.id.setting_branch, true);
        } else {
            holder.setGone(R.id.setting_branch, false);
            holder.setText(R.id.setting_branch, ApiConfig.getBaseUrl());
            holder.findView(R.id.setting_branch).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<PublicBottomDialogModel> dialogList = new ArrayList<>();
                    String[] array = getPage().getResources().getStringArray(R.array.server_array);
                    // The stored choice is a row index as a string; empty means no row is marked.
                    String chooseID = ApplicationCacheManager.get(ApplicationCacheManager.CacheKey.MY_SERVER_DATA);
                    for (int i = 0; i < array.length; i++) {
                        PublicBottomDialogModel model = new PublicBottomDialogModel();
                        model.setName(array[i]);
                        model.setId(i);

                        if (!TextUtils.isEmpty(chooseID)) {
                            // Parse the stored index and mark the matching row, e.g. a stored "2"
                            // marks the third name in server_array.
                            if (Integer.valueOf(chooseID) == i) {
                                model.setChoose(true);
                            } else {
                                model.setChoose(false);
                            }
                        } else {
                            model.setChoose(false);
                        }

                        dialogList.add(model);
                    }

                    new BottomListDialog(getContext(), dialogList, new BottomListDialog.ItemSelectListener() {
                        @Override
                        public void onItemSelected(PublicBottomDialogModel dialogModel) {
                            // Saves the selected row's index, then logs out of the API, clears the
                            // push alias, closes chat and clears the local login before sending
                            // the user to a fresh login task; finish then closes this page.
                            ApplicationCacheManager.put(ApplicationCacheManager.CacheKey.MY_SERVER_DATA, String.valueOf(dialogModel.getId()));

                            ApiRequests.logout(null);
                            JPushUtil.setAlias(getPage(), null);

                            ChatUtil.logout(getPage());//关闭聊天
                            LoginManager.getInstance().logout(true);

                            // NEW_TASK with CLEAR_TASK drops every existing activity in the task
                            // so the login screen starts alone.
                            getPage().startActivity(new Intent(getPage(), ActLogin.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            finish();
                        }
                    }).show();
                }
            });
        }

        holder.setText(R.id.setting_uid, profile.uid);
        holder.setText(R.id.setting_phone, FormatUtils.maskPhone(profile.phone));
        holder.setText(R.id.setting_version, "3.3.6");

        holder.findView(R.id.setting_item_login_cancellation).setOnClickListener(v -> {
            // The confirm action is handled by CancelAccountListener, built with this activity.
            CouponOpenVipDialog dialog = new CouponOpenVipDialog(getPage(), "注销账户将清除账户所有数据信息,注销之后所有信息都无法恢复,确定要注销吗？", "重要提示", "取消", "提交审核", new CancelAccountListener(this));
            dialog.show();
        });

        String cacheSize;
        // Any failure measuring the cache is treated as an empty size, which also disables the
        // clear action below.
        try {
            cacheSize = CacheUtil.getCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
            cacheSize = "";
        }
        holder.setText(R.id.setting_cache, cacheSize);
        // Empty size: remove the click listener so the row can't open the clear dialog.
        if (TextUtils.isEmpty(cacheSize)) {
            holder.findView(R.id.setting_item_cache).setOnClickListener(null);
        } else {
            holder.findView(R.id.setting_item_cache).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialog dialog = new ConfirmDialog(v.getContext());
                    dialog.show();
                    // Confirm calls ApplicationCacheManager's logout, clears the file cache, then
                    // writes "0K" directly instead of measuring the size again.
                    dialog.setup("确定清除缓存 ", "", "取消", "清除", true, true, view -> {
                        dialog.dismiss();
                        ApplicationCacheManager.getInstance().logout();
                        CacheUtil.clearCache(ActMySetting.this);
                        holder.setText(R.id.setting_cache, "0K");
                    });
                }
            });
        }

        List<Binding> list = profile.binding;
        // With no bindings the whole binding section is hidden.
        if (CollectionUtils.isEmpty(list)) {
            holder.findView(R.id.setting_item_binding).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.setting_item_binding).setVisibility(View.VISIBLE);
            RecyclerView binding_list = (RecyclerView) holder.findView(R.id.setting_binding_list);
            // If ItemAdapter.bindItems returns true no new adapter is created and the method
            // returns here, before the auto-play line at its end.
            if (ItemAdapter.bindItems(binding_list, list)) {
                return;
            }
            binding_list.setAdapter(new ClickItemAdapter<Binding>(R.layout.item_binding, list) {
                @Override
                public void onBindItem(ItemViewHolder holder, int idx, final Binding item) {
                    holder.itemView.setOnClickListener(this);
                    holder.loadImageWithPlaceholder(R.id.item_binding_icon, item.icon, R.mipmap.dft_icon);
                    holder.setText(R.id.item_binding_type, item.typeName);
                    holder.setText(R.id.item_binding_note, item.note);
                    // The action view's selected state mirrors whether this account type is bound.
                    holder.findView(R.id.item_binding_action).setSelected(item.bound());
                }

                @Override
                public void onItemClick(View view, ItemViewHolder holder, int idx) {
                    Binding item = getItem(idx);
                    handleBindingClick(item);
                }
            });
        }

        // 播放
        cbAutoPlay.setChecked(profile.isAutoPlay());
    }

    /**
     * Bound rows ask for confirmation and unbind with a form built from the row; unbound rows
     * start third-party authorization, whose result arrives in the callback from
     * initThirdPartyAuth.
     */
    void handleBindingClick(final Binding item) {
        // 解绑
        if (item.bound()) {
            AlertDialogBuilder builder = AlertDialogBuilder.createConfirm(getContext());
            builder.setTitle("您确定解绑吗？");
            builder.setCancelDefault("我再想想");
            builder.setMessageDefault("确定解绑");
            builder.setOnConfirmListener((dialog, yes) -> {
                if (yes)
                    submitBinding(false, new BindingForm(item));
            });
            builder.show();
            return;
        }

        // 绑定
        final ThirdPartyAuth.AuthType authType = item.type();
        // A row whose type maps to no ThirdPartyAuth.AuthType cannot be bound.
        if (authType == null) {
            getPageDelegate().showToast("暂不支持绑定");
            return;
        }
        // The same message is shown when authorize returns false for this type.
        if (!authHelper.authorize(authType)) {
            getPageDelegate().showToast("暂不支持绑定");
        }
    }

    /**
     * Single entry for both directions: bind=true comes from a successful authorization,
     * bind=false from a confirmed unbind; on success a toast names the direction and the profile
     * is refreshed, on failure the server message or a fallback text is shown.
     */
    void submitBinding(final boolean bind, BindingForm form) {
        getPageDelegate().showLoading("");
        // 调用API
        ApiCallback callback = new ApiCallback(getContext()) {
            @Override
            public boolean isFinished() {
                // Tells the callback whether this activity is finishing.
                return ActMySetting.this.isFinishing();
            }

            @Override
            public void onResponse(boolean success, String message, Object data) {
                getPageDelegate().showLoading(null);
                if (!success) {
                    getPageDelegate().showToast(TextUtils.isEmpty(message) ? "操作失败" : message);
                    return;
                }
                getPageDelegate().showToast(bind ? "绑定成功" : "解绑成功");
                UserProfileManager.refreshProfile();
            }
        };
        if (bind) {
            ApiRequests.bindAccount(form, callback);
        } else {
            ApiRequests.unbindAccount(form, callback);
        }
    }

}
