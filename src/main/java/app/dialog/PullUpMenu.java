/*
 * Shows a list menu in an EmojiPopup built from layout pull_up_menu_dialog, with a cancel view
 * that dismisses it. Items are kept in one list that the default MenuAdapter reads by position,
 * and setItems replaces that list's contents in place. A tap on a row calls the listener with this
 * menu, the adapter's item and its position; the popup stays open unless the listener dismisses
 * it. The setters return this, so calls can be chained before showIn.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.IdRes;

import app.component.EmojiPopup;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

public class PullUpMenu {

    private Activity activity;
    private EmojiPopup menuDialog;
    private ListView listView;
    private BaseAdapter adapter;
    private OnMenuItemSelectedListener listener;
    private List<MenuItem2> items = new ArrayList<MenuItem2>();
    private Integer normalColor = Color.BLACK;
    /**
     * -1 means no row is highlighted; any other index is drawn in the highlight color, and showIn
     * scrolls the list to it.
     */
    private int selectedIndex = -1;
    private Object tag;

    private class MenuStringItem implements MenuItem2 {
        String text;

        MenuStringItem(String s) {
            text = s;
        }

        @Override
        public String getMenuStr() {
            return text;
        }

    }

    private class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int pos) {
            return items.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(int pos, View hold, ViewGroup parent) {
            // hold is the recycled row view; a new one is inflated only when the list has none to
            // reuse.
            if (hold == null)
                hold = LayoutInflater.from(activity).inflate(
                        R.layout.pull_up_menu_dialog_item, null);
            TextView tv1 = (TextView) hold
                    .findViewById(R.id.pull_up_menu_dialog_item_text);

            tv1.setText(((MenuItem2) getItem(pos)).getMenuStr());
            // Both branches set the color, so a recycled row never keeps the highlight of the row
            // it showed before.
            if (pos == selectedIndex) {
                tv1.setTextColor(Color.parseColor("#26D4D0"));
            } else {
                tv1.setTextColor(normalColor);
            }

            return hold;
        }
    }

    public interface MenuItem2 {
        String getMenuStr();
    }

    public interface OnMenuItemSelectedListener {
        void onItemSelected(PullUpMenu menu, MenuItem2 item, int position);
    }

    public PullUpMenu setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        return this;
    }

    public PullUpMenu(Activity activity) {
        this(activity, null);
    }

    public PullUpMenu(Activity activity, String title) {
        this(activity, title, null);
    }

    /**
     * When listAdapter is null, the built-in MenuAdapter over items is used. A supplied adapter
     * must return MenuItem2 from getItem, because the click handler casts the result; items passed
     * to setItems feed only the built-in adapter.
     */
    public PullUpMenu(Activity activity, String title, BaseAdapter listAdapter) {
        this.activity = activity;
        this.adapter = listAdapter;
        if (this.adapter == null) {
            this.adapter = new MenuAdapter();
        }
        initDialog(title);
    }

    public Object getTag() {
        return tag;
    }

    /**
     * A null list just empties the menu; the list object itself is kept, so the adapter goes on
     * reading the same reference.
     */
    public PullUpMenu setItems(List<? extends MenuItem2> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        return this;
    }

    /**
     * Each string is wrapped in a MenuStringItem whose menu text is the string itself.
     */
    public PullUpMenu setItems(String[] items) {
        this.items.clear();
        if (items != null) {
            for (String s : items) {
                this.items.add(new MenuStringItem(s));
            }
        }
        return this;
    }

    public PullUpMenu setCloseVisible(boolean b) {
        menuDialog.findContentView(R.id.dialog_white_bg_close)
                .setVisibility(b ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * The list is scrolled to selectedIndex only when it is 0 or more, after the popup has been
     * placed on contentView.
     */
    public PullUpMenu showIn(View contentView) {
        menuDialog.showAt(contentView);
        if (selectedIndex >= 0) {
            listView.setSelection(selectedIndex);
        }
        return this;
    }

    public void dismiss() {
        menuDialog.dismiss();
    }

    public PullUpMenu setOnItemSelectedListener(OnMenuItemSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The menu never reads the tag itself; listeners can fetch it through getTag on the menu they
     * receive.
     */
    public PullUpMenu setTag(Object agentId) {
        this.tag = agentId;
        return this;
    }

    private void initDialog(String title) {
        menuDialog = new EmojiPopup(activity, title, R.layout.pull_up_menu_dialog);
        listView = (ListView) menuDialog.findContentView(
                R.id.pull_up_menu_dialog_list);
        listView.setAdapter(adapter);
        final PullUpMenu menu = this;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int p, long id) {
                if (listener != null)
                    listener.onItemSelected(menu,
                            (MenuItem2) adapter.getItem(p), p);
            }
        });

        menuDialog.findContentView(R.id.pull_up_menu_dialog_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menu.dismiss();
                    }
                });
    }

    public <T extends View> T findView(@IdRes int rid) {
        return menuDialog.findContentView(rid);
    }

}
