/*
 * Builds the labels string for a form from a list of interests.
 */
package app.model2;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InterestForm {

    @SerializedName("labels")
    public String labels;

    /**
     * Skips null items and items with an empty name, then joins the ids of the rest with "|", so
     * ids 3 and 8 give "3|8". A null list or no usable items gives "". Each call overwrites labels
     * and returns this for chaining.
     */
    public InterestForm set(List<Interest> interests) {
        StringBuilder sb = null;
        if (interests != null) {
            for (Interest interest : interests) {
                if (interest == null) {
                    continue;
                }

                if (TextUtils.isEmpty(interest.name)) {
                    continue;
                }
                // The builder is created on the first kept item, so sb stays null when nothing
                // qualifies and labels becomes "".
                if (sb == null) {
                    sb = new StringBuilder();
                } else if (sb.length() > 0) {
                    sb.append("|");
                }
                sb.append(interest.id);
            }
        }
        labels = sb == null ? "" : sb.toString();
        return this;
    }
}
