/*
 * Base activity for the merchant CA pages, sharing the API and delegate taken from the
 * MerchantCAManager singleton. On create it switches to a light status bar when the manager is
 * enabled, and it logs an error if either shared object is null. Subclasses also get small view
 * helpers: an empty-list test, a title-bar style check, a day-mode date picker with default
 * bounds, and a setter for trimmed text.
 */
package cn.fenberel.library.merchant_ca.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;

import cn.fenberel.library.base.BaseActivity;
import cn.fenberel.library.base.widget.BHTitleBar;
import cn.fenberel.library.base.widget.datetimepicker.DateTimePicker;
import cn.fenberel.library.imagepicker.utils.StatusBarUtils;
import cn.fenberel.library.merchant_ca.MerchantCAApi;
import cn.fenberel.library.merchant_ca.MerchantCADelegate;
import cn.fenberel.library.merchant_ca.MerchantCAManager;
import cn.fenberel.library.merchant_ca.R;
import cn.fenberel.library.merchant_ca.log.MerchantLogger;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class MerchantBaseActivity extends BaseActivity {
    /**
     * These static finals are read once, when the class initialises, so later changes to the
     * manager's API or delegate are not seen here.
     */
    public static final MerchantCAApi merchantConfig = MerchantCAManager.getInstance().getApi();
    public static final MerchantCADelegate merchantService = MerchantCAManager.getInstance().getDelegate();

    protected boolean isListEmpty(List list) {
        return (list == null || list.isEmpty());
    }

    protected boolean isDarkTitleBar() {
        BHTitleBar titleBar = findViewById(android.R.id.title);
        // Title-bar model 1 counts as dark; a missing title view counts as not dark.
        return (titleBar != null && titleBar.getTitleBarModel() == 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (MerchantCAManager.getInstance().isEnabled())
            StatusBarUtils.setLightStatusBar(this, true);

        if (merchantService == null || merchantConfig == null)
            MerchantLogger.logError("");
    }

    protected DateTimePicker createDatePicker(String title, Date startDate, Date endDate, DateTimePicker.OnSelectListener listener) {
        // The default start is 1 January of the current year minus 20 at 00:00; for a current year
        // Y it is 1 January of Y-20. Seconds and milliseconds keep their current values.
        if (startDate == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 20);
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
            calendar.set(Calendar.DATE, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            startDate = calendar.getTime();
        }
        // The default end is 12 December of the current year plus 30 at 00:00, again without
        // resetting seconds or milliseconds.
        if (endDate == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 30);
            calendar.set(Calendar.MONTH, Calendar.DECEMBER);
            calendar.set(Calendar.DATE, 12);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            endDate = calendar.getTime();
        }
        DateTimePicker.Builder pickerBuilder = new DateTimePicker.Builder(this);
        pickerBuilder.setTitle(TextUtils.isEmpty(title) ? "" : title);
        pickerBuilder.setTitleColor(Color.parseColor(""));
        pickerBuilder.setBackgroundColor(Color.WHITE);
        pickerBuilder.setDividerColor(Color.parseColor(""));
        pickerBuilder.setSelectedTextColor(getResources().getColor(R.color.main_theme_color));
        pickerBuilder.setCyclic(true);
        pickerBuilder.setCancelable(true);
        pickerBuilder.setMode(DateTimePicker.Mode.DAY);
        return new DateTimePicker(this, listener, startDate, endDate, pickerBuilder);
    }

    protected void setTextById(@IdRes int id, String text) {
        View v = findViewById(id);
        // Non-TextViews and empty text leave the view unchanged; otherwise the colour switches to
        // the main text colour and the trimmed text is set.
        if (v instanceof TextView && !TextUtils.isEmpty(text)) {
            TextView tv = (TextView) v;
            tv.setTextColor(getResources().getColor(R.color.main_text_color));
            tv.setText(text.trim());
        }
    }
}
