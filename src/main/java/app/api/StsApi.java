/*
 * Fetches temporary object-storage credentials from the aliyun-oss sts endpoint and parses them
 * into StsCredentials. The request carries an empty form body and passes false as the first
 * enqueueApi argument, where every AlbumApi call passes true.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import cn.fenberel.library.base.http.FormBodyUtil;

public class StsApi {

    public static final String API_STS_CREDENTIALS = "/v2/aliyun-oss/sts";

    public static class StsCredentials {
        @SerializedName("AccessKeySecret")
        public String accessKeySecret;
        @SerializedName("AccessKeyId")
        public String accessKeyId;
        @SerializedName("SecurityToken")
        public String securityToken;
        @SerializedName("bucket")
        public String bucket;
        @SerializedName("endpoint")
        public String endpoint;
        @SerializedName("Expiration")
        public String expiration;
        @SerializedName("cdnUrl")
        public String cdnUrl;
    }

    public static void getStsToken(ApiCallback<StsCredentials> apiCallback) {
        // An empty map yields an empty form body; the credentials arrive only through the
        // callback.
        ApiRequest.enqueueApi(false, API_STS_CREDENTIALS, FormBodyUtil.mapToFormBody(new HashMap<String, String>()), apiCallback);
    }
}
