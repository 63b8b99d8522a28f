/*
 * Shows a centered date picker in a dialog and reports the chosen date through
 * OnDateSelectedListener. Callers may call setDate before show, which builds the view early and
 * seeds the picker; onCreate builds the view if needed and, when setDate was never called, seeds
 * the current date. The dialog is itself the picker's change listener, so onDateChanged keeps
 * selectedDate current, and the confirm button passes either that date or the picker's own fields
 * to the listener. formatDate is a separate static helper that turns year, month and day into
 * text.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import cn.fenberel.app.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择弹窗
 */

public class DatePickerDialog2 extends BaseDialog implements View.OnClickListener, DatePicker.OnDateChangedListener {

    public View rootView;
    /**
     * Holds the last date the user scrolled to, in java.util.Date's year-minus-1900 form; it stays
     * null until the picker first fires onDateChanged.
     */
    Date selectedDate;
    OnDateSelectedListener listener;
    /**
     * Non-null only after setDate has run, which onCreate uses to tell whether the picker was
     * already seeded.
     */
    DatePicker.OnDateChangedListener pickerListener;
    public DatePicker datePicker;

    public DatePickerDialog2(Context context) {
        super(context);
    }

    public DatePickerDialog2 setDate(Date date) {
        // Builds the view first so datePicker exists even when setDate runs before the dialog is
        // created.
        buildView();
        if (date == null) {
            date = new Date();
        }
        // Date stores years offset from 1900, so the offset is added back for the picker; the
        // month stays zero-based on both sides. Assigning pickerListener here also records that
        // seeding happened.
        datePicker.init(date.getYear() + 1900, date.getMonth(), date.getDate(), pickerListener = this);
        return this;
    }

    public DatePickerDialog2 buildView() {
        // Only the first call inflates; later calls return without touching existing views, so
        // setDate and onCreate can both call this.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_date_pick, null);
            datePicker = (DatePicker) rootView.findViewById(R.id.dialog_date);
            // Upper limit for the picker, parsed with the deprecated Date(String) constructor in
            // the default time zone.
            Date date = new Date("2220/01/01 00:00:01");
            datePicker.setMaxDate(date.getTime());
            rootView.findViewById(R.id.dialog_cancel).setOnClickListener(this);
            rootView.findViewById(R.id.dialog_confirm).setOnClickListener(this);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.dialog_cancel == id) {
            dismiss();
        } else if (R.id.dialog_confirm == id) {
            // selectedDate is only set in onDateChanged; with no change in the picker, confirm
            // reports the date the picker shows. The month passed on is zero-based and the year
            // is full.
            if (listener != null) {
                if (selectedDate != null) {
                    listener.onDateSelected(selectedDate.getYear() + 1900, selectedDate.getMonth(), selectedDate.getDate());
                } else {
                    listener.onDateSelected(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                }
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildView();
        setContentView(rootView);
        // Seeds the picker with the current date only when no setDate call came before creation.
        if (pickerListener == null) setDate(null);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        // The picker reports a full year, but Date wants it minus 1900, so 2024 becomes 124.
        year = year - 1900;
        // The first change allocates the date; later changes update the same object in place.
        if (selectedDate == null) selectedDate = new Date(year, month, day);
        else {
            selectedDate.setYear(year);
            selectedDate.setMonth(month);
            selectedDate.setDate(day);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public DatePickerDialog2 setOnDateSelectedListener(OnDateSelectedListener l) {
        listener = l;
        return this;
    }

    public static String formatDate(int year, int month, int day, String pattern) {
        Calendar ca = Calendar.getInstance();
        ca.set(Calendar.YEAR, year);
        ca.set(Calendar.MONTH, month);
        ca.set(Calendar.DATE, day);
        // Calendar starts at the current instant, so the time of day of the call survives into the
        // result. The month is zero-based, so month 0 with pattern "MM" prints "01". The formatter
        // uses the default locale.
        return new SimpleDateFormat(pattern).format(ca.getTime());
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }
}
