/*
 * Offers a bottom sheet listing group types and reports the tapped one to a listener. The
 * constructor stores the list, listener and type and builds the whole dialog at once, so show can
 * be called right after construction. The same list backs the adapter and the item-click lookup,
 * which keeps each position aligned with the row the user sees. The dialog does not use the type
 * value itself; it hands it back unchanged with each selection so one listener can serve several
 * dialogs.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.GroupTypeAdapter;
import app.model2.ApplyGroupTypeModel;
import app.util.FixItemListView;
import app.util.ScreenUtils2;
import app.util.SizedDialog;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

public class GroupTypeDialog {
    private Context context;

    private SizedDialog dialog;

    private FixItemListView listView;
    private TextView cancelView;
    private GroupTypeAdapter adapter;
    /**
     * Caller-supplied tag, echoed back in onGroupTypeSelected.
     */
    private int type;

    private OnGroupTypeSelectedListener listener;

    /**
     * Replaced by the constructor's list; the adapter and the click handler read that same
     * instance.
     */
    private List<ApplyGroupTypeModel> groupTypes = new ArrayList<>();

    public GroupTypeDialog(Context context, int type, List<ApplyGroupTypeModel> groupTypes, OnGroupTypeSelectedListener listener) {
        this.context = context;
        this.groupTypes = groupTypes;
        this.listener = listener;
        this.type = type;
        initViews();
    }

    public void initViews() {
        View vDlgMgr = LayoutInflater.from(context).inflate(R.layout.group_classificat_dialog, null);
        dialog = new SizedDialog(context, R.style.MyDialog, vDlgMgr);
        // Stretches the dialog to the full screen width before it is shown.
        dialog.width = ScreenUtils2.getScreenWidth(context);

        // 设置内容布局
        LinearLayout lyDialog = (LinearLayout) vDlgMgr.findViewById(R.id.dialing_ly);
        TextView dialingClose = (TextView) vDlgMgr.findViewById(R.id.dialog_title_tv);
        listView = (FixItemListView) vDlgMgr.findViewById(R.id.dialog_gd);
        // Passes 3 to the list's fixed item count.
        listView.setFixItemCount(3);

        cancelView = (TextView) vDlgMgr.findViewById(R.id.dialog_cancel_tv);
        cancelView.setText("取消");
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        adapter = new GroupTypeAdapter(context, groupTypes);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is closed before the listener runs, and the selection is looked up by
                // position in the list shared with the adapter.
                dialog.cancel();
                if (listener != null) {
                    listener.onGroupTypeSelected(groupTypes.get(position), type, position);
                }
            }
        });
    }

    public void show() {
        // Guards against showing twice; the gravity is set on each show so the sheet anchors to
        // the bottom.
        if (!dialog.isShowing()) {
            dialog.setGravity(Gravity.BOTTOM);
            dialog.show();
        }
    }

    public interface OnGroupTypeSelectedListener {
        void onGroupTypeSelected(ApplyGroupTypeModel groupType, int type, int position);
    }
}
