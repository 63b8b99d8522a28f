/*
 * Wraps a plain-text string as an OkHttp request body: the constructor encrypts it with
 * RsaUtil.encryptInChunks and joins the chunks with no separator, and writeTo sends that joined
 * text.
 */
package app.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.RsaUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class JsonBody extends RequestBody {
    private String json ="";


    public String getJson() {
        return json;
    }

    public JsonBody(){
        this(null);
    }

    public JsonBody(String plainText){
        // A null input, or an encryption result that is null or empty, leaves the body as the
        // empty string.
        if (plainText != null){
            List<String> chunks = RsaUtil.encryptInChunks(plainText);
            if (chunks != null && !chunks.isEmpty()) {
                json = TextUtils.join("", chunks);
            } else {
                json = "";
            }
        }
    }


    @Override
    public long contentLength() throws IOException {
        return json.length();
    }

    @Override
    @NonNull
    public MediaType contentType() {
        return MediaType.get("application/json");
    }


    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(json.getBytes());
    }
}
