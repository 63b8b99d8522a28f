/*
 * Shows one cash bill as header, amounts, dates and a three-step progress area. createIntent()
 * takes a JSON string or any object, which it serializes, under "json"; onCreate parses it, draws
 * it at once, then loadBill() fetches the bill by id and redraws with the response. showBill()
 * derives the states of steps two and three from done(), failed() and status(), then overrides
 * labels for state codes 0 and 2.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.model2.CashBill;
import app.model2.CashBillForm;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import app.adapter2.ItemViewHolder;

public class ActCashBill extends BaseActivity {
    CashBill bill;
    ItemViewHolder holder;

    public static ContextClassHolder createIntent(Context context, Object bill) {
        ContextClassHolder key = new ContextClassHolder(context, ActCashBill.class);
        // A String is stored unchanged as JSON and any other object is serialized first, so both
        // paths give the same kind of extra.
        String json = bill instanceof String ? (String) bill : GsonUtils.toJson(bill);
        key.putExtra("json", json);
        return key;
    }

    void loadBill() {
        CashBillForm form = new CashBillForm();
        form.id = bill.id();
        ApiRequests.loadCashBillView(form, new ApiCallback<CashBill>(getContext()) {
            @Override
            public void onResponse(boolean success, String message, CashBill obj) {
                // The response is drawn whatever success says; a null bill leaves the earlier
                // content because showBill() returns early on null.
                showBill(obj);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bill = GsonUtils.fromJson(getIntent().getStringExtra("json"), CashBill.class);
        setContentView(R.layout.act_cash_bill);
        holder = ItemViewHolder.fromActivity(this);
        showBill(bill);
        loadBill();
    }

    void showBill(CashBill form) {
        if (form == null) {
            return;
        }
        /**
         * 头部布局
         */
        holder.setText(R.id.cash_bill_name, form.name);
        holder.loadImageWithPlaceholder(R.id.cash_bill_icon, form.icon, R.mipmap.dft_card);
        /**
         * 中部布局
         */
        holder.setText(R.id.cash_bill_user_name, form.realName);
        holder.setText(R.id.cash_bill_money, form.total_money);
        holder.setText(R.id.cash_bill_account, form.account());
        holder.setText(R.id.cash_bill_order, form.order);
        /**
         * 底部布局
         */
        holder.setText(R.id.cash_bill_date, form.dateCreate);
        holder.setText(R.id.cash_bill_date2, form.dateShenhe);
        holder.setText(R.id.cash_bill_date3, form.dateCreate);
        holder.setText(R.id.cash_bill_order_reciver,  form.money);
        holder.setText(R.id.cash_bill_tax,  form.moneyTax);

        boolean done = form.done();
        boolean failed = form.failed();
        String status = form.status();

        String note = form.note;
        // A finished bill with no note shows its status text on step three instead of a blank.
        if (done && TextUtils.isEmpty(note)) {
            note = status;
        }

        TextView tv_2 = (TextView) holder.findView(R.id.cash_bill_state2);
        tv_2.setText(status);
        // Enabled marks a completed step and selected marks failure; both the text and the process
        // view of steps two and three get the same pair.
        tv_2.setEnabled(done);
        tv_2.setSelected(failed);

        tv_2 = (TextView) holder.findView(R.id.cash_bill_state3);
        tv_2.setText(note);
        tv_2.setEnabled(done);
        tv_2.setSelected(failed);

        View pro_1 = holder.findView(R.id.cash_bill_process2);
        pro_1.setEnabled(done);
        pro_1.setSelected(failed);
        pro_1 = holder.findView(R.id.cash_bill_process3);
        pro_1.setEnabled(done);
        pro_1.setSelected(failed);

        holder.setText(R.id.tv_cash_bill_order_reciver,  "预计到账");
        holder.setText(R.id.tv_cash_bill_tax,  "预计税额");

        // These checks come last so they override status() and the labels above: state 0 shows 审核中
        // with estimated labels, state 2 shows 审核通过 with actual ones, and any other state keeps
        // status().
        if(form.state==0){
            holder.setText(R.id.cash_bill_state2,  "审核中");
            holder.setText(R.id.tv_cash_bill_order_reciver,  "预计到账");
            holder.setText(R.id.tv_cash_bill_tax,  "预计税额");
        }
        if(form.state==2){
            holder.setText(R.id.cash_bill_state2,  "审核通过");
            holder.setText(R.id.tv_cash_bill_order_reciver,  "实际到账");
            holder.setText(R.id.tv_cash_bill_tax,  "实际税额");
        }
    }
}
