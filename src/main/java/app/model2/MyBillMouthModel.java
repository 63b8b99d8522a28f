/*
 * Plain bean for one month of a bill summary: a local month and year as ints, two integer money
 * totals and a month string. The month string and the localYear and localMouth pair are set
 * separately, so nothing keeps them in step.
 */
package app.model2;

public class MyBillMouthModel {

    private int localMouth;
    private int localYear;
    private int money_type1;
    private int money_type2;
    private String month;

    public int getLocalMouth() {
        return localMouth;
    }

    public int getLocalYear() {
        return localYear;
    }

    public int getMoney_type1() {
        return money_type1;
    }

    public int getMoney_type2() {
        return money_type2;
    }

    public String getMonth() {
        return month;
    }

    public void setLocalMouth(int localMouth) {
        this.localMouth = localMouth;
    }

    public void setLocalYear(int localYear) {
        this.localYear = localYear;
    }

    public void setMoney_type1(int money_type1) {
        this.money_type1 = money_type1;
    }

    public void setMoney_type2(int money_type2) {
        this.money_type2 = money_type2;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
