/*
 * Bank-transfer payment details: the paying user, amount, order number, pay type, tip text,
 * contact and the receiving company account. All values are strings or nested beans with plain
 * getters and setters and no checks, so money stays as text and any formatting or arithmetic is
 * left to the caller. Field names are snake_case with no serialization annotations, so
 * field-name-based JSON binding uses them as the keys directly.
 */
package app.model2;

public class PayBankModel {

    /**
     * Null until set, so callers reading user details must check the nested bean first.
     */
    private UserBean user;
    /**
     * Amount kept as text, so a value such as 12.50 is shown as received and must be parsed before
     * any calculation.
     */
    private String money;
    private String order_no;
    private String pay_type;
    private String bank_trading_tips;
    private String contact;
    private BankAccountCompanyBean bank_account_company;

    public BankAccountCompanyBean getBank_account_company() {
        return bank_account_company;
    }

    public String getBank_trading_tips() {
        return bank_trading_tips;
    }

    public String getContact() {
        return contact;
    }

    public String getMoney() {
        return money;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getPay_type() {
        return pay_type;
    }

    public UserBean getUser() {
        return user;
    }

    public void setBank_account_company(BankAccountCompanyBean bank_account_company) {
        this.bank_account_company = bank_account_company;
    }

    public void setBank_trading_tips(String bank_trading_tips) {
        this.bank_trading_tips = bank_trading_tips;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Static nested bean for the user block; mobile, nickname and username are separate strings
     * with no fallback between them.
     */
    public static class UserBean {

        private String id;
        private String mobile;
        private String nickname;
        private String username;

        public String getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUsername() {
            return username;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * Static nested bean for the receiving account: holder name, account number and opening bank,
     * all strings.
     */
    public static class BankAccountCompanyBean {

        private String account_name;
        private String account_number;
        private String opening_bank;

        public String getAccount_name() {
            return account_name;
        }

        public String getAccount_number() {
            return account_number;
        }

        public String getOpening_bank() {
            return opening_bank;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public void setAccount_number(String account_number) {
            this.account_number = account_number;
        }

        public void setOpening_bank(String opening_bank) {
            this.opening_bank = opening_bank;
        }
    }
}
