/*
 * Gson-mapped home screen data: background, banner sliders, activity blocks, topics and
 * categories. Each Slider is a banner item: a tap on it opens a screen chosen by goType, with
 * urlParam as the target.
 */
package app.model2.b2c;

import android.content.Context;

import app.ui.ActWeb;
import app.ui.b2c.B2CActActivity;
import app.ui.b2c.B2CShoppingDetailActivity;
import app.ui.b2c.adapter.ActivityBannerAdapter;
import app.util.FormatUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class B2CMainModel {
    @SerializedName("backGround")
		public String backGround;
    @SerializedName("sliders")
		public List<Slider> sliders;
    @SerializedName("activity")
    public B2cActivity b2cActivity;
    @SerializedName("topicList")
    public List<B2CActProduct> topicList;
    @SerializedName("catList")
    public List<B2cCatagoryModel> catList;
    @SerializedName("activityAdsuser")
    public B2cActivity activityAdsuser;
    
    public static class Slider implements ActivityBannerAdapter.BannerItem {
        @SerializedName("urlParam") public String urlParam;
        @SerializedName("goType") public String goType;
        @SerializedName("imgUrl") public String imgUrl;

        @Override
        public Object getImageRes() {
            return imgUrl;
        }

        /**
         * Does nothing when urlParam is empty. goType is matched ignoring case. "h5" opens
         * urlParam in the web screen, "product" parses it as an int product id, and
         * "recommendGoods" passes it on unchanged. Any other type does nothing.
         */
        @Override public void onClick(Context context) {
            if (FormatUtils.isEmpty(urlParam)) return;
            // Covers a non-numeric product id such as "abc": the NumberFormatException is printed
            // and the tap simply ends.
            try {
                if ("h5".equalsIgnoreCase(goType)) {
                    ActWeb.ActWebIntentBuilder i = ActWeb.builder(context);
                    i.setUrl(urlParam);
                    i.start();
                } else if ("product".equalsIgnoreCase(goType)) {
                    B2CShoppingDetailActivity.createIntentById(context, Integer.parseInt(urlParam)).start();
                } else if ("recommendGoods".equalsIgnoreCase(goType)) {
                    B2CActActivity.createIntent(context, urlParam).start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
