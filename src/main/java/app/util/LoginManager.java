/*
 * Keeps the single Login record in memory and mirrors it to login.json in internal app storage as
 * Base64-encoded JSON. init runs once, guarded by loginFile: it imports and deletes any login.json
 * in the external files directory, then writes that import to the internal file or otherwise loads
 * the internal file. getLogin, setLogin and getToken trigger init when needed, and getLogin falls
 * back to an empty Login so it never returns null.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import app.base.BaseApp;
import app.model2.Login;

import cn.fenberel.library.base.support.GsonUtils;

import java.io.File;

public class LoginManager {

    private static LoginManager INSTANCE = new LoginManager();
    private static String TAG = LoginManager.class.getSimpleName();

    private File loginFile; // 登录文件的保存路径。
    private Login login;

    private LoginManager() {

    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (loginFile != null) { // 已经初始化过了，则无需重新初始化了。
            return;
        }

        // A null context falls back to the application context from BaseApp.
        if (context == null) {
            context = BaseApp.getAppContext();
        }

        // 读取外部目录中的登录信息，读取后删除该文件。
        File externalFile = null;
        try {
            externalFile = new File(context.getExternalFilesDir(null),
                    "login.json");
            if (externalFile.exists()) {
                login = loadLogin(externalFile);
            }
        } catch (Exception e) {
            Log.e(TAG, "登录工具初始化失败", e);
        } finally {
            // The external copy is deleted even when reading it failed, so it is imported at most
            // once.
            if (externalFile != null && externalFile.exists()) {
                externalFile.delete();
            }
        }

        try {
            // 存储在沙盒下：
            File internalFile = new File(context.getFilesDir(), "login.json");
            this.loginFile = internalFile;
            boolean isNewFile = !internalFile.exists();
            if (isNewFile) {
                internalFile.createNewFile();
            }

            if (login != null) { // 将读取到的登录信息写入内部文件。
                saveLogin();
            }

            // A file created just now is empty, so the internal file is read only when it already
            // existed and nothing was imported.
            if (login == null && !isNewFile) {
                login = loadLogin(loginFile);
            }
        } catch (Exception e) {
            Log.e(TAG, "登录工具初始化失败", e);
        }
    }

    public String getToken() {
        return getLogin().token;
    }

    /**
     * 是否已经登录
     */
    public boolean isLoggedIn() {
        String token = getToken();
        return !TextUtils.isEmpty(token);
    }

    private Login loadLogin(File file) {
        String loginString = FileUtil.readString(file.getAbsoluteFile());
        if (!TextUtils.isEmpty(loginString)) {
            // 如果直接是JSON格式，则不再转码。
            if (!loginString.startsWith("{")) {
                loginString = new String(Base64.decode(loginString, Base64.DEFAULT));
            }

            return GsonUtils.fromJson(loginString, Login.class);
        }
        return null;
    }

    public void setLogin(Context context, Login login) {
        if (loginFile == null) {
            init(context); // 初始化了
        }

        this.login = login;
        saveLogin();
    }

    @NonNull
    public Login getLogin() {
        // When login is null but init has already run, init returns at its guard and the empty
        // Login below is used instead.
        if (login == null || loginFile == null) {
            init(null);
        }
        if (login == null) {
            // This fallback lives only in memory until something calls saveLogin.
            login = new Login(); // 防止空指针
        }
        return login;
    }

    public void logout(boolean keepPassword) {
        if (getLogin() != null) {
            getLogin().token = null;
            // The token is always cleared, the password only when keepPassword is false, and the
            // result is written to disk.
            if (!keepPassword) {
                getLogin().password = null;
            }
        }
        saveLogin();
    }

    private boolean saveLogin() {
        // Writes nothing and returns false until init has set loginFile.
        if (login != null && loginFile != null) {
            try {
                if (!loginFile.exists()) {
                    loginFile.createNewFile();
                }
                FileUtil.writeBytes(Base64.encode(GsonUtils.toJson(login).getBytes(), Base64.DEFAULT),
                        loginFile.getAbsoluteFile());
                return true;
            } catch (Exception e) {
                Log.e(TAG, "save login file fail", e);
            }
        } else {
            Log.e(TAG, "登录工具尚未初始化");
        }
        return false;
    }
}
