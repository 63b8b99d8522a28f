/*
 * URL helpers: launching a URL with an external app, testing for an http or https scheme, and
 * splitting a query string into a decoded key-value map.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class UrlUtils {
    
    public static boolean openUrlScheme(Context context, String schemeUrl) {
        try {
            String url = schemeUrl;
            // Both branches start the same ACTION_VIEW intent; NEW_TASK is needed when context is
            // not an Activity.
            if (url.contains("upwrp://uppayservice/?")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
        } catch (Throwable e) {
            // Reached on any failure, such as a null URL or no app for the scheme, so the caller
            // gets false.
            e.printStackTrace();
            return false;
        }
    }
    
    public static boolean isHttpUrl(String url) {
        if (url == null) return false;
        String lowerUrl = url.toLowerCase();
        return lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://");
    }
    
    public static Map<String, String> parseQueryParams(String url) {
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(url)) return params;
        // Only the text between the first and second '?' is parsed: "a?x=1?y=2" yields {x: "1"}.
        String[] decode = url.split("\\?");
        if (decode.length > 1) {
            String[] params2 = decode[1].split("&");
            for (String param : params2) {
                // Only the first two '=' pieces count: "k" maps to "", "k=a=b" maps k to "a", and
                // a repeated key keeps its last value.
                String[] keyValue = param.split("=");
                // A pair that fails to decode is skipped while the rest are still collected.
                try {
                    String key = URLDecoder.decode(keyValue[0], "UTF-8");
                    String value = "";
                    if (keyValue.length > 1) {
                        value = URLDecoder.decode(keyValue[1], "UTF-8");
                    }
                    params.put(key, value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return params;
    }
}
