/*
 * Shows the signed-in user's profile on a form and sends each edit to the server as its own
 * request as soon as it is made, with no final save of the whole form. Sex taps, the date picker,
 * the region chooser and the avatar chooser each build a fresh ProfileForm that sets only the
 * changed field and pass it to ApiRequests.editProfile. After the reply, reloadProfile fetches the
 * profile again, stores it in UserProfileManager and reruns bindProfile to repaint every view.
 * setupViews must run before bindProfile, because bindProfile writes into the views that
 * setupViews looks up. editForm mirrors the values on screen and lets setSex ignore a repeat
 * choice.
 */
package app.ui.userInfo;

import app.dialog.DatePickerDialog2;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.permission.PermissionHelper;
import app.base.listener.ActivityResultCallback;
import app.util.ImageLoader;
import app.util.UserProfileManager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.model2.ImageUpload;
import app.model2.ProfileForm;
import app.model2.SettingItem;
import app.model2.UserProfile;
import app.ui.ActHome;
import app.ui.ActLogin;
import app.ui.ActMyAvatar;
import app.ui.ActRegion;

import cn.fenberel.app.R;
import cn.fenberel.library.base.model.RegionNode;
import cn.fenberel.library.base.support.GsonUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * 编辑个人信息资料页面
 */
public class EditPersonalInformationActivity extends BaseActivity {


    /**
     * Tapping opens a separate name editor instead of typing in place; its result goes to
     * NickNameResultListener.
     */
    EditText nameInput;

    //性别控件
    private TextView sexMaleView, sexFemaleView
            //保存控件
            , submitView;

    //头像控件
    private ImageView avatarView;

    //头像编辑按钮
    private RelativeLayout avatarAddLayout;

    private EditText birthdayInput, areaInput;

    /**
     * Set to true when a region or avatar result is accepted, before the matching request is sent;
     * nothing in this class resets it.
     */
    boolean profileChanged;

    /**
     * Replaced on every reload; the click handlers read this field when they run, so they see the
     * copy loaded most recently.
     */
    private UserProfile profile;

    /**
     * Mirrors what is shown rather than a pending request: setSex compares against its sex field,
     * and bindProfile copies name, birthday and city into it.
     */
    private ProfileForm editForm = new ProfileForm();


    /**
     * Wires the handlers that do not depend on the profile's content; the avatar click is attached
     * later by bindProfile, because which view receives it depends on whether a head image exists.
     */
    private void setupViews() {
        //性别按钮
        sexMaleView = findViewById(R.id.tvEditSexMale);
        sexMaleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing true sends the change at once; "1" is the value setSex paints as this
                // button being selected.
                setSex("1", true);//设置为男
            }
        });
        //性别按钮
        sexFemaleView = findViewById(R.id.tvEditSexFmale);
        sexFemaleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSex("2", true);
            }
        });
        //设置头像
        avatarView = findViewById(R.id.ivEditPic);

        //头像编辑按钮
        avatarAddLayout = findViewById(R.id.RlEditPicAdd);

        //名字输入
        nameInput = findViewById(R.id.etEditName);
        // The item carries the name resource id as a string key and an empty text, so the editor
        // opens blank rather than prefilled with the current name.
        nameInput.setOnClickListener(v -> {
            SettingItem item = new SettingItem();
            item.key = String.valueOf(R.id.up_key_name);
            item.title = "昵称";
            item.text = "";
            getPageDelegate().startIntentRequest(EditNameActivity.newIntent(getPage(), item), new NickNameResultListener(this));
        });
        //生日输入
        birthdayInput = findViewById(R.id.etEditBirthday);
        birthdayInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date date = null;
                try {
                    // A null birthday or one in another pattern throws, is caught, and leaves date
                    // null, which is handed to the picker unchanged.
                    date = new SimpleDateFormat("yyyy年MM月dd日").parse(profile.birthday);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                DatePickerDialog2 picker = new DatePickerDialog2(getContext());
                picker.setDate(date);
                picker.setOnDateSelectedListener(new DatePickerDialog2.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int y, int m, int d) {
                        ProfileForm form = new ProfileForm();
                        // The picker's month is zero-based, so one is added: y=2000, m=0, d=5
                        // joins to "2000-1-5", with no zero padding.
                        form.birthday = TextUtils.join("-", Arrays.asList(y, m + 1, d));
                        getPageDelegate().showLoading("更新生日...");
                        ApiRequests.editProfile(form, new ApiCallback(getContext()) {
                            @Override
                            public void onResponse(boolean ok, String msg, Object data) {
                                getPageDelegate().showLoading(null);
                                if (!ok) {
                                    getPageDelegate().showCenteredToast(TextUtils.isEmpty(msg) ? "操作失败" : msg);
                                }
                                // The reload runs on failure too, so the field shows the server's
                                // stored value again rather than an unsaved one.
                                reloadProfile();
                            }
                        });
                    }
                });
                picker.show();
            }
        });

        //地区
        areaInput = findViewById(R.id.etEditArea);
        areaInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser starts at DISTRICT depth, so the node it returns is walked upward
                // below to get province and city.
                RegionNode region = new RegionNode(RegionNode.Level.DISTRICT);
                region.title = "选择地区";
                getPageDelegate().startIntentRequest(ActRegion.createIntent(getContext(), region), new ActivityResultCallback() {
                    @Override
                    public void onResult(boolean ok, Intent data) {
                        if (!ok) return;
                        // The choice comes back as JSON in the "data" extra; a missing extra or
                        // JSON that parses to null ends the callback without a request.
                        String json = data.getStringExtra("data");
                        RegionNode region = json == null ? null : GsonUtils.fromJson(json, RegionNode.class);
                        if (region == null) return;
                        profileChanged = true;
                        //省市区数据
                        ProfileForm form = new ProfileForm();
                        // Each ancestor fills the field for its level; nodes with no level type or
                        // any other level are skipped.
                        for (RegionNode node : RegionNode.ancestorsOf(region, null)) {
                            RegionNode.Level nodeType = node.getLevelType();
                            if (nodeType == null) continue;
                            if (nodeType == RegionNode.Level.PROVINCE) {
                                form.province = node.name;
                            } else if (nodeType == RegionNode.Level.CITY) {
                                form.city = node.name;
                            } else if (nodeType == RegionNode.Level.DISTRICT) {
                                form.area = node.name;
                            }
                        }
                        // If one of province or city is missing it is copied from the other, so
                        // both are sent: a chain with only city "X" and a district sends province
                        // "X" and city "X". If both are null, both stay null.
                        if (form.province == null) form.province = form.city;
                        if (form.city == null) form.city = form.province;
                        getPageDelegate().showLoading("更新地区...");
                        ApiRequests.editProfile(form, new ApiCallback(getContext()) {
                            @Override
                            public void onResponse(boolean ok, String msg, Object data) {
                                getPageDelegate().showLoading(null);
                                if (!ok) {
                                    getPageDelegate().showCenteredToast(TextUtils.isEmpty(msg) ? "操作失败" : msg);
                                }
                                reloadProfile();
                            }
                        });
                    }
                });
            }
        });
        //编辑完成按钮
        submitView = findViewById(R.id.etEditSub);
    }

    //初始化各控件的数据值，<活着说空值，初始量>
    public void bindProfile() {

        // An empty sex becomes "0", which setSex paints with neither button highlighted.
        if (TextUtils.isEmpty(profile.sex)) profile.sex = "0";

        //设置相关状态
        setSex(profile.sex, false);

        //设置名字
        if (!profile.name.startsWith("星语1")) {
            nameInput.setText(profile.name);
            editForm.name = profile.name;
        }
        //设置生日
        String birthday = profile.birthday;
        if (birthday != null) {
            birthdayInput.setText(birthday);
        } else {
            birthdayInput.setText("");
        }
        //设置地区
        areaInput.setText(profile.cityId);
        editForm.birthday = profile.birthday;
        editForm.city = profile.cityId;
//设置头像
        if (TextUtils.isEmpty(profile.head)) {//头像为空时
            avatarAddLayout.setVisibility(View.VISIBLE);//显示编辑按钮
            avatarView.setVisibility(View.GONE);//隐藏头像
            //点击进行头像选择
            avatarAddLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chooser opens only when requestMediaPermissions returns true; otherwise
                    // this tap goes no further.
                    if(PermissionHelper.requestMediaPermissions(getPage())){
                        getPageDelegate().startIntentRequest(ActMyAvatar.createIntent(getContext(), profile.head), new ActivityResultCallback() {
                            //相册成功返回
                            @Override
                            public void onResult(boolean ok, Intent data) {
                                // A cancelled result, a null intent or a missing "data" extra all
                                // end here with nothing sent.
                                String head = (ok && data != null) ? data.getStringExtra("data") : null;
                                if (head == null) return;
                                profileChanged = true;
                                // With "local" false the returned value is saved as the head
                                // directly; with it true the value is a device path that is
                                // uploaded first, and the address from the upload is saved
                                // instead.
                                if (!data.getBooleanExtra("local", false)) {
                                    submitHead(head);
                                    return;
                                }
                                getPageDelegate().showLoading("上传头像...");
                                //上传头像
                                ApiRequests.uploadImage(head, new ApiCallback<ImageUpload>(getContext()) {
                                    @Override
                                    public boolean isFinished() {
                                        return isFinishing();
                                    }

                                    @Override
                                    public void onResponse(boolean ok, String msg, ImageUpload data) {
                                        getPageDelegate().showLoading(null);
                                        // The upload counts as failed when the call fails or
                                        // returns an empty image; the server message, or a generic
                                        // one, is shown and no head is saved.
                                        String image = ok ? ImageUpload.getImage(data) : null;
                                        if (TextUtils.isEmpty(image)) {
                                            getPageDelegate().showCenteredToast(TextUtils.isEmpty(msg) ? "操作失败" : msg);
                                            return;
                                        }
                                        submitHead(image);
                                    }
                                });
                            }

                            //提交头像路径
                            void submitHead(String head) {
                                // Sends only the head field; submitForm reloads the profile on
                                // success, which repaints the avatar.
                                ProfileForm form = new ProfileForm();
                                form.head = head;
                                submitForm(form, "更新头像...");
                            }
                        });
                    }

                }
            });
        } else {
            // Here the permission check also gates showing the existing avatar: when it returns
            // false the image is not loaded, visibility is left unchanged and no click handler is
            // attached.
            if(PermissionHelper.requestMediaPermissions(getPage())) {
                ImageLoader.loadImageWithCache(avatarView, profile.head, R.mipmap.dft_head);
                avatarAddLayout.setVisibility(View.GONE);//隐藏编辑按钮
                avatarView.setVisibility(View.VISIBLE);//显示头像
                //头像点击修改头像
                avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPageDelegate().startIntentRequest(ActMyAvatar.createIntent(getContext(), profile.head), new ActivityResultCallback() {
                            @Override
                            public void onResult(boolean ok, Intent data) {
                                String head = (ok && data != null) ? data.getStringExtra("data") : null;
                                if (head == null) return;
                                profileChanged = true;
                                if (!data.getBooleanExtra("local", false)) {
                                    submitHead(head);
                                    return;
                                }
                                getPageDelegate().showLoading("上传头像...");
                                //上传头像
                                ApiRequests.uploadImage(head, new ApiCallback<ImageUpload>(getContext()) {
                                    @Override
                                    public boolean isFinished() {
                                        return isFinishing();
                                    }

                                    @Override
                                    public void onResponse(boolean ok, String msg, ImageUpload data) {
                                        getPageDelegate().showLoading(null);
                                        String image = ok ? ImageUpload.getImage(data) : null;
                                        if (TextUtils.isEmpty(image)) {
                                            getPageDelegate().showCenteredToast(TextUtils.isEmpty(msg) ? "操作失败" : msg);
                                            return;
                                        }
                                        submitHead(image);
                                    }
                                });
                            }

                            void submitHead(String head) {
                                ProfileForm form = new ProfileForm();
                                form.head = head;
                                submitForm(form, "更新头像...");
                            }
                        });
                    }
                });
            }

        }
    }

    //抽取数据
    public void reloadProfile() {
        // Fetches the profile, stores it in UserProfileManager and reads it back from there, so
        // this field and the manager hold the same object, then rebinds every view.
        UserProfileManager.fetchProfileWithCallback(getPage(), new UserProfileManager.UserProfileCallback() {
            @Override
            public void onProfileResponse(int code, String msg, UserProfile p) {
                // Clears the loading indicator that submitForm leaves up after a successful save
                // until this reply arrives.
                getPageDelegate().showLoading(null);
                // The code and message are ignored; p is stored as given.
                UserProfileManager.setProfile(p);
                profile = UserProfileManager.getProfile();
                bindProfile();
                // While needEditInfomation1 holds, the submit button is restyled and given a
                // listener on every reload; otherwise it keeps its layout look and gets no
                // listener here.
                if (profile.needEditInfomation1()) {
                    submitView.setBackgroundResource(R.drawable.edit_personal_infomation_select);
                    submitView.setTextColor(Color.parseColor("#ffffff"));
                    submitView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(getContext(), ActHome.class);
                            // The home intent carries ActLogin's class name as a category, and
                            // this screen finishes after starting it.
                            i.addCategory(ActLogin.class.getName());
                            startActivity(i);
                            finish();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_personal_infomation);
        // The profile must be loaded before bindProfile(), and the views bound before it,
        // because bindProfile() reads both.
        profile = UserProfileManager.getProfile();
        setupViews();
        bindProfile();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Shows loading only when text is given; on failure it clears the loading and shows a message,
     * and on success it leaves the loading for reloadProfile to clear.
     */
    void submitForm(ProfileForm form, CharSequence loadingText) {
        if (loadingText != null) getPageDelegate().showLoading(loadingText);
        ApiRequests.editProfile(form, new ApiCallback(getContext()) {
            @Override
            public void onResponse(boolean ok, String msg, Object data) {
                if (!ok) {
                    getPageDelegate().showLoading(null);
                    getPageDelegate().showCenteredToast(TextUtils.isEmpty(msg) ? "操作失败" : msg);
                    return;
                }
                reloadProfile();
            }
        });
    }

    /**
     * Returns early when sex equals editForm.sex, so a tap on the current choice sends nothing.
     * Values other than "0", "1" and "2" are stored without any repaint and are still sent when
     * submit is true.
     */
    public void setSex(String sex, boolean submit) {
        if (sex.equals(editForm.sex)) return;
        editForm.sex = sex;

        if (sex.equals("0")) {
            sexMaleView.setTextColor(Color.parseColor("#B3B9C2"));
            sexFemaleView.setTextColor(Color.parseColor("#B3B9C2"));
            sexFemaleView.setBackgroundResource(R.drawable.edit_personal_infomation_mal_noselect);
            sexMaleView.setBackgroundResource(R.drawable.edit_personal_infomation_mal_noselect);
        } else if (sex.equals("1")) {
            sexMaleView.setTextColor(Color.parseColor("#26D4D0"));
            sexFemaleView.setTextColor(Color.parseColor("#B3B9C2"));
            sexMaleView.setBackgroundResource(R.drawable.edit_personal_infomation_mal);
            sexFemaleView.setBackgroundResource(R.drawable.edit_personal_infomation_mal_noselect);
        } else if (sex.equals("2")) {
            sexMaleView.setTextColor(Color.parseColor("#B3B9C2"));
            sexFemaleView.setTextColor(Color.parseColor("#FF55A4"));
            sexMaleView.setBackgroundResource(R.drawable.edit_personal_infomation_mal_noselect);
            sexFemaleView.setBackgroundResource(R.drawable.edit_personal_infomation_mal);
        }
        //重新提交，操作成功，需要重新display
        if (submit) {
            ProfileForm form = new ProfileForm();
            form.sex = editForm.sex;
            getPageDelegate().showLoading("更新性别...");
            ApiRequests.editProfile(form, new ApiCallback(getContext()) {
                @Override
                public void onResponse(boolean ok, String msg, Object data) {
                    getPageDelegate().showLoading(null);
                    if (!ok) {
                        getPageDelegate().showCenteredToast(TextUtils.isEmpty(msg) ? "操作失败" : msg);
                        return;
                    }
                    reloadProfile();
                }
            });
        }
    }
}
