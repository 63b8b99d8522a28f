/*
 * Wraps a SizedDialog that slides a tappable list of PublicBottomDialogModel items up from the
 * bottom of the screen. Each constructor stores its arguments and immediately inflates the view,
 * so the dialog is ready to show as soon as the object exists. Tapping a row cancels the dialog
 * and then reports the item to the listener; the cancel row only closes it. The two init methods
 * build the same view and differ only in whether a caller-supplied cancel label replaces the
 * default.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.PublicBottomDialogAdapter;
import app.model2.PublicBottomDialogModel;
import app.util.ScreenUtils2;
import app.util.SizedDialog;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

public class BottomListDialog {

    private Context context;

    private SizedDialog dialog;

    /**
     * Replaced by the caller's list in both constructors; the adapter and the click handler index
     * into that same list, so changes made to it afterwards are seen by both.
     */
    private List<PublicBottomDialogModel> items = new ArrayList<>();

    private ItemSelectListener listener;

    private ListView listView;

    private PublicBottomDialogAdapter adapter;

    public interface ItemSelectListener {

        public void onItemSelected(PublicBottomDialogModel model);

    }

    private String cancelText;

    private TextView cancelView;

    /**
     * Sets up the dialog as wide as the screen, with the cancel row fixed to the default label.
     */
    public void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.public_bottom_dialog, null);
        dialog = new SizedDialog(context, R.style.MyDialog, view);
        dialog.width = ScreenUtils2.getScreenWidth(context);//按照自己的尺寸来dialog
        LinearLayout viewLayout = view.findViewById(R.id.dialing_ly);
        TextView title = (TextView) view.findViewById(R.id.dialog_title_tv);
        listView = view.findViewById(R.id.dialog_gd);
        cancelView = view.findViewById(R.id.dialog_cancel_tv);
        cancelView.setText("取消");
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        adapter = new PublicBottomDialogAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is cancelled before the listener runs, so a listener that opens
                // another dialog does not stack it on this one.
                dialog.cancel();
                // position indexes the same list the adapter was built from, so it matches the
                // tapped row as long as the list is unchanged after the adapter is set.
                if (listener != null) listener.onItemSelected(items.get(position));
            }
        });
    }

    /**
     * Same setup as initView, but cancelText, if non-empty, overrides the default label; null or
     * "" keeps the default.
     */
    public void initViewWithCancelText() {
        View view = LayoutInflater.from(context).inflate(R.layout.public_bottom_dialog, null);
        dialog = new SizedDialog(context, R.style.MyDialog, view);
        dialog.width = ScreenUtils2.getScreenWidth(context);//按照自己的尺寸来dialog
        LinearLayout viewLayout = view.findViewById(R.id.dialing_ly);
        TextView title = (TextView) view.findViewById(R.id.dialog_title_tv);
        listView = view.findViewById(R.id.dialog_gd);
        cancelView = view.findViewById(R.id.dialog_cancel_tv);
        cancelView.setText("取消");
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        adapter = new PublicBottomDialogAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.cancel();
                if (listener != null) listener.onItemSelected(items.get(position));
            }
        });
    }

    // 构建
    public BottomListDialog(Context context, List<PublicBottomDialogModel> items, ItemSelectListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        initView();
    }

    /**
     * cancelText must be assigned before initViewWithCancelText runs, since that method reads the
     * field during inflation.
     */
    public BottomListDialog(Context context, List<PublicBottomDialogModel> items, String cancelText, ItemSelectListener listener) {
        this.context = context;
        this.cancelText = cancelText;
        this.items = items;
        this.listener = listener;
        initViewWithCancelText();
    }

    /**
     * The isShowing guard makes repeated calls harmless; gravity is reapplied to the bottom before
     * each show.
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.setGravity(Gravity.BOTTOM);
            dialog.show();
        }
    }

}
