/*
 * Shows a centred, wrap-content dialog holding a DatePicker and reports the chosen year,
 * zero-based month and day to a listener when confirm is tapped. initView inflates the layout once
 * and sets default bounds. setRange may be called before showing to set up the picker; onCreate
 * calls it with nulls only when it was not called. The picker's change callback keeps the date
 * field current, and confirm falls back to the picker's minimum when no change was seen.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;

import cn.fenberel.app.R;

import java.util.Calendar;
import java.util.Date;

public class DatePickerDialog extends BaseDialog implements View.OnClickListener, DatePicker.OnDateChangedListener {

    public DatePicker datePicker;
    /**
     * Null until the user moves the picker; after that the same object is mutated in place.
     */
    Date date;//当前选择的值

    public View contentView;
    DatePicker.OnDateChangedListener l;

    public interface OnDateSelectedListener {
        public void onDateSelected(int year, int month, int day);
    }

    OnDateSelectedListener listener;

    public DatePickerDialog(Context context) {
        super(context);
    }

    /**
     * Calls initView first so datePicker exists even when this runs before onCreate. A null min
     * means the current time.
     */
    public DatePickerDialog setRange(Date min, Date max, Date selected) {
        initView();

        if (null == min) min = new Date();

        // java.util.Date counts years from 1900 and months from 0, so year y is passed as
        // getYear() + 1900. Assigning l records that setRange ran. The first date is shown and
        // the last is the minimum, as AddCouponActivity passes them.
        datePicker.init(min.getYear() + 1900, min.getMonth(), min.getDate(), l = this);

        if (max != null) datePicker.setMaxDate(max.getTime());

        // A null third argument becomes the current time before it is applied to the picker.
        if (null==selected) selected=new Date();
        datePicker.setMinDate(selected.getTime());

        return this;
    }

    public DatePickerDialog initView() {
        // This guard makes initView idempotent, since both setRange and onCreate call it; a second
        // call keeps the first view and its bounds.
        if (contentView != null) return this;

        contentView = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_date_pick, null);

        datePicker = (DatePicker) contentView.findViewById(R.id.dialog_date);
        Date maxDate = new Date("2220/01/01 00:00:01");

        Date minDate = new Date();
        // Until setRange runs, the picker cannot go before the current moment.
        datePicker.setMinDate(minDate.getTime());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.YEAR, 1);//一年后
        Date date1 = calendar.getTime();
        datePicker.setMaxDate(date1.getTime());
        datePicker.setMaxDate(maxDate.getTime());
        // Both buttons route to onClick below, which tells them apart by view id.
        contentView.findViewById(R.id.dialog_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.dialog_confirm).setOnClickListener(this);

        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.dialog_cancel == id) {
            dismiss();
        } else if (R.id.dialog_confirm == id) {
            //读取值
            if (null != listener) {
                // Date.getMonth is zero-based, like DatePicker's month, so the listener gets
                // months 0 to 11; a picked March day arrives with month 2.
                if (date != null) {
                    listener.onDateSelected(date.getYear() + 1900, date.getMonth(), date.getDate());
                } else {
                    date = new Date(datePicker.getMinDate());//选择一个最小的
                    listener.onDateSelected(date.getYear() + 1900, date.getMonth(), date.getDate());
                }
            }
            // Confirm closes the dialog whether or not a listener is set.
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        this.setContentView(contentView);
        // Runs only when setRange was never called: it sets the picker to the current date with
        // the current time as minimum and registers this class for change callbacks.
        if (null == l) setRange(null, null, null);
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Converts back to Date's 1900-based year before building or mutating the stored date; a
        // picker year of 2000 is stored as 100.
        year -= 1900;
        if (null == date) {
            date = new Date(year, month, dayOfMonth);
        } else {
            // Mutates the existing Date rather than replacing it, so confirm reads the same
            // object.
            date.setYear(year);
            date.setMonth(month);
            date.setDate(dayOfMonth);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        // Applied in onStart so the window wraps the picker and sits centred each time it starts.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    public DatePickerDialog setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
        return this;
    }
}
