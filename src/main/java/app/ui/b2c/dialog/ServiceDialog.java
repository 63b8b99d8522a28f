/*
 * Bottom sheet that lists a product's services by name. The constructor stores the list, inflates
 * the layout, sizes the dialog to the full screen width and binds the list straight away, so the
 * services must be passed at construction. show and close only toggle the dialog.
 */
package app.ui.b2c.dialog;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.model2.b2c.ProductService;
import app.util.ScreenUtils2;
import app.util.SizedDialog;

import cn.fenberel.app.R;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.ViewHolder;

import java.util.List;

/**
 * 服务dialog
 */
public class ServiceDialog {

    private BaseActivity host;
    private SizedDialog dialog;

    private List<ProductService> services;

    private View contentView;

    public ServiceDialog(BaseActivity host, List<ProductService> services) {
        this.host = host;
        this.services = services;

        contentView = host.getPageDelegate().inflateView(R.layout.b2c_product_detail_service_dialog);
        dialog = new SizedDialog(host, R.style.MyDialog, contentView);
        dialog.width = ScreenUtils2.getScreenWidth(host);
        dialog.setGravity(Gravity.BOTTOM);

        bindList();
    }

    private void bindList() {
        RecyclerView listview = (RecyclerView) contentView.findViewById(android.R.id.list);

        BaseRecyclerAdapter<ProductService> adapter = new BaseRecyclerAdapter<ProductService>(
                R.layout.b2c_product_detail_service_item2, services) {
            @Override
            public void onBindItem(ViewHolder viewHolder, final int position, ProductService item) {
                viewHolder.setText(android.R.id.text1, item.name);
                // The view with id android.R.id.empty is hidden on the last row only. For example,
                // with 3 services it shows on positions 0 and 1 and is hidden on 2.
                viewHolder.setGone(android.R.id.empty, position == getItemCount() - 1);
            }
        };
        listview.setAdapter(adapter);

        contentView.findViewById(android.R.id.closeButton).setOnClickListener(v -> {
            close();
        });
    }

    /**
     * Calling show while the dialog is already visible does nothing.
     */
    public void show() {
        if (!dialog.isShowing())
            dialog.show();
    }

    public void close() {
        dialog.dismiss();
    }
}
