/*
 * Agreement entry whose url() appends its code as a query parameter to the /agreement path,
 * resolved through ApiRequest.mediaUrl.
 */
package app.model2;

import app.api.ApiRequest;

import com.google.gson.annotations.SerializedName;

public class AgreeItem {

    @SerializedName("code")
    public String code;
    @SerializedName("name")
    public String name;

    public String url() {

        return ApiRequest.mediaUrl("/agreement?code=" + code);

    }

}
