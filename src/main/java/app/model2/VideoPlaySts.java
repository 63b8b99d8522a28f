/*
 * Holds temporary credentials and the assumed role from a token response, as Gson parses them.
 * isExpiration() treats missing credentials, or an expiry within about a minute, as expired.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class VideoPlaySts {
  @SerializedName("Credentials")
  public Credentials credentials;
  @SerializedName("AssumedRoleUser")
  public AssumedRoleUser assumedRoleUser;
  @SerializedName("RequestId")
  public String requestId;

  /**
   * Integer division truncates toward zero. An expiry 120 s ahead gives -120, which is not
   * expired; 60.5 s ahead gives -60, which is expired. The margin is therefore a little over 60 s.
   */
  public boolean isExpiration() {
    return credentials == null || credentials.expiration == null
            || (System.currentTimeMillis() - credentials.expiration.getTime()) / 1000 >= -60;
  }

  public static class Credentials {
    @SerializedName("SecurityToken")
    public String securityToken;
    @SerializedName("Expiration")
    public Date expiration;
    @SerializedName("AccessKeySecret")
    public String accessKeySecret;
    @SerializedName("AccessKeyId")
    public String accessKeyId;
  }

  public static class AssumedRoleUser {
    @SerializedName("AssumedRoleId")
    public String assumedRoleId;
    @SerializedName("Arn")
    public String arn;
  }
}
