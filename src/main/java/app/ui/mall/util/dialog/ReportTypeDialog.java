/*
 * Shows a full-width bottom sheet of report types, with the entry whose id equals selectedId drawn
 * in the highlight color. The list is bound once in init from the constructor's types. Tapping an
 * entry closes the sheet and hands that entry to the listener; the cancel text only closes the
 * sheet.
 */
package app.ui.mall.util.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.model2.oto.ReportModel;
import app.util.ScreenUtils2;
import app.util.SizedDialog;

import cn.fenberel.app.R;

import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Des 列表数据选择弹框
 */
public class ReportTypeDialog {

    private Context context;
    private SizedDialog dialog;
    private RecyclerView recyclerView;
    private RTextView cancelView;
    private List<ReportModel.TypesBean> types = new ArrayList<>();
    private OnTypeSelectedListener listener;
    private String selectedId;

    public interface OnTypeSelectedListener{
        void onSelected(ReportModel.TypesBean type);
    }

    public ReportTypeDialog(Context context, List<ReportModel.TypesBean> types, String selectedId, OnTypeSelectedListener listener) {
        this.context = context;
        this.types = types;
        this.listener = listener;
        this.selectedId = selectedId;
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_mall_bottom, null);
        dialog = new SizedDialog(context, R.style.MyDialog, view);
        int screenWidth = ScreenUtils2.getScreenWidth(context);
        // The sheet spans the full screen width with no side margin.
        dialog.width = screenWidth;
        cancelView = view.findViewById(R.id.tvCancer);
        cancelView.setOnClickListener(v -> {
            dialog.dismiss();
        });

        LinearLayout roundLinearLayout = view.findViewById(R.id.dialing_ly);
        recyclerView = view.findViewById(R.id.dialog_gd);
        TextView titleView = view.findViewById(R.id.dialogTitle);


        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new ClickItemAdapter<ReportModel.TypesBean>(R.layout.item_dialog_report) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, ReportModel.TypesBean data) {
                holder.setText(R.id.tvName, data.getName());
                TextView tvName = holder.findView(R.id.tvName);

                // Compares selectedId against each entry's id, so selectedId must be non-null. An
                // id that matches no entry leaves every row in the default dark color.
                if (ReportTypeDialog.this.selectedId.equals(data.getId())) {
                    tvName.setTextColor(Color.parseColor("#26D4D0"));
                } else {
                    tvName.setTextColor(Color.parseColor("#333333"));
                }


                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int positionOfList) {
                // The sheet is dismissed before the listener is notified. getItem supplies the
                // entry at the tapped position.
                ReportTypeDialog.this.dialog.dismiss();

                if (ReportTypeDialog.this.listener != null) {
                    ReportTypeDialog.this.listener.onSelected(getItem(positionOfList));
                }
            }
        });

        // Binds the list given to the constructor. init runs only from the constructors, so the
        // rows are set up once per dialog.
        ItemAdapter.bindItems(recyclerView, types);

    }

    public void show() {

        // Pins the dialog to the bottom of the screen, and does nothing if it is already showing.
        if (!dialog.isShowing()) {
            dialog.setGravity(Gravity.BOTTOM);
            dialog.show();
        }
    }
}
