/*
 * Paged request form for contact operations. Each fluent method fills only the fields its own
 * request needs and returns this, so other fields stay null unless set earlier on the same
 * instance.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class ContactForm extends PageForm {

    /**
     * Boxed Integer so the field can stay null until friendType() is called.
     */
    @SerializedName("type")
    public Integer friendType;

    @SerializedName("id")
    public String id;

    @SerializedName("keyword")
    public String keyword;

    @SerializedName("msg")
    public String msg;

    @SerializedName("note")
    public String note;

    @SerializedName("private")
    public String secret;

    @SerializedName("status")
    public String status; //ok|no

    @SerializedName("to") //目标用户
    public String to;

    @SerializedName("sid")
    public String sid;

    @SerializedName("not_visit_he")
    public String not_visit_he;

    @SerializedName("not_visit_me")
    public String not_visit_me;

    /**
     * Maps ok to status "ok" and anything else to "no".
     */
    public ContactForm accept(String id, boolean ok) {
        this.id = id;
        status = ok ? "ok" : "no";
        return this;
    }

    public ContactForm apply(String to, String msg) {
        this.to = to;
        this.msg = msg;
        return this;
    }

    /**
     * The contact id goes into to, not id.
     */
    public ContactForm del(String id) {
        to = id;
        return this;
    }

    public ContactForm friendType(int friendType) {
        this.friendType = friendType;
        return this;
    }

    public ContactForm query(String to) {
        this.to = to;
        return this;
    }

    public ContactForm search(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public ContactForm secret(String sid) {
        // A null sid writes private "0"; any non-null sid writes "1" and is sent as sid.
        this.secret = sid == null ? "0" : "1";
        this.sid = sid;
        return this;
    }
}
