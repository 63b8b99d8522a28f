/*
 * Plain Gson-mapped record of a device's push registration details (user, type, token, model,
 * terminal, system, version, login IP), all strings under their own field names.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class PushForm {
    @SerializedName("user_id")
    public String user_id;
    @SerializedName("type")
    public String type;
    @SerializedName("device_token")
    public String device_token;
    @SerializedName("model")
    public String model;
    @SerializedName("terminal")
    public String terminal;
    @SerializedName("system")
    public String system;
    @SerializedName("version")
    public String version;
    @SerializedName("login_ip")
    public String login_ip;
}
