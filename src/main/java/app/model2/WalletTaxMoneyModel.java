/*
 * Bundles the text for a cash-out screen: a title, stat text, cash-out amount, button text, notice
 * and expected-amount text. All six fields are Strings that are stored and returned unchanged, so
 * the amount is never parsed or checked and each field reads null until its setter runs.
 */
package app.model2;

public class WalletTaxMoneyModel {
    private String title;
    private String statText;
    /**
     * Kept as text, so its format is whatever the setter received.
     */
    private String cashoutMoney;
    private String buttonText;
    private String noticeText;
    private String expectedMoneyText;

    public String getButtonText() {
        return buttonText;
    }

    public String getCashoutMoney() {
        return cashoutMoney;
    }

    public String getExpectedMoneyText() {
        return expectedMoneyText;
    }

    public String getNoticeText() {
        return noticeText;
    }

    public String getStatText() {
        return statText;
    }

    public String getTitle() {
        return title;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCashoutMoney(String cashoutMoney) {
        this.cashoutMoney = cashoutMoney;
    }

    public void setExpectedMoneyText(String expectedMoneyText) {

        this.expectedMoneyText = expectedMoneyText;
    }

    public void setNoticeText(String noticeText) {
        this.noticeText = noticeText;
    }

    public void setStatText(String statText) {
        this.statText = statText;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
