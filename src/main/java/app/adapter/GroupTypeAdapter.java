/*
 * Backs a list of group types with one text row each. Inflated rows are reused through a holder
 * kept in the view's tag. Each row shows the type's name in a default dim color. It switches to a
 * highlight color when the type's choose flag is set.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model2.ApplyGroupTypeModel;

import cn.fenberel.app.R;

import java.util.List;

public class GroupTypeAdapter extends BaseAdapter {
    private Context context;
    private List<ApplyGroupTypeModel> groupTypes;

    public GroupTypeAdapter(Context context, List<ApplyGroupTypeModel> groupTypes) {
        this.context = context;
        this.groupTypes = groupTypes;
    }

    @Override
    public int getCount() {
        return groupTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return groupTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentHolder contentHolder;
        // A new row is inflated only when no recycled view is offered. Recycled views already
        // carry their ContentHolder as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_public_bottom_dialog, null);
            contentHolder = new ContentHolder();
            contentHolder.textView = convertView.findViewById(R.id.tvContent);
            convertView.setTag(contentHolder);
        } else {
            contentHolder = (ContentHolder) convertView.getTag();
        }
        contentHolder.textView.setText(groupTypes.get(position).getName());
        // The default color is applied on every bind before the chosen check, so a reused row that
        // was highlighted loses the highlight.
        contentHolder.textView.setTextColor(Color.parseColor("#59000000"));
        if (groupTypes.get(position).isIschoose()) {
            contentHolder.textView.setTextColor(Color.parseColor("#26D4D0"));
        }
        return convertView;
    }

    /**
     * Caches the row's TextView so a reused row skips findViewById.
     */
    private static class ContentHolder {
        private TextView textView;
    }
}
