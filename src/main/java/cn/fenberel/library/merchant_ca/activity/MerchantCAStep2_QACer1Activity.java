/*
 * Business-licence step of a merchant application: it shows the licence fields of the `ApplyForm`
 * passed in under `form_data` and lets the user fill or correct them, then saves the form as a
 * draft and returns it to the caller. `onContentReady` wires the views and copies any saved
 * licence data into them. The base class drives image upload: it calls `onImageUploaded`,
 * `fillData` with recognised text or `submitStep` to switch the upload area's look. Pressing OK
 * runs `submit`, which copies every field back into `form`, checks them and calls `saveDraft`. On
 * success it hands the updated form back as the activity result.
 */
package cn.fenberel.library.merchant_ca.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.http.TypedCallback;
import cn.fenberel.library.base.model.ImageSet;
import app.dialog.AlertDialogBuilder;
import app.dialog.BaseDialog;
import cn.fenberel.library.merchant_ca.R;
import cn.fenberel.library.merchant_ca.model.ApplyForm;
import cn.fenberel.library.merchant_ca.model.StoreIdentifier;
import cn.fenberel.library.merchant_ca.log.MerchantLogger;

import org.json.JSONObject;

/**
 * 认证申请第二步界面，营业执照填写界面
 */
public class MerchantCAStep2_QACer1Activity extends MerchantCaActivity implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * 接收保存的form值
     */
    private ApplyForm form;
    /**
     * Long-term validity option; its listener unchecks `rangeCheckBox`, so at most one of the two
     * is checked at a time.
     */
    private CheckBox longTermCheckBox;
    /**
     * Start/end date validity option; when checked it also shows the layout that holds the two
     * date fields.
     */
    private CheckBox rangeCheckBox;

    /**
     * The form is read from the intent before `super.onCreate`, so it is already set when the base
     * class's creation runs. A missing `form_data` extra leaves `form` null, and `onContentReady`
     * then fails on `form.licenceInfo`.
     */
    @Override
    public void onCreate(Bundle bundle) {
        this.form = (ApplyForm) this.getIntent().getSerializableExtra("form_data");
        super.onCreate(bundle);
        super.setContentView(R.layout.merchant_ca_step2_qa_cer1_activity);
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        // FAQ icon: opens a help dialog whose sample image can be tapped to show a full licence
        // example through `merchantService.showDialog`.
        this.findViewById(R.id.merchant_ca_step2_cer1_faq).setOnClickListener(view -> {
            BaseDialog dialog = new BaseDialog(this.getContext());
            dialog.setContentView(R.layout.merchant_ca_step2_cer_dialog2);
            dialog.findViewById(R.id.close_img).setOnClickListener((dialog_view) -> dialog.dismiss());
            dialog.findViewById(R.id.merchant_ca_step2_cer1_dialog_img).setOnClickListener((dialog_view) -> {
                ImageSet imageSet = new ImageSet();
                imageSet.addIcon(new ImageSet.ResourceIcon(R.mipmap.img_zhizhao_sl));
                merchantService.showDialog(this.asBaseActivity(), imageSet);
            });
            dialog.show();
            // The width is adjusted after `show()`, when the dialog's window exists.
            AlertDialogBuilder.adjustDialogWidth(this.getContext(), dialog);
        });

        this.findViewById(R.id.merchant_ca_step2_cer1_upload_btn).setOnClickListener(this);
        this.findViewById(R.id.merchant_ca_step2_cer1_upload_btn_r).setOnClickListener(this);
        this.findViewById(R.id.merchant_ca_step2_cer1_ok_btn).setOnClickListener(this);
        this.findViewById(R.id.merchant_ca_step2_cer1_hz_time_layout).setOnClickListener(this);
        this.findViewById(R.id.merchant_ca_step2_cer1_reg_time_layout).setOnClickListener(this);
        this.findViewById(R.id.merchant_ca_step2_cer1_time1).setOnClickListener(this);
        this.findViewById(R.id.merchant_ca_step2_cer1_time2).setOnClickListener(this);

        // Deleting the image only resets the upload area to its empty state: the upload button is
        // shown, image, delete and both status marks are hidden, and the plain background comes
        // back. `form.licenceInfo.businessLicense` is left as it is.
        this.findViewById(R.id.merchant_ca_step2_cer1_upload_del).setOnClickListener(view -> {
            this.formHelper.setGone(R.id.merchant_ca_step2_cer1_upload_btn, false);
            this.formHelper.setGone(R.id.merchant_ca_step2_cer1_upload_img, true);
            this.formHelper.setGone(R.id.merchant_ca_step2_cer1_upload_del, true);

            this.formHelper.setGone(R.id.merchant_ca_step2_cer1_upload_error, true);
            this.formHelper.setGone(R.id.merchant_ca_step2_cer1_upload_success, true);
            this.formHelper.findView(R.id.merchant_ca_step2_cer1_upload_layout).setBackgroundResource(R.mipmap.upload_cer_bg);

        });

        this.longTermCheckBox = this.findViewById(R.id.merchant_ca_step2_cer1_checkbox1);
        this.rangeCheckBox = this.findViewById(R.id.merchant_ca_step2_cer1_checkbox2);

        // Checking either option unchecks the other and clears the stored expiry; `submit`
        // rebuilds `expire` from the checkboxes and date fields. Unchecking long-term changes
        // nothing else.
        this.longTermCheckBox.setOnCheckedChangeListener((button, b) -> {
            if (b) {
                this.rangeCheckBox.setChecked(false);
                this.form.licenceInfo.expire = null;
            }
        });
        rangeCheckBox.setOnCheckedChangeListener((button, b) -> {
            if (b) {
                this.longTermCheckBox.setChecked(false);
                this.form.licenceInfo.expire = null;
                this.formHelper.setGone(R.id.merchant_ca_step2_cer1_checkbox2_layout, false);
            } else {
                this.formHelper.setGone(R.id.merchant_ca_step2_cer1_checkbox2_layout, true);
            }
        });

        // Only these five typed fields get focus handling. The two date fields are handled in
        // `setTextById` instead.
        this.formHelper.findView(R.id.merchant_ca_step2_cer1_code).setOnFocusChangeListener(this);
        this.formHelper.findView(R.id.merchant_ca_step2_cer1_name).setOnFocusChangeListener(this);
        this.formHelper.findView(R.id.merchant_ca_step2_cer1_fr).setOnFocusChangeListener(this);
        this.formHelper.findView(R.id.merchant_ca_step2_cer1_address).setOnFocusChangeListener(this);
        this.formHelper.findView(R.id.merchant_ca_step2_cer1_djjg).setOnFocusChangeListener(this);

        // 初始化
        ApplyForm.LicenceInfo licenceInfo = this.form.licenceInfo;

        // A saved image path is loaded asynchronously. The toast on failure is skipped when the
        // activity is already finishing, because the callback can arrive after the page closes.
        if (!TextUtils.isEmpty(licenceInfo.businessLicense)) {
            this.formHelper.loadBitmap(this.getContext(), licenceInfo.businessLicense, (bitmap) -> {
                if (bitmap == null) {
                    // 加载失败
                    if (!this.isFinishing()) {
                        this.getPageDelegate().showToast("获取图片失败");
                    }
                } else {
                    // 显示加载的图片
                    this.formHelper.setGone(R.id.merchant_ca_step2_cer1_upload_btn, true);
                    this.formHelper.setGone(R.id.merchant_ca_step2_cer1_upload_img, false);
                    this.formHelper.setGone(R.id.merchant_ca_step2_cer1_upload_del, false);
                    int imgWidth = bitmap.getWidth();
                    int imgHeight = bitmap.getHeight();
                    // getUploadImageId() returns the upload image's view id, so this is the view that
                    // receives the loaded bitmap.
                    ImageView imageView = (ImageView) this.formHelper.findView(getUploadImageId());
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                    // Width follows the bitmap's aspect ratio at the view's current height.
                    // Example: height 300 and an 800×400 bitmap give width 300 × 2.0 = 600. The
                    // cast needs the view's parent to be a `FrameLayout`.
                    params.width = (int) (params.height * ((float) imgWidth / imgHeight));
                    imageView.setImageBitmap(bitmap);
                }
            });
        }
        this.formHelper.setText(R.id.merchant_ca_step2_cer1_code, licenceInfo.registrationNumber);
        this.formHelper.setText(R.id.merchant_ca_step2_cer1_name, licenceInfo.name);
        this.formHelper.setText(R.id.merchant_ca_step2_cer1_fr, licenceInfo.legalPerson);
        this.formHelper.setText(R.id.merchant_ca_step2_cer1_address, licenceInfo.place);


        // Saved expiry is either "长期" or "start 至 end", the format `submit` writes. `arr` and
        // `expire` are taken before any checkbox is set because the checkbox listeners set
        // `form.licenceInfo.expire` to null. The date views are refilled from the local copy, and
        // `submit` rebuilds the field later.
        if (!TextUtils.isEmpty(licenceInfo.expire)) {
            String[] arr = licenceInfo.expire.split(" 至 ");
            String expire = licenceInfo.expire;
            if (expire.indexOf("长期") < 0) {
                // 时间范围
                this.rangeCheckBox.setChecked(true);
                try {
                    this.setTextById(R.id.merchant_ca_step2_cer1_time1, arr[0]);
                    // A value without the " 至 " separator yields one element, so only the start
                    // date is filled.
                    if (arr.length > 1) {
                        this.setTextById(R.id.merchant_ca_step2_cer1_time2, arr[1]);
                    }
                } catch (Exception e) {
                    MerchantLogger.logError(e.getMessage());
                }
            } else {
                // 长期
                this.longTermCheckBox.setChecked(true);
            }
        }
        this.setTextById(R.id.merchant_ca_step2_cer1_reg_time, licenceInfo.registerTime);
        this.formHelper.setText(R.id.merchant_ca_step2_cer1_djjg, licenceInfo.issuingAuthority);
        this.setTextById(R.id.merchant_ca_step2_cer1_hz_time, licenceInfo.approvalTime);
    }

    /**
     * Tells the base class which image view displays the uploaded licence.
     */
    @Override
    protected int getUploadImageId() {
        return R.id.merchant_ca_step2_cer1_upload_img;
    }

    /**
     * Identifies this page's document as a business licence to the base class.
     */
    @Override
    protected LicenceType getLicenceType() {
        return LicenceType.Business_License;
    }

    /**
     * Puts the upload area into its error look: retry button and error mark shown, success mark
     * and delete button hidden, and a dark-bordered background.
     */
    @Override
    protected void submitStep() {
        this.formHelper.setGone(R.id.merchant_ca_step2_cer1_upload_btn_r, false);
        this.formHelper.setGone(R.id.merchant_ca_step2_cer1_upload_error, false);
        this.formHelper.setGone(R.id.merchant_ca_step2_cer1_upload_success, true);
        this.formHelper.setGone(R.id.merchant_ca_step2_cer1_upload_del, true);
        this.formHelper.findView(R.id.merchant_ca_step2_cer1_upload_layout).setBackgroundResource(R.drawable.corner_6dp_4d000000_bg_line);
    }

    /**
     * Keeps the uploaded path in the form, so `submit` and the returned result carry it, and swaps
     * the upload button for the image.
     */
    @Override
    protected void onImageUploaded(String imagePath) {
        this.form.licenceInfo.businessLicense = imagePath;
        this.formHelper.setGone(R.id.merchant_ca_step2_cer1_upload_btn, true);
        this.formHelper.setGone(R.id.merchant_ca_step2_cer1_upload_img, false);
    }

    /**
     * Puts the upload area into its success look, then copies recognised text into the fields.
     * Each field is tried under several keys, because licences label the same item differently.
     * Example: the code field uses "社会信用代码", then "注册号".
     */
    @Override
    protected void fillData(JSONObject jsonObject) throws Exception {
        this.formHelper.setGone(R.id.merchant_ca_step2_cer1_upload_btn_r, true);
        this.formHelper.setGone(R.id.merchant_ca_step2_cer1_upload_error, true);
        this.formHelper.setGone(R.id.merchant_ca_step2_cer1_upload_success, false);
        this.formHelper.setGone(R.id.merchant_ca_step2_cer1_upload_del, false);
        this.formHelper.findView(R.id.merchant_ca_step2_cer1_upload_layout).setBackgroundResource(R.drawable.corner_6dp_white_bg_line);

        this.setTextFromJson(jsonObject, R.id.merchant_ca_step2_cer1_code, "社会信用代码");
        this.setTextFromJson(jsonObject, R.id.merchant_ca_step2_cer1_code, "注册号");
        this.setTextFromJson(jsonObject, R.id.merchant_ca_step2_cer1_name, "单位名称");
        this.setTextFromJson(jsonObject, R.id.merchant_ca_step2_cer1_fr, "法人");
        this.setTextFromJson(jsonObject, R.id.merchant_ca_step2_cer1_fr, "经营者");
        this.setTextFromJson(jsonObject, R.id.merchant_ca_step2_cer1_address, "地址");
        this.setTextFromJson(jsonObject, R.id.merchant_ca_step2_cer1_address, "住所");
        this.setTextFromJson(jsonObject, R.id.merchant_ca_step2_cer1_address, "经营场所");
        this.setTextFromJson(jsonObject, R.id.merchant_ca_step2_cer1_reg_time, "成立日期");
        this.setTextFromJson(jsonObject, R.id.merchant_ca_step2_cer1_djjg, "登记机关");
        this.setTextFromJson(jsonObject, R.id.merchant_ca_step2_cer1_djjg, "发证机关");
        this.setTextFromJson(jsonObject, R.id.merchant_ca_step2_cer1_hz_time, "核准日期");
        this.setTextFromJson(jsonObject, R.id.merchant_ca_step2_cer1_hz_time, "批准日期");
        // Expiry arrives as an object whose `words` string holds the text. Empty text or "无"
        // leaves both checkboxes and date fields untouched.
        if (jsonObject.has("有效期")) {
            String t = jsonObject.getJSONObject("有效期").getString("words");
            if (!TextUtils.isEmpty(t) && !"无".equals(t.trim())) {
                t = t.trim();
                if (t.indexOf("长期") < 0) {
                    // 时间范围
                    this.rangeCheckBox.setChecked(true);
                    // This splits on a bare "至", unlike the " 至 " used for saved values. Example:
                    // "2015年01月01日至2035年01月01日" fills both dates, while a single date with no "至"
                    // fills only the end date.
                    String[] s = t.split("至");
                    if (s.length == 2) {
                        // 起止日期
                        this.setTextById(R.id.merchant_ca_step2_cer1_time1, s[0]);
                        this.setTextById(R.id.merchant_ca_step2_cer1_time2, s[1]);
                    } else {
                        // 仅有结束日期
                        this.setTextById(R.id.merchant_ca_step2_cer1_time2, s[0]);
                    }
                } else {
                    // 长期
                    this.longTermCheckBox.setChecked(true);
                }
            }
        }
    }

    /**
     * Copies every field into `form.licenceInfo` before validating, so the values are stored even
     * when validation fails. It then checks the required fields, checks the expiry and saves the
     * draft.
     */
    private void submit() {
        this.form.licenceInfo.registrationNumber = this.formHelper.getText(R.id.merchant_ca_step2_cer1_code, true);
        this.form.licenceInfo.name = this.formHelper.getText(R.id.merchant_ca_step2_cer1_name, true);
        this.form.licenceInfo.legalPerson = this.formHelper.getText(R.id.merchant_ca_step2_cer1_fr, true);
        this.form.licenceInfo.place = this.formHelper.getText(R.id.merchant_ca_step2_cer1_address, true);
        // `checkValueError` is true when validation passes. Only the code check can set it to
        // true, and the later checks can only set it to false. So it ends true only when all seven
        // fields are non-empty.
        boolean checkValueError;

        // Expiry: "长期" when long-term is checked; "start 至 end" when range is checked and both
        // dates are set; otherwise null.
        if (this.longTermCheckBox.isChecked()) {
            this.form.licenceInfo.expire = "长期";
        } else if (this.rangeCheckBox.isChecked()) {
            String startDate = this.formHelper.getText(R.id.merchant_ca_step2_cer1_time1, true);
            String endDate = this.formHelper.getText(R.id.merchant_ca_step2_cer1_time2, true);
            // "开始时间" and "结束时间" count as unset, the same as empty. The dates then stay unsaved and
            // the expiry check below rejects the form.
            if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate) && !"开始时间".equals(startDate) && !"结束时间".equals(endDate)) {
                this.form.licenceInfo.expire = startDate + " 至 " + endDate;
            } else {
                this.form.licenceInfo.expire = null;
            }
        } else {
            this.form.licenceInfo.expire = null;
        }
        this.form.licenceInfo.registerTime = this.formHelper.getText(R.id.merchant_ca_step2_cer1_reg_time, true);
        this.form.licenceInfo.issuingAuthority = this.formHelper.getText(R.id.merchant_ca_step2_cer1_djjg, true);
        this.form.licenceInfo.approvalTime = this.formHelper.getText(R.id.merchant_ca_step2_cer1_hz_time, true);

        // Every check runs, and none returns early, so each missing field shows its own tip in one
        // pass and each filled field hides its tip.
        if (TextUtils.isEmpty(this.form.licenceInfo.registrationNumber)) {
            checkValueError = false;
            this.formHelper.setGone(R.id.merchant_ca_step2_cer1_code_tips, false);
        } else {
            this.formHelper.setGone(R.id.merchant_ca_step2_cer1_code_tips, true);
            checkValueError = true;
        }
        if (TextUtils.isEmpty(this.form.licenceInfo.name)) {
            checkValueError = false;
            this.formHelper.setGone(R.id.merchant_ca_step2_cer1_name_tips, false);
        } else {
            this.formHelper.setGone(R.id.merchant_ca_step2_cer1_name_tips, true);
        }
        if (TextUtils.isEmpty(this.form.licenceInfo.legalPerson)) {
            checkValueError = false;
            this.formHelper.setGone(R.id.merchant_ca_step2_cer1_fr_tips, false);
        } else {
            this.formHelper.setGone(R.id.merchant_ca_step2_cer1_fr_tips, true);
        }
        if (TextUtils.isEmpty(this.form.licenceInfo.place)) {
            checkValueError = false;
            this.formHelper.setGone(R.id.merchant_ca_step2_cer1_address_tips, false);
        } else {
            this.formHelper.setGone(R.id.merchant_ca_step2_cer1_address_tips, true);
        }
        if (TextUtils.isEmpty(this.form.licenceInfo.registerTime)) {
            checkValueError = false;
            this.formHelper.setGone(R.id.merchant_ca_step2_cer1_reg_time_tips, false);
        } else {
            this.formHelper.setGone(R.id.merchant_ca_step2_cer1_reg_time_tips, true);
        }
        if (TextUtils.isEmpty(this.form.licenceInfo.issuingAuthority)) {
            checkValueError = false;
            this.formHelper.setGone(R.id.merchant_ca_step2_cer1_djjg_tips, false);
        } else {
            this.formHelper.setGone(R.id.merchant_ca_step2_cer1_djjg_tips, true);
        }
        if (TextUtils.isEmpty(this.form.licenceInfo.approvalTime)) {
            checkValueError = false;
            this.formHelper.setGone(R.id.merchant_ca_step2_cer1_hz_time_tips, false);
        } else {
            this.formHelper.setGone(R.id.merchant_ca_step2_cer1_hz_time_tips, true);
        }
        // Missing required fields are reported before a missing expiry. The user sees the expiry
        // message only once all seven fields are filled.
        if (!checkValueError) {
            this.getPageDelegate().showToast("请填写完资料，再保存");
            return;
        }
        if (TextUtils.isEmpty(this.form.licenceInfo.expire)) {
            this.getPageDelegate().showToast("请填写执照有效期");
            return;
        }
        // The loading indicator is shown with a blank message while `saveDraft` runs. The callback
        // calls `showLoading(null)` before it handles the result.
        this.getPageDelegate().showLoading(" ");
        merchantConfig.saveDraft(this.form, new TypedCallback<StoreIdentifier>(this) {
            @Override
            public void onResult(boolean success, String msg, StoreIdentifier storeIdentifier) {
                MerchantCAStep2_QACer1Activity.this.getPageDelegate().showLoading(null);
                // On success the updated form goes back under the same `form_data` key used in
                // `buildIntent`, with `RESULT_OK`, and the page closes. A failed save keeps the
                // page open and shows the server message, or "保存失败" when that message is empty.
                if (success) {
                    MerchantCAStep2_QACer1Activity.this.getPageDelegate().showToast("保存成功");
                    Intent intent = new Intent();
                    intent.putExtra("form_data", MerchantCAStep2_QACer1Activity.this.form);
                    MerchantCAStep2_QACer1Activity.this.setResult(Activity.RESULT_OK, intent);
                    MerchantCAStep2_QACer1Activity.this.finish();
                } else {
                    MerchantCAStep2_QACer1Activity.this.getPageDelegate().showToast(this.defaultIfEmpty(msg, "保存失败"));
                }
            }
        });

    }

    /**
     * Routes clicks by view id. Both upload buttons open the image picker, OK runs `submit`, and
     * each date row opens a date picker titled for that field.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.merchant_ca_step2_cer1_upload_btn || viewId == R.id.merchant_ca_step2_cer1_upload_btn_r) {
            super.showImagePicker(v);
        } else if (viewId == R.id.merchant_ca_step2_cer1_ok_btn) {
            this.submit();
        } else if (viewId == R.id.merchant_ca_step2_cer1_hz_time_layout || viewId == R.id.merchant_ca_step2_cer1_hz_time) {
            this.showDatePicker("核准日期", R.id.merchant_ca_step2_cer1_hz_time);
        } else if (viewId == R.id.merchant_ca_step2_cer1_reg_time_layout || viewId == R.id.merchant_ca_step2_cer1_reg_time) {
            this.showDatePicker("注册时间", R.id.merchant_ca_step2_cer1_reg_time);
        } else if (viewId == R.id.merchant_ca_step2_cer1_time1) {
            this.showDatePicker("开始时间", R.id.merchant_ca_step2_cer1_time1);
        } else if (viewId == R.id.merchant_ca_step2_cer1_time2) {
            this.showDatePicker("结束时间", R.id.merchant_ca_step2_cer1_time2);
        }
    }

    /**
     * After the base class sets the text, a tip is hidden for the approval and registration dates,
     * which `onFocusChange` does not cover. The start and end dates have no tips to hide.
     */
    @Override
    protected void setTextById(int id, String val) {
        super.setTextById(id, val);
        if (id == R.id.merchant_ca_step2_cer1_hz_time) {
            this.formHelper.setGone(R.id.merchant_ca_step2_cer1_hz_time_tips, true);
        } else if (id == R.id.merchant_ca_step2_cer1_reg_time) {
            this.formHelper.setGone(R.id.merchant_ca_step2_cer1_reg_time_tips, true);
        }
    }

    /**
     * Focus gained hides the field's tip. Focus lost shows it only if the field is empty, because
     * `setGone(tip, hasValue)` hides the tip when the field has a value. Views that are not
     * `EditText` are ignored.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        boolean hasValue;
        if (!(view instanceof EditText)) {
            return;
        }
        if (!b) {
            String val = ((EditText) view).getText().toString();
            hasValue = !TextUtils.isEmpty(val);
        } else {
            // 获得焦点，隐藏提示
            hasValue = true;
        }

        if (view.getId() == R.id.merchant_ca_step2_cer1_code) {
            this.formHelper.setGone(R.id.merchant_ca_step2_cer1_code_tips, hasValue);
        } else if (view.getId() == R.id.merchant_ca_step2_cer1_name) {
            this.formHelper.setGone(R.id.merchant_ca_step2_cer1_name_tips, hasValue);
        } else if (view.getId() == R.id.merchant_ca_step2_cer1_fr) {
            this.formHelper.setGone(R.id.merchant_ca_step2_cer1_fr_tips, hasValue);
        } else if (view.getId() == R.id.merchant_ca_step2_cer1_address) {
            this.formHelper.setGone(R.id.merchant_ca_step2_cer1_address_tips, hasValue);
        } else if (view.getId() == R.id.merchant_ca_step2_cer1_djjg) {
            this.formHelper.setGone(R.id.merchant_ca_step2_cer1_djjg_tips, hasValue);
        }
    }

    /**
     * 创建一个intent
     *
     * @param context Context
     * @return ActivityIntent
     */
    public static ActivityIntent buildIntent(Context context, ApplyForm applyForm) {
        // Stores the form under `form_data`, the key `onCreate` reads, so a caller needs no key of
        // its own.
        ActivityIntent intent = new ActivityIntent(context, MerchantCAStep2_QACer1Activity.class);
        intent.putSerializable("form_data", applyForm);
        return intent;
    }
}
