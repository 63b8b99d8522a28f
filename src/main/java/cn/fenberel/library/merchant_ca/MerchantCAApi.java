/*
 * Declares the asynchronous calls the merchant onboarding screens use for apply records, apply
 * forms, drafts, licences, bank lookups and apply status. Each method returns nothing and delivers
 * its outcome to the TypedCallback it is given. MerchantCAManager holds one implementation, a
 * StoreService.
 */
package cn.fenberel.library.merchant_ca;

import java.util.List;

import cn.fenberel.library.base.http.TypedCallback;
import cn.fenberel.library.base.model.Region2;
import cn.fenberel.library.merchant_ca.model.ApplyDetail;
import cn.fenberel.library.merchant_ca.model.ApplyForm;
import cn.fenberel.library.merchant_ca.model.ApplyList;
import cn.fenberel.library.merchant_ca.model.Category;
import cn.fenberel.library.merchant_ca.model.StoreIdentifier;

// 商家审核相关接口
public interface MerchantCAApi {

    /**
     * MerchantApplyRecordsActivity passes a 1-based page number and a tab index equal to the
     * selected tab position plus one.
     */
    void fetchApplyRecords(int page, int tabIndex, TypedCallback<ApplyList> callback);

    void submitApply(ApplyForm data, TypedCallback<StoreIdentifier> callback);

    void fetchBankInfo(String bankNumber, TypedCallback<Region2> callback);

    void submitLicence(String url, String beginTime, String endTime, TypedCallback<Object> callback);

    void saveDraft(ApplyForm formData, TypedCallback<StoreIdentifier> formCallback);

    void fetchAccounts(String applyId, TypedCallback<List<Category>> callback);

    void resubmitApply(ApplyForm data, TypedCallback<StoreIdentifier> callback);

    void fetchApplyDetail(String applyId, TypedCallback<StoreIdentifier> callback);

    void fetchStatus(String id, TypedCallback<ApplyDetail> callback);
}
