/*
 * Screen for creating a new shipping address or editing an existing one. It runs in edit mode when
 * the launching intent carries an "address" JSON extra. In that mode onCreate fetches the full
 * record with getUserAddress and keeps it in addressInfo. Saving builds an AddressForm from the
 * inputs, the switch and either the region picked on this screen or the ids in addressInfo,
 * validates it, then posts it with saveAddress and returns RESULT_OK. The title's right button
 * deletes the address and is only shown in edit mode; back presses ask for confirmation unless a
 * new form is still untouched.
 */
package app.ui.b2c.address;

import app.dialog.AlertDialogBuilder;
import app.api.MallApi;
import app.api.ApiCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.annotation.NonNull;

import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.content.ContextClassHolder;
import app.model2.b2c.AddressForm;
import app.model2.b2c.AddressInfo;
import app.model2.b2c.AddressList;
import app.model2.b2c.GetAddress;
import app.ui.ActRegion;
import app.util.FormatUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.activity.ActivityResultRequest;
import cn.fenberel.library.base.model.RegionNode;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.base.support.ViewHolder;

import java.util.Map;

public class AddAddressActivity extends BaseActivity {

    @BindView(android.R.id.title)
    OkTitleBar titleBar;

    @BindView(R.id.b2c_address_add_default)
    Switch aSwitch;

    /**
     * List item passed in by buildEditIntent, and null when adding; every add-versus-edit branch
     * in this class tests it.
     */
    private AddressList.Address address;
    /**
     * Region chosen with the picker on this screen; null until the user picks one.
     */
    private RegionNode region;
    private ViewHolder viewHelper;
    /**
     * Full record loaded by getUserAddress in edit mode; save reuses its region ids when no new
     * region was picked.
     */
    private AddressInfo addressInfo;

    @OnClick(R.id.b2c_address_add_save_btn)
    void click_b2c_address_add_save_btn() {
        // info.id is only set in edit mode, and the region check below relies on it staying null
        // for a new address.
        AddressForm info = new AddressForm();
        if (address != null) {
            info.id = String.valueOf(address.id);
        }
        info.addrRealName = viewHelper.getInputText(R.id.b2c_address_add_name, true);
        info.addrMobile = viewHelper.getInputText(R.id.b2c_address_add_tel, true);
        info.houseNumber = viewHelper.getInputText(R.id.b2c_address_add_detail, true);
        // Default flag is sent as an int: a checked switch gives 1, otherwise 0.
        info.addrDefault = aSwitch.isChecked() ? 1 : 0;
        // A newly picked region wins over stored ids and is walked upward: a DISTRICT fills area,
        // its parent's id as city and its grandparent's as province; a CITY fills city and
        // province and leaves area unset; any other level fills only province.
        if (null != region) {
            if (region.getLevelType() == RegionNode.Level.DISTRICT) {
                info.addrArea = region.id;
                RegionNode city = region.parent;
                info.addrCity = city.id;
                info.addrProvince = city.parent.id;
            } else if (region.getLevelType() == RegionNode.Level.CITY) {
                info.addrCity = region.id;
                info.addrProvince = region.parent.id;
            } else {
                info.addrProvince = region.id;
            }
        } else if (null != addressInfo) {
            info.addrArea = addressInfo.addrArea;
            info.addrCity = addressInfo.addrCity;
            info.addrProvince = addressInfo.addrProvince;
        }

        // Checks run in order and the first failure shows a toast and returns before any request
        // is made.
        if (TextUtils.isEmpty(info.addrRealName)) {
            getPageDelegate().showToast("收货人姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(info.addrMobile)) {
            getPageDelegate().showToast("手机号码不能为空");
            return;
        }
        if (!FormatUtils.isPhoneNumber(info.addrMobile)) {
            getPageDelegate().showToast("请输入有效的手机号码");
            return;
        }
        // A region is mandatory only for a new address, because an edit can keep its existing
        // region.
        if (info.id == null && region == null) {
            getPageDelegate().showToast("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(info.houseNumber)) {
            getPageDelegate().showToast("请填写详细地址");
            return;
        }
        getPageDelegate().showLoading(" ");
        MallApi.saveAddress(info, new ApiCallback<Map<String, Object>>(getPage()) {
            @Override
            public void onResponse(boolean success, String message, Map<String, Object> map) {
                getPageDelegate().showLoading(null);
                if (!success) {
                    getPageDelegate().showToast(getMessage(message, "保存失败"));
                } else {
                    getPageDelegate().showToast("保存成功");
                    Intent intent = new Intent();
                    // The new id is passed back only when the map has a numeric "id", e.g. 12.0
                    // becomes 12 via intValue; a null or non-Number value throws inside the try,
                    // and the result is then sent without an id.
                    if (map != null && map.containsKey("id")) {
                        try {
                            intent.putExtra("id", ((Number) map.get("id")).intValue());
                        } catch (Exception ignored) {
                        }
                    }
                    // RESULT_OK lets the launching list's ResultRefreshCallback reload the
                    // addresses.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.b2c_address_add_region})
    void click_b2c_address_add_region() { //区域选择
        // Passes the current selection, null on the first pick, to the region picker.
        ContextClassHolder contextClassHolder = ActRegion.createIntent(this, region);
        getPageDelegate().startIntentRequest(contextClassHolder, new ActivityResultRequest() {
            @Override
            protected void onResult(@NonNull Intent intent) {
                // The picker returns the chosen RegionNode as JSON under "data"; the label shows
                // its toString form.
                region = GsonUtils.fromJson(intent.getStringExtra("data"), RegionNode.class);
                viewHelper.setText(R.id.b2c_address_add_region_text, region.toString());
            }
        });
    }

    @OnClick(android.R.id.button1)
    void click_title_right() { //删除
        // In add mode this button is hidden by onContentReady, and this guard also stops a delete
        // with no address id.
        if (address == null) {
            return;
        }
        AlertDialogBuilder alertDialogBuilder = AlertDialogBuilder.createConfirm(this);
        alertDialogBuilder.setMessage("删除地址后无法恢复，是否删除地址？");
        alertDialogBuilder.setCancelDefault("取消");
        alertDialogBuilder.setMessageDefault("删除");
        // removeAddress runs only when the dialog reports a confirm.
        alertDialogBuilder.setOnConfirmListener((dialog, ok) -> {
            if (ok) removeAddress();
        });
        alertDialogBuilder.show();
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        viewHelper = ViewHolder.fromActivity(this);
        // Name and phone are prefilled from the list item at once; the getUserAddress response
        // later overwrites them and fills the remaining fields.
        if (address != null) {
            super.setTitle("编辑地址");
            viewHelper.setText(R.id.b2c_address_add_name, address.addrRealName);
            viewHelper.setText(R.id.b2c_address_add_tel, address.addrMobile);
        } else {
            super.setTitle("新增地址");
            titleBar.getRightView().setVisibility(View.GONE);
        }
        // swallow the enter key so the detail field does not get line breaks
        EditText editText = (EditText) viewHelper.findView(R.id.b2c_address_add_detail);
        // Returning true consumes the event, so only hardware ENTER key events are swallowed; IME
        // actions that arrive with a null event pass through.
        editText.setOnEditorActionListener((v, actionId, event) -> event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
    }

    @Override
    public void onBackPressed() {
        if (address == null) {
            String name = viewHelper.getInputText(R.id.b2c_address_add_name, true);
            String tel = viewHelper.getInputText(R.id.b2c_address_add_tel, true);
            String detail = viewHelper.getInputText(R.id.b2c_address_add_detail, true);
            // True only when all three fields are empty and no region was picked; then the screen
            // closes with no prompt.
            boolean not = FormatUtils.isEmpty((CharSequence) name)
                    && FormatUtils.isEmpty((CharSequence) tel)
                    && FormatUtils.isEmpty((CharSequence) detail)
                    && region == null;
            if (not) {
                super.onBackPressed();
            } else {
                AlertDialogBuilder alertDialogBuilder = AlertDialogBuilder.createConfirm(this);
                alertDialogBuilder.setMessage("修改的信息还未保存，确认现在返回吗？");
                alertDialogBuilder.setCancelDefault("取消");
                alertDialogBuilder.setMessageDefault("确定");
                alertDialogBuilder.setOnConfirmListener((dialog, ok) -> {
                    if (ok) finish();
                });
                alertDialogBuilder.show();
            }
        } else {
            // Edit mode always asks before discarding, even if nothing changed.
            AlertDialogBuilder alertDialogBuilder = AlertDialogBuilder.createConfirm(this);
            alertDialogBuilder.setMessage("确认要放弃此次编辑？");
            alertDialogBuilder.setCancelDefault("取消");
            alertDialogBuilder.setMessageDefault("确定");
            alertDialogBuilder.setOnConfirmListener((dialog, ok) -> {
                if (ok) finish();
            });
            alertDialogBuilder.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edit mode is decided solely by the presence of this extra.
        if (getIntent().hasExtra("address")) {
            address = GsonUtils.fromJson(getIntent().getStringExtra("address"), AddressList.Address.class);
        }
        super.setContentView(R.layout.activity_add_b2c_address);
        if (address != null) {
            getPageDelegate().showLoading(" ");
            // Errors finish the screen, since there is no record to edit.
            MallApi.getUserAddress(address.id, new ApiCallback<GetAddress>(this) {
                @Override
                public void onResponse(boolean success, String message, GetAddress address) {
                    getPageDelegate().showLoading(null);
                    if (!success) {
                        getPageDelegate().showToast(getMessage(message, "获取信息失败"));
                        finish();
                    } else {
                        // addressInfo is kept for the save path, and the switch is checked only
                        // when addrDefault equals 1.
                        addressInfo = address.address;
                        viewHelper.setText(R.id.b2c_address_add_name, addressInfo.addrRealName);
                        viewHelper.setText(R.id.b2c_address_add_tel, addressInfo.addrMobile);
                        viewHelper.setText(R.id.b2c_address_add_region_text, addressInfo.getRegionText());
                        viewHelper.setText(R.id.b2c_address_add_detail, addressInfo.houseNumber);
                        aSwitch.setChecked(addressInfo.addrDefault == 1);
                    }
                }
            });
        }
    }

    private void removeAddress() { //删除地址
        getPageDelegate().showLoading(" ");
        MallApi.deleteAddress(address.id, new ApiCallback<String>(getPage()) {
            @Override
            public void onResponse(boolean success, String message, String s) {
                getPageDelegate().showLoading(null);
                if (!success) {
                    getPageDelegate().showToast(getMessage(message, "删除失败"));
                } else {
                    getPageDelegate().showToast("删除成功");
                    // No result data is needed; the list only reloads.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    public static ActivityIntent buildIntent(Context context) {
        return new ActivityIntent(context, AddAddressActivity.class);
    }

    public static ActivityIntent buildEditIntent(Context context, AddressList.Address addr) {
        ActivityIntent activityIntent = new ActivityIntent(context, AddAddressActivity.class);
        // The item is sent as JSON under "address", which onCreate parses back into an Address.
        activityIntent.putString("address", GsonUtils.toJson(addr));
        return activityIntent;
    }
}
