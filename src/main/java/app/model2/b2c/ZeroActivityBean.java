/*
 * Holds an integer canBuyFree value and a tips string behind getters and setters. There are no
 * annotations, so JSON keys must match the field names.
 */
package app.model2.b2c;

public class ZeroActivityBean {
    private int canBuyFree;

    private String tips;

    public int getCanBuyFree() {
        return canBuyFree;
    }

    public String getTips() {
        return tips;
    }

    public void setCanBuyFree(int canBuyFree) {
        this.canBuyFree = canBuyFree;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
