/*
 * Adapts a Gson-mapped url into a banner item whose image source is that url string.
 */
package app.model2.b2c;

import android.content.Context;

import app.ui.b2c.adapter.ActivityBannerAdapter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class B2CImageItem implements ActivityBannerAdapter.BannerItem, Serializable {
    @SerializedName("url")
    public String url;

    @Override
    public Object getImageRes() {
        return url;
    }

    /**
     * Empty, so tapping this banner has no effect.
     */
    @Override
    public void onClick(Context context) {

    }

}
