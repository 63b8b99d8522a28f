/*
 * Shows a centered modal listing cart products that have an error, with each row giving the
 * product's name, number and error text, inside a dialog sized from the screen. The constructor
 * builds everything through initView, so show can be called right away. Tapping the cancel view or
 * any row dismisses the dialog, and a row tap also hands that product to the select listener when
 * one is set.
 */
package app.ui.mall.util.dialog;

import android.app.Activity;
import android.content.Context;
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
import app.model2.oto.CarDataModel;
import app.util.ScreenUtils2;
import app.util.SizedDialog;

import cn.fenberel.app.R;

import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

public class CarCancerDialog {

    private Context context;
    private SizedDialog dialog;

    private RecyclerView recyclerView;
    private RTextView cancelView;
    private ErrorProductSelectListener listener;
    private String title;

    /**
     * Default empty list, replaced by the constructor argument; a null argument makes initView
     * fail when it copies the list.
     */
    private List<CarDataModel.ErrorProductList> errorProducts = new ArrayList<>();

    public CarCancerDialog(Activity activity, Context context, List<CarDataModel.ErrorProductList> errorProducts){
        this.context = context;
        this.errorProducts = errorProducts;
        this.listener = listener;
        this.title = title;
        initView();
    }

    public void initView(){
        View mMenuView = LayoutInflater.from(context).inflate(R.layout.dialog_mall_car_cancer, null);
        dialog = new SizedDialog(context, R.style.MyDialog, mMenuView);
        // Width is the screen width minus 120, so 1080 gives 960; height is 40 percent of the
        // screen height, so 2340 gives 936 after the int cast truncates.
        dialog.width = ScreenUtils2.getScreenWidth(context) - 120;
        dialog.height = (int) ((ScreenUtils2.getScreenHeight(context)) * 0.4);

        cancelView = (RTextView) mMenuView.findViewById(R.id.tvCancer);

        cancelView.setOnClickListener((v)-> dialog.dismiss());

        LinearLayout dlr = (LinearLayout) mMenuView.findViewById(R.id.dialing_ly);
        recyclerView = (RecyclerView) mMenuView.findViewById(R.id.dialog_gd);

        TextView select = (TextView) mMenuView.findViewById(R.id.dialogTitle);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Each row's click reaches onItemClick below because onBindItem sets the adapter itself as
        // the row's click listener.
        recyclerView.setAdapter(new ClickItemAdapter<CarDataModel.ErrorProductList>(R.layout.item_dialog_car_erro) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, CarDataModel.ErrorProductList item) {
                holder.setText(R.id.tvMallTitle, item.getName());
                holder.setText(R.id.tvMallNumber, item.getNumber());
                holder.setText(R.id.tvMallReson, item.getError());
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                dialog.dismiss();
                if (listener != null){
                    listener.onSelect(getItem(position));
                }
            }
        });

        // Binds a fresh copy, so whatever the adapter does with its list leaves errorProducts
        // unchanged.
        List<CarDataModel.ErrorProductList> es = new ArrayList<>();
        es.addAll(errorProducts);
        ItemAdapter.bindItems(recyclerView,es);
    }

    public void show(){
        if (!dialog.isShowing()) {
            dialog.setGravity(Gravity.CENTER);
            dialog.show();
        }
    }

    public interface ErrorProductSelectListener {
        void onSelect(CarDataModel.ErrorProductList errorProductList);
    }
}
