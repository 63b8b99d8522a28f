/*
 * Lets the user edit or delete one saved delivery address. onCreate reads the address id and list
 * index from the intent and builds the views. loadAddressDetail then fetches the address, copies
 * it into the shared form and calls initData to fill the views. Text watchers, label and sex taps,
 * the contact picker result and the map chooser's AddressEvent all write into form, and
 * updateSubmitButton arms the submit tap only while form.canSub() holds. A successful update or
 * delete posts an AddressEvent carrying the list index and closes the screen.
 */
package app.ui.mall.address;

import app.api.ActivityApiCallback;
import app.api.MallApi2;
import app.dialog.AlertDialogBuilder;
import app.dialog.CouponOpenVipDialog;
import app.permission.PermissionHelper;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.model2.Location;
import app.model2.event.oto.AddressEvent;
import app.model2.oto.AddAddressForm;
import app.model2.oto.AddressDetailModel;
import app.model2.oto.PublicOtoMainModel;
import app.ui.mall.util.MallLocationUtil;
import app.ui.mall.util.MallUtils;
import app.util.AppUtil;
import app.util.ClickThrottle;
import app.util.ImageLoader;
import app.util.KeyboardUtils;
import app.util.SimpleTextWatcher;
import app.util.ToastHelper;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import com.ruffian.library.widget.RTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 修改收货地址
 */
public class EditAddressActivity extends BaseActivity {

    private OkTitleBar titleBar;
    private EditText userNameEdit;
    private LinearLayout manLayout;
    private ImageView manIcon;
    private RTextView submitButton;
    private LinearLayout womanLayout;
    private ImageView womanIcon;
    private EditText phoneEdit;
    private LinearLayout contactLayout;
    private RelativeLayout addressLayout;
    private TextView addressText;
    private EditText houseNumberEdit;
    private RTextView homeLabel;
    private RTextView companyLabel;
    private RTextView schoolLabel;
    /**
     * Starting point handed to ChooseMapAddressActivity. onEvent replaces it with the chosen
     * location, while loadAddressDetail sets only its coordinates and name.
     */
    private Location location = new Location();
    private TextView addressDetailText;
    /**
     * city and areaCode start as the centre location's values in onCreate. They are overwritten by
     * the loaded address's province name and province code, then by the map chooser's pick. Both
     * are passed to ChooseMapAddressActivity with location.
     */
    private String city;
    /**
     * Server id from the intent, used to load and delete the address and copied into form.id.
     */
    private String addressId;
    private String areaCode = "";
    /**
     * The only record of what updateAddress submits. Text watchers, label taps and sex taps write
     * into it, and updateSubmitButton reads it.
     */
    private AddAddressForm form = new AddAddressForm();
    /**
     * Row index in the address list, kept as text from the intent. It is parsed with
     * Integer.valueOf when posting update and delete events, so MyAddressActivity can patch that
     * row.
     */
    private String position;

    private void initViews() {
        titleBar = findViewById(R.id.okTitleBar);
        // The back arrow asks for confirmation before leaving. The choice is handled by
        // EditAddressDeleteCallback, which receives this activity.
        titleBar.getLeftView().setOnClickListener(v -> {

            CouponOpenVipDialog dialog = new CouponOpenVipDialog(getContext(), "确认要放弃此次编辑?", "提示", "取消", "确定", new EditAddressDeleteCallback(this));
            dialog.show();
        });
        // The right title-bar view asks before deleting the address. EditAddressRefreshCallback
        // receives this activity to act on the choice.
        titleBar.getRightView().setOnClickListener(v -> {
            CouponOpenVipDialog dialog = new CouponOpenVipDialog(getContext(), "删除地址后无法恢复，是否删除地址？", "提示", "取消", "确定", new EditAddressRefreshCallback(this));
            dialog.show();

        });

        userNameEdit = findViewById(R.id.etAddressUserName);
        // Each watcher copies its field's whole text into form and rechecks the submit button.
        // Programmatic setText calls in initData and onActivityResult therefore update form as
        // well.
        userNameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                form.addrRealName = userNameEdit.getText().toString();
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
            public void afterTextChanged(Editable editable) {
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
            public void afterTextChanged(Editable editable) {
                form.houseNumber = houseNumberEdit.getText().toString();
                updateSubmitButton();
            }
        });
        homeLabel = findViewById(R.id.tvAddressHome);
        // Home is the default label before any data loads. A loaded address overrides form.label,
        // and initData repaints the label views.
        homeLabel.setSelected(true);
        form.label = "1";
        // The three labels act as a single-choice group: each tap selects one view, clears the
        // other two and stores its code ("1" home, "2" company, "3" school). These lambdas use
        // companyLabel and schoolLabel, which are assigned further down; that works only because
        // taps happen after initViews returns.
        homeLabel.setOnClickListener(v -> {
            homeLabel.setSelected(true);
            schoolLabel.setSelected(false);
            companyLabel.setSelected(false);
            form.label = "1";


        });

        addressDetailText = findViewById(R.id.etAddressUserAddressDetail);
        companyLabel = findViewById(R.id.tvAddressCompany);
        companyLabel.setOnClickListener(v -> {
            companyLabel.setSelected(true);
            schoolLabel.setSelected(false);
            homeLabel.setSelected(false);

            form.label = "2";

        });
        schoolLabel = findViewById(R.id.tvAddressSchool);
        schoolLabel.setOnClickListener(v -> {
            homeLabel.setSelected(false);
            schoolLabel.setSelected(true);

            form.label = "3";
            companyLabel.setSelected(false);

        });
        // Both the address text and its row open the map chooser with the current location, city
        // and area code. The pick comes back through onEvent, not onActivityResult.
        addressText.setOnClickListener(v -> {
            ChooseMapAddressActivity.start(getPage(), location, city, areaCode);
        });
        addressLayout.setOnClickListener(v -> {
            ChooseMapAddressActivity.start(getPage(), location, city, areaCode);
        });
        // Man is preselected with sex code "1", and the woman row stores "2". Checked state is
        // shown only by swapping the two checkbox images. Label and sex taps do not recheck the
        // submit button.
        ImageLoader.loadImageWithCache(manIcon, R.mipmap.checkbox_on, R.mipmap.checkbox_on);
        ImageLoader.loadImageWithCache(womanIcon, R.mipmap.checkbox_off, R.mipmap.checkbox_off);
        form.sex = "1";
        manLayout.setOnClickListener(v -> {
            form.sex = "1";
            ImageLoader.loadImageWithCache(manIcon, R.mipmap.checkbox_on, R.mipmap.checkbox_on);
            ImageLoader.loadImageWithCache(womanIcon, R.mipmap.checkbox_off, R.mipmap.checkbox_off);
        });
        womanLayout.setOnClickListener(v -> {
            form.sex = "2";
            ImageLoader.loadImageWithCache(womanIcon, R.mipmap.checkbox_on, R.mipmap.checkbox_on);
            ImageLoader.loadImageWithCache(manIcon, R.mipmap.checkbox_off, R.mipmap.checkbox_off);

        });

        contactLayout.setOnClickListener(v -> {
            // ClickThrottle drops rapid repeat taps so the picker or dialog opens once.
            if (!ClickThrottle.isClickAllowed()) {
                return;
            }
            // Without contacts permission the dialog only offers to open the app settings page,
            // reached when which is true. The picker is not opened on that tap.
            if (!PermissionHelper.hasPermission(getPage(), Manifest.permission.READ_CONTACTS)) {
                AlertDialogBuilder builder = AlertDialogBuilder.createConfirm(getPage());
                builder.setTitle("“悦购”想访问你的通讯录");
                builder.setMessage("请授权悦购访问你的通讯录，用于快速填写收货地址");
                builder.setCancelDefault("不允许");
                builder.setMessageDefault("好");
                builder.setOnConfirmListener((dialog1, which) -> {
                    if (!which) {
                        return;
                    }
                    AppUtil.openAppSettings(getPage());
                });
                builder.show();
                return;
            }

            // Request code 0 is the one onActivityResult treats as a picked contact.
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, 0);

        });

    }

    /**
     * Fills the views from form after a load. Any sex other than "1" shows woman checked, and any
     * label other than "1" or "2" selects school. The detail line joins province, city, area and
     * street with no separator and skips empty parts: province "P", empty city, area "A" and
     * street "S" give "PAS". Setting the three edit texts fires their watchers, which write the
     * same values back into form.
     */
    public void initData() {
        if (form.sex.equals("1")) {
            ImageLoader.loadImageWithCache(manIcon, R.mipmap.checkbox_on, R.mipmap.checkbox_on);
            ImageLoader.loadImageWithCache(womanIcon, R.mipmap.checkbox_off, R.mipmap.checkbox_off);

        } else {
            ImageLoader.loadImageWithCache(womanIcon, R.mipmap.checkbox_on, R.mipmap.checkbox_on);
            ImageLoader.loadImageWithCache(manIcon, R.mipmap.checkbox_off, R.mipmap.checkbox_off);
        }
        if (form.label.equals("1")) {
            companyLabel.setSelected(false);
            schoolLabel.setSelected(false);
            homeLabel.setSelected(true);

        } else if (form.label.equals("2")) {
            companyLabel.setSelected(true);
            schoolLabel.setSelected(false);
            homeLabel.setSelected(false);
        } else {
            companyLabel.setSelected(false);
            schoolLabel.setSelected(true);
            homeLabel.setSelected(false);
        }
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(form.addrProvinceName)) {
            stringBuffer.append(form.addrProvinceName);

        }
        if (!TextUtils.isEmpty(form.addrCityName)) {
            stringBuffer.append(form.addrCityName);
        }
        if (!TextUtils.isEmpty(form.addrAreaName)) {
            stringBuffer.append(form.addrAreaName);
        }
        if (!TextUtils.isEmpty(form.addrAddress)) {
            stringBuffer.append(form.addrAddress);
        }
        addressDetailText.setText(stringBuffer);
        addressText.setText(form.addrAddressDetail);
        addressText.setTextColor(Color.parseColor("#333333"));
        addressDetailText.setVisibility(View.VISIBLE);
        houseNumberEdit.setText(form.houseNumber);
        userNameEdit.setText(form.addrRealName);
        phoneEdit.setText(form.addrMobile);
        updateSubmitButton();


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        switch (requestCode) {
            case 0:
                if (data == null) {
                    return;
                }
                Uri contactData = data.getData();
                String[] str = MallUtils.readContact(contactData, getPage());
                userNameEdit.setText(str[0]);


                phoneEdit.setText(str[1]);
                break;
        }


        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);


        // Registration is needed for onEvent to receive the map chooser's pick. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        // These keys must match the ones written by startEditAddress, including the spelling
        // "postion".
        addressId = getIntent().getStringExtra("addressId");
        position = getIntent().getStringExtra("postion");
        // Defaults for the map chooser until a loaded address or a pick replaces them.
        city = MallLocationUtil.getCenterLocation().city;
        areaCode = MallLocationUtil.getCenterLocation().areaCode;
        // initViews must run first, because loadAddressDetail's callback writes into the views it
        // looks up.
        initViews();
        loadAddressDetail();
        Log.i("postion","postion"+position);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(AddressEvent event) {
        if (event.code == AddressEvent.UPDATE_LOCATION) {
            location = event.location;
            areaCode = event.chooseCode;
            city = event.chooseCity;
            addressText.setText(location.name);

            addressText.setTextColor(Color.parseColor("#333333"));
            addressDetailText.setVisibility(View.VISIBLE);
            StringBuffer stringBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(location.province)) {
                stringBuffer.append(location.province);

            }
            if (!TextUtils.isEmpty(location.city)) {
                stringBuffer.append(location.city);
            }
            if (!TextUtils.isEmpty(location.area)) {
                stringBuffer.append(location.area);
            }
            if (!TextUtils.isEmpty(location.address)) {
                stringBuffer.append(location.address);
            }

            form.addrProvinceName = location.province;
            form.addrCityName = location.city;
            form.addrAreaName = location.area;
            form.addrAddress = location.address;
            form.addrAddressDetail = location.name;
            form.latitude = String.valueOf(location.latitude);
            form.longitude = String.valueOf(location.longitude);
            addressDetailText.setText(stringBuffer);
            updateSubmitButton();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Intercepts the hardware back press: returning true consumes it. The screen closes only
        // if the dialog reports choice 1, after the keyboard is hidden.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            CouponOpenVipDialog dialog = new CouponOpenVipDialog(getContext(), "确认要放弃此次编辑?", "提示", "取消", "确定", new CouponOpenVipDialog.OnVipChoiceListener() {
                @Override
                public void onChoice(int choiceOk) {

                    if (choiceOk == 1) {
                        KeyboardUtils.hideSoftInput(getPage());
                        finish();

                    }
                }
            });
            dialog.show();


            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This is the only route to updateAddress. While form.canSub() is false the listener is
     * removed, so taps do nothing, and setSelected mirrors whether submitting is possible. It is
     * rechecked after each text or location change.
     */
    public void updateSubmitButton() {
        if (form.canSub()) {
            submitButton.setSelected(true);

            submitButton.setOnClickListener(v -> {
                updateAddress();

            });


        } else {
            submitButton.setSelected(false);
            submitButton.setOnClickListener(null);
        }

    }

    /**
     * position is the row's list index as text. It returns in AddressEvent so the list can update
     * or drop that row without reloading.
     */
    public static void startEditAddress(Context context, String addressId,String position) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra("addressId", addressId);
        intent.putExtra("postion", position);
        context.startActivity(intent);

    }

    /**
     * Fetches the address by id. A code other than 200, or a null address, only shows the server
     * message. Otherwise each field is copied into form, and the latitude and longitude strings
     * are parsed with Double.valueOf into location. city and areaCode take the province name and
     * province code, then initData fills the views. label and sex become strings by prefixing ""
     * to the returned values.
     */
    public void loadAddressDetail() {
        MallApi2.loadAddressById(addressId, new ActivityApiCallback<AddressDetailModel>() {
            @Override
            public void onResponse(int code, String message, AddressDetailModel response) {
                getPageDelegate().showLoading(null);
                if (code != 200) {
                    ToastUtils.show(getPage(), message);
                    return;
                }
                if (response.getAddress() != null) {
                    form.houseNumber = response.getAddress().getHouseNumber();
                    form.id = addressId;
                    form.addrMobile = response.getAddress().getAddrMobile();
                    form.addrRealName = response.getAddress().getAddrRealName();
                    form.label = "" + response.getAddress().getLabel();
                    form.longitude = response.getAddress().getLongitude();
                    form.latitude = response.getAddress().getLatitude();
                    form.sex = "" + response.getAddress().getSex();
                    form.addrProvinceName = response.getAddress().getAddrProvinceName();
                    form.addrCityName = response.getAddress().getAddrCityName();
                    form.addrAreaName = response.getAddress().getAddrAreaName();
                    form.addrAddress = response.getAddress().getAddrAddress();
                    form.addrAddressDetail = response.getAddress().getAddrAddressDetail();
                    location.longitude = Double.valueOf(response.getAddress().getLongitude());
                    location.latitude = Double.valueOf(response.getAddress().getLatitude());
                    location.name = response.getAddress().getAddrAddressDetail();
                    city = response.getAddress().getAddrProvinceName();
                    areaCode = response.getAddress().getAddrProvince();
                    initData();
                } else {
                    ToastUtils.show(getPage(), message);
                }


            }
        });
    }

    /**
     * Submits the whole form. The server message is toasted on every response. On 200 it posts
     * UPDATE_MY_ADDRESS_POSTION with the list index, hides the keyboard and closes.
     */
    public void updateAddress() {
        Log.i("zhangsan","update"+ form.addrAddressDetail);
        MallApi2.updateAddress(form, new ActivityApiCallback<PublicOtoMainModel>() {
            @Override
            public void onResponse(int code, String message, PublicOtoMainModel response) {
                getPageDelegate().showLoading(null);

                ToastHelper.show(getPage(), message);
                if (code != 200) {
                    return;
                }
                // The form object itself travels in the event, and MyAddressActivity copies its
                // fields into the row model.
                EventBus.getDefault().post(new AddressEvent(AddressEvent.UPDATE_MY_ADDRESS_POSTION, form, Integer.valueOf(position)));
                KeyboardUtils.hideSoftInput(getPage());
                finish();

            }
        });
    }
    /**
     * Deletes by addressId and toasts the message. On 200 an empty position is treated as row 0,
     * and DELETE_MY_ADDRESS_POSTION tells the list which row to drop.
     */
    public void deleteAddress() {
        MallApi2.deleteAddress(addressId, new ActivityApiCallback<PublicOtoMainModel>() {
            @Override
            public void onResponse(int code, String message, PublicOtoMainModel response) {
                getPageDelegate().showLoading(null);
                ToastHelper.show(getPage(), message);
                if (code != 200) {
                    return;
                }
                if(TextUtils.isEmpty(position))
                {
                    position="0";
                }
                Log.i("postion","postion"+position);
                EventBus.getDefault().post(new AddressEvent(AddressEvent.DELETE_MY_ADDRESS_POSTION,Integer.valueOf(position)));
                KeyboardUtils.hideSoftInput(getPage());
                finish();

            }
        });
    }
}
