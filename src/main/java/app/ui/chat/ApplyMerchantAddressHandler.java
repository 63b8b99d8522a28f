package app.ui.chat;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import app.base.listener.ActivityResultCallback;
import app.model2.ProfileForm;

import cn.fenberel.app.R;
import cn.fenberel.library.base.model.RegionNode;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.List;

class ApplyMerchantAddressHandler extends ActivityResultCallback {
    final ApplyMerchantActivity activity;

    ApplyMerchantAddressHandler(ApplyMerchantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResult(boolean hasResult, Intent data) {
        if (!hasResult) return;

        String json = data.getStringExtra("data");
        RegionNode node = json == null ? null : (RegionNode) GsonUtils.fromJson(json, RegionNode.class);
        if (node == null) return;
         new ProfileForm();
        // Cleared first so a level absent from the new pick does not keep a name from an earlier
        // one.
        activity.form.province="";
        activity.form.city="";
        activity.form.district="";

        // Each entry goes into a form field by its level, and entries with no level or any other
        // level are skipped. For a chain with province "A", city "B" and district "C" the fields
        // become A, B and C and the text shows "ABC".
        List<RegionNode> ances = RegionNode.ancestorsOf(node, null);
        for (RegionNode node1 : ances) {
            RegionNode.Level levelT = node1.getLevelType();
            if (levelT == null) continue;
            if (levelT == RegionNode.Level.PROVINCE) {
                activity.form.province = node1.name;
            } else if (levelT == RegionNode.Level.CITY) {
                activity.form.city = node1.name;
            } else if (levelT == RegionNode.Level.DISTRICT) {
                activity.form.district = node1.name;
            }
        }

        // A null province or city takes the other's value before the names are joined.
        if (activity.form.province == null) {
            activity.form.province=activity.form.city;
        }
        if (activity.form.city == null) {
            activity.form.city=activity.form.province;
        }
        TextView tvMerchantPostion = activity.viewHelper.findView(R.id.tvMerchantPostion);

        tvMerchantPostion.setTextColor(Color.parseColor("#000000"));

        activity.viewHelper.setText(R.id.tvMerchantPostion,activity.form.province + activity.form.city + activity.form.district);
    }
}
