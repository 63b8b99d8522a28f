/*
 * Builds the FileProvider authority from the package name and turns files into content URIs under
 * that authority.
 */
package app.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class AppFileProvider extends FileProvider {

    static String authority;

    public static String getAuthority(Context context) {
        // Cached after the first non-null context; a null context before then returns null.
        if (authority == null && context != null) {
            authority = context.getPackageName() + ".FileProvider";
        }
        return authority;
    }

    public static Uri getFileUri(Context context, File file) {
        return getUriForFile(context, getAuthority(context), file);
    }
}
