/*
 * Shows a centered dialog explaining why cart products cannot be submitted. It holds a vertical
 * list of each product's name followed by its error text, and a horizontal strip of product images
 * with names. Both lists are bound to the same errorProducts list, the dialog height grows with
 * the number of products, and the submit button only dismisses the dialog.
 */
package app.ui.mall.util.dialog;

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
import app.model2.oto.StoreCarSubModel;
import app.util.ScreenUtils2;
import app.util.SizedDialog;

import cn.fenberel.app.R;

import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

public class StoreCarNotSubDialog {

    private Context context;
    private SizedDialog dialog;

    private RecyclerView reasonRecycler;
    private RecyclerView picRecycler;
    private RTextView subButton;

    /**
     * Replaced by the constructor argument before initView runs; a null list makes the size checks
     * in initView throw.
     */
    List<StoreCarSubModel.ErrorProductList> errorProducts = new ArrayList<>();

    public StoreCarNotSubDialog(Context context, List<StoreCarSubModel.ErrorProductList> errorProducts){
        this.context = context;
        this.errorProducts = errorProducts;
        initView();
    }

    public void initView(){
        View mMenuView = LayoutInflater.from(context).inflate(R.layout.dialog_mall_not_sub, null);
        dialog = new SizedDialog(context, R.style.MyDialog, mMenuView);
        // Width is the screen width minus 120, so 1080 gives 960.
        dialog.width = ScreenUtils2.getScreenWidth(context) - 120;

        // Height follows the product count: one gives 50 percent of the screen height, two give 60
        // percent, and anything else, an empty list included, gives 70 percent, so three products
        // on a 2000 pixel screen give 1400.
        if (errorProducts.size() == 1){
            dialog.height = (int) ((ScreenUtils2.getScreenHeight(context)) * 0.5);
        }
        else if (errorProducts.size() == 2){
            dialog.height = (int) ((ScreenUtils2.getScreenHeight(context)) * 0.6);
        }
        else {
            dialog.height = (int) ((ScreenUtils2.getScreenHeight(context)) * 0.7);
        }

        LinearLayout maxLayout = (LinearLayout) mMenuView.findViewById(R.id.maxLinearLayout);

        TextView select = (TextView) mMenuView.findViewById(R.id.dialogTitle);

        reasonRecycler = (RecyclerView) mMenuView.findViewById(R.id.recyclerViewResonTv);
        picRecycler = (RecyclerView) mMenuView.findViewById(R.id.recyclerViewResonPic);

        subButton = (RTextView) mMenuView.findViewById(R.id.tvsub);
        // The button closes the dialog and starts no other action.
        subButton.setOnClickListener(v -> {
            dialog.dismiss();
        });



        TextView selectLeft = (TextView) mMenuView.findViewById(R.id.dialogTitle);

        reasonRecycler.setLayoutManager(new LinearLayoutManager(context));
        reasonRecycler.setAdapter(new ClickItemAdapter<StoreCarSubModel.ErrorProductList>(R.layout.item_car_not_sub_a) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, StoreCarSubModel.ErrorProductList item) {
                // Name and error text are concatenated directly, with nothing between them.
                holder.setText(R.id.tvName, item.getName()+item.getError());
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {

            }
        });

        ItemAdapter.bindItems(reasonRecycler,errorProducts);

        // Horizontal and not reversed, so images scroll left to right in list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);

        picRecycler.setLayoutManager(layoutManager);
        picRecycler.setAdapter(new ClickItemAdapter<StoreCarSubModel.ErrorProductList>(R.layout.item_car_not_sub_b) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, StoreCarSubModel.ErrorProductList item) {
                holder.setText(R.id.tvShoppingPic, item.getName());
                // The placeholder drawable shows while the product image loads.
                holder.loadImageWithPlaceholder(R.id.ivShoppingPic, item.getProdImg(), R.mipmap.bg_home_46_normals);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {

            }
        });
        ItemAdapter.bindItems(picRecycler,errorProducts);
    }

    /**
     * Shows the dialog only when it is not already showing, centered on screen.
     */
    public void show(){
        if (!dialog.isShowing()) {
            dialog.setGravity(Gravity.CENTER);
            dialog.show();
        }
    }
}
