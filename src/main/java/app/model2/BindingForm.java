/*
 * Request body for binding a third-party account: an authorization code plus the account type key,
 * optionally copied from an existing Binding.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class BindingForm {

    /**
     * 第三方绑定用的授权码
     */
    @SerializedName("code")
    public String authCode;

    /**
     * 待绑定帐号类型标识
     */
    @SerializedName("type")
    public String typeCode;

    public BindingForm() {
    }

    public BindingForm(Binding b) {
        // A null binding leaves both fields null. Only the type key is copied, so the caller must
        // still set authCode.
        if (b == null) return;
        typeCode = b.typeCode;
    }
}
