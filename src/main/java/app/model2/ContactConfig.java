/*
 * Per-contact settings stored as string flags. The fluent setters write "1" or "0" and return
 * this, and the boolean readers accept "1" or "true", so values coming from the server and values
 * set locally read the same way.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class ContactConfig {

    //******** config ********//
    @SerializedName(alternate = {"user_id"}, value = "to")
    public String userId;
    @SerializedName("note")
    public String note;
    @SerializedName("is_top")
    public String isTop;
    @SerializedName("time_top")
    public String timeTop;
    @SerializedName("not_visit_he")
    public String dontVisit;
    @SerializedName("not_visit_me")
    public String dontVisitMe;

    /**
     * 是否备注
     */
    @SerializedName("is_note")
    public String isNoted;

    @SerializedName("private")
    public String isSecret;

    //******** self ********//

    public ContactConfig note(String note) {
        this.note = note;
        return this;
    }

    public ContactConfig dontVisit(boolean dontVisit) {
        // Stored as "1" or "0" rather than a boolean, so the value serializes as a string flag.
        this.dontVisit = dontVisit ? "1" : "0";
        return this;
    }

    public ContactConfig dontVisitMe(boolean dontVisitMe) {
        this.dontVisitMe = dontVisitMe ? "1" : "0";
        return this;
    }

    public ContactConfig isSecret(boolean secret) {
        this.isSecret = secret ? "1" : "0";
        return this;
    }

    /**
     * Stamps timeTop with the current epoch milliseconds for both pinning and unpinning.
     */
    public ContactConfig setTop(boolean top) {
        this.isTop = top ? "1" : "0";
        this.timeTop = String.valueOf(System.currentTimeMillis());
        return this;
    }

    public ContactConfig to(String to) {
        this.userId = to;
        return this;
    }

    public boolean dontVisit() {
        // Null, "0" or any other text reads as false.
        return dontVisit != null && (dontVisit.equals("1") || dontVisit.equals("true"));
    }

    public boolean dontVisitMe() {
        return dontVisitMe != null && (dontVisitMe.equals("1") || dontVisitMe.equals("true"));
    }

    public boolean isSecret() {
        return isSecret != null && (isSecret.equals("1") || isSecret.equals("true"));
    }

    public boolean isNoted() {
        return isNoted != null && (isNoted.equals("1") || isNoted.equals("true"));
    }

    public boolean isTop() {
        // Same rule as the other readers: only "1" or "true" reads as true.
        return isTop != null && ("1".equals(isTop) || "true".equals(isTop));
    }

}
