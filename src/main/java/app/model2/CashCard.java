/*
 * Gson model of a cash-out account, either a bank card or an Alipay account, compared by card
 * number. The raw type code and the default flag from JSON are read through type() and
 * isDefault().
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class CashCard {
    /** 现金账户 id。 */
    @SerializedName("id")
    public String id;
    @SerializedName("user_id")
    public String userId;
    /** @see Type */
    @SerializedName("type")
    public String bankType = Type.BANK.code;
    @SerializedName("cardname")
    public String cardType;
    @SerializedName("realname")
    public String realName;
    @SerializedName("no")
    public String cardNum;
    @SerializedName("back")
    public String back;
    @SerializedName("ico")
    public String bankIcon;
    @SerializedName("name")
    public String bankName;
    @SerializedName("kaihuhang")
    public String bankSite;
    @SerializedName("time_create")
    public String dateCreate;
    @SerializedName("time_update")
    public String dateUpdate;
    @SerializedName("no_star")
    public String cardNumS;
    @SerializedName("del")
    public boolean del;
    /** 是否为默认。 */
    @SerializedName("default")
    public String dft;

    /**
     * Transient, so Gson neither reads nor writes it.
     */
    public transient boolean checked;

    public Type type() {
        return Type.find(bankType);
    }

    /**
     * Only "true" or "1" count as default; anything else, null included, gives false.
     */
    public boolean isDefault() {
        return "true".equals(dft) || "1".equals(dft);
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj) return false;
        if (obj == this) return true;
        // Compares card numbers only. A card with a null number equals only itself.
        if (null == cardNum || !(obj instanceof CashCard)) return false;
        CashCard card = (CashCard) obj;
        return cardNum.equals(card.cardNum);
    }

    /**
     * 账户类型。
     */
    public enum Type {
        ALIPAY("alipay", "支付宝"),
        BANK("bank", "银行卡");

        /** 账户代号。 */
        public final String code;
        /** 账户类型名。 */
        public String name;

        Type(String code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * 找到指定的账户类型。
         * @param code 账户代号。
         * @return 账户类型。
         */
        public static Type find(String code) {
            // Scans the constants linearly and returns null for an unknown or null code, because
            // code.equals(null) is false.
            for (Type type : values()) {
                if (type.code.equals(code)) {
                    return type;
                }
            }

            return null;
        }
    }
}
