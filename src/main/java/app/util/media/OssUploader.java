/*
 * A process-wide singleton that uploads image, audio and video files to Aliyun OSS with
 * short-lived STS credentials. Each upload goes through withClient, then ensureToken, which
 * refreshes credentials if needed, then OssClientTask, which builds or reuses an OSSClient off the
 * main thread, then the listener's onClientReady, then putObject. Completion is posted to the
 * main-thread handler before it reaches the ApiCallback. stsToken, tokenProvider, bucket and
 * ossClient are shared by every upload. A new token clears the cached client so the next one is
 * built with fresh credentials. getInstance must be called with a context before uploads so that
 * token caching can reach BaseApp.
 */
package app.util.media;

import app.api.ApiCallback;
import app.api.StsApi;
import app.base.BaseApp;
import app.model2.ImageUpload;
import app.util.FileUtil;
import app.util.UserProfileManager;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.fenberel.library.base.support.GsonUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public class OssUploader {
    /**
     * Created eagerly, and it gets its context only through getInstance.
     */
    private static OssUploader INSTANCE = new OssUploader();
    /**
     * Shared with the result handler classes so that every upload result reaches ApiCallback on
     * the main thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    /**
     * Null means no usable credentials, and OssClientTask then builds no new client.
     */
    private OSSCredentialProvider tokenProvider;
    private StsApi.StsCredentials stsToken;
    /**
     * Used until a token with a non-empty bucket replaces it in applyToken.
     */
    private String bucket = "example-img";
    /**
     * Built lazily by OssClientTask and dropped on every STS response in ensureToken.
     */
    private OSSClient ossClient;

    private OssUploader() {

    }

    /**
     * Saves the token as JSON in BaseApp config so loadCachedToken can reuse it after a restart.
     * It is skipped when there is no token or the context is not a BaseApp, and errors are only
     * logged.
     */
    private void persistToken() {
        try {
            if (stsToken != null && context instanceof BaseApp) {
                ((BaseApp) context).putConfig("aliyun_oss_token", GsonUtils.toJson(stsToken));
            }
        } catch (Exception e) {
            Log.e("AliyunOSS", "保存oss token失败");
        }
    }

    /**
     * Returns the CDN base of the current token, so a token must already be loaded.
     */
    public String getEndpoint() {
        return stsToken.cdnUrl;
    }

    /**
     * Tries the token cached in config first and keeps it only if more than ten minutes remain. In
     * every other case, including a missing cache or a parse error, it falls through to
     * ensureToken, which asks StsApi for a new token.
     */
    public void loadCachedToken() {
        try {
            if (context instanceof BaseApp) {
                String tokenStr = ((BaseApp) context).getConfig("aliyun_oss_token", null);
                if (tokenStr != null) {
                    stsToken = GsonUtils.fromJson(tokenStr, StsApi.StsCredentials.class);
                }
            }
            if (stsToken != null) {
                applyToken(true);
                OSSFederationToken federationToken = tokenProvider.getFederationToken();
                long currTime = System.currentTimeMillis() / 1000;
                // Expiration is in seconds. For example, with expiration 10000 the cached token is
                // kept up to now = 9400 and dropped at 9401.
                if (currTime <= federationToken.getExpiration() - 60 * 10) {
                    return;
                }
                applyToken(false);
            }
        } catch (Exception ex) {
            Log.d("AliyunOSS", "读取本地存储的aliyun oss token失败： " + ex.getMessage());
        }
        // With no callback, this only fills in the credentials for later uploads.
        ensureToken(null);
    }

    /**
     * The key is user/<userId>/<generated name>.<ext>, for example user/42/abc.mp4, with mp4 as
     * the default extension. The request is built only once the client is ready, so it uses the
     * bucket of a freshly applied token.
     */
    public void uploadVideo(String filePath,
                            final ApiCallback<String> callback) {
        withClient(context,
                new OssClientListener() {
                    @Override
                    public void onClientReady(OSSClient client) {
                        String userId = UserProfileManager.getUserId();
                        String objectKey = String.format("user/%s/%s." + FileUtil.getFileExtension(filePath, "mp4"),
                                userId,
                                FileUtil.generateFileName());
                        PutObjectRequest request = new PutObjectRequest(bucket, objectKey, filePath);
                        putObject(client,
                                request,
                                new UploadResultListener() {
                                    @Override
                                    public void onUploadFailed(String msg) {
                                        // Both result paths are posted to the main-thread handler,
                                        // because putObject reports from the OSS SDK callback.
                                        handler.post(() -> {
                                            if (callback != null) {
                                                callback.onResponse(false, msg, null);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onUploadSuccess(String url) {
                                        handler.post(() -> {
                                            if (callback != null) {
                                                callback.onResponse(true, "成功", url);
                                            }
                                        });
                                    }
                                });

                    }

                    @Override
                    public void onClientError(String msg) {
                        handler.post(() -> {
                            if (callback != null) {
                                callback.onResponse(false, msg, null);
                            }
                        });
                    }
                });
    }

    /**
     * Only the first call stores a context, its application context, and later contexts are
     * ignored. The first caller must pass a non-null context.
     */
    public static final synchronized OssUploader getInstance(Context context) {
        if (INSTANCE.context == null) {
            INSTANCE.context = context.getApplicationContext();
        }
        return INSTANCE;
    }

    public String getBucket() {
        return bucket;
    }

    /**
     * Runs callback at once if the current provider's token still has more than 60 seconds left.
     * Otherwise it asks StsApi for new credentials and runs callback after the response, even a
     * failed one. After a failure the provider is null, so the next OssClientTask can only return
     * a client cached from earlier.
     */
    private void ensureToken(final Runnable callback) {
        if (tokenProvider != null) {
            long currTime = System.currentTimeMillis() / 1000;
            try {
                OSSFederationToken federationToken = tokenProvider.getFederationToken();
                // The margin here is 60 seconds, narrower than the ten minutes loadCachedToken
                // asks of a cached token.
                if (currTime <= federationToken.getExpiration() - 60) {
                    if (callback != null) {
                        callback.run();
                    }
                    return;
                }
            } catch (Exception e) {
                Log.e("AliyunOSS", "getFederationToken error", e);
            }
        }
        StsApi.getStsToken(new ApiCallback<StsApi.StsCredentials>(null) {
            @Override
            public void onResponse(boolean success, String message, StsApi.StsCredentials data) {
                // Any response discards the cached client, so one built with old credentials or an
                // old endpoint is never reused.
                ossClient = null;
                if (!success) {
                    applyToken(false);
                    if (callback != null) {
                        callback.run();
                    }
                } else {
                    stsToken = data;
                    applyToken(true);
                    persistToken();
                    if (callback != null) {
                        callback.run();
                    }
                }
            }
        });
    }

    public void uploadAudio(final String filePath, final ApiCallback<String> callback) {
        String userId = UserProfileManager.getUserId();
        // The bucket is set again once the client is ready, and mp3 is the default extension.
        String objectKey = String.format("user/%s/%s." + FileUtil.getFileExtension(filePath, "mp3"), userId, FileUtil.generateFileName());
        PutObjectRequest request = new PutObjectRequest(bucket, objectKey, filePath);
        // The audio callback is wrapped so the request's bucket is reset at client-ready time,
        // after ensureToken may have applied a token with a different bucket.
        withClient(context, withCurrentBucket(request, new AudioUploadClientCallback(this, request, callback)));
    }

    /**
     * With false or no token, it clears both the provider and the token. Otherwise it takes the
     * token's bucket when it is non-empty and installs a provider.
     */
    private void applyToken(boolean hasToken) {
        if (!hasToken || stsToken == null) {
            tokenProvider = null;
            stsToken = null;
            return;
        }
        if (!TextUtils.isEmpty(stsToken.bucket)) {
            bucket = stsToken.bucket;
        }
        // The lambda reads the stsToken field each time it runs, so it always answers with
        // whatever token the field holds.
        tokenProvider = () -> new OSSFederationToken(stsToken.accessKeyId,
                stsToken.accessKeySecret,
                stsToken.securityToken,
                stsToken.expiration);
    }


    /**
     * The client task starts only after ensureToken has run its callback, so credentials are
     * settled before a client is chosen.
     */
    public void withClient(final Context ctx, final OssClientListener listener) {
        this.ensureToken(() -> new OssClientTask(ctx, listener).execute());
    }

    /**
     * Needed because uploadAudio and uploadImage build their request before ensureToken. For
     * example, a request built with the default bucket gets the token's bucket here.
     */
    private OssClientListener withCurrentBucket(final PutObjectRequest request,
                                                final OssClientListener listener) {
        return new OssClientListener() {
            @Override
            public void onClientReady(OSSClient client) {
                request.setBucketName(bucket);
                listener.onClientReady(client);
            }

            @Override
            public void onClientError(String error) {
                listener.onClientError(error);
            }
        };
    }

    public void uploadImage(final String filePath,
                            final ApiCallback<ImageUpload> callback) {
        String userId = UserProfileManager.getUserId();
        String objectKey = String.format("user/%s/%s." + FileUtil.getFileExtension(filePath, "jpg"),
                userId,
                FileUtil.generateFileName());
        // The key has the same form as in uploadVideo, with jpg as the default extension.
        PutObjectRequest request = new PutObjectRequest(bucket, objectKey, filePath);
        withClient(context, withCurrentBucket(request, new ImageUploadClientCallback(this, request, callback)));
    }


    /**
     * Starts an asynchronous put and reports the result to listener. The returned task can be kept
     * by the caller. Progress updates are received and ignored.
     */
    public OSSAsyncTask putObject(OSSClient client, PutObjectRequest request,
                                  final UploadResultListener listener) {
        final StsApi.StsCredentials token = stsToken;
        request.setProgressCallback((request1, currentSize, totalSize) -> {

        });
        return client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("AliyunOSS", "PutObject -> UploadSuccess");
                Log.d("AliyunOSS", "ETag -> " + result.getETag());
                Log.d("AliyunOSS", "RequestId -> " + result.getRequestId());

                // No separator is inserted between cdnUrl and the object key. The token is the one
                // held when the upload started.
                String url = token.cdnUrl + request.getObjectKey();
                Log.d("AliyunOSS", "Upload url -> " + url);
                if (listener != null) {
                    listener.onUploadSuccess(url);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                  ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常 
                    Log.e("AliyunOSS", "ErrorCode -> " + serviceException.getErrorCode());
                    Log.e("AliyunOSS", "RequestId -> " + serviceException.getRequestId());
                    Log.e("AliyunOSS", "HostId -> " + serviceException.getHostId());
                    Log.e("AliyunOSS", "RawMessage -> " + serviceException.getRawMessage());
                }
                // Failures always reach the listener with one generic message, and the exception
                // details only go to the log.
                if (listener != null) {
                    listener.onUploadFailed("上传失败");
                }
            }
        });
    }

    public interface UploadResultListener {
        void onUploadSuccess(String url);

        void onUploadFailed(String msg);
    }

    /**
     * Chooses the client on a background thread and reports on the main thread through
     * onPostExecute.
     */
    private class OssClientTask extends AsyncTask<Void, Void, OSSClient> {
        private Context context;
        private OssClientListener listener;

        OssClientTask(Context ctx, OssClientListener listener) {
            context = ctx;
            this.listener = listener;
        }

        @Override
        protected OSSClient doInBackground(Void... args) {
            // It returns null only when there is neither a provider nor a cached client. A
            // provider with no client builds one from the token's endpoint. Otherwise the cached
            // client is reused.
            if (tokenProvider == null && ossClient == null) {
                return null;
            } else if (tokenProvider != null && ossClient == null) {
                ossClient = new OSSClient(context, stsToken.endpoint, tokenProvider);
            }
            return ossClient;
        }

        @Override
        protected void onPostExecute(OSSClient client) {
            if (listener == null) {
                return;
            }
            // A null client becomes onClientError with a fixed message, so upload callers always
            // get one of the two listener calls.
            if (client == null) {
                listener.onClientError("OSS创建失败");
            } else {
                listener.onClientReady(client);
            }
        }
    }

    public interface OssClientListener {
        void onClientReady(OSSClient client);

        void onClientError(String error);
    }
}
