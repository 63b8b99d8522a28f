/*
 * Holds a merchant application status and maps deal_type to the screen to open.
 */
package app.model2;

import android.content.Context;

import app.ui.merchant.MerchantDetailsActivity;

import cn.fenberel.library.merchant_ca.MerchantCAManager;

import com.google.gson.annotations.SerializedName;

public class OpenMerchantStatus {

    @SerializedName("deal_type")
    public String deal_type;
    @SerializedName("apply_id")
    public String apply_id;
    @SerializedName("reason")
    public String reason;
    @SerializedName("store_id")
    public String store_id;
    /**
     * Primitive int, so an absent key reads as 0.
     */
    @SerializedName("red_number")
    public int red_number;


    // 按 deal_type 打开对应的商家页面
    public boolean gotoActivity(Context context) {
        // Cases "1" to "4" each build an intent and start it, returning true; any other value,
        // including null, starts nothing and returns false. Case "1" passes apply_id, case "3"
        // passes reason and case "4" passes store_id.
        if ("1".equals(deal_type)) {
            MerchantCAManager.getInstance().applyStep1Intent(context, apply_id).start();
            return true;
        } else if ("2".equals(deal_type)) {
            MerchantCAManager.getInstance().completeIntent(context).start();
            return true;

        } else if ("3".equals(deal_type)) {
            MerchantCAManager.getInstance().rejectIntent(context, this.reason).start();
            return true;
        } else if ("4".equals(deal_type)) {
            MerchantDetailsActivity.createIntent(context, store_id).start();

            return true;
        }
        return false;
    }
}
