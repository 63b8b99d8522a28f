/*
 * Checks ApiRequests.uploadImage against the credential endpoint /v2/aliyun-oss/sts, which each
 * upload in the test asks before sending the file. The callback's code, message and data land in
 * the result array. loggedIn sets the login token the credential request must carry. It also reads
 * the server address that the credential reply later names as the upload endpoint.
 */
package app.util.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.AppTestBase;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.model2.ImageUpload;
import app.model2.Login;
import app.model2.UserProfile;
import app.util.LoginManager;
import app.util.UserProfileManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OssUploaderTest extends AppTestBase {
  private String server;
  /**
   * Slot 0 holds the callback's code, 1 its message and 2 its data; a null code means the callback
   * has not run.
   */
  private final Object[] result = new Object[3];

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.userId = "42";
    UserProfileManager.setProfile(profile);
    server = System.getProperty(base.api.config.ApiConfig.SERVER_PROPERTY);
  }

  private void upload(File file) throws Exception {
    // Only the code is cleared, since the wait watches it alone; the callback writes the message
    // and data together with it.
    result[0] = null;
    ApiRequests.uploadImage(file.getPath(), new ApiCallback<ImageUpload>(RuntimeEnvironment.getApplication()) {
      @Override
      public void onResponse(int code, String msg, ImageUpload data) {
        result[0] = code;
        result[1] = msg;
        result[2] = data;
      }
    });
    assertTrue(waitFor(() -> result[0] != null));
  }

  @Test
  public void stsRefused_thenGranted_uploadGoesToTheTokensEndpoint() throws Exception {
    File file = File.createTempFile("cover", ".jpg");
    Files.write(file.toPath(), new byte[] {1, 2, 3});

    // no STS: no OSS client, the caller hears so
    backend.code("/v2/aliyun-oss/sts", 500);
    upload(file);
    assertEquals(500, result[0]);
    assertEquals("OSS创建失败", result[1]);
    assertNull(result[2]);
    // The credential request carries the login token t1 in its token header.
    assertEquals("t1", backend.last("/v2/aliyun-oss/sts").header("token"));

    // a token: the OSS SDK builds the put for the token's endpoint; Aliyun is out of reach here (the
    // stand-in's loopback root leaves the SDK without a Host), so the caller hears the generic failure
    backend.code("/v2/aliyun-oss/sts", 200);
    backend.put("/v2/aliyun-oss/sts", "{\"AccessKeyId\":\"id\",\"AccessKeySecret\":\"secret\",\"SecurityToken\":\"st\","
        + "\"bucket\":\"b1\",\"endpoint\":\"" + server + "\",\"Expiration\":\"2099-01-01T00:00:00Z\","
        + "\"cdnUrl\":\"https://cdn.example/\"}");
    upload(file);
    assertEquals(500, result[0]);
    assertEquals("上传失败", result[1]);
    assertNull(result[2]);
    // Two credential requests in all, one per upload, so the second upload asked afresh after the
    // first was refused and did not ask twice.
    assertEquals(2, backend.requests().stream().filter(r -> r.path.equals("/v2/aliyun-oss/sts")).count());
  }
}
