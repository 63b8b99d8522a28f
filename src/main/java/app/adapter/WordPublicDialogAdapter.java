/*
 * Backs the list in a bottom dialog. Each row always shows a title, shows its content line only
 * when the content is non-empty, and gets a different background drawable for the first row than
 * for the rest. Rows are recycled through convertView, with a holder stored in the view's tag.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model2.WordPublicDialogModel;

import cn.fenberel.app.R;

import java.util.List;

public class WordPublicDialogAdapter extends BaseAdapter {
    private Context context;
    private List<WordPublicDialogModel> items;

    public WordPublicDialogAdapter(Context context, List<WordPublicDialogModel> list) {
        this.context = context;
        this.items = list;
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
        // Every row reports id 0, so callers must identify rows by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WordPublicDialogHolder holder = null;
        // A row is inflated only when none is offered for reuse; a reused row keeps its holder in
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_word_public_bottom_dialog, null);
            holder = new WordPublicDialogHolder();
            holder.contentView = convertView.findViewById(R.id.tvContent);
            holder.titleView = convertView.findViewById(R.id.tvTitle);
            holder.topLayout = convertView.findViewById(R.id.rlTop);
            convertView.setTag(holder);
        } else {
            holder = (WordPublicDialogHolder) convertView.getTag();
        }
        // Empty or null content clears the text and hides the view, so a recycled row does not
        // keep showing the previous row's content.
        if(!TextUtils.isEmpty(items.get(position).getContetnt())) {
            holder.contentView.setText(items.get(position).getContetnt());
            holder.contentView.setVisibility(View.VISIBLE);
        } else {
            holder.contentView.setText("");
            holder.contentView.setVisibility(View.GONE);
        }
        // Only position 0 uses the first-row drawable. The background is set on every bind because
        // a recycled view may have shown a different position before.
        if(position == 0) {
            holder.topLayout.setBackground(context.getResources().getDrawable(R.drawable.public_one_bg_slect));
        } else {
            holder.topLayout.setBackground(context.getResources().getDrawable(R.drawable.word_bottom_select));
        }
        holder.titleView.setText(items.get(position).getTitle());

        return convertView;
    }

    /**
     * Caches the row's layout and its two text views so lookups happen once per inflated row.
     */
    private static class WordPublicDialogHolder {
        private LinearLayout topLayout;
        private TextView contentView;
        private TextView titleView;
    }

}
