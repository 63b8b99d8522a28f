/*
 * Drives the merchant application page for a second licence certificate, using the ApplyForm
 * carried in the launching Intent. onContentReady copies the form's licence fields into the views
 * and loads any saved licence image. fillData fills the same views from recognised JSON, and
 * submitStep sets the failed-recognition state. submitForm copies the views back into formData,
 * checks the image and five required fields, and saves a draft through merchantConfig. On success
 * it finishes with formData as the result. The image helpers, formHelper and the recognition and
 * upload flow come from MerchantCaActivity.
 */
package cn.fenberel.library.merchant_ca.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.http.TypedCallback;
import cn.fenberel.library.base.model.ImageSet;
import app.dialog.AlertDialogBuilder;
import app.dialog.BaseDialog;
import cn.fenberel.library.merchant_ca.R;
import cn.fenberel.library.merchant_ca.model.ApplyForm;
import cn.fenberel.library.merchant_ca.model.StoreIdentifier;

import org.json.JSONObject;

public class MerchantCAStep2_QACer2Activity extends MerchantCaActivity implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Builds the launch Intent; the form is stored under "form_data", the same key onCreate reads
     * and the key used for the result Intent in submitForm.
     */
    public static ActivityIntent createIntent(Context context, ApplyForm formData){
        ActivityIntent activityIntent = new ActivityIntent(context, MerchantCAStep2_QACer2Activity.class);
        activityIntent.putSerializable("form_data", formData);
        return activityIntent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onContentReady reads formData.licenceInfo without a null check, so the form must be
        // assigned before that callback runs; it is taken here, ahead of setContentView.
        formData = (ApplyForm)getIntent().getSerializableExtra("form_data");
        super.setContentView(R.layout.merchant_ca_step2_qa_cer2_activity);
    }

    private ApplyForm formData;

    @Override
    protected void submitStep() {
        // Sets the failed-recognition state: retry button and error marker get gone=false, success
        // marker and delete button get gone=true, and the upload frame gets the grey outline.
        formHelper.setGone(R.id.merchant_ca_step2_cer2_upload_btn_r, false);
        formHelper.setGone(R.id.merchant_ca_step2_cer2_upload_error, false);
        formHelper.setGone(R.id.merchant_ca_step2_cer2_upload_success, true);
        formHelper.setGone(R.id.merchant_ca_step2_cer2_upload_del, true);
        formHelper.findView(R.id.merchant_ca_step2_cer2_upload_layout).setBackgroundResource(R.drawable.corner_6dp_4d000000_bg_line);

        // Collapses the optional detail section, since nothing was recognised to put in it.
        formHelper.setGone(R.id.merchant_ca_step2_cer2_layout2, true);
    }

    @Override
    protected int getUploadImageId() {
        // This ImageView id is also used by onContentReady to resize the view to the loaded
        // bitmap's aspect ratio.
        return R.id.merchant_ca_step2_cer2_upload_img;
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();

        // FAQ dialog with a sample image; tapping the image opens that sample through
        // merchantService at full size.
        findViewById(R.id.merchant_ca_step2_cer2_faq).setOnClickListener(v->{
            BaseDialog dialog=new BaseDialog(getContext());
            dialog.setContentView(R.layout.merchant_ca_step2_cer_dialog3);
            dialog.findViewById(R.id.close_img).setOnClickListener(v1 -> dialog.dismiss());
            dialog.findViewById(R.id.merchant_ca_step2_cer2_dialog_img)
                    .setOnClickListener(v1 -> {
                        ImageSet imageSet=new ImageSet();
                        imageSet.addIcon(new ImageSet.ResourceIcon(R.mipmap.img_xukezhegn_sl));
                        MerchantBaseActivity.merchantService.showDialog(asBaseActivity(), imageSet);
                    });
            dialog.show();
            // Width is adjusted after show(), once the dialog window exists.
            AlertDialogBuilder.adjustDialogWidth(getContext(),dialog);
        });

        // Upload, retry, save and both date rows share onClick, which tells them apart by view id.
        findViewById(R.id.merchant_ca_step2_cer2_upload_btn).setOnClickListener(this);
        findViewById(R.id.merchant_ca_step2_cer2_upload_btn_r).setOnClickListener(this);
        findViewById(R.id.merchant_ca_step2_cer2_ok_btn).setOnClickListener(this);
        findViewById(R.id.merchant_ca_step2_cer2_hz_time_layout).setOnClickListener(this);
        findViewById(R.id.merchant_ca_step2_cer2_yxq_layout).setOnClickListener(this);
        // Delete restores the empty upload state: upload button back, image, delete and both
        // result markers gone, default background. It does not clear formData.licenceInfo.licence,
        // so submitForm still sees the earlier URL.
        findViewById(R.id.merchant_ca_step2_cer2_upload_del).setOnClickListener(v->{
            formHelper.setGone(R.id.merchant_ca_step2_cer2_upload_btn, false);
            formHelper.setGone(R.id.merchant_ca_step2_cer2_upload_img, true);
            formHelper.setGone(R.id.merchant_ca_step2_cer2_upload_del, true);
            formHelper.setGone(R.id.merchant_ca_step2_cer2_upload_error, true);
            formHelper.setGone(R.id.merchant_ca_step2_cer2_upload_success, true);
            formHelper.findView(R.id.merchant_ca_step2_cer2_upload_layout).setBackgroundResource(R.mipmap.upload_cer_bg);
        });

        // Focus listeners sit only on the four EditTexts whose tips onFocusChange toggles; these
        // are also four of the five fields submitForm requires.
        formHelper.findView(R.id.merchant_ca_step2_cer2_fr).setOnFocusChangeListener(this);
        formHelper.findView(R.id.merchant_ca_step2_cer2_xk_no).setOnFocusChangeListener(this);
        formHelper.findView(R.id.merchant_ca_step2_cer2_jy_cs).setOnFocusChangeListener(this);
        formHelper.findView(R.id.merchant_ca_step2_cer2_jy_fw).setOnFocusChangeListener(this);

        //from data
        String licenceImage = formData.licenceInfo.licence;
        // An empty or null URL skips loading, so the upload button stays as laid out.
        if(!TextUtils.isEmpty(licenceImage)){
            formHelper.loadBitmap(getContext(), licenceImage, bitmap -> {
                if(bitmap==null){
                    if(!isFinishing()) {
                        // On a failed load a toast is shown only while the activity is alive, and
                        // the upload button is left in place.
                        getPageDelegate().showToast("获取图片失败");
                    }
                    return;
                }
                formHelper.setGone(R.id.merchant_ca_step2_cer2_upload_btn, true);
                formHelper.setGone(R.id.merchant_ca_step2_cer2_upload_img, false);
                formHelper.setGone(R.id.merchant_ca_step2_cer2_upload_del, false);

                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                ImageView view = (ImageView)formHelper.findView(getUploadImageId());
                FrameLayout.LayoutParams p = (FrameLayout.LayoutParams)view.getLayoutParams();
                // Keeps the layout height and scales the width by the bitmap's aspect ratio; e.g.
                // an 800x600 bitmap with p.height 300 gives width (int)(300*1.333f) = 400.
                p.width = (int) (p.height*((float)width/height));
                view.setImageBitmap(bitmap);
            });

        }

        formHelper.setText(R.id.merchant_ca_step2_cer2_fr,formData.licenceInfo.licenceLegalPerson);
        formHelper.setText(R.id.merchant_ca_step2_cer2_xk_no,formData.licenceInfo.licenceNumber);
        formHelper.setText(R.id.merchant_ca_step2_cer2_jy_cs,formData.licenceInfo.licencePlace);
        // The date views are written only when a value exists, so an empty date leaves the view's
        // current text untouched.
        if(!TextUtils.isEmpty(formData.licenceInfo.licenceExpire)){
            setTextById(R.id.merchant_ca_step2_cer2_yxq,formData.licenceInfo.licenceExpire);
        }

        formHelper.setText(R.id.merchant_ca_step2_cer2_jyz_name,formData.licenceInfo.licenceManager);
        formHelper.setText(R.id.merchant_ca_step2_cer2_xy_code,formData.licenceInfo.licenceRegistrationNumber);
        formHelper.setText(R.id.merchant_ca_step2_cer2_jy_address,formData.licenceInfo.licenceResidence);
        formHelper.setText(R.id.merchant_ca_step2_cer2_zt_yt,formData.licenceInfo.licenceMainFormat);
        formHelper.setText(R.id.merchant_ca_step2_cer2_jy_fw,formData.licenceInfo.licenceBusinessScope);
        if(!TextUtils.isEmpty(formData.licenceInfo.licenceIssueDate)) {
            setTextById(R.id.merchant_ca_step2_cer2_hz_time,formData.licenceInfo.licenceIssueDate);
        }

        // Opens the optional detail section when any of its fields already holds usable text, so
        // saved optional data is not hidden.
        if(hasAnyInput(R.id.merchant_ca_step2_cer2_jyz_name,
                R.id.merchant_ca_step2_cer2_xy_code,
                R.id.merchant_ca_step2_cer2_jy_address,
                R.id.merchant_ca_step2_cer2_zt_yt,
                R.id.merchant_ca_step2_cer2_hz_time)) {
            formHelper.setGone(R.id.merchant_ca_step2_cer2_layout2, false);//展开详情
        }
    }

    @Override
    protected void setTextById(int id, String s) {
        // Only delegates to the base implementation.
        super.setTextById(id, s);
    }

    @Override
    protected MerchantCaActivity.LicenceType getLicenceType() {
        // Tells the base class which licence type this page handles.
        return MerchantCaActivity.LicenceType.Licence;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only EditTexts carry tips; other views are ignored.
        if(!(v instanceof EditText)){
            return;
        } else {
            // While focused, show is true, so the tip gets gone=true; on blur it stays gone only
            // if the field has text. E.g. leaving the licence number empty sets gone=false and
            // brings back its tip.
            boolean show = true;
            if(!hasFocus){
                show = !TextUtils.isEmpty(((EditText) v).getText().toString());
            }
            if(v.getId() == R.id.merchant_ca_step2_cer2_fr){
                formHelper.setGone(R.id.merchant_ca_step2_cer2_fr_tips, show);
            } else if(v.getId() == R.id.merchant_ca_step2_cer2_xk_no){
                formHelper.setGone(R.id.merchant_ca_step2_cer2_xk_no_tips, show);
            } else if(v.getId() == R.id.merchant_ca_step2_cer2_jy_cs){
                formHelper.setGone(R.id.merchant_ca_step2_cer2_jy_cs_tips, show);
            } else if(v.getId() == R.id.merchant_ca_step2_cer2_jy_fw){
                formHelper.setGone(R.id.merchant_ca_step2_cer2_jy_fw_tips, show);
            }
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.merchant_ca_step2_cer2_upload_btn ||
            v.getId() == R.id.merchant_ca_step2_cer2_upload_btn_r) {

            // Both the first upload button and the retry button open the same image picker from
            // the base class.
            super.showImagePicker(v);

        } else if (v.getId() == R.id.merchant_ca_step2_cer2_ok_btn) {
            submitForm();
        } else if (v.getId() == R.id.merchant_ca_step2_cer2_hz_time_layout) {

            // The two date rows open the base date picker with a title and the TextView that
            // receives the chosen date.
            showDatePicker("核准日期", R.id.merchant_ca_step2_cer2_hz_time);

        } else if (v.getId() == R.id.merchant_ca_step2_cer2_yxq_layout) {

            showDatePicker("执照有效期", R.id.merchant_ca_step2_cer2_yxq);
        }
    }

    private void submitForm(){
        // Every field is copied into formData before validation, so the in-memory form holds the
        // user's edits even when validation stops the save.
        formData.licenceInfo.licenceLegalPerson = formHelper.getText(R.id.merchant_ca_step2_cer2_fr, true);
        formData.licenceInfo.licenceNumber = formHelper.getText(R.id.merchant_ca_step2_cer2_xk_no, true);
        formData.licenceInfo.licencePlace = formHelper.getText(R.id.merchant_ca_step2_cer2_jy_cs, true);
        formData.licenceInfo.licenceExpire = formHelper.getText(R.id.merchant_ca_step2_cer2_yxq, true);
        // A date text containing 许可证 is not taken as a date and is stored as null; for the expiry
        // date this makes the required check below fail.
        if(formData.licenceInfo.licenceExpire!=null&&formData.licenceInfo.licenceExpire.indexOf("许可证")>=0) formData.licenceInfo.licenceExpire = null;
        formData.licenceInfo.licenceBusinessScope = formHelper.getText(R.id.merchant_ca_step2_cer2_jy_fw, true);

        formData.licenceInfo.licenceManager = formHelper.getText(R.id.merchant_ca_step2_cer2_jyz_name, true);
        formData.licenceInfo.licenceRegistrationNumber = formHelper.getText(R.id.merchant_ca_step2_cer2_xy_code, true);
        formData.licenceInfo.licenceResidence = formHelper.getText(R.id.merchant_ca_step2_cer2_jy_address, true);
        formData.licenceInfo.licenceMainFormat = formHelper.getText(R.id.merchant_ca_step2_cer2_zt_yt, true);
        formData.licenceInfo.licenceIssueDate = formHelper.getText(R.id.merchant_ca_step2_cer2_hz_time, true);
        if(formData.licenceInfo.licenceIssueDate!=null&&formData.licenceInfo.licenceIssueDate.indexOf("许可证")>=0) formData.licenceInfo.licenceIssueDate = null;

        // The uploaded image URL, set by onImageUploaded or loaded with the form, is checked
        // first; without it no field tips are updated.
        if(TextUtils.isEmpty(formData.licenceInfo.licence)){
            getPageDelegate().showToast("请上传许可证");
            return;
        }

        // Each required field is checked without stopping early, so every empty field shows its
        // tip at once; a filled field gets its tip gone=true.
        boolean notEmpty = true;
        if(TextUtils.isEmpty(formData.licenceInfo.licenceLegalPerson)){
            notEmpty = false;
            formHelper.setGone(R.id.merchant_ca_step2_cer2_fr_tips, false);
        } else {
            formHelper.setGone(R.id.merchant_ca_step2_cer2_fr_tips, true);
        }
        if(TextUtils.isEmpty(formData.licenceInfo.licenceNumber)){
            notEmpty = false;
            formHelper.setGone(R.id.merchant_ca_step2_cer2_xk_no_tips, false);
        } else {
            formHelper.setGone(R.id.merchant_ca_step2_cer2_xk_no_tips, true);
        }
        if(TextUtils.isEmpty(formData.licenceInfo.licencePlace)){
            notEmpty = false;
            formHelper.setGone(R.id.merchant_ca_step2_cer2_jy_cs_tips, false);
        } else {
            formHelper.setGone(R.id.merchant_ca_step2_cer2_jy_cs_tips, true);
        }
        if(TextUtils.isEmpty(formData.licenceInfo.licenceBusinessScope)){
            notEmpty = false;
            formHelper.setGone(R.id.merchant_ca_step2_cer2_jy_fw_tips, false);
        } else {
            formHelper.setGone(R.id.merchant_ca_step2_cer2_jy_fw_tips, true);
        }
        if(TextUtils.isEmpty(formData.licenceInfo.licenceExpire)){
            notEmpty = false;
            formHelper.setGone(R.id.merchant_ca_step2_cer2_yxq_tips, false);
        } else {
            formHelper.setGone(R.id.merchant_ca_step2_cer2_yxq_tips, true);
        }

        // The optional detail fields are never validated; they are saved as entered, possibly
        // empty.
        if(!notEmpty){
            getPageDelegate().showToast("请填写完资料，再保存");
            return;
        }

        // showLoading gets " " here and null in the callback once saveDraft reports back.
        getPageDelegate().showLoading(" ");

        MerchantBaseActivity.merchantConfig.saveDraft(formData, new TypedCallback<StoreIdentifier>(this){

            @Override
            public void onResult(boolean success, String errorMessage, StoreIdentifier data) {
                getPageDelegate().showLoading(null);
                if(!success){
                    // Falls back to a fixed failure message when the server returns none; the page
                    // stays open so the user can retry.
                    getPageDelegate().showToast(defaultIfEmpty(errorMessage, "保存失败"));
                    return;
                }
                getPageDelegate().showToast("保存成功");
                Intent intent = new Intent();
                // Returns the updated form to the caller with RESULT_OK under "form_data", then
                // closes the page.
                intent.putExtra("form_data", formData);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onImageUploaded(String imageUrl) {
        // Storing the URL here is what lets submitForm pass its image check.
        formData.licenceInfo.licence = imageUrl;
        formHelper.setGone(R.id.merchant_ca_step2_cer2_upload_btn, true);
        formHelper.setGone(R.id.merchant_ca_step2_cer2_upload_img, false);
    }

    @Override
    protected void fillData(JSONObject data) throws Exception {

        // Sets the recognised state: retry and error gone, success marker and delete button shown,
        // white outline. submitStep undoes this if no field matches.
        formHelper.setGone(R.id.merchant_ca_step2_cer2_upload_btn_r, true);
        formHelper.setGone(R.id.merchant_ca_step2_cer2_upload_error, true);
        formHelper.setGone(R.id.merchant_ca_step2_cer2_upload_success, false);
        formHelper.setGone(R.id.merchant_ca_step2_cer2_upload_del, false);

        formHelper.findView(R.id.merchant_ca_step2_cer2_upload_layout).
                setBackgroundResource(R.drawable.corner_6dp_white_bg_line);

        // hasValue records whether any required-field key was found. Keys that are alternate
        // labels for one view run in order, so when both exist the later write replaces the
        // earlier; e.g. "法定代表人" follows "法人".
        boolean hasValue = false;
        if(setTextFromJson(data, R.id.merchant_ca_step2_cer2_fr, "法人")){
            hasValue = true;
        }
        if(setTextFromJson(data, R.id.merchant_ca_step2_cer2_fr, "法定代表人")){
            hasValue = true;
        }
        if(setTextFromJson(data, R.id.merchant_ca_step2_cer2_xk_no, "许可证编号")){
            hasValue = true;
        }
        if(setTextFromJson(data, R.id.merchant_ca_step2_cer2_xk_no, "编号")){
            hasValue = true;
        }
        if(setTextFromJson(data, R.id.merchant_ca_step2_cer2_jy_cs, "经营场所")){
            hasValue = true;
        }
        if(setTextFromJson(data, R.id.merchant_ca_step2_cer2_yxq, "有效期")){
            hasValue = true;
        }
        if(setTextFromJson(data, R.id.merchant_ca_step2_cer2_jy_fw, "经营项目")){
            hasValue = true;
        }
        if(setTextFromJson(data, R.id.merchant_ca_step2_cer2_jy_fw, "经营范围")){
            hasValue = true;
        }

        // No required-field key matched, so the result is treated as an unrecognised licence and
        // shown as failed.
        if(!hasValue){ //其它类型许可证
            submitStep();
            return;
        }

        // The optional fields are read only after a match. The address view tries three keys and
        // the approval date view tries three, the last key present winning.
        setTextFromJson(data, R.id.merchant_ca_step2_cer2_jyz_name, "经营者");
        setTextFromJson(data, R.id.merchant_ca_step2_cer2_xy_code, "社会信用代码");
        setTextFromJson(data, R.id.merchant_ca_step2_cer2_jy_address, "地址");
        setTextFromJson(data, R.id.merchant_ca_step2_cer2_jy_address, "住所");
        setTextFromJson(data, R.id.merchant_ca_step2_cer2_jy_address, "经营场所");
        setTextFromJson(data, R.id.merchant_ca_step2_cer2_zt_yt, "主体业态");
        setTextFromJson(data, R.id.merchant_ca_step2_cer2_hz_time, "核准日期");
        setTextFromJson(data, R.id.merchant_ca_step2_cer2_hz_time, "批准日期");
        setTextFromJson(data, R.id.merchant_ca_step2_cer2_hz_time, "成立日期");

        // Unlike onContentReady, this also collapses the section when nothing optional was found,
        // so results from an earlier image do not keep it open.
        if(hasAnyInput(R.id.merchant_ca_step2_cer2_jyz_name,
                R.id.merchant_ca_step2_cer2_xy_code,
                R.id.merchant_ca_step2_cer2_jy_address,
                R.id.merchant_ca_step2_cer2_zt_yt,
                R.id.merchant_ca_step2_cer2_hz_time)) {
            formHelper.setGone(R.id.merchant_ca_step2_cer2_layout2, false);//展开详情
        } else {
            formHelper.setGone(R.id.merchant_ca_step2_cer2_layout2, true);//关闭详情
        }

    }

    /**
     * Returns true on the first id whose view holds usable text; a null or empty id list, missing
     * views or all-empty views give false.
     */
    private boolean hasAnyInput(int... ids){
        if(ids!=null){
            for (int i: ids) {
                View view = formHelper.findView(i);
                if(view instanceof TextView){
                    CharSequence value = ((TextView) view).getText();
                    if(!TextUtils.isEmpty(value)){
                        // For the approval and expiry date views, text containing 许可证 does not
                        // count as input.
                        if(i==R.id.merchant_ca_step2_cer2_hz_time
                                &&
                                ((String)value).indexOf("许可证")>=0){
                            //忽略
                        } else
                        if(i==R.id.merchant_ca_step2_cer2_yxq
                                &&
                                ((String)value).indexOf("许可证")>=0){
                            //忽略
                        } else {
                            return true;
                        }
                    }
                }
                // EditText extends TextView, so an EditText has already passed the check above;
                // this second check counts any non-empty EditText text, including text the date
                // rule above skips.
                if(view instanceof EditText){
                    if(!TextUtils.isEmpty(((EditText) view).getText().toString())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
