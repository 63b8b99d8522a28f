package cn.fenberel.library.base.widget.datetimepicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import cn.fenberel.app.R;

/**
 * A date picker shown at the bottom of the screen between a start and an end date. It shows as
 * soon as it is created; confirming hands the chosen date to the listener.
 */
public class DateTimePicker {

    /** What is picked: DAY is year, month and day. */
    public enum Mode {
        DAY
    }

    public interface OnSelectListener {
        void onSelect(Date date);
    }

    public static class Builder {
        final Context context;
        CharSequence title;
        int titleColor;
        int backgroundColor = Color.WHITE;
        int dividerColor;
        int selectedTextColor;
        boolean cyclic;
        boolean cancelable = true;
        Mode mode = Mode.DAY;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /** The colour of the confirm button. */
        public Builder setSelectedTextColor(int selectedTextColor) {
            this.selectedTextColor = selectedTextColor;
            return this;
        }

        /** Wheels that go round from the last value to the first (the platform's spinners already do). */
        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setMode(Mode mode) {
            this.mode = mode;
            return this;
        }
    }

    private final Dialog dialog;
    private final DatePicker datePicker;

    public DateTimePicker(Activity activity, OnSelectListener listener, Date startDate, Date endDate, Builder builder) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.date_time_picker, null);
        contentView.setBackgroundColor(builder.backgroundColor);

        TextView titleView = contentView.findViewById(R.id.date_time_picker_title);
        if (TextUtils.isEmpty(builder.title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(builder.title);
        }
        if (builder.titleColor != 0) {
            titleView.setTextColor(builder.titleColor);
        }
        if (builder.dividerColor != 0) {
            contentView.findViewById(R.id.date_time_picker_divider).setBackgroundColor(builder.dividerColor);
        }
        TextView confirmView = contentView.findViewById(R.id.date_time_picker_confirm);
        if (builder.selectedTextColor != 0) {
            confirmView.setTextColor(builder.selectedTextColor);
        }

        datePicker = contentView.findViewById(R.id.date_time_picker_date);
        // The end first: setMinDate moves a selection that lies before it.
        if (endDate != null) {
            datePicker.setMaxDate(endDate.getTime());
        }
        if (startDate != null) {
            datePicker.setMinDate(startDate.getTime());
        }

        contentView.findViewById(R.id.date_time_picker_cancel).setOnClickListener(v -> dialog.dismiss());
        confirmView.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                listener.onSelect(calendar.getTime());
            }
        });

        dialog.setContentView(contentView);
        dialog.setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /**
     * Moves the wheels to the date (kept within the start and end dates).
     */
    public void setSelectedDate(Date date) {
        if (date == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
