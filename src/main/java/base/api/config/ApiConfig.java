package base.api.config;

import android.content.Context;
import android.text.TextUtils;

import app.base.ApplicationCacheManager;
import app.base.BaseApp;

import cn.fenberel.app.R;

/**
 * 服务器地址配置
 * <p>
 * The server root comes from the Java system property {@value #SERVER_PROPERTY} when it is set
 * (runs and tests point it at the back end's stand-in). Otherwise it is the entry of
 * R.array.server_array whose index ActMySetting caches under MY_SERVER_DATA, the first entry by
 * default. The API, file, base, media and H5 hosts all live on that one root.
 */
public class ApiConfig {

    /**
     * Name of the system property holding the server root, e.g. http://127.0.0.1:8080.
     */
    public static final String SERVER_PROPERTY = "app.server";

    /**
     * Name of the system property holding the chat SDK's app key.
     */
    public static final String CHAT_KEY_PROPERTY = "app.chat_key";

    /**
     * Ids of the service and official accounts; chats with them need no friendship.
     */
    public static String userId = "";
    public static String officialUserId = "";

    private static String serverUrl;

    /**
     * Reads the server root again; called at start and when the home screen opens.
     */
    public static synchronized void init() {
        serverUrl = readServerUrl();
    }

    private static String readServerUrl() {
        String url = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(url)) {
            Context context = BaseApp.getAppContext();
            String[] array = context.getResources().getStringArray(R.array.server_array);
            int index = 0;
            String chooseID = ApplicationCacheManager.get(ApplicationCacheManager.CacheKey.MY_SERVER_DATA);
            if (!TextUtils.isEmpty(chooseID)) {
                try {
                    index = Integer.parseInt(chooseID);
                } catch (NumberFormatException e) {
                    index = 0;
                }
            }
            if (index < 0 || index >= array.length) {
                index = 0;
            }
            url = array[index];
        }
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    public static synchronized String getBaseUrl() {
        if (serverUrl == null) {
            init();
        }
        return serverUrl;
    }

    public static String getApiUrl() {
        return getBaseUrl();
    }

    public static String getFileUrl() {
        return getBaseUrl();
    }

    public static String getMediaUrl() {
        return getBaseUrl();
    }

    public static String getH5Url() {
        return getBaseUrl();
    }

    public static String getAppKey() {
        return System.getProperty(CHAT_KEY_PROPERTY, "");
    }
}
