/*
 * Gson request for a page of bill records: page size and number, start and end times, a creation
 * time and a type, with times and type sent as strings.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class MyBillMainFromModel {
    @SerializedName("limit")
    public int limit;
    @SerializedName("page")
    public int page;
    @SerializedName("time_start")
    public String time_start;
    @SerializedName("time_end")
    public String time_end;
    @SerializedName("time_create")
    public String time_create;
    @SerializedName("type")
    public String type;
}
