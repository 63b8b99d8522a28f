package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.BillMenuAdapter;
import app.model2.BillMenuModel;
import app.util.ScreenUtils2;
import app.util.SizedDialog;

import cn.fenberel.app.R;

import java.util.List;

/**
 * 账务明细筛选弹框
 */
public class BillSelectDialog {
    private SizedDialog dialog;
    private Context context;
    private BillMenuAdapter adapter;
    private GridView gridView;
    private TextView cancelView;
    List<BillMenuModel> menuItems;
    private OnBillSelectListener listener;

    /**
     * menuItems is shared with the caller. Item selection flags are written directly into these
     * models.
     */
    public BillSelectDialog(Context context, List<BillMenuModel> menuItems, final OnBillSelectListener listener) {
        this.context = context;
        this.menuItems = menuItems;
        this.listener = listener;
        initView();
    }

    public void initView() {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_bill_select, null);
        dialog = new SizedDialog(context, R.style.MyDialog, layout);
        // Spans the full screen width and is shown at the bottom.
        dialog.width = ScreenUtils2.getScreenWidth(context);
        LinearLayout dialingLy = layout.findViewById(R.id.dialing_ly);

        TextView titleView = layout.findViewById(R.id.dialog_title_tv);
        gridView = layout.findViewById(R.id.dialog_gd);
        adapter = new BillMenuAdapter(context, menuItems);
        gridView.setAdapter(adapter);

        cancelView = layout.findViewById(R.id.dialog_cancel_tv);
        cancelView.setText("取消");
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel runs any cancel listener before dismissing, unlike the dismiss used on
                // item taps.
                dialog.cancel();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With a null listener, a tap does nothing: the dialog stays open and the flags
                // are unchanged.
                if (listener != null) {
                    dialog.dismiss();
                    // Leaves exactly the tapped item selected, then passes the same mutated list
                    // to the listener.
                    for (int i = 0; i < menuItems.size(); i++) {
                        if (i == position) {
                            menuItems.get(i).setSelect(true);
                        } else {
                            menuItems.get(i).setSelect(false);
                        }
                    }
                    listener.onBillSelected(menuItems, position);
                }
            }
        });
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.setGravity(Gravity.BOTTOM);
            dialog.show();
        }
    }

    public interface OnBillSelectListener {
        void onBillSelected(List<BillMenuModel> data, int position);
    }
}
