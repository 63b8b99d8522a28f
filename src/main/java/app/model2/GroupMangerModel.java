/*
 * Holds two string values, confirm and count_applies, with plain accessors. count_applies is text
 * and must be parsed before any arithmetic.
 */
package app.model2;

public class GroupMangerModel {
    private String confirm;
    private String count_applies;

    public String getConfirm() {
        return confirm;
    }

    public String getCount_applies() {
        return count_applies;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    public void setCount_applies(String count_applies) {
        this.count_applies = count_applies;
    }
}
