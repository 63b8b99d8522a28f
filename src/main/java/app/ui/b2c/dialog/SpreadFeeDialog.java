/*
 * Shows a centered dialog listing a product's spread fees for three member tiers and hides each
 * line whose value is empty. The constructor builds the dialog, wires the close button and fills
 * the text once. The text therefore reflects productInfo as it was at construction, and later
 * changes to it are not shown.
 */
package app.ui.b2c.dialog;

import app.dialog.AlertDialogBuilder;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.base.BaseActivity;
import app.model2.b2c.ProductDetail;
import app.util.FormatUtils;
import app.util.SizedDialog;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ViewHolder;

public class SpreadFeeDialog {

    private BaseActivity context;
    private ViewHolder holder;
    private SizedDialog dialog;
    private ProductDetail.ProductInfo productInfo;

    public SpreadFeeDialog(BaseActivity context, ProductDetail.ProductInfo productInfo) {
        this.context = context;
        this.productInfo = productInfo;

        final View layout = context.getPageDelegate().inflateView(R.layout.b2c_product_detail_sy_dialog);
        this.holder = ViewHolder.fromView(layout);
        this.dialog = new SizedDialog(this.context, R.style.MyDialog, layout);
        AlertDialogBuilder.adjustDialogWidth(context, this.dialog);
        // The width is the screen width minus a 50 dp margin on each side. If dpToPx(50.0F)
        // returns 150 on a 1080-pixel screen, the dialog is 1080 - 300 = 780 pixels wide. This
        // assignment comes after adjustDialogWidth, so it is the last width set.
        this.dialog.width = context.getResources().getDisplayMetrics().widthPixels - context.getPageDelegate().dpToPx(50.0F) * 2;
        this.dialog.setGravity(Gravity.CENTER);

        this.holder.setOnClickListener(android.R.id.closeButton, v -> dismiss());

        fillSpreadFees();
    }

    /**
     * Views are found through the dialog, which holds the inflated layout.
     * productInfo.prodSpreadFee is dereferenced, so it must be non-null.
     */
    private void fillSpreadFees() {
        final TextView text1 = (TextView) dialog.findViewById(android.R.id.text1);
        final TextView text2 = (TextView) dialog.findViewById(android.R.id.text2);
        final TextView title = (TextView) dialog.findViewById(android.R.id.title);

        text1.setText("普通会员铁粉收益：" + productInfo.prodSpreadFee.user);
        text2.setText("VIP会员铁粉收益：" + productInfo.prodSpreadFee.vip);
        title.setText("渠道代理商铁粉收益：" + productInfo.prodSpreadFee.gold);

        // Each label is always set, and here its line is hidden when the matching fee value is
        // empty.
        text1.setVisibility(FormatUtils.isEmpty((CharSequence) productInfo.prodSpreadFee.user) ? View.GONE : View.VISIBLE);
        text2.setVisibility(FormatUtils.isEmpty((CharSequence) productInfo.prodSpreadFee.vip) ? View.GONE : View.VISIBLE);
        title.setVisibility(FormatUtils.isEmpty((CharSequence) productInfo.prodSpreadFee.gold) ? View.GONE : View.VISIBLE);

        // A cancelable dialog also closes on back press, in addition to the close button.
        dialog.setCancelable(true);
    }

    public SpreadFeeDialog show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }

        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
