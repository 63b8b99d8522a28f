/*
 * Builds request URLs from the ApiConfig base addresses and sends them with ApiClient's shared
 * client. For asynchronous sends the callback is prepared and stored in pendingCallbacks under its
 * key before the call is enqueued; dispatchResult then delivers only if that key is still present,
 * removing it first, so a callback already dropped because its host activity was destroyed
 * receives nothing. For GET, form parameters are moved into the URL query; POST with no body sends
 * an empty form. executeApi sends without a callback and blocks for the Response.
 */
package app.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import base.api.config.ApiConfig;

import cn.fenberel.library.base.http.FormBodyUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiRequest extends FormBodyUtil {

    /**
     * Shared by sending threads, OkHttp threads and the activity lifecycle; every access
     * synchronizes on the map, and an entry is removed either by dispatchResult or by the host's
     * destruction.
     */
    final static Map<String, ApiCallback> pendingCallbacks = new HashMap<>();


    public static String joinUrl(String baseUrl, String apiPath) {
        return baseUrl + (!apiPath.startsWith("/") ? "/" + apiPath : apiPath);
    }

    public static String apiUrl(String apiPath) {
        return joinUrl(
                ApiConfig.getApiUrl(),
                apiPath
        );
    }

    public static String fileUrl(String apiPath) {
        return joinUrl(
                ApiConfig.getFileUrl(),
                apiPath
        );
    }

    public static String mediaUrl(String path) {
        return joinUrl(
                ApiConfig.getMediaUrl(),
                path
        );
    }

    /**
     * Returns null when the key is absent, for example when the result was already delivered.
     */
    public static ApiCallback removeCallback(String callbackKey) {
        synchronized (pendingCallbacks) {
            return pendingCallbacks.remove(callbackKey);
        }
    }

    /**
     * Goes through sendAsync, which asks getClient for post=false; that only matters if this call
     * is the one that builds the client.
     */
    public static <T> void enqueueToFileServer(boolean post, String filePath, RequestBody body, ApiCallback<T> callback) {
        registerAndSend(post, fileUrl(filePath), body, callback, false);
    }

    public static <T> void enqueueToH5(boolean post, String filePath, RequestBody body, ApiCallback<T> callback) {
        send(post, h5Url(filePath), body, callback, false);
    }

    public static String h5Url(String apiPath) {
        return joinUrl(
                ApiConfig.getH5Url(),
                apiPath
        );
    }

    private static <T> void registerAndSend(boolean post, String fileUrl, RequestBody body, ApiCallback<T> callback, boolean blocked) {
        String callbackKey = null;
        if (callback != null) {
            // A finishing host activity cancels the request before anything is registered or sent.
            if (!callback.prepare()) {
                return;
            }
            callbackKey = callback.getKey();
        }

        if (null != callbackKey) {
            synchronized (pendingCallbacks) {
                pendingCallbacks.put(callbackKey, callback);
            }
        }
        sendAsync(post, fileUrl, body, callback, callbackKey);
    }

    public static <T> void enqueueApi(boolean post, String apiPath, RequestBody body, ApiCallback<T> callback) {
        send(post, apiUrl(apiPath), body, callback, false);
    }

    /**
     * 同步调用后台接口
     */
    public static Response executeApi(boolean post, String apiPath, RequestBody body) {
        return send(post, apiUrl(apiPath), body, null, true);
    }

    private static <T> void sendAsync(boolean post, String apiUrl, RequestBody body, ApiCallback<T> callback, String callbackKey) {
        OkHttpClient client = ApiClient.getClient(
                false,
                apiUrl.substring(0, 5).toLowerCase().startsWith("https")
        );

        Request.Builder builder = new Request.Builder();
        Request request;
        if (post) {
            if (null == body) {
                body = new FormBody.Builder().build();
            }
            request = builder.url(apiUrl).post(body).build();
        } else {
            // HttpUrl.get throws IllegalArgumentException for a URL it cannot parse.
            HttpUrl httpUrl = HttpUrl.get(apiUrl);
            if (body instanceof FormBody) {
                httpUrl = appendFormParams(httpUrl, (FormBody) body);
            }
            request = builder.url(httpUrl).get().build();
        }

        client.newCall(request).enqueue(
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // With no callback the key is null, which is never stored, so
                        // dispatchResult just closes the response.
                        dispatchResult(call, null, e, callbackKey);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        dispatchResult(call, response, null, callbackKey);
                    }
                }
        );
    }

    /**
     * Form values are already encoded, so they are added as encoded to avoid double encoding;
     * entries with empty names are skipped. A form a=1,b=2 on "/x?c=3" gives "/x?c=3&a=1&b=2".
     */
    private static HttpUrl appendFormParams(@NonNull HttpUrl url, @NonNull FormBody form) {
        HttpUrl httpUrl = url;
        int size = form.size();
        if (size > 0) {
            HttpUrl.Builder builder = httpUrl.newBuilder();
            for (int i = 0; i < size; i++) {
                String name = form.name(i);
                if (!TextUtils.isEmpty(name)) {
                    builder.addEncodedQueryParameter(
                            name,
                            form.encodedValue(i)
                    );
                }
            }
            httpUrl = builder.build();
        }
        return httpUrl;
    }

    /**
     * With block true the call runs on the current thread and its Response is returned; otherwise
     * it is enqueued and null is returned. A failed prepare also returns null without sending.
     */
    public static <T> Response send(boolean post, String apiUrl, RequestBody extra, ApiCallback<T> callback, boolean block) {
        String callbackKey = null;
        if (callback != null) {
            if (!callback.prepare()) {
                return null;
            }
            callbackKey = callback.getKey();
        }

        if (null != callbackKey) {
            synchronized (pendingCallbacks) {
                pendingCallbacks.put(callbackKey, callback);
            }
        }

        Request.Builder builder = new Request.Builder();
        Request request;
        if (!post) {
            HttpUrl httpUrl = HttpUrl.get(apiUrl);
            if (extra instanceof FormBody) {
                FormBody form = (FormBody) extra;
                int size = form.size();
                if (size > 0) {
                    HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
                    for (int i = 0; i < size; i++) {
                        String name = form.name(i);
                        if (!TextUtils.isEmpty(name)) {
                            urlBuilder.addEncodedQueryParameter(
                                    name,
                                    form.encodedValue(i)
                            );
                        }
                    }
                    httpUrl = urlBuilder.build();
                }
            }
            request = builder.url(httpUrl).get().build();
        } else {
            if (null == extra) {
                extra = new FormBody.Builder().build();
            }
            request = builder.url(apiUrl).post(extra).build();
        }

        // Passes post=true, which takes effect only if this call builds the shared client.
        OkHttpClient client = ApiClient.getClient(
                true,
                apiUrl.substring(0, 5).toLowerCase().startsWith("https")
        );
        if (block) {
            Response response = null;
            try {
                response = client.newCall(request).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        } else {
            // Copied into a final local so the anonymous Callback can capture it.
            String finalKey = callbackKey;
            client.newCall(request).enqueue(
                    new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            dispatchResult(call, null, e, finalKey);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            dispatchResult(call, response, null, finalKey);
                        }
                    }
            );
        }
        return null;
    }

    static void dispatchResult(Call call, Response response, Throwable throwable, String callbackKey) {
        // A result whose callback is gone is dropped, but the response is closed to release its
        // connection.
        synchronized (pendingCallbacks) {
            if (!pendingCallbacks.containsKey(callbackKey)) {
                if (null != response) {
                    response.close();
                }
                return;
            }
        }
        HttpUrl req = call.request().url();
        Headers headers = null;
        byte[] bytes = null;
        try {
            if (null != response) {
                headers = response.headers();
                // The body is read fully here; a read failure replaces the throwable, so the
                // callback sees a network error.
                bytes = response.body().bytes();
                headers.get("");
            }
        } catch (Throwable error) {
            throwable = error;
            error.printStackTrace();
        }
        // Removal decides delivery: if the host was destroyed between the check above and here,
        // this returns null and nothing is delivered.
        ApiCallback apiCallback = removeCallback(callbackKey);
        if (apiCallback != null) {
            // Runs on an OkHttp thread; handle moves delivery to the callback's handler thread.
            apiCallback.handle(req, headers, bytes, throwable);
        }
    }
}
