/*
 * Generic bottom sheet that lists items of any type by their toString text and reports the one
 * tapped. The constructor inflates the layout, sizes the dialog to the screen width and installs
 * an adapter whose rows call the listener and then close. setItems replaces the backing list and
 * hands it to the adapter. Every setter returns this, so calls can chain before show.
 */
package app.ui.b2c.dialog;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.util.ScreenUtils2;
import app.util.SizedDialog;

import cn.fenberel.app.R;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ListSelectDialog<Item> {

    private BaseActivity host;
    private ArrayList<Item> items = new ArrayList<>();
    private RecyclerView listView;
    private SizedDialog dialog;
    private ViewHolder viewHolder;

    public ListSelectDialog(BaseActivity host) {
        this.host = host;
        View dialogView = host.getPageDelegate().inflateView(R.layout.b2c_list_select_dialog);
        viewHolder = ViewHolder.fromView(dialogView);
        dialog = new SizedDialog(host, R.style.MyDialog, dialogView);
        dialog.width = ScreenUtils2.getScreenWidth(host);
        dialog.setGravity(Gravity.BOTTOM);

        listView = (RecyclerView) viewHolder.findView(android.R.id.list);

        // Each row's label is item.toString(), so the item type decides the text. A tap passes the
        // bound position and item to the listener if one is set, and then always closes the
        // dialog.
        listView.setAdapter(new BaseRecyclerAdapter<Item>(R.layout.b2c_list_select_dialog_item) {
            @Override
            public void onBindItem(ViewHolder viewHolder, final int position, final Item item) {
                viewHolder.setText(android.R.id.text1, item.toString());

                viewHolder.itemView.setOnClickListener(v -> {
                    if (listener != null)
                        listener.onItemSelected(position, item);
                    close();
                });
            }
        });

        viewHolder.setOnClickListener(android.R.id.closeButton, v -> {
            close();
        });
    }

    /**
     * If the dialog is already visible, show does nothing.
     */
    public ListSelectDialog<Item> show() {
        if (!dialog.isShowing())
            dialog.show();

        return this;
    }

    public ListSelectDialog<Item> setListener(OnItemSelectListener<Item> listener) {
        this.listener = listener;
        return this;
    }

    public ListSelectDialog<Item> setTitle(CharSequence title) {
        viewHolder.setText(android.R.id.title, title);
        return this;
    }

    /**
     * The field list is cleared first, so a null argument leaves an empty list rather than the old
     * items. The same field list is passed to the adapter on every call.
     */
    public ListSelectDialog<Item> setItems(List<Item> items) {
        this.items.clear();

        if (items != null)
            this.items.addAll(items);

        BaseRecyclerAdapter.updateItems(listView, this.items);
        return this;
    }

    private OnItemSelectListener<Item> listener;

    public interface OnItemSelectListener<Item> {
        void onItemSelected(int index, Item item);
    }

    public void close() {
        dialog.dismiss();
    }
}
