/*
 * Builds the shared OkHttpClient and the cookie and header handling around signing. getClient
 * creates the client on its first call and returns that same instance afterwards, so the post flag
 * of the first caller is fixed for all requests, and isHttps is not used. A request passes through
 * the cookie bridge, then an interceptor that adds device, version and token headers, then either
 * carries a JsonBody's JSON in a header or goes through signRequest. Cookies live only in the
 * static cookieStore, keyed by origin plus cookie path and matched by URL prefix.
 */
package app.api;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.util.AppUtil;
import app.util.AppVersionUtil;
import app.util.LoginManager;
import app.util.RsaUtil;

import base.api.config.ApiConfig;

import cn.fenberel.library.base.support.GsonUtils;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.BridgeInterceptor;

/**
 * Builds the one shared OkHttpClient. It signs outgoing requests by folding their query and form
 * parameters into a single RSA-encrypted "fenberel" value.
 */
public class ApiClient extends ApiRequest {

    final static Map<Object, Collection<Cookie>> cookieStore = new LinkedHashMap<>();
    /**
     * Lazily created singleton, guarded by getClient's class lock.
     */
    static OkHttpClient client = null;

    /**
     * With ignoreHost false, only requests to the API or file host are signed; requests to any
     * other host are returned unchanged.
     */
    private static Request signRequest(Request request, boolean post, boolean ignoreHost) {
        HttpUrl httpUrl = request.url();
        if (!ignoreHost) {
            String httpHost = httpUrl.host();
            Uri apiUri = Uri.parse(ApiConfig.getApiUrl());
            Uri imgUri = Uri.parse(ApiConfig.getFileUrl());
            if (!httpHost.equals(apiUri.getHost()) && !httpHost.equals(imgUri.getHost())) {
                return request;
            }
        }

        // 查询参数与表单参数合并为一个 JSON 对象
        final JsonObject jsonObject = new JsonObject();
        // Query values are added decoded, form values encoded; addProperty replaces an existing
        // name, so a name present in both query and form ends up with the form value, and a
        // repeated name keeps its last value.
        int size = httpUrl.querySize();
        for (int i = 0; i < size; i++) {
            jsonObject.addProperty(
                    httpUrl.queryParameterName(i),
                    httpUrl.queryParameterValue(i)
            );
        }

        int bodySize;
        RequestBody body = request.body();
        if (body instanceof FormBody) {
            FormBody formBody = (FormBody) body;
            bodySize = formBody.size();
            for (int i = 0; i < bodySize; i++) {
                jsonObject.addProperty(
                        formBody.encodedName(i),
                        formBody.encodedValue(i)
                );
            }
        }

        // A request with no query or form parameters is sent as is, without any "fenberel" value.
        if (jsonObject.size() > 0) {
            String sign = null;
            // The encrypted chunks are concatenated; a null or empty result becomes an empty
            // signature rather than aborting the request.
            List<String> list = RsaUtil.encryptInChunks(jsonObject.toString());
            if (list != null && !list.isEmpty()) {
                sign = TextUtils.join("", list);
            }
            if (sign == null) {
                sign = "";
            }
            // All original query parameters are dropped; they travel only inside the signature.
            HttpUrl.Builder builder = httpUrl
                    .newBuilder()
                    .query(null);
            // GET carries the signature as a query parameter; a form body is replaced by a single
            // "fenberel" field when post is true, or emptied when false, leaving the header as its
            // only carrier. Other body types pass through.
            if ("GET".equals(request.method())) {
                builder.addEncodedQueryParameter("fenberel", sign);
            } else if (body instanceof FormBody) {
                body = post
                        ? new FormBody.Builder().addEncoded("fenberel", sign).build()
                        : new FormBody.Builder().build();
            }
            httpUrl = builder.build();

            Request.Builder requestBuilder = request
                    .newBuilder()
                    .url(httpUrl);

            // Whenever post is false, including for GET, the signature is also sent URL-encoded in
            // a "fenberel" header.
            if (!post) {
                try {
                    requestBuilder.addHeader("fenberel", URLEncoder.encode(sign, "utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // post() also sets the method to POST, so any request with a body, such as a form PUT,
            // leaves here as POST; GET has no body and stays GET.
            if (body != null) {
                requestBuilder.post(body);
            }
            request = requestBuilder.build();
        }

        return request;
    }

    /**
     * synchronized so that concurrent first calls build only one client.
     */
    public static synchronized OkHttpClient getClient(boolean post, boolean isHttps) {
        if (null != client) {
            return client;
        }

        CookieJar cookieJar = new CookieJar() {
            @Override
            public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                List<Cookie> result = new ArrayList<>();
                synchronized (cookieStore) {
                    if (cookieStore.isEmpty()) {
                        return result;
                    }

                    String url = httpUrl.scheme() + "://" + httpUrl.host() + ":" + httpUrl.port()
                            + httpUrl.encodedPath();
                    for (Map.Entry<Object, Collection<Cookie>> entry : cookieStore.entrySet()) {
                        String domainUrl = (String) entry.getKey();
                        Collection<Cookie> cookies = entry.getValue();
                        if (cookies != null && !cookies.isEmpty() && url.startsWith(domainUrl)) {
                            for (Cookie cookie : cookies) {
                                // Null entries are logged as crash reports and skipped instead of
                                // being sent.
                                if (null == cookie) {
                                    AppUtil.saveCrashLog(new Exception("cookie is null, url is " + httpUrl));
                                    continue;
                                }
                                result.add(cookie);
                            }
                        }
                    }
                }
                return result;
            }

            @Override
            public void saveFromResponse(HttpUrl httpUrl, List<Cookie> cookies) {
                if (cookies == null || cookies.isEmpty()) {
                    return;
                }

                // The origin comes from the response URL, not from the cookie's domain attribute.
                String domainUrl = httpUrl.scheme() + "://" + httpUrl.host() + ":" + httpUrl.port();
                synchronized (cookieStore) {
                    for (Cookie cookie : cookies) {
                        if (null == cookie) {
                            AppUtil.saveCrashLog(new Exception("cookie is null, url is " + httpUrl));
                            continue;
                        }
                        String url = domainUrl + cookie.path();
                        Collection<Cookie> oldCookies = cookieStore.get(url);
                        if (null == oldCookies) {
                            cookieStore.put(url, oldCookies = new ArrayList<>());
                        } else if (oldCookies.size() > 0) {
                            // 同名 cookie 被新值替换
                            String name = cookie.name();
                            // Only the first cookie with the same name is removed before the new
                            // one is appended.
                            for (Iterator<Cookie> iterator = oldCookies.iterator(); iterator.hasNext(); ) {
                                if (name.equals(iterator.next().name())) {
                                    iterator.remove();
                                    break;
                                }
                            }
                        }
                        oldCookies.add(cookie);
                    }
                }
            }
        };

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Added first, so it attaches stored cookies to the request and saves response cookies
        // before the next interceptor runs.
        builder.addInterceptor(new BridgeInterceptor(cookieJar));
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();

                // Headers are added, not set, so a header of the same name already on the request
                // is kept alongside.
                builder.addHeader("type", "android");
                // Device entries with an empty key or empty value are left out.
                Map<String, String> devParams = getDeviceParams();
                for (Map.Entry<String, String> entry : devParams.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getKey())) {
                        if (!TextUtils.isEmpty(entry.getValue())) {
                            builder.addHeader(entry.getKey(), entry.getValue());
                        }
                    }
                }

                String token = LoginManager.getInstance().getToken();
                if (!TextUtils.isEmpty(token)) {
                    builder.addHeader("token", token);
                }

                // JsonBody requests skip signRequest. The JSON goes URL-encoded in the "fenberel"
                // header, and an empty JsonBody is sent as a POST.
                if (request.body() instanceof JsonBody) {
                    try {
                        builder.addHeader("fenberel", URLEncoder.encode(((JsonBody) request.body()).getJson(), "utf-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return chain.proceed(
                            builder.post(new JsonBody())
                                    .build()
                    );
                }

                // The post flag here is the one captured when the client was built.
                return chain.proceed(
                        signRequest(
                                builder
                                        .build(),
                                post,
                                false
                        )
                );
            }
        });

        if (!ApiConfig
                .getApiUrl()
                .equals("https://api.service.example")
        ) {
        }
        // 30 seconds each for connect, read and write; failed connections are retried.
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);

        client = builder.build();

        return client;
    }

    /**
     * If any lookup throws, filling stops and the entries put so far are returned. is_emulator is
     * "1" for a risky device and "2" otherwise.
     */
    public static Map<String, String> getDeviceParams() {
        Map<String, String> params = new HashMap<>();
        try {
            @SuppressWarnings("deprecation") String tag_model = Build.MODEL;
            String tag_system = "Android " + Build.VERSION.RELEASE;
            params.put("version", AppVersionUtil.getVersionName());
            params.put("version_code", String.valueOf(AppVersionUtil.getVersionCode()));
            params.put("manufacturer", Build.BRAND);
            params.put("model", tag_model);
            params.put("device_name", tag_model);
            params.put("system_code", String.valueOf(Build.VERSION.SDK_INT));
            params.put("system_name", tag_system);
            params.put("device_id", AppUtil.getVirtualAppId());
            params.put("serial_no", AppUtil.getDeviceSerial());
            params.put("is_emulator", AppUtil.isRiskyDevice() ? "1" : "2");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Bodies made here skip signRequest; the interceptor sends their JSON in the "fenberel" header
     * instead.
     */
    public static JsonBody toJsonBody(Object object) {
        return new JsonBody(GsonUtils.toJson(object));
    }

}
