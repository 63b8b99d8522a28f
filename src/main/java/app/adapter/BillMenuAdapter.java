/*
 * Backs a ListView of bill menu labels and draws each row from its model's name and selected flag.
 * Selected rows get white text on the select drawable, and the others get black text on the
 * unselect drawable. Rows are recycled through convertView, with a holder stored in the view's
 * tag.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model2.BillMenuModel;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

public class BillMenuAdapter extends BaseAdapter {
    /**
     * The empty list is replaced by the constructor argument, and that list is used as passed.
     */
    private List<BillMenuModel> menus = new ArrayList<>();
    private Context context;

    public BillMenuAdapter(Context context, List<BillMenuModel> menus) {
        this.context = context;
        this.menus = menus;
    }

    @Override
    public int getCount() {
        return this.menus.size();
    }

    @Override
    public Object getItem(int position) {
        return menus.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows can only be told apart by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BillMenuHolder holder = null;
        // A new row is inflated only when there is no view to reuse; a reused view already carries
        // its holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mybill, null);
            holder = new BillMenuHolder();
            holder.labelView = convertView.findViewById(R.id.tvItemMyBill);
            convertView.setTag(holder);
        } else {
            holder = (BillMenuHolder) convertView.getTag();
        }
        holder.labelView.setText(menus.get(position).getName());
        // Both branches set the text color and the background, because a recycled row still
        // carries the look of the row it showed before.
        if (menus.get(position).isSelect()) {
            holder.labelView.setTextColor(Color.parseColor("#ffffff"));
            holder.labelView.setBackgroundResource(R.drawable.item_my_bill_select);
        } else {
            holder.labelView.setTextColor(Color.parseColor("#000000"));
            holder.labelView.setBackgroundResource(R.drawable.item_my_bill_unselect);
        }
        return convertView;
    }

    /**
     * Caches the label view so findViewById runs once per inflated row.
     */
    private static class BillMenuHolder {
        private TextView labelView;
    }

}
