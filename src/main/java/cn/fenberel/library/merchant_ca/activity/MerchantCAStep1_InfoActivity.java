/*
 * Runs step one of a three-step merchant application, where the user fills in shop contacts,
 * categories, the kind of shop, logo, map position, region, photos and third-party platforms.
 * Every input is written into one shared ApplyForm, either straight from callbacks or when the
 * next button reads the text fields. An existing application can be loaded by id to fill the form
 * first. The next button checks the required fields, submits the form and opens step two with the
 * same form. A success result from step two closes this page with RESULT_OK.
 */
package cn.fenberel.library.merchant_ca.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.activity.ActivityResultRequest;
import cn.fenberel.library.base.http.TypedCallback;
import cn.fenberel.library.base.model.Address;
import cn.fenberel.library.base.model.Region2;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.base.support.ViewHolder;
import cn.fenberel.library.imagepicker.ImageCropIntent;
import cn.fenberel.library.merchant_ca.R;
import cn.fenberel.library.merchant_ca.model.ApplyDetail;
import cn.fenberel.library.merchant_ca.model.ApplyForm;
import cn.fenberel.library.merchant_ca.model.Category;
import cn.fenberel.library.merchant_ca.model.StoreIdentifier;
import cn.fenberel.library.merchant_ca.log.MerchantLogger;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * 商家入驻申请，第1步，填写店铺信息
 */
public class MerchantCAStep1_InfoActivity extends MerchantBaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * View lookup helper, built in onContentReady; every method below that touches views depends
     * on it.
     */
    private ViewHolder holder;
    /**
     * Map preview of the chosen shop position; assigned only in onContentReady, and each lifecycle
     * method forwards to it.
     */
    private MapView mapView;
    /**
     * Main and optional assistant category, either picked in the selector or rebuilt from loaded
     * data; after submit their licence flags decide whether step two needs a business licence.
     */
    private Category category1, category2;
    private CheckBox platform1Box, platform2Box, platform3Box, platform4Box;
    /**
     * Single application form for all steps; it is handed to step two, so changes made here after
     * submit would show up there.
     */
    private final ApplyForm form = new ApplyForm();
    /**
     * Position last picked on the map screen or rebuilt from loaded data; loadRegion needs it and
     * does nothing while it is null.
     */
    private Address location;

    /**
     * Shared by platform boxes 1, 2 and 4, so checking any of them clears box 3; unchecking does
     * nothing.
     */
    private final CompoundButton.OnCheckedChangeListener platformListener =
            (buttonView, isChecked) -> {
                if (isChecked) platform3Box.setChecked(false);
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is assigned only in onContentReady, so the map setup below assumes that method
        // has already run during this call.
        super.setContentView(R.layout.merchant_ca_step1_info_activity);
        SpannableString spannableString = new SpannableString("1/3店铺信息");
        if (!isDarkTitleBar()) {
            // In "1/3店铺信息" indices 1 to 3 cover "/3", so only that part turns grey and the current
            // step number "1" keeps the title colour; on a dark title bar no span is set.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setTitle(spannableString);

        //地图相关
        mapView.onCreate(savedInstanceState);
        AMap map = mapView.getMap();
        // Zoom buttons and zoom gestures are turned off and the own-location layer is off, so the
        // map serves only as a fixed preview of the picked point.
        map.setMyLocationEnabled(false);
        map.setMapType(AMap.MAP_TYPE_NORMAL);
        UiSettings uiSettings = map.getUiSettings();
        //隐藏缩放控件
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setZoomGesturesEnabled(false);

        // With no applyId extra, or an empty one, loadApplyDetail returns at once and the page
        // starts blank.
        String initApplyId = getIntent().getStringExtra("applyId");
        loadApplyDetail(initApplyId);

        if (getIntent().hasExtra("store_id")) {
            // storeId is set on the current storeInfo object; loadApplyDetail replaces that object
            // when its async result arrives.
            form.storeInfo.storeId = getIntent().getStringExtra("store_id");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // AMap's MapView needs the host's lifecycle events forwarded to it; it is paused and
        // destroyed before the activity's own super calls.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        holder = ViewHolder.fromActivity(this);
        mapView = (MapView) holder.findView(R.id.map_view);
        //三方平台选项（第3项与其他项互斥）
        platform1Box = (CheckBox) holder.findView(R.id.merchant_ca_step1_other_platform1);
        platform2Box = (CheckBox) holder.findView(R.id.merchant_ca_step1_other_platform2);
        platform3Box = (CheckBox) holder.findView(R.id.merchant_ca_step1_other_platform3);
        platform4Box = (CheckBox) holder.findView(R.id.merchant_ca_step1_other_platform4);
        platform1Box.setOnCheckedChangeListener(platformListener);
        platform2Box.setOnCheckedChangeListener(platformListener);
        platform4Box.setOnCheckedChangeListener(platformListener);
        platform3Box.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // When the code clears the other boxes, this listener sees isChecked false and
            // returns, so the boxes do not keep toggling each other.
            if (!isChecked) return;
            platform1Box.setChecked(false);
            platform2Box.setChecked(false);
            platform4Box.setChecked(false);
        });

        //按钮事件注册
        holder.setOnClick(R.id.merchant_ca_step1_next_btn, this);
        holder.setOnClick(R.id.merchant_ca_step1_region_layout, this);
        holder.setOnClick(R.id.merchant_ca_step1_category_layout, this);
        holder.setOnClick(R.id.merchant_ca_step1_location, this);
        holder.setOnClick(R.id.merchant_ca_step1_logo_layout, this);
        holder.setOnClick(R.id.merchant_ca_step1_facade, this);
        holder.setOnClick(R.id.merchant_ca_step1_facade_del, this);
        holder.setOnClick(R.id.merchant_ca_step1_environment, this);
        holder.setOnClick(R.id.merchant_ca_step1_environment_del, this);
        holder.setOnClick(R.id.merchant_ca_step1_next_btn, this);
        //性质选择
        CheckBox checkBox1 = findViewById(R.id.merchant_ca_step1_checkbox1);
        CheckBox checkBox2 = findViewById(R.id.merchant_ca_step1_checkbox2);
        // The two kind-of-shop boxes exclude each other. Checking box 1 unchecks box 2, whose
        // listener then runs with false, and both listeners re-derive mainStore from the live
        // states: box 1 checked gives "1", box 2 gives "2".
        checkBox1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            boolean checked = isChecked;
            if (checked) {
                ((CheckBox) findViewById(R.id.merchant_ca_step1_checkbox2)).setChecked(!checked);
                // A chosen kind clears the matching "required" tip at once, without waiting for
                // the next button.
                holder.setGone(R.id.merchant_ca_step1_checkbox_tips, true);
            }
            if (checkBox1.isChecked()) form.storeInfo.mainStore = "1";
            if (checkBox2.isChecked()) form.storeInfo.mainStore = "2";
        });
        checkBox2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            boolean checked = isChecked;
            if (checked) {
                ((CheckBox) findViewById(R.id.merchant_ca_step1_checkbox1)).setChecked(!checked);
                holder.setGone(R.id.merchant_ca_step1_checkbox_tips, true);
            }
            if (checkBox1.isChecked()) form.storeInfo.mainStore = "1";
            if (checkBox2.isChecked()) form.storeInfo.mainStore = "2";
        });
        //EditText失去焦点显示必填显示
        holder.findView(R.id.merchant_ca_step1_name).setOnFocusChangeListener(this);
        // All four required text fields share onFocusChange, which hides or shows each one's own
        // tip.
        holder.findView(R.id.merchant_ca_step1_phone).setOnFocusChangeListener(this);
        holder.findView(R.id.merchant_ca_step1_mer_name).setOnFocusChangeListener(this);
        holder.findView(R.id.merchant_ca_step1_address).setOnFocusChangeListener(this);
    }

    /**
     * Loads a saved application. Each step's server object goes through Gson to JSON and back into
     * the matching form class, so fields are copied by JSON name. Only the step-one views are then
     * filled by fillForm.
     */
    private void loadApplyDetail(final String initApplyId) {
        if (TextUtils.isEmpty(initApplyId)) return;
        // Passing " " shows the loading state and passing null in the callback hides it; the same
        // pair is used around each request here.
        getPageDelegate().showLoading(" ");
        MerchantBaseActivity.merchantConfig.fetchStatus(
                initApplyId, new TypedCallback<ApplyDetail>(this) {
                    @Override
                    public void onResult(boolean success, String message, ApplyDetail data) {
                        getPageDelegate().showLoading(null);
                        // A failed call or one without stepOne changes nothing, and the form stays
                        // as built in onCreate.
                        if (success && data != null && data.stepOne != null) {
                            try {
                                ApplyForm.StoreInfo storeInfo = GsonUtils.fromJson(
                                        GsonUtils.toJson(data.stepOne),
                                        ApplyForm.StoreInfo.class);
                                if (storeInfo != null) {
                                    form.storeInfo = storeInfo;
                                    // An assistant category of "0" is stored as null, so fillForm
                                    // and the submit path treat it as "no assistant category".
                                    if ("0".equals(form.storeInfo.assistantCategory)) form.storeInfo.assistantCategory = null;
                                }
                                if (data.stepTwo != null) {
                                    ApplyForm.LicenceInfo licenceInfo = GsonUtils.fromJson(
                                            GsonUtils.toJson(data.stepTwo),
                                            ApplyForm.LicenceInfo.class);
                                    if (licenceInfo != null) form.licenceInfo = licenceInfo;
                                }
                                if (data.stepThree != null) {
                                    ApplyForm.IdentityInfo identity = GsonUtils.fromJson(
                                            GsonUtils.toJson(data.stepThree),
                                            ApplyForm.IdentityInfo.class);
                                    if (identity != null) form.identityInfo = identity;
                                }
                                //填写表单，仅第一步
                                MerchantCAStep1_InfoActivity.this.fillForm(data);
                            } catch (Exception ex) {
                                // Any mapping or UI failure is only logged; the parts of the form
                                // already replaced stay replaced.
                                MerchantLogger.logErrorWithCause("getMerApplyDetail", ex);
                            }
                        }
                    }
                });
    }

    /**
     * Copies the loaded form into the step-one views. Display names such as the category and
     * region come from apply.stepOne, while ids and values come from form.storeInfo.
     */
    private void fillForm(final ApplyDetail apply) {
        holder.setText(R.id.merchant_ca_step1_name, form.storeInfo.contactName);
        holder.setText(R.id.merchant_ca_step1_phone, form.storeInfo.contactPhone);
        // category1 and category2 are rebuilt here from id and licence flag only, so the licence
        // check after submit works even if the user never opens the category selector.
        if (!TextUtils.isEmpty(form.storeInfo.mainCategory)) {
            setTextById(R.id.merchant_ca_step1_category, apply.stepOne.mainCategoryName);
            category1 = new Category();
            category1.id = form.storeInfo.mainCategory;
            category1.needLicence = apply.stepOne.mainCategoryNeedLicence;
        }
        if (!TextUtils.isEmpty(form.storeInfo.assistantCategory)) {
            category2 = new Category();
            category2.id = form.storeInfo.assistantCategory;
            category2.needLicence = apply.stepOne.assistantCategoryNeedLicence;
        }
        holder.setText(R.id.merchant_ca_step1_mer_name, form.storeInfo.name);
        //商家LOGO
        if (!TextUtils.isEmpty(form.storeInfo.logo)) {
            holder.loadImage(R.id.merchant_ca_step1_logo_img, form.storeInfo.logo);
        }
        //性质
        CheckBox checkBox1 = findViewById(R.id.merchant_ca_step1_checkbox1);
        CheckBox checkBox2 = findViewById(R.id.merchant_ca_step1_checkbox2);
        // Setting a box here fires the listeners from onContentReady, which write mainStore back
        // to the same value.
        if ("1".equals(form.storeInfo.mainStore)) checkBox1.setChecked(true);
        if ("2".equals(form.storeInfo.mainStore)) checkBox2.setChecked(true);
        //位置和区域地址
        if (!TextUtils.isEmpty(form.storeInfo.storePosition)) {
            // A latitude or longitude that will not parse throws, leaves location null and is
            // logged; the camera and text may already have been set when the longitude is the
            // value that fails.
            try {
                this.location = new Address();
                this.location.latitude = Double.parseDouble(form.storeInfo.latitude);
                this.location.longitude = Double.parseDouble(form.storeInfo.longitude);
                this.location.name = form.storeInfo.storePosition;
                LatLng latLng = new LatLng(this.location.latitude, this.location.longitude);
                mapView.getMap().moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                holder.setText(R.id.merchant_ca_step1_location, form.storeInfo.storePosition);
                holder.setGone(R.id.merchant_ca_step1_region_all_layout, false);
            } catch (Exception ex) {
                MerchantLogger.logErrorWithCause("", ex);
                this.location = null;
            }
        }
        if (!TextUtils.isEmpty(form.storeInfo.province)) {
            // The region text joins the names with spaces, for example province "A" with city "B"
            // and no district gives "A B".
            String regionText = apply.stepOne.provinceName;
            if (!TextUtils.isEmpty(form.storeInfo.city)) regionText += " " + apply.stepOne.cityName;
            if (!TextUtils.isEmpty(form.storeInfo.district)) regionText += " " + apply.stepOne.districtName;
            setTextById(R.id.merchant_ca_step1_region_text, regionText);
        }
        holder.setText(R.id.merchant_ca_step1_address, form.storeInfo.address);
        holder.setText(R.id.merchant_ca_step1_number, form.storeInfo.houseNumber);
        //门脸图片和店内环境图片
        if (!TextUtils.isEmpty(form.storeInfo.facade)) {
            // Same view changes as a successful facade upload in handleUpload: photo loaded,
            // shadow and upload hint gone, delete button shown.
            holder.loadImage(R.id.merchant_ca_step1_facade, form.storeInfo.facade);
            holder.setGone(R.id.merchant_ca_step1_facade_shadow, true);
            holder.setGone(R.id.merchant_ca_step1_facade_upload, true);
            holder.setGone(R.id.merchant_ca_step1_facade_del, false);
        }
        if (!TextUtils.isEmpty(form.storeInfo.environment)) {
            holder.loadImage(R.id.merchant_ca_step1_environment, form.storeInfo.environment);
            holder.setGone(R.id.merchant_ca_step1_environment_shadow, true);
            holder.setGone(R.id.merchant_ca_step1_environment_upload, true);
            holder.setGone(R.id.merchant_ca_step1_environment_del, false);
        }
        //三方平台合作选项
        platform1Box.setChecked(form.storeInfo.containsPlatform("1"));
        // Boxes are set in order 1 to 4. Because of the listeners, loaded platforms "1" and "3"
        // end with only box 3 checked, since checking it clears box 1.
        platform2Box.setChecked(form.storeInfo.containsPlatform("2"));
        platform3Box.setChecked(form.storeInfo.containsPlatform("3"));
        platform4Box.setChecked(form.storeInfo.containsPlatform("4"));

        //如果有地址了，隐藏区域布局
        if (!TextUtils.isEmpty(form.storeInfo.province)
                || !TextUtils.isEmpty(form.storeInfo.city)
                || !TextUtils.isEmpty(form.storeInfo.district)
                || !TextUtils.isEmpty(form.storeInfo.address)) {
            // setGone with false, the call used elsewhere to show a tip, is applied to the region
            // block when any region or address field is filled.
            holder.setGone(R.id.merchant_ca_step1_region_all_layout, false);
        }
    }

    /**
     * Fills province, city and district ids from the area code of the picked location, through
     * merchantConfig.fetchBankInfo as named.
     */
    private void loadRegion() {
        if (this.location == null) return;
        getPageDelegate().showLoading(" ");
        // Called only after the location picker has stored a fresh location, so areaCode comes
        // from that result.
        MerchantBaseActivity.merchantConfig.fetchBankInfo(this.location.areaCode,
                new TypedCallback<Region2>(this) {
                    @Override
                    public void onResult(boolean success, String message, Region2 data) {
                        getPageDelegate().showLoading(null);
                        if (success && data != null) {
                            Region2 current = data;
                            // The result is a chain from the most specific region up through
                            // superior. Each level code fills one field: a district (3) whose
                            // superior is a city (2) whose superior is a province (1) fills all
                            // three. Other level codes are skipped.
                            while (current != null) {
                                //省市区id
                                if (current.levelCode == 1)
                                    form.storeInfo.province = String.valueOf(current.id);
                                else if (current.levelCode == 2)
                                    form.storeInfo.city = String.valueOf(current.id);
                                else if (current.levelCode == 3)
                                    form.storeInfo.district = String.valueOf(current.id);
                                current = current.superior;
                            }
                            // The text shown is the returned region's toString, not names built
                            // from the three ids.
                            holder.setText(R.id.merchant_ca_step1_region_text, data.toString());
                        }
                    }
                });
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only the EditText fields get this listener, but the check keeps other views from being
        // cast.
        if (!(view instanceof EditText)) return;
        // Gaining focus always hides the field's tip. Losing focus hides it only if the field has
        // text, so an empty field shows its required tip when the user leaves it.
        boolean requireNotEmpty = true;
        if (!hasFocus) {
            requireNotEmpty = !TextUtils.isEmpty(((EditText) view).getText().toString());
        }
        if (view.getId() == R.id.merchant_ca_step1_name)
            holder.setGone(R.id.merchant_ca_step1_name_tips, requireNotEmpty);
        else if (view.getId() == R.id.merchant_ca_step1_phone)
            holder.setGone(R.id.merchant_ca_step1_phone_tips, requireNotEmpty);
        else if (view.getId() == R.id.merchant_ca_step1_mer_name)
            holder.setGone(R.id.merchant_ca_step1_mer_name_tips, requireNotEmpty);
        else if (view.getId() == R.id.merchant_ca_step1_address)
            holder.setGone(R.id.merchant_ca_step1_address_tips, requireNotEmpty);
    }

    @Override
    public void onClick(final View view) {
        final int viewId = view.getId();
        if (viewId == R.id.merchant_ca_step1_category_layout) {
            // Opens the category selector with the current picks and store type so it can start
            // from them.
            ActivityIntent intent = MerchantCategorySelectActivity.createIntent(
                    this, category1, category2, form.storeInfo.storeType);
            getPageDelegate().startIntentRequest(intent, new ActivityResultRequest() {
                @Override
                public void handleResult(boolean success, Intent data) {
                    if (success && data != null) {
                        String categoryText = data.getStringExtra("CategoryText");
                        // A result without CategoryText is ignored, so the previous categories and
                        // store type stay.
                        if (TextUtils.isEmpty(categoryText)) return;
                        form.storeInfo.storeType = data.getStringExtra("Type");
                        String category1Json = data.getStringExtra("Category1");
                        String category2Json = data.getStringExtra("Category2");
                        // category1 is read from the returned JSON and its id is used right away,
                        // so the selector must return Category1 whenever it returns CategoryText.
                        category1 = GsonUtils.fromJson(category1Json, Category.class);
                        setTextById(R.id.merchant_ca_step1_category, categoryText);
                        holder.setGone(R.id.merchant_ca_step1_category_tips, !TextUtils.isEmpty(categoryText));
                        form.storeInfo.mainCategory = category1.id;
                        //如果有二级分类
                        if (!TextUtils.isEmpty(category2Json)) {
                            category2 = GsonUtils.fromJson(category2Json, Category.class);
                            form.storeInfo.assistantCategory = category2.id;
                        } else {
                            // No second-level category in the result clears any earlier assistant
                            // category, so an old one is not sent with a new main category.
                            category2 = null;
                            form.storeInfo.assistantCategory = null;
                        }
                    }
                }
            });
        } else if (viewId == R.id.merchant_ca_step1_next_btn) {
            //如果填写都填写或选择了，可以进下一步了
            final ApplyForm form = this.form;
            // The text fields are read into the form only here; the values typed before are saved
            // only on this button press.
            form.storeInfo.contactName = holder.getInputText(
                    R.id.merchant_ca_step1_name, true);
            form.storeInfo.contactPhone = holder.getInputText(
                    R.id.merchant_ca_step1_phone, true);
            form.storeInfo.name = holder.getInputText(
                    R.id.merchant_ca_step1_mer_name, true);
            form.storeInfo.address = holder.getInputText(
                    R.id.merchant_ca_step1_address, true);
            form.storeInfo.houseNumber = holder.getInputText(
                    R.id.merchant_ca_step1_number, true);
            //三方平台合作选项
            form.storeInfo.setOtherPlatformTypes(
                    platform1Box.isChecked(), platform2Box.isChecked(),
                    platform3Box.isChecked(), platform4Box.isChecked());
            // Every check runs without returning early, so all missing-field tips show at once.
            // Only after the checks is the result looked at.
            boolean allRequiredConfirmed = true;
            if (TextUtils.isEmpty(form.storeInfo.contactName)) {
                holder.setGone(R.id.merchant_ca_step1_name_tips, false);
                allRequiredConfirmed = false;
            } else holder.setGone(R.id.merchant_ca_step1_name_tips, true);
            if (TextUtils.isEmpty(form.storeInfo.contactPhone)) {
                holder.setGone(R.id.merchant_ca_step1_phone_tips, false);
                allRequiredConfirmed = false;
            } else holder.setGone(R.id.merchant_ca_step1_phone_tips, true);
            if (TextUtils.isEmpty(form.storeInfo.name)) {
                holder.setGone(R.id.merchant_ca_step1_mer_name_tips, false);
                allRequiredConfirmed = false;
            } else holder.setGone(R.id.merchant_ca_step1_mer_name_tips, true);
            if (TextUtils.isEmpty(form.storeInfo.address)) {
                holder.setGone(R.id.merchant_ca_step1_address_tips, false);
                allRequiredConfirmed = false;
            } else holder.setGone(R.id.merchant_ca_step1_address_tips, true);
            //商铺性质
            if (TextUtils.isEmpty(form.storeInfo.mainStore)) {
                // The kind-of-shop check and the main-category check both switch the category tip,
                // so the later category check decides that tip's final state.
                holder.setGone(R.id.merchant_ca_step1_category_tips, false);
                allRequiredConfirmed = false;
            } else holder.setGone(R.id.merchant_ca_step1_category_tips, true);
            if (TextUtils.isEmpty(form.storeInfo.mainCategory)) {
                holder.setGone(R.id.merchant_ca_step1_category_tips, false);
                allRequiredConfirmed = false;
            } else holder.setGone(R.id.merchant_ca_step1_category_tips, true);
            //商家logo
            if (TextUtils.isEmpty(form.storeInfo.logo)) {
                holder.setGone(R.id.merchant_ca_step1_logo_img_tips, false);
                allRequiredConfirmed = false;
            } else holder.setGone(R.id.merchant_ca_step1_logo_img_tips, true);
            //区域地址
            if (TextUtils.isEmpty(form.storeInfo.province)) {
                holder.setGone(R.id.merchant_ca_step1_region_text_tips, false);
                allRequiredConfirmed = false;
            } else holder.setGone(R.id.merchant_ca_step1_region_text_tips, true);
            // The kind-of-shop result also switches its own checkbox tip.
            if (TextUtils.isEmpty(form.storeInfo.mainStore)) {
                holder.setGone(R.id.merchant_ca_step1_checkbox_tips, false);
                allRequiredConfirmed = false;
            } else holder.setGone(R.id.merchant_ca_step1_checkbox_tips, true);
            if (!allRequiredConfirmed) {
                getPageDelegate().showToast("请填写完资料，再下一步");
                return;
            }
            //如果没有选择位置，不能提交
            if (TextUtils.isEmpty(form.storeInfo.longitude)) {
                // The position is checked on its own after the required fields, with a separate
                // message, and uses longitude as the sign that a map point was picked.
                getPageDelegate().showToast("店铺位置未填写");
                return;
            }
            //请求提交
            getPageDelegate().showLoading(" ");
            // Submits the full form; the returned identifiers are stored on the same form before
            // step two gets it.
            MerchantBaseActivity.merchantConfig.submitApply(form, new TypedCallback<StoreIdentifier>(this) {
                @Override
                public void onResult(boolean success, String message, StoreIdentifier storeIdentifier) {
                    getPageDelegate().showLoading(null);
                    if (success && storeIdentifier != null) {
                        form.setIdentifiers(storeIdentifier);
                        //是否需要营业执照：一级分类不需要时再看二级分类
                        boolean needLicence = category1.needsLicence();
                        // A licence is needed if the main category needs one; only when it does
                        // not is the assistant category, if any, checked.
                        if (!needLicence && category2 != null) needLicence = category2.needsLicence();
                        ActivityIntent intent = MerchantCAStep2_QAActivity.newIntent(
                                MerchantCAStep1_InfoActivity.this.getContext(), form, needLicence);
                        // Step two gets the same form object; a success result there finishes this
                        // page with RESULT_OK, so the whole flow reports success to whoever
                        // started step one.
                        getPageDelegate().startIntentRequest(intent, new ActivityResultRequest() {
                            @Override
                            public void handleResult(boolean success, Intent data) {
                                if (success) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        });
                    } else getPageDelegate()
                            .showToast(defaultIfEmpty(message, "保存失败"));
                }
            });
        } else if (viewId == R.id.merchant_ca_step1_location || viewId == R.id.merchant_ca_step1_region_layout) {
            // Both the position row and the region row open the same location picker, seeded with
            // the current location.
            MerchantBaseActivity.merchantService.launchForResult(
                    asBaseActivity(), location, new ActivityResultRequest() {
                        @Override
                        public void handleResult(boolean success, Intent data) {
                            // A cancelled or empty result leaves the earlier location and form
                            // values as they were.
                            if (!success || data == null) return;
                            // The picker returns the location as JSON under "location"; JSON that
                            // does not map to an Address leaves location null and stops here.
                            String locationString = data.getStringExtra("location");
                            MerchantCAStep1_InfoActivity.this.location =
                                    GsonUtils.fromJson(locationString, Address.class);
                            if (MerchantCAStep1_InfoActivity.this.location == null) return;
                            Address address = MerchantCAStep1_InfoActivity.this.location;
                            // A latitude of exactly 0 is treated as "no point picked", so nothing
                            // below runs. The location field has already been replaced by that
                            // result.
                            if (address.latitude == 0) return;
                            LatLng latLng = new LatLng(address.latitude, address.longitude);
                            mapView.getMap().moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                            // The position label is the picked place's nameOrAddress; its street
                            // address also fills the address field when it has one.
                            form.storeInfo.storePosition = address.nameOrAddress();
                            holder.setText(R.id.merchant_ca_step1_location, form.storeInfo.storePosition);
                            if (!TextUtils.isEmpty(address.address)) {
                                holder.setText(R.id.merchant_ca_step1_address, address.address);
                                holder.setGone(R.id.merchant_ca_step1_address_tips, true);
                            }
                            // Latitude and longitude are stored as strings; the submit check
                            // depends on longitude being set here.
                            form.storeInfo.latitude = String.valueOf(address.latitude);
                            form.storeInfo.longitude = String.valueOf(address.longitude);
                            holder.setGone(R.id.merchant_ca_step1_region_all_layout, false);
                            // Must run after this.location is set above, since loadRegion reads
                            // its areaCode and returns when it is null.
                            loadRegion();
                        }
                    });
        } else if (viewId == R.id.merchant_ca_step1_logo_layout) {
            // The logo is cropped before upload; facade and environment photos are not.
            pickImage(view, true);
        } else if (viewId == R.id.merchant_ca_step1_facade) {
            // Facade and environment first open an explainer page with their own layout, and the
            // photo picker opens only if that page returns success.
            MerchantCAPullUpActivity.launch(asBaseActivity(), R.layout.merchant_ca_pullup_activity, new ActivityResultRequest() {
                @Override
                public void handleResult(boolean success, Intent data) {
                    if (success) pickImage(view, false);
                }
            });
        } else if (viewId == R.id.merchant_ca_step1_environment) {
            MerchantCAPullUpActivity.launch(asBaseActivity(), R.layout.merchant_ca_pullup_activity2, new ActivityResultRequest() {
                @Override
                public void handleResult(boolean success, Intent data) {
                    if (success) pickImage(view, false);
                }
            });
        } else if (viewId == R.id.merchant_ca_step1_facade_del) {
            // Undoes an upload: clears the URL, restores the placeholder and switches the shadow,
            // upload hint and delete button back to their empty states.
            form.storeInfo.facade = null;
            holder.loadImage(R.id.merchant_ca_step1_facade, R.mipmap.msg_pop_img_slt1);
            holder.setGone(R.id.merchant_ca_step1_facade_shadow, false);
            holder.setGone(R.id.merchant_ca_step1_facade_upload, false);
            holder.setGone(R.id.merchant_ca_step1_facade_del, true);
        } else if (viewId == R.id.merchant_ca_step1_environment_del) {
            form.storeInfo.environment = null;
            holder.loadImage(R.id.merchant_ca_step1_environment, R.mipmap.msg_pop_img_slt2);
            holder.setGone(R.id.merchant_ca_step1_environment_shadow, false);
            holder.setGone(R.id.merchant_ca_step1_environment_upload, false);
            holder.setGone(R.id.merchant_ca_step1_environment_del, true);
        }
    }

    /**
     * Shows the two choices (album or camera) through merchantService.requestPermissions and gets
     * back a list of local paths; only the first path is used.
     */
    private void pickImage(final View view, boolean needCrop) {
        MerchantBaseActivity.merchantService
                .requestPermissions(asBaseActivity(), new String[]{"从相册选择", "拍摄照片"},
                        view, data -> {
                            // Null or empty means nothing was picked, so nothing happens.
                            if (data == null || data.isEmpty()) return;
                            if (needCrop) {
                                ImageCropIntent intent = new ImageCropIntent();
                                intent.setSource(data.get(0));
                                // Crop output goes to the app's external cache directory at 300 by
                                // 300; the crop result goes to CropImageResultCallback together
                                // with the clicked view.
                                intent.setOutputDir(getExternalCacheDir().getAbsolutePath());
                                intent.setOutputSize(300, 300);
                                intent.setContext(MerchantCAStep1_InfoActivity.this);
                                //裁剪后再上传
                                getPageDelegate().startIntentRequest(intent, new CropImageResultCallback(
                                        MerchantCAStep1_InfoActivity.this, view));
                            } else {
                                // Uncropped images are uploaded at once; the clicked view's id
                                // tells handleUpload which field to fill.
                                handleUpload(data, view.getId());
                            }
                        });
    }

    /**
     * Uploads the picked paths through merchantService.requestPaths and stores the first returned
     * URL in the field chosen by viewId. The id must be the logo, facade or environment view;
     * other ids are ignored both on failure and on success.
     */
    void handleUpload(final List<String> data, final int viewId) {
        MerchantBaseActivity.merchantService.requestPaths(data, urls -> {
            // A null or empty URL list counts as a failed upload, and the field keeps its earlier
            // value.
            if (urls == null || urls.isEmpty()) {
                if (viewId == R.id.merchant_ca_step1_logo_layout) {
                    getPageDelegate().showToast("上传店铺LOGO失败");
                } else if (viewId == R.id.merchant_ca_step1_facade) {
                    getPageDelegate().showToast("上传门脸图失败");
                } else if (viewId == R.id.merchant_ca_step1_environment) {
                    getPageDelegate().showToast("上传店内环境图失败");
                }
            } else {
                if (viewId == R.id.merchant_ca_step1_logo_layout) {
                    // The logo goes into the separate logo image view and clears the logo tip;
                    // facade and environment load into the clicked view itself.
                    form.storeInfo.logo = urls.get(0);
                    holder.loadImage(R.id.merchant_ca_step1_logo_img, urls.get(0));
                    holder.setGone(R.id.merchant_ca_step1_logo_img_tips, true);
                } else if (viewId == R.id.merchant_ca_step1_facade) {
                    form.storeInfo.facade = urls.get(0);
                    // Same view changes as fillForm uses for a loaded facade photo; the delete
                    // handler reverses them.
                    holder.loadImage(viewId, urls.get(0));
                    holder.setGone(R.id.merchant_ca_step1_facade_shadow, true);
                    holder.setGone(R.id.merchant_ca_step1_facade_upload, true);
                    holder.setGone(R.id.merchant_ca_step1_facade_del, false);
                } else if (viewId == R.id.merchant_ca_step1_environment) {
                    form.storeInfo.environment = urls.get(0);
                    holder.loadImage(viewId, urls.get(0));
                    holder.setGone(R.id.merchant_ca_step1_environment_shadow, true);
                    holder.setGone(R.id.merchant_ca_step1_environment_upload, true);
                    holder.setGone(R.id.merchant_ca_step1_environment_del, false);
                }
            }
        });
    }
}
