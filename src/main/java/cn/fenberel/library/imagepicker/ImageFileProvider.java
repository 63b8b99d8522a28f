package cn.fenberel.library.imagepicker;

import android.content.Context;

import androidx.core.content.FileProvider;

/**
 * The picker's FileProvider: shares camera output and picked videos with other apps.
 */
public class ImageFileProvider extends FileProvider {

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".imagepicker.fileprovider";
    }
}
