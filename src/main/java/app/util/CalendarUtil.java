package app.util;

import java.util.Calendar;
import java.util.Date;

/**
 * The fields of a date: year, month (0-based, as Calendar), day and week of the year.
 */
public class CalendarUtil {

	private final Calendar calendar;

	private CalendarUtil() {
		calendar = Calendar.getInstance();
	}

	/**
	 * A new instance set to now.
	 */
	public static CalendarUtil getInstance() {
		return new CalendarUtil();
	}

	public void setTime(Date date) {
		calendar.setTime(date);
	}

	public int getYear() {
		return calendar.get(Calendar.YEAR);
	}

	public int getMonth() {
		return calendar.get(Calendar.MONTH);
	}

	public int getDayOfYear() {
		return calendar.get(Calendar.DAY_OF_YEAR);
	}

	public int getWeekOfYear() {
		return calendar.get(Calendar.WEEK_OF_YEAR);
	}
}
