/*
 * Income listing query: PageForm paging plus a time_type filter set from the TimeRange enum.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class ProfitForm extends PageForm {

    @SerializedName("time_type")
    String timeType;

    /**
     * Maps the enum to its key value; both null and IN_ALL leave timeType null, while IN_WEEK sets
     * it to week.
     */
    public ProfitForm setTimeType(TimeRange timeRange) {
        this.timeType = timeRange == null ? null : timeRange.value;
        return this;
    }

    public enum TimeRange {

        IN_ALL(null, "全部"),
        IN_DAY("days", "今天"),
        IN_WEEK("week", "本周"),
        IN_MONTH("month", "本月"),
        ;

        public final String value;
        public final String title;

        TimeRange(String value, String title) {
            this.value = value;
            this.title = title;
        }

        /**
         * Returns the Chinese title, so IN_MONTH prints 本月 wherever the constant is turned into
         * text.
         */
        @Override
        public String toString() {
            return title;
        }
    }

}
