package app.ui.chat;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import app.base.listener.ActivityResultCallback;

import cn.fenberel.app.R;
import cn.fenberel.library.base.model.RegionNode;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.List;

class MerchantAddressHandler extends ActivityResultCallback {

    final MerchantQRCodeActivity activity;

    MerchantAddressHandler(MerchantQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResult(boolean hasResult, Intent data) {
        if (!hasResult) return;

        String json = data.getStringExtra("data");
        RegionNode node = json == null ? null : (RegionNode) GsonUtils.fromJson(json, RegionNode.class);
        if (node == null) return;

        // Fields are not cleared first, so a level missing from this chain keeps the name from an
        // earlier pick. Entries with a null level are skipped.
        List<RegionNode> ancestors = RegionNode.ancestorsOf(node, null);
        for (RegionNode parent : ancestors) {
            RegionNode.Level levelT = parent.getLevelType();
            if (levelT == null) continue;

            if (levelT == RegionNode.Level.PROVINCE) {
                activity.form.province = parent.name;
            } else if (levelT == RegionNode.Level.CITY) {
                activity.form.city = parent.name;
            } else if (levelT == RegionNode.Level.DISTRICT) {
                activity.form.area = parent.name;
            }
        }

        StringBuffer address = new StringBuffer();
        // A null province or city is filled from the other before joining; the area is appended as
        // it stands.
        if (activity.form.province == null) {
            activity.form.province=activity.form.city;
        }
        if (activity.form.city == null) {
            activity.form.city=activity.form.province;
        }
            address.append(activity.form.province + activity.form.city + activity.form.area);

        TextView tv = activity.viewHolder.findView(R.id.etReciverAddress);
        tv.setText(address);
        tv.setTextColor(Color.parseColor("#000000"));
    }
}
