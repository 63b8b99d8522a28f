/*
 * Implements the merchant API as form-encoded POST requests. Each method builds a body, either
 * from a parameter map or from one ApplyForm section, and passes it to the delegate held by the
 * MerchantCAManager singleton, which performs the call and delivers the typed result. The delegate
 * must be set before any method runs. The store, licence and identity sections go to the step-one,
 * step-two and step-three endpoints from submitApply, saveDraft and resubmitApply respectively.
 */
package cn.fenberel.library.merchant_ca.service;

import cn.fenberel.library.base.http.FormBodyUtil;
import cn.fenberel.library.base.http.TypedCallback;
import cn.fenberel.library.base.model.Region2;
import cn.fenberel.library.merchant_ca.MerchantCAApi;
import cn.fenberel.library.merchant_ca.MerchantCAManager;
import cn.fenberel.library.merchant_ca.model.ApplyDetail;
import cn.fenberel.library.merchant_ca.model.ApplyForm;
import cn.fenberel.library.merchant_ca.model.ApplyList;
import cn.fenberel.library.merchant_ca.model.Category;
import cn.fenberel.library.merchant_ca.model.StoreIdentifier;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Title:      店铺服务
 */
public class StoreService implements MerchantCAApi {

    /**
     * Every request passes true for relativePath, so each url here reaches the delegate as a
     * relative path.
     */
    private static <T> void postRequest(boolean relativePath, String url, RequestBody req, TypedCallback<T> callback) {
        MerchantCAManager.getInstance().getDelegate().postRequest(relativePath, url, req, callback);
    }

    @Override
    public void fetchAccounts(String type, TypedCallback<List<Category>> callback) {

        Map<String, Object> param = new HashMap<>();

        param.put("type", type);

        RequestBody req = FormBodyUtil.mapToFormBody(param);

        postRequest(true, "/v2/store/store-category", req, callback);

    }

    @Override
    public void saveDraft(ApplyForm form, TypedCallback<StoreIdentifier> callback) {

        // Sends only the licence section; the store and identity sections of form are left out.
        RequestBody req = FormBodyUtil.toFormBody(form.licenceInfo);

        postRequest(true, "/v2/store/step-two", req, callback);

    }

    @Override
    public void fetchStatus(String applyId, TypedCallback<ApplyDetail> callback) {

        Map<String, Object> param = new HashMap<>();

        param.put("apply_id", applyId);

        RequestBody req = FormBodyUtil.mapToFormBody(param);

        postRequest(true, "/v2/store/apply-detail", req, callback);

    }

    @Override
    public void submitApply(ApplyForm form, TypedCallback<StoreIdentifier> callback) {

        // Sends only the store section, to the step-one endpoint.
        RequestBody req = FormBodyUtil.toFormBody(form.storeInfo);

        postRequest(true, "/v2/store/step-one", req, callback);

    }

    @Override
    public void fetchApplyDetail(String applyId, TypedCallback<StoreIdentifier> callback) {

        Map<String, Object> param = new HashMap<>();

        param.put("apply_id", applyId);

        RequestBody req = FormBodyUtil.mapToFormBody(param);

        // Posts the apply id to the copy-new endpoint and parses the reply as a StoreIdentifier.
        postRequest(true, "/v2/store/copy-new", req, callback);

    }

    @Override
    public void fetchApplyRecords(int page, int dealType, TypedCallback<ApplyList> callback) {

        Map<String, Object> param = new HashMap<>();

        param.put("page", page);
        // dealType goes out under the key type, and page under page.
        param.put("type", dealType);

        RequestBody req = FormBodyUtil.mapToFormBody(param);

        postRequest(true, "/v2/store/apply-list", req, callback);

    }

    @Override
    public void resubmitApply(ApplyForm form, TypedCallback<StoreIdentifier> callback) {

        RequestBody req = FormBodyUtil.toFormBody(form.identityInfo);

        postRequest(true, "/v2/store/step-three", req, callback);

    }

    @Override
    public void submitLicence(String mobile, String code, String storeId, TypedCallback<Object> callback) {

        Map<String, Object> param = new HashMap<>();

        param.put("mobile", mobile);
        param.put("code", code);
        param.put("store_id", storeId);

        RequestBody req = FormBodyUtil.mapToFormBody(param);

        // Posts the mobile number, code and store id to the cancel endpoint; the result is an
        // untyped Object.
        postRequest(true, "/v2/store/cancel", req, callback);

    }

    @Override
    public void fetchBankInfo(String id, TypedCallback<Region2> callback) {

        Map<String, Object> param = new HashMap<>();

        param.put("id", id);

        RequestBody req = FormBodyUtil.mapToFormBody(param);

        // Posts the id and parses the reply as a Region2.
        postRequest(true, "/v2/china/info", req, callback);

    }

}
