/*
 * Lists the map apps in the chooser dialog and, on a tap, closes the dialog and launches the
 * chosen app through MapNavigator. If the chosen app is not installed it shows a toast naming it
 * instead.
 */
package app.util;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.fenberel.app.R;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;

import java.util.List;

class MapChooserAdapter extends ClickItemAdapter<String> {

    final MapChooserDialog dialog;

    MapChooserAdapter(MapChooserDialog dialog, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.dialog = dialog;
    }

    @Override
    public void onBindItem(ItemViewHolder helper, int position, String item) {
        TextView textView = (TextView) helper.findView(R.id.item_text_1);
        textView.setGravity(Gravity.CENTER);
        textView.setText(item);
        // Registers the adapter itself as each row's click listener.
        helper.itemView.setOnClickListener(this);
    }

    @Override
    public void onItemClick(View view, ItemViewHolder helper, int position) {
        dialog.dismiss();
        String item = getItem(position);
        // Positions map to apps by order: 0 is Amap and 1 is Baidu, matching the order
        // MapChooserDialog adds its labels. Reordering one without the other opens the wrong app.
        if (position == 0) {
            if (!MapNavigator.isAppInstalled(dialog.ownerContext, MapNavigator.AMAP_PACKAGE_NAME)) {
                // The dialog is already dismissed, so the toast goes to the host.
                dialog.host.showToast("未安装" + item);
                return;
            }
            MapNavigator.openAmap(dialog.ownerContext, dialog.location.name, dialog.coordinates);

        } else if (position == 1) {
            if (!MapNavigator.isAppInstalled(dialog.ownerContext, MapNavigator.BAIDU_PACKAGE_NAME)) {
                dialog.host.showToast("未安装" + item);
                return;
            }
            MapNavigator.openBaiduMap(dialog.ownerContext, dialog.location.name, dialog.coordinates);
        }
    }
}
