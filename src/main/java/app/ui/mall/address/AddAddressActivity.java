/*
 * Collects a new delivery address and submits it. Text watchers and tap handlers write name,
 * phone, house number, label and sex into the shared form. Each text change, and each location
 * event, re-runs updateSubmitButton, which arms the submit button only while form.canSub() holds.
 * The map address arrives as an AddressEvent on EventBus, registered in onCreate and unregistered
 * in onDestroy. A contact pick fills name and phone through onActivityResult. A successful submit
 * broadcasts two events and closes the screen; the back key and title bar both ask before leaving.
 */
package app.ui.mall.address;

import app.api.ActivityApiCallback;
import app.api.MallApi2;
import app.base.BaseActivity;
import app.dialog.AlertDialogBuilder;
import app.dialog.CouponOpenVipDialog;
import app.model2.Location;
import app.model2.event.oto.AddressEvent;
import app.model2.event.oto.SubCarEvent;
import app.model2.oto.AddAddressForm;
import app.model2.oto.PublicOtoMainModel;
import app.permission.PermissionHelper;
import app.ui.mall.util.MallLocationUtil;
import app.ui.mall.util.MallUtils;
import app.util.AppUtil;
import app.util.ClickThrottle;
import app.util.ImageLoader;
import app.util.SimpleTextWatcher;
import app.util.ToastHelper;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenberel.app.R;

import com.ruffian.library.widget.RTextView;

import app.component.OkTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddAddressActivity extends BaseActivity {
    private LinearLayout contactLayout;
    private TextView detailText;
    private EditText houseNumberEdit;
    private TextView addressText;
    private EditText phoneEdit;
    private EditText nameEdit;
    private ImageView manIcon;
    private ImageView womanIcon;
    private LinearLayout manLayout;
    private LinearLayout womanLayout;
    private RTextView companyTab;
    private RTextView homeTab;
    private RTextView schoolTab;
    private OkTitleBar titleBar;
    /**
     * Replaced whole by each UPDATE_LOCATION event and handed to ChooseMapAddressActivity every
     * time the picker opens.
     */
    private Location location = new Location();
    private AddAddressForm form = new AddAddressForm();
    private RTextView submitButton;
    private RelativeLayout addressLayout;
    /**
     * Seeded in onCreate from MallLocationUtil's center location, overwritten by each location
     * event, and forwarded to the picker with the city.
     */
    private String selectedAreaCode = "";
    private String selectedCity;

    private void initViews() {
        titleBar = findViewById(R.id.okTitleBar);
        // Leaving from the title bar goes through the same confirm dialog as the back key;
        // AddAddressExitCallback receives the choice.
        titleBar.getLeftView().setOnClickListener(v -> {
            new CouponOpenVipDialog(getContext(), "新增信息还未保存,确定现在返回?", "提示", "取消", "确定", new AddAddressExitCallback(this)).show();
        });

        nameEdit = findViewById(R.id.etAddressUserName);
        nameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(final Editable s) {
                // Each watcher copies the field's full text into the form and re-checks the
                // button, so setText calls from a contact pick update the form too.
                form.addrRealName = nameEdit.getText().toString();
                updateSubmitButton();
            }
        });

        submitButton = findViewById(R.id.tvSub);

        manLayout = findViewById(R.id.lyAddressMan);
        manIcon = findViewById(R.id.ivAddressMan);
        womanLayout = findViewById(R.id.lyAddressWoMan);
        womanIcon = findViewById(R.id.ivAddressWoMan);

        phoneEdit = findViewById(R.id.etAddressUserPhone);
        phoneEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(final Editable s) {
                form.addrMobile = phoneEdit.getText().toString();
                updateSubmitButton();
            }
        });

        contactLayout = findViewById(R.id.lyAddressContact);
        addressLayout = findViewById(R.id.rlAddressUserAddress);
        addressText = findViewById(R.id.etAddressUserAddress);

        houseNumberEdit = findViewById(R.id.etAddressUserOther);
        houseNumberEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(final Editable s) {
                form.houseNumber = houseNumberEdit.getText().toString();
                updateSubmitButton();
            }
        });

        homeTab = findViewById(R.id.tvAddressHome);
        // Home starts selected and the label starts as "1", so the form has a label even if no tab
        // is tapped.
        homeTab.setSelected(true);
        form.label = "1";
        // The three tab handlers keep exactly one tab selected and set the label to "1", "2" or
        // "3"; unlike the text fields, they do not re-check the submit button.
        homeTab.setOnClickListener(v -> {
            homeTab.setSelected(true);
            schoolTab.setSelected(false);
            companyTab.setSelected(false);
            form.label = "1";
        });
        detailText = findViewById(R.id.etAddressUserAddressDetail);

        companyTab = findViewById(R.id.tvAddressCompany);
        companyTab.setOnClickListener(v -> {
            companyTab.setSelected(true);
            schoolTab.setSelected(false);
            homeTab.setSelected(false);

            form.label = "2";
        });

        schoolTab = findViewById(R.id.tvAddressSchool);
        schoolTab.setOnClickListener(v -> {
            homeTab.setSelected(false);
            schoolTab.setSelected(true);

            form.label = "3";
            companyTab.setSelected(false);
        });

        // The text and its surrounding layout open the picker with the same arguments, so either
        // tap target works.
        addressText.setOnClickListener((v) -> {
            ChooseMapAddressActivity.start(getPage(), location, selectedCity, selectedAreaCode);
        });
        addressLayout.setOnClickListener((v) -> {
            ChooseMapAddressActivity.start(getPage(), location, selectedCity, selectedAreaCode);
        });

        // Man starts checked with sex "1"; each choice swaps both icons so only one shows as on.
        ImageLoader.loadImageWithCache(manIcon, R.mipmap.checkbox_on, R.mipmap.checkbox_on);
        ImageLoader.loadImageWithCache(womanIcon, R.mipmap.checkbox_off, R.mipmap.checkbox_off);
        form.sex = "1";
        manLayout.setOnClickListener(view -> {
            form.sex = "1";
            ImageLoader.loadImageWithCache(manIcon, R.mipmap.checkbox_on, R.mipmap.checkbox_on);
            ImageLoader.loadImageWithCache(womanIcon, R.mipmap.checkbox_off, R.mipmap.checkbox_off);
        });
        womanLayout.setOnClickListener(view -> {
            form.sex = "2";
            ImageLoader.loadImageWithCache(womanIcon, R.mipmap.checkbox_on, R.mipmap.checkbox_on);
            ImageLoader.loadImageWithCache(manIcon, R.mipmap.checkbox_off, R.mipmap.checkbox_off);
        });

        contactLayout.setOnClickListener(v1 -> {
            // ClickThrottle drops rapid repeat taps. Without READ_CONTACTS, a dialog appears whose
            // confirm opens the app settings screen; with it, the contact picker starts with
            // request code 0.
            if (ClickThrottle.isClickAllowed()) {
                if (!PermissionHelper.hasPermission(getPage(), Manifest.permission.READ_CONTACTS)) {
                    AlertDialogBuilder builder = AlertDialogBuilder.createConfirm(getPage());
                    builder.setTitle("“示例应用”想访问你的通讯录");
                    builder.setMessage("请授权示例应用访问你的通讯录，用于快速填写收货地址");
                    builder.setCancelDefault("不允许");
                    builder.setMessageDefault("好");
                    builder.setOnConfirmListener((dialog, confirm) -> {
                        if (!confirm)
                            return;
                        AppUtil.openAppSettings(getPage());
                    });
                    builder.show();
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, 0);
                }
            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Request code 0 is the contact pick started above; resultCode is not checked, and a null
        // intent returns before super is called.
        if (requestCode == 0) {
            if (data == null) {
                return;
            }
            // readContact's result holds the name at index 0 and the number at index 1; setting
            // the fields fires their watchers.
            String[] nameAndNum = MallUtils.readContact(data.getData(), getPage());
            nameEdit.setText(nameAndNum[0]);
            phoneEdit.setText(nameAndNum[1]);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_adress);
        EventBus.getDefault().register(this);
        // The city and area code come from two separate getCenterLocation calls.
        selectedCity = MallLocationUtil.getCenterLocation().city;
        selectedAreaCode = MallLocationUtil.getCenterLocation().areaCode;
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(AddressEvent event) {
        // Only UPDATE_LOCATION is handled here; events with other codes are ignored.
        if (event.code == AddressEvent.UPDATE_LOCATION) {
            location = event.location;
            selectedAreaCode = event.chooseCode;
            selectedCity = event.chooseCity;
            // The place name is shown in the address field, and the darker colour replaces
            // whatever colour the empty field had.
            addressText.setText(location.name);
            addressText.setTextColor(Color.parseColor("#333333"));
            detailText.setVisibility(View.VISIBLE);
            // Province, city, area and address are joined with no separators, and empty parts are
            // skipped; for example province "A", empty city and area "C" give "AC".
            StringBuffer addressDetail = new StringBuffer();
            if (!TextUtils.isEmpty(location.province)) {
                addressDetail.append(location.province);
            }
            if (!TextUtils.isEmpty(location.city)) {
                addressDetail.append(location.city);
            }
            if (!TextUtils.isEmpty(location.area)) {
                addressDetail.append(location.area);
            }
            if (!TextUtils.isEmpty(location.address)) {
                addressDetail.append(location.address);
            }
            // Form fields take the raw location values even when empty; the place name goes into
            // addrAddressDetail, and the coordinates become strings via String.valueOf.
            form.addrProvinceName = location.province;
            form.addrCityName = location.city;
            form.addrAreaName = location.area;
            form.addrAddress = location.address;
            form.addrAddressDetail = location.name;
            form.latitude = String.valueOf(location.latitude);
            form.longitude = String.valueOf(location.longitude);
            detailText.setText(addressDetail);
            // A picked location can complete the form, so the button is re-checked here just as
            // after typing.
            updateSubmitButton();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is intercepted only on ACTION_DOWN; returning true consumes it, so the screen
        // closes only when the dialog reports choice 1.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            new CouponOpenVipDialog(getContext(), "新增信息还未保存,确定现在返回?", "提示", "取消", "确定", new CouponOpenVipDialog.OnVipChoiceListener() {
                @Override
                public void onChoice(int choice) {
                    if (choice == 1) {
                        finish();
                    }
                }
            }).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddAddressActivity.class));
    }

    //验证字段完成性
    public void updateSubmitButton() {
        // The click listener is set or cleared on every check, so the button submits only while
        // canSub() holds; otherwise the null listener leaves it inert.
        if (form.canSub()) {
            submitButton.setSelected(true);
            submitButton.setOnClickListener(view -> {
                submitForm();
            });
        } else {
            submitButton.setSelected(false);
            submitButton.setOnClickListener(null);
        }
    }

    public void submitForm() {
        //要传递一个模型
        MallApi2.addAddress(this.form, new ActivityApiCallback<PublicOtoMainModel>() {
            @Override
            public void onResponse(int code, String message, PublicOtoMainModel otoMainModel) {
                getPageDelegate().showLoading(null);
                ToastHelper.show(getPage(), message);
                if (code != 200) {
                    return;
                }
                //1 通知用户信息 刷新地址
                EventBus.getDefault().post(new SubCarEvent(SubCarEvent.UPDATE_SUB_ADDRESS, otoMainModel.getId()));
                EventBus.getDefault().post(new AddressEvent(AddressEvent.UPDATE_MY_ADDRESS));
                //2 关闭当前页面
                finish();
            }
        });
    }
}
