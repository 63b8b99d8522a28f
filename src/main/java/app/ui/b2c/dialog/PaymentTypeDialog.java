/*
 * Lets the user pick one payment type from a list in a bottom sheet and reports the choice through
 * SelectionListener. The adapter renders each PaymentType and records taps in selectedType, which
 * starts as the first list entry. The OK button passes selectedType to onPaymentTypeSelected,
 * while the close button and a dialog cancel both go to onCancel. setListener may be called after
 * construction because each handler reads the listener field when it runs.
 */
package app.ui.b2c.dialog;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.model2.b2c.PaymentType;
import app.util.CollectionUtils;
import app.util.ScreenUtils2;
import app.util.SizedDialog;

import cn.fenberel.app.R;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.ViewHolder;

import java.util.List;

public class PaymentTypeDialog {

    public interface SelectionListener {
        void onPaymentTypeSelected(PaymentType type);
        void onCancel();
    }

    private BaseActivity context;
    private RecyclerView recyclerView;
    private ViewHolder holder;
    private SizedDialog dialog;
    /**
     * The adapter uses this to draw its checkboxes and the OK handler reports it. It stays null
     * when CollectionUtils.isEmpty(types) is true.
     */
    private PaymentType selectedType;
    private SelectionListener listener;

    public PaymentTypeDialog(final BaseActivity context, final List<PaymentType> types) {
        this.context = context;
        final View layout = this.context.getPageDelegate().inflateView(R.layout.b2c_select_payment_type_dialog);
        this.holder = ViewHolder.fromView(layout);
        this.dialog = new SizedDialog(this.context, R.style.MyDialog, layout);
        this.dialog.width = ScreenUtils2.getScreenWidth(this.context);
        this.dialog.setGravity(Gravity.BOTTOM);

        this.recyclerView = (RecyclerView) this.holder.findView(R.id.b2c_select_payment_type_dialog_list);
        this.recyclerView.setAdapter(new BaseRecyclerAdapter<PaymentType>(R.layout.b2c_select_payment_type_dialog_item, types) {
            @Override
            public void onBindItem(ViewHolder holder, int position, final PaymentType item) {
                holder.setText(android.R.id.text1, item.paymentName);
                holder.loadImage(android.R.id.icon, item.paymentLogo);
                // Status "0" hides the checkbox and shows the tips, and status "1" hides the tips
                // and shows the checkbox. Any other status leaves both visible.
                holder.setGone(android.R.id.checkbox, item.status.equals("0"));
                holder.setGone(android.R.id.text2, item.status.equals("1"));
                holder.setText(android.R.id.text2, item.tips);
                holder.loadImage(android.R.id.checkbox, item.equals(selectedType) ? R.mipmap.checkbox_on : R.mipmap.checkbox_off);
                // Only the last row hides this view: with three items, position 2 equals
                // getItemCount() - 1.
                holder.setGone(android.R.id.message, position == getItemCount() - 1);

                holder.itemView.setOnClickListener(v -> {
                    // Items with status "0" cannot be selected
                    if (item.status.equals("0")) {
                        return;
                    }
                    selectedType = item;
                    // After 200 ms every row is rebound, so the checkboxes redraw and only the row
                    // equal to the new selectedType shows checkbox_on.
                    layout.postDelayed(() -> notifyDataSetChanged(), 200);
                });
            }
        });

        // The default is the first entry, taken without any status check.
        if (!CollectionUtils.isEmpty(types)) {
            selectedType = types.get(0);
        }

        this.holder.setOnClickListener(R.id.b2c_select_payment_type_dialog_ok_btn, v -> {
            dismiss();
            // With an empty list selectedType stays null, so OK closes the sheet without any
            // callback.
            if (listener != null && selectedType != null) {
                listener.onPaymentTypeSelected(selectedType);
            }
        });

        this.holder.setOnClickListener(R.id.b2c_select_payment_type_dialog_close, v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });

        // Android calls OnCancelListener on a back press or outside touch but not on dismiss(), so
        // the close button's own onCancel call is not reported a second time.
        this.dialog.setOnCancelListener(dialog -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public PaymentTypeDialog show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }

        return this;
    }

    public PaymentTypeDialog setListener(SelectionListener listener) {
        this.listener = listener;
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
