/*
 * Binds activity sections, each with a header image, a nested list of its products and a
 * background color taken from the item's colorsa string. The nested list gets a fresh
 * ProductAdapter on every bind. Tapping either the image or the "more" control opens the activity
 * screen, which receives the whole bean.
 */
package app.ui.b2c.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model2.b2c.B2CActProduct;
import app.ui.b2c.B2CActActivity;
import app.util.CollectionUtils;

import cn.fenberel.app.R;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.ViewHolder;

import com.ruffian.library.widget.RLinearLayout;

public class ActivityProductAdapter extends BaseRecyclerAdapter<B2CActProduct> {

    public ActivityProductAdapter() {
        super(R.layout.item_main_activity);
    }

    @Override
    public void onBindItem(ViewHolder holder, int position, B2CActProduct data) {
        // Any exception is swallowed and may leave the row partly bound; a bad color string only
        // skips the background color.
        try {
            holder.loadImage(R.id.b2c_main_act_item_img, data.imgUrl);
            RecyclerView rv = holder.findView(R.id.b2c_main_act_item_product_list);
            // An empty or null productList hides the nested list, but an adapter is still attached
            // below.
            rv.setVisibility(CollectionUtils.isEmpty(data.productList) ? View.GONE : View.VISIBLE);

            // Building a new adapter per bind keeps recycled rows from sharing nested list state.
            // Turning off nested scrolling leaves the scrolling to the outer list.
            rv.setAdapter(new ProductAdapter(data.productList));
            rv.setNestedScrollingEnabled(false);
            //按 colorsa 设置颜色
            RLinearLayout rLinearLayout = holder.findView(R.id.rlbg);
            try {
                // Color.parseColor takes forms such as "#FF5500" or "#80FF5500"; anything else
                // throws, and this inner catch keeps the click bindings below running.
                rLinearLayout.getHelper().a(Color.parseColor(data.colorsa));
            } catch (Exception e) {
            }
            // The "more" control and the header image open the same screen with the same bean.
            holder.setOnClickListener(R.id.b2c_main_act_item_more, view -> {
                openActivity(view.getContext(), data);
            });
            holder.setOnClickListener(R.id.b2c_main_act_item_img, view -> {
                openActivity(view.getContext(), data);
            });
        } catch (Exception e) {
        }

    }


    private void openActivity(Context context, B2CActProduct bean) {
        B2CActActivity.createIntent(context, bean).start();
    }
}
