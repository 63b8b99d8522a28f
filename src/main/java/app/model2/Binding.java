/*
 * Gson-mapped status of one third-party account binding. bound() turns the numeric state into a
 * boolean, and type() looks up the auth type from the raw type key.
 */
package app.model2;

import app.util.ThirdPartyAuth;

import com.google.gson.annotations.SerializedName;

public class Binding {

    /**
     * 绑定状态，1 表示已绑定
     */
    @SerializedName("state")
    int stateCode;

    /**
     * Only state 1 counts as bound. A missing state stays 0 and reads as unbound.
     */
    public boolean bound() {
        return stateCode == 1;
    }

    /**
     * 状态名
     */
    @SerializedName("state_name")
    public String note;
    /**
     * 标识
     */
    @SerializedName("type")
    public String typeCode;
    /**
     * 类型名
     */
    @SerializedName("name")
    public String typeName;
    /**
     * 图标地址
     */
    @SerializedName("ico")
    public String icon;

    @SerializedName("nickname")
    public String userName;

    public ThirdPartyAuth.AuthType type() {
        // The lookup is left to AuthType.fromKey, including what happens for an unknown or null
        // key.
        return ThirdPartyAuth.AuthType.fromKey(typeCode);
    }
}
