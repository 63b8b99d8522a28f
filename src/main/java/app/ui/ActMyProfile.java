/*
 * Shows the signed-in user's profile and lets each row be edited. refreshView fills the rows from
 * a cached UserProfile. Each click handler opens a picker, dialog or child screen, sends a
 * ProfileForm through ApiRequests, then calls UserProfileManager.refreshProfile. The receiver
 * handles the resulting "app.action.UPDATE_PROFILE" broadcast: it reloads the cache, clears
 * loading and redraws. showMore switches between two sections of the layout, and back returns from
 * the second one. The nested ProfileTextEditor saves the name, sign, uid and inviter rows,
 * choosing the field by the view id stored in its setting key.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.listener.ActivityResultCallback;
import app.content.ContextClassHolder;
import app.content.OkReceiver;
import app.model2.Gender;
import app.model2.ImagePreview;
import app.model2.ImageUpload;
import app.model2.InviterForm;
import app.model2.ProfileForm;
import app.model2.SettingItem;
import app.model2.UserProfile;
import app.ui.auth.RealNameAuthActivity;
import app.ui.auth.RealNameAuthSuccessActivity;
import app.ui.userInfo.EditPersonalityDisplayActivity;
import app.util.DefaultAvatarUtil;
import app.util.UserProfileManager;

import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.model.RegionNode;
import cn.fenberel.library.base.support.GsonUtils;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.dialog.AlertDialogBuilder;
import app.dialog.CommonDialog;
import app.dialog.DatePickerDialog2;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ActMyProfile extends BaseActivity {

    /**
     * Cached profile, loaded lazily by getProfile and replaced on every update broadcast.
     * click_head and the picture block in refreshView read the field directly, relying on the
     * getProfile call that onCreate's refreshView makes first.
     */
    UserProfile profile;

    /**
     * Wraps the activity's views and is created in onCreate after setContentView. All label, image
     * and visibility writes go through it, as do the row titles handed to the text editor.
     */
    ItemViewHolder viewHelper;

    /**
     * Set when a child screen reports a change, so the next onStart skips its stale-profile check.
     * onStart always resets it, so only one onStart is skipped per edit.
     */
    boolean profileEdited;
    /**
     * Registered in onCreate for the update action. Each broadcast clears the loading indicator
     * that a pending edit left on screen, reloads the profile from UserProfileManager and redraws
     * every row; successful edits end their loading state this way.
     */
    OkReceiver profileReceiver = new OkReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("app.action.UPDATE_PROFILE".equals(intent.getAction())) {
                ActMyProfile.this.getPageDelegate().showLoading(null);
                ActMyProfile.this.profile = UserProfileManager.getProfile();
                ActMyProfile.this.refreshView();
            }
        }
    };

    /**
     * When true, refreshView shows up_part_a, hides up_part_b and switches the title. The more row
     * sets it and the back button clears it.
     */
    boolean showMore = false;
    @OnClick(R.id.up_item_authenticate)
    void click_up_item_authenticate() {
        // Reads UserProfileManager's current copy rather than the cached field. Verified users go
        // to the success screen; others open the auth screen, and its result callback does
        // nothing.
        if(UserProfileManager.getProfile().hasIdcard()) {
            RealNameAuthSuccessActivity.createIntent(ActMyProfile.this).start();
        }else {
            getPageDelegate().startIntentRequest(RealNameAuthActivity.createIntent(this), new ActivityResultCallback() {
                        @Override
                        public void onResult(boolean ok, Intent data) {
                        }
                    });
        }


    }

    @OnClick(R.id.up_value_head)
    void click_head() {
        String url = profile.head;
        // With no avatar URL there is nothing to preview, so the avatar chooser opens as if the
        // head row were tapped; otherwise the single URL is previewed at index 0.
        if (TextUtils.isEmpty(url)) {
            click_item_head();
        } else {
            ActImagePreview.createIntent(getContext()
                    , new ImagePreview().images(0, url)).start();
        }
    }

    @OnClick(R.id.up_item_birthday)
    void click_item_birthday() {
        Date date;
        try {
            // The stored birthday is parsed with a pattern of year, month and day joined by
            // Chinese date characters. Any failure, including a null birthday, leaves date null,
            // and null is passed to the picker.
            date = new SimpleDateFormat("yyyy年MM月dd日")
                    .parse(getProfile().birthday);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            date = null;
        }

        DatePickerDialog2 datePicker = new DatePickerDialog2(getContext());
        datePicker.setDate(date);
        datePicker.setOnDateSelectedListener(new DatePickerDialog2.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                ProfileForm updateProfile = new ProfileForm();
                // The listener's month is one less than the calendar month and is shifted here.
                // For example, year 2000, month 2, day 5 is sent as "2000-3-5", because the ints
                // are joined without zero padding.
                updateProfile.birthday = TextUtils.join("-", Arrays.asList(
                        year, month + 1, day));

                getPageDelegate().showLoading("更新生日...");
                ApiRequests.editProfile(updateProfile, new ApiCallback(getContext()) {
                    @Override
                    public void onResponse(boolean success, String message, Object result) {
                        // On failure the loading is cleared and the server message, or a default
                        // text, is toasted. On success the loading stays until the update
                        // broadcast reaches the receiver.
                        if (!success) {
                            getPageDelegate().showLoading(null);
                            getPageDelegate().showCenteredToast(TextUtils.isEmpty(message) ? "操作失败"
                                    : message);
                        }
                        // Called on both outcomes, so the screen resyncs with the server even
                        // after a failed edit.
                        UserProfileManager.refreshProfile();
                    }
                });
            }
        });
        datePicker.show();
    }

    @OnClick(R.id.up_item_city)
    void click_item_city() {
        // The region picker is asked for a district-level choice; it returns the chosen node as
        // JSON under the "data" extra.
        RegionNode param = new RegionNode(RegionNode.Level.DISTRICT);
        param.title = "选择地区";
        getPageDelegate().startIntentRequest(ActRegion.createIntent(getContext(), param), new ActivityResultCallback() {
            @Override
            public void onResult(boolean ok, Intent data) {
                // A cancel, a missing extra or JSON that parses to null ends here without sending
                // anything.
                if (!ok)
                    return;
                String regionString = data.getStringExtra("data");
                RegionNode region = regionString == null ? null : GsonUtils.fromJson(regionString, RegionNode.class);
                if (region == null)
                    return;
                // Set before the request so that returning from the picker does not also trigger
                // onStart's stale refresh.
                profileEdited = true;

                ProfileForm profileForm = new ProfileForm();
                // Each node that ancestorsOf returns is sorted into province, city or area by its
                // level. Nodes without a level are skipped, and any other level is ignored.
                for (RegionNode node : RegionNode.ancestorsOf(region, null)) {
                    RegionNode.Level level = node.getLevelType();
                    if (level == null)
                        continue;
                    else if (level == RegionNode.Level.PROVINCE)
                        profileForm.province = node.name;
                    else if (level == RegionNode.Level.CITY)
                        profileForm.city = node.name;
                    else if (level == RegionNode.Level.DISTRICT)
                        profileForm.area = node.name;
                }
                // If only one of province and city was found, it is copied into the other. For
                // example, a chain with a city but no province sends that city name in both
                // fields. If neither was found, both stay null.
                if (profileForm.province == null)
                    profileForm.province = profileForm.city;
                if (profileForm.city == null)
                    profileForm.city = profileForm.province;

                getPageDelegate().showLoading("更新地区...");
                ApiRequests.editProfile(profileForm, new ApiCallback(getContext()) {
                    @Override
                    public void onResponse(boolean success, String message, Object result) {
                        if (!success) {
                            getPageDelegate().showLoading(null);
                            getPageDelegate().showCenteredToast(TextUtils.isEmpty(message) ? "操作失败"
                                    : message);
                        }
                        UserProfileManager.refreshProfile();
                    }
                });
            }
        });
    }

    @OnClick(R.id.up_item_gender)
    void click_item_gender() {
        // One dialog row per Gender constant, in declaration order.
        List<Gender> genders = Arrays.asList(Gender.values());

        CommonDialog dialog = new CommonDialog(getContext());
        dialog.show();
        dialog.setTitleText("选择性别");
        dialog.setCancelButton("取消", null);

        dialog.setAdapter(new ClickItemAdapter<Gender>(R.layout.item_text_1, genders) {
            @Override
            public void onBindItem(ItemViewHolder helper, int position, Gender item) {
                helper.itemView.setOnClickListener(this);
                helper.setText(R.id.item_text_1, item.title);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder helper, int position) {
                // The dialog closes before the request, so the loading indicator is the only
                // feedback while it runs.
                dialog.dismiss();

                Gender gender = getItem(position);
                ProfileForm updateProfile = new ProfileForm();
                updateProfile.sex = gender.value;
                ActMyProfile.this.getPageDelegate().showLoading("更新性别...");
                ApiRequests.editProfile(updateProfile, new ApiCallback(ActMyProfile.this.getContext()) {
                    @Override
                    public void onResponse(boolean ok, String message, Object o) {
                        // Unlike the other edits, this clears loading on both outcomes. On success
                        // it updates the label directly and also requests a refresh.
                        ActMyProfile.this.getPageDelegate().showLoading(null);
                        if (!ok) {
                            ActMyProfile.this.getPageDelegate().showCenteredToast(TextUtils.isEmpty(message) ? "操作失败"
                                    : message);
                        } else {
                            viewHelper.setText(R.id.up_value_gender, gender.title);
                            UserProfileManager.refreshProfile();
                        }
                    }
                });
            }
        });
    }

    @OnClick(R.id.up_item_head)
    void click_item_head() {
        // The avatar screen returns a path under "data" plus a "local" flag. A local file must be
        // uploaded first; any other path is submitted as the new avatar directly.
        getPageDelegate().startIntentRequest(ActMyAvatar.createIntent(getContext(), getProfile().head)
                , new ActivityResultCallback() {
                    @Override
                    public void onResult(boolean ok, Intent data) {
                        String path = ok && data != null ? data.getStringExtra("data") : null;
                        if (path == null)
                            return;

                        // Set before any upload, so onStart skips its refresh even if the upload
                        // then fails.
                        profileEdited = true;
                        boolean local = data.getBooleanExtra("local", false);
                        if (!local) {
                            submitHead(path);
                            return;
                        }

                        // 上传头像
                        getPageDelegate().showLoading("上传头像...");
                        ApiRequests.uploadImage(path, new ApiCallback<ImageUpload>(getContext()) {
                            @Override
                            public void onResponse(boolean success, String message, ImageUpload resp) {
                                // A failed upload or an empty image URL shows the message and
                                // stops, so no profile edit is sent for it.
                                getPageDelegate().showLoading(null);
                                String image = success ? ImageUpload.getImage(resp) : null;
                                if (TextUtils.isEmpty(image)) {
                                    getPageDelegate().showCenteredToast(TextUtils.isEmpty(message) ? "操作失败"
                                            : message);
                                    return;
                                }
                                submitHead(image);
                            }

                            // Only the two upload callbacks override this hook. It reports whether
                            // the activity is finishing.
                            @Override
                            public boolean isFinished() {
                                return ActMyProfile.this.isFinishing();
                            }
                        });
                    }

                    // Declared on the anonymous callback so both the direct and the uploaded
                    // branch share it. It delegates to the activity's submitProfile.
                    void submitHead(String head) {
                        ProfileForm updateProfile = new ProfileForm();
                        updateProfile.head = head;
                        submitProfile(updateProfile, "更新头像...");
                    }
                });
    }

    @OnClick(R.id.up_item_interest)
    void click_item_interest() {
        // Started without a result callback, so profileEdited is not set and the next onStart runs
        // the stale-profile check.
        ActInterest.newIntent(getContext(), false, getProfile().interestList)
                .start();
    }

    @OnClick(R.id.up_item_inviter)
    void click_item_inviter() {
        // The inviter row is editable only while no inviter is set; afterwards taps do nothing.
        if (getProfile().hasInviter())
            return;

        SettingItem item = new SettingItem();
        // The key holds the row's view id as a decimal string. ProfileTextEditor.saveAndFinish
        // parses it back to decide which field to send.
        item.key = String.valueOf(R.id.up_key_inviter);
        item.title = viewHelper.getText(R.id.up_key_inviter, false);
        item.text = getProfile().pidInviterCode;
        getPageDelegate().startIntentRequest(ActF.newIntentForClass(getContext(), ProfileTextEditor.class, item)
                , new ActivityResultCallback() {
                    @Override
                    public void onResult(boolean ok, Intent data) {
                        // Assigned rather than set to true, so a cancelled editor leaves the flag
                        // false.
                        profileEdited = ok;
                    }
                });
    }

    @OnClick(R.id.up_item_more)
    void click_item_more() {
        // Switches the layout to the other section; the next back press switches it back.
        showMore = true;
        refreshView();
    }

    @OnClick(R.id.up_item_name)
    void click_item_name() {
        SettingItem item = new SettingItem();
        item.key = String.valueOf(R.id.up_key_name);
        item.title = viewHelper.getText(R.id.up_key_name, false);
        // The current text is taken from the visible label, so the editor opens with what the user
        // sees.
        item.text = viewHelper.getText(R.id.up_value_name, false);
        getPageDelegate().startIntentRequest(ActF.newIntentForClass(getContext(), ProfileTextEditor.class, item)
                , new ActivityResultCallback() {
                    @Override
                    public void onResult(boolean ok, Intent data) {
                        profileEdited = ok;
                    }
                });
    }
    @OnClick(R.id.up_item_pic)
    void click_item_pic() {
        // The row and the picture list both open the same picture editor, with no result handling.
        startActivity(new Intent(getPage(), EditPersonalityDisplayActivity.class));
    }
    @OnClick(R.id.picRecyclerView)
    void click_item_picRecyclerView() {
        startActivity(new Intent(getPage(), EditPersonalityDisplayActivity.class));
    }
    @OnClick(R.id.up_item_qrcode)
    void click_item_qrcode() {
        // Opens the QR code screen for the current context.
        new ContextClassHolder(getContext(), ActMyQrcode.class).start();
    }

    @OnClick(R.id.up_item_sign)
    void click_item_sign() {
        SettingItem item = new SettingItem();
        item.key = String.valueOf(R.id.up_key_sign);
        item.title = viewHelper.getText(R.id.up_key_sign, false);
        item.text = viewHelper.getText(R.id.up_value_sign, false);
        getPageDelegate().startIntentRequest(ActF.newIntentForClass(getContext(), ProfileTextEditor.class, item)
                , new ActivityResultCallback() {
                    @Override
                    public void onResult(boolean ok, Intent data) {
                        profileEdited = ok;
                    }
                });
    }

    @OnClick(R.id.up_item_uc)
    void click_item_uc() {
        // Same flow as the avatar row, but for the profile's back field, using its own loading
        // texts.
        getPageDelegate().startIntentRequest(ActMyBackdrop.createIntent(getContext(), getProfile().back)
                , new ActivityResultCallback() {
                    @Override
                    public void onResult(boolean ok, Intent data) {
                        String path = ok && data != null ? data.getStringExtra("data") : null;
                        if (path == null)
                            return;

                        profileEdited = true;
                        // Local files are uploaded and their returned URL is submitted; other
                        // paths are submitted as they are.
                        boolean local = data.getBooleanExtra("local", false);
                        if (!local) {
                            submitBack(path);
                            return;
                        }

                        // 上传背景图
                        getPageDelegate().showLoading("上传背景...");
                        ApiRequests.uploadImage(path, new ApiCallback<ImageUpload>(getContext()) {
                            @Override
                            public void onResponse(boolean success, String message, ImageUpload resp) {
                                getPageDelegate().showLoading(null);
                                String image = success ? ImageUpload.getImage(resp) : null;
                                if (TextUtils.isEmpty(image)) {
                                    getPageDelegate().showCenteredToast(TextUtils.isEmpty(message) ? "操作失败"
                                            : message);
                                    return;
                                }
                                submitBack(image);
                            }

                            @Override
                            public boolean isFinished() {
                                return ActMyProfile.this.isFinishing();
                            }
                        });
                    }

                    void submitBack(String back) {
                        ProfileForm updateProfile = new ProfileForm();
                        updateProfile.back = back;
                        submitProfile(updateProfile, "更新背景...");
                    }
                });
    }

    @OnClick(R.id.up_item_uid)
    void click_item_uid() {
        // The uid is editable only while unset. Its text comes from profile.uid rather than the
        // label, because the label shows uidNote().
        if (getProfile().hasUid())
            return;

        SettingItem item = new SettingItem();
        item.key = String.valueOf(R.id.up_key_uid);
        item.title = viewHelper.getText(R.id.up_key_uid, false);
        item.text = getProfile().uid;
        getPageDelegate().startIntentRequest(ActF.newIntentForClass(getContext(), ProfileTextEditor.class, item)
                , new ActivityResultCallback() {
                    @Override
                    public void onResult(boolean ok, Intent data) {
                        profileEdited = ok;
                    }
                });
    }

    /**
     * Lazily loads the cached profile. It returns null only when UserProfileManager does.
     */
    UserProfile getProfile() {
        if (profile == null)
            profile = UserProfileManager.getProfile();
        return profile;
    }

    @Override
    public void onBackPressed() {
        // From the extra section, back returns to the first section instead of closing the screen.
        if (showMore) {
            // 点击"更多..."后, 刷新为原始页面
            showMore = false;
            refreshView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: the layout must exist before viewHelper wraps it, and the receiver
        // is registered before the first draw, so an update broadcast arriving after onCreate is
        // handled.
        setContentView(R.layout.act_my_profile);
        viewHelper = ItemViewHolder.fromActivity(ActMyProfile.this);

        profileReceiver.addAction("app.action.UPDATE_PROFILE")
                .register(getContext());

        refreshView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes null to register on teardown; this is paired with the registration in onCreate.
        if (profileReceiver != null)
            profileReceiver.register(null);
    }

    @Override
    public void onStart() {
        super.onStart();

        // 刚从编辑页返回时不再重复刷新资料
        if (!profileEdited)
            UserProfileManager.refreshProfileIfStale();

        profileEdited = false;
    }

    /**
     * Rebuilds the whole screen from getProfile. It runs on create, on each section toggle and on
     * each update broadcast; a new picture adapter is built on every call.
     */
    void refreshView() {
        setTitle(showMore ? "更多个人资料" : "个人资料");

        viewHelper.setGone(R.id.up_part_a, !showMore);
        viewHelper.setGone(R.id.up_part_b, showMore);

        UserProfile profile = getProfile();

        // Shows the avatar URL with a default avatar resource chosen from the profile as the
        // placeholder.
        viewHelper.loadImageWithPlaceholder(R.id.up_value_head, profile.head
                , DefaultAvatarUtil.defaultAvatarRes(profile));
        viewHelper.setText(R.id.up_value_name, profile.name);
        viewHelper.setText(R.id.up_value_uid, profile.uidNote());
        viewHelper.setText(R.id.up_value_gender, profile.genderName());
        viewHelper.setText(R.id.up_value_city, profile.cityId);
        viewHelper.setText(R.id.up_value_birthday, profile.birthday);
        viewHelper.setText(R.id.up_value_sign, profile.sign);
        viewHelper.setText(R.id.up_value_interest, profile.buildInterest());
        viewHelper.setText(R.id.up_value_inviter, profile.inviter());
        //展示个性风采 Start
        RecyclerView recyclerView = (RecyclerView) viewHelper.findView(R.id.picRecyclerView);
        // Replaces any click listener already set on the list on every refresh. Each tap opens the
        // picture editor.
        recyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getPage(), EditPersonalityDisplayActivity.class);
                startActivity(intent);
            }
        });
        // personImages is a list of image URLs separated by '|'. It is split with an escaped
        // regex, so "a.jpg|b.jpg|" gives two items because String.split drops trailing empty
        // strings. An empty value hides the list.
        if (!TextUtils.isEmpty(profile.personImages)) {
        String[] split = this.profile.personImages.split("\\|");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            list.add(split[i]);
        }
        recyclerView.setVisibility(View.VISIBLE);
        PictureAdapter pictureAdapter = new PictureAdapter(list);

        recyclerView.setAdapter(pictureAdapter);
    } else {
        recyclerView.setVisibility(View.GONE);
    }
//展示个性风采 end
        viewHelper.setText(R.id.up_value_authenticate, profile.hasIdcard()?"已认证":"未认证");
    }

    /**
     * Shared submit for the avatar and background edits. Failure clears loading and shows a toast.
     * Success only requests a refresh, and the update broadcast then clears the loading. A null
     * message skips the loading indicator.
     */
    void submitProfile(ProfileForm updateProfile, CharSequence loadingMessage) {
        if (loadingMessage != null)
            getPageDelegate().showLoading(loadingMessage);
        ApiRequests.editProfile(updateProfile, new ApiCallback(getContext()) {
            @Override
            public void onResponse(boolean ok, String message, Object ignore) {
                if (!ok) {
                    getPageDelegate().showLoading(null);
                    getPageDelegate().showCenteredToast(TextUtils.isEmpty(message) ? "操作失败"
                            : message);
                    return;
                }
                UserProfileManager.refreshProfile();
            }
        });
    }

    /**
     * Binds one image per URL with the default head as placeholder; tapping any item opens the
     * picture editor.
     */
    class PictureAdapter extends ClickItemAdapter<String> {
        public PictureAdapter(List<String> data) {
            super(R.layout.item_iv, data);
        }

    @Override
    public void onBindItem(ItemViewHolder viewHolder, int position, String item) {
        viewHolder.loadImageWithPlaceholder(R.id.ivItem, item, R.mipmap.dft_head);
        viewHolder.itemView.setOnClickListener(this);
    }

    @Override
    public void onItemClick(View view, ItemViewHolder viewHolder, int position) {
        Intent intent = new Intent(getPage(), EditPersonalityDisplayActivity.class);
        startActivity(intent);
        }
    }


    /**
     * Text editor screen for the name, sign, uid and inviter rows. saveAndFinish recovers the
     * row's view id from setting.key and sends the matching request; the screen finishes only once
     * that request succeeds.
     */
    public static class ProfileTextEditor extends ActF.TextEditor {
        @Override
        protected void saveAndFinish(String text) {
            // 设置项的 key 存的是对应条目的 view id
            int viewId;
            try {
                // A key that is not a number falls back to the base editor's saving.
                viewId = Integer.valueOf(setting.key);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                super.saveAndFinish(text);
                return;
            }

            // Builds the loading text from the row title; for example, a title of "Name" gives
            // "更新Name...".
            String loadingMessage = String.format("更新%s...", setting.title);
            // The inviter is sent through its own endpoint as InviterForm.pid, not as a
            // ProfileForm field.
            if (R.id.up_key_inviter == viewId) {
                InviterForm updateInviter = new InviterForm();
                updateInviter.pid = text;
                submitInviter(updateInviter, loadingMessage);
                return;
            }

            ProfileForm updateProfile = new ProfileForm();
            // The uid is sent only after the user confirms a dialog warning that it can be changed
            // once. A declined dialog leaves the editor open with nothing sent.
            if (R.id.up_key_uid == viewId) {
                updateProfile.uid = text;
                AlertDialogBuilder dialog = AlertDialogBuilder.createConfirm(getContext());
                dialog.setTitle("示例号只可修改一次，是否确定修改？");
                dialog.setCancelDefault("取消");
                dialog.setMessageDefault("确定修改");
                dialog.setOnConfirmListener((confirmDialog, ok) -> {
                    if (ok)
                        submitProfileForm(updateProfile, loadingMessage);
                });
                dialog.show();
                return;
            }
            else if (R.id.up_key_sign == viewId)
                updateProfile.sign = text;
            else if (R.id.up_key_name == viewId)
                updateProfile.name = text;
            // The name and sign forms go through the editor's own submitProfile, which finishes
            // the editor on success.
            submitProfile(updateProfile, loadingMessage);
        }

        /**
         * Sends the uid form through loadUserByUid. Like the other submits, it finishes only on
         * success, so after a failure the editor stays open with its text.
         */
        void submitProfileForm(ProfileForm updateProfile, CharSequence loadingMessage) {
            if (loadingMessage != null)
                getPresenter().showLoading(loadingMessage);
            ApiRequests.loadUserByUid(updateProfile, new ApiCallback(getContext()) {
                @Override
                public void onResponse(boolean ok, String message, Object ignore) {
                    if (!ok) {
                        getPresenter().showLoading(null);
                        getPresenter().showCenteredToast(TextUtils.isEmpty(message) ? "操作失败"
                                : message);
                        return;
                    }
                    UserProfileManager.refreshProfile();
                    finish();
                }
            });
        }

        /**
         * Differs from the activity's submitProfile by finishing the editor after a successful
         * edit.
         */
        void submitProfile(ProfileForm updateProfile, CharSequence loadingMessage) {
            if (loadingMessage != null)
                getPresenter().showLoading(loadingMessage);
            ApiRequests.editProfile(updateProfile, new ApiCallback(getContext()) {
                @Override
                public void onResponse(boolean ok, String message, Object ignore) {
                    if (!ok) {
                        getPresenter().showLoading(null);
                        getPresenter().showCenteredToast(TextUtils.isEmpty(message) ? "操作失败"
                                : message);
                        return;
                    }
                    UserProfileManager.refreshProfile();
                    finish();
                }
            });
        }

        /**
         * Same success and failure handling as submitProfile, but sends the InviterForm to the
         * inviter endpoint.
         */
        void submitInviter(InviterForm updateInviter, CharSequence loadingMessage) {
            if (loadingMessage != null)
                getPresenter().showLoading(loadingMessage);
            ApiRequests.getSupemeInviterInfo(updateInviter, new ApiCallback(getContext()) {
                @Override
                public void onResponse(boolean ok, String message, Object ignore) {
                    if (!ok) {
                        getPresenter().showLoading(null);
                        getPresenter().showCenteredToast(TextUtils.isEmpty(message) ? "操作失败"
                                : message);
                        return;
                    }
                    UserProfileManager.refreshProfile();
                    finish();
                }
            });
        }
    }

}
