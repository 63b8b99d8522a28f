/*
 * Paged request form for auditing a task submission, filled through chained setters.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class BusyAuditForm extends PageForm {
    @SerializedName("id")
    public Integer id;
    @SerializedName("status")
    public Integer state;//2 -- 审核通过，3 -- 审核不通过
    @SerializedName("cause")
    public String cause;
    @SerializedName("score")
    public String score;
    @SerializedName("ids")
    public String ids;

    /**
     * true sets status 2 and false sets 3; hasApprove reads it back.
     */
    public BusyAuditForm setApprove(boolean value) {
        state = value ? 2 : 3;
        return this;
    }

    public BusyAuditForm setId(Integer id) {
        this.id = id;
        return this;
    }

    /**
     * Truncates toward zero before storing the score as text, so 4.7 becomes "4"; a null score
     * clears it.
     */
    public BusyAuditForm setScore(Float score) {
        this.score = score == null ? null : String.valueOf(score.intValue());
        return this;
    }

    public boolean hasApprove() {
        return state != null && state == 2;
    }
}
