/*
 * Supplies rows for a bottom-sheet option list backed by the caller's list of
 * PublicBottomDialogModel, which the adapter keeps by reference without copying. getView inflates
 * a row only when no recycled view is offered and caches its three child views in a holder stored
 * as the view's tag. Each bind resets colors and visibility before applying item state, so a
 * recycled row never keeps the previous item's look. Colors are applied in a fixed order: black
 * default, then the chosen color, then any per-item text color, so the last rule that applies
 * wins.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model2.PublicBottomDialogModel;

import cn.fenberel.app.R;

import java.util.List;

public class PublicBottomDialogAdapter extends BaseAdapter {
    private List<PublicBottomDialogModel> items;
    private Context context;

    public PublicBottomDialogAdapter(Context context, List<PublicBottomDialogModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows can only be told apart by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DialogViewHolder dialogViewHolder;
        if (convertView == null) {
            // A null root means the row layout's own layout_ attributes are not resolved against
            // the list when inflated.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_public_bottom_dialog, null);
            dialogViewHolder = new DialogViewHolder();
            dialogViewHolder.contentText = (TextView) convertView.findViewById(R.id.tvContent);
            dialogViewHolder.defaultText = (TextView) convertView.findViewById(R.id.tvIsDefault);
            dialogViewHolder.vipIcon = (ImageView) convertView.findViewById(R.id.eidtVip);
            convertView.setTag(dialogViewHolder);
        } else {
            dialogViewHolder = (DialogViewHolder) convertView.getTag();
        }
        dialogViewHolder.contentText.setText(items.get(position).getName());
        // Both labels are reset to black first because a recycled row may still carry the
        // highlight color from the item it showed before.
        dialogViewHolder.contentText.setTextColor(Color.parseColor("#000000"));
        dialogViewHolder.defaultText.setTextColor(Color.parseColor("#000000"));
        if (items.get(position).isChoose()) {
            dialogViewHolder.contentText.setTextColor(Color.parseColor("#26D4D0"));
            dialogViewHolder.defaultText.setTextColor(Color.parseColor("#26D4D0"));
        }
        // A non-empty per-item color overrides only the content label, even when the item is
        // chosen; Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        if (!TextUtils.isEmpty(items.get(position).getTextColor())) {
            dialogViewHolder.contentText.setTextColor(Color.parseColor(items.get(position).getTextColor()));
        }

        // Only type 1 shows the icon; both branches set visibility so recycled rows are corrected
        // either way.
        if (items.get(position).getType()==1){
            dialogViewHolder.vipIcon.setVisibility(View.VISIBLE);
        }else {
            dialogViewHolder.vipIcon.setVisibility(View.GONE);
        }

        if (items.get(position).isShowDefault()) {
            dialogViewHolder.defaultText.setVisibility(View.VISIBLE);
            // The label text is replaced only for multi-choice items; otherwise the label keeps
            // the text it already holds.
            if (items.get(position).isMoreChoose()) {
                dialogViewHolder.defaultText.setText("(默认全选)");
            }
        } else {
            dialogViewHolder.defaultText.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the row's child views so each rebind skips findViewById lookups.
     */
    private static class DialogViewHolder {
        private TextView contentText;
        private TextView defaultText;
        private ImageView vipIcon;
    }
}
