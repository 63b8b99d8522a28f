/*
 * A package option read through Gson: count, amount and unit price arrive as strings, and the
 * class can spot a custom option and work out number times unit price.
 */
package app.model2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * 构建套餐
 */
public class TaskSet {

    @SerializedName("number")
    public String number;
    /**
     * The JSON key "amount" fills the field named money.
     */
    @SerializedName("amount")
    public String money;
    @SerializedName("unit_price")
    public String unit_price;
    @SerializedName("custom_title")
    public String custom_title;

    /**
     * An option counts as custom whenever custom_title is neither null nor empty.
     */
    public boolean isCustomItem(){
        return !TextUtils.isEmpty(this.custom_title);
    }

    /**
     * Parses number as an int and unit_price as a float, so "3" and "2.5" give 7.5. A value such
     * as "3.0" for number, or any missing or non-numeric value, makes the parse throw.
     */
    public float calculation() {
        return Integer.parseInt(number) * Float.parseFloat(unit_price);
    }

    @NonNull
    @Override
    public String toString() {
        // String.valueOf turns a null number into the text "null" instead of returning null.
        return String.valueOf(number);
    }
}
