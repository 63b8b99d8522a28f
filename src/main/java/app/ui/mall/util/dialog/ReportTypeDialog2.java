/*
 * A bottom dialog that lists report types and highlights the one whose ID equals selectedId. The
 * constructor stores the list, the selection and the listener and builds the view at once; show()
 * then displays it. Tapping a row first dismisses the dialog, then passes the tapped TypesBean to
 * the listener if one was given. Cancel and the close icon both dismiss without calling the
 * listener.
 */
package app.ui.mall.util.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
 * gdDialog
 */
public class ReportTypeDialog2 {
    private SizedDialog dialog;
    private ImageView ivClose;

    private RTextView tvCancel;
    private RecyclerView rvTypes;

    /**
     * The constructor replaces this with the list passed in; the empty list only holds until then.
     */
    private List<ReportModel.TypesBean> types = new ArrayList<>();

    private OnTypeSelectListener listener;
    private Context context;
    /**
     * Compared against each row's ID during binding; it must not be null, because equals is called
     * on it.
     */
    private String selectedId;


    /**
     * 舉報菜單
     *
     * @param context
     */
    public ReportTypeDialog2(Context context, List<ReportModel.TypesBean> types, String selectedId, OnTypeSelectListener listener) {
        this.context = context;
        this.types = types;
        this.listener = listener;
        this.selectedId = selectedId;
        initView();
    }


    /**
     * 初始化布局
     */
    public void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_mall_bottom, null);

        dialog = new SizedDialog(context, R.style.MyDialog, view);
        // Only the width is set here, to the full screen width.
        dialog.width = ScreenUtils2.getScreenWidth(context);

        tvCancel = view.findViewById(R.id.tvCancer);
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        ivClose = view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(v -> {
            dialog.dismiss();
        });


        LinearLayout diallingLy = view.findViewById(R.id.dialing_ly);
        rvTypes = view.findViewById(R.id.dialog_gd);
        TextView dialogTitle = view.findViewById(R.id.dialogTitle);

        rvTypes.setLayoutManager(new LinearLayoutManager(context));
        rvTypes.setAdapter(new ClickItemAdapter<ReportModel.TypesBean>(R.layout.item_sub_dialog) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, ReportModel.TypesBean bean) {
                holder.setText(R.id.tvName, bean.getName());
                TextView tvName = (TextView) holder.findView(R.id.tvName);
                // Rows that match selectedId get one text colour and all other rows another. Both
                // branches set a colour so that a recycled row does not keep the colour of its
                // previous item.
                if (selectedId.equals(bean.getId())) {
                    tvName.setTextColor(Color.parseColor(""));
                } else {
                    tvName.setTextColor(Color.parseColor(""));
                }
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                // The dialog is dismissed before the listener runs, so the listener may open
                // another dialog without this one still showing.
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelect(getItem(position));
                }
            }
        });
        // The list is bound only after the adapter has been set on the RecyclerView.
        ItemAdapter.bindItems(rvTypes, types);
    }





    /**
     * Anchors the dialog to the bottom of the screen; calling it again while the dialog is showing
     * does nothing.
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.setGravity(Gravity.BOTTOM);
            dialog.show();
        }
    }

    /**
     * Receives the report type the user tapped.
     */
    public interface OnTypeSelectListener {
        void onSelect(ReportModel.TypesBean bean);
    }
}
