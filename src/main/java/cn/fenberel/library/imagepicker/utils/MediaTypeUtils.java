/*
 * Decides from the text after the last dot whether a path is a video. It uses the platform's MIME
 * table first, and falls back to a short list of video extensions when the platform does not know
 * the extension.
 */
package cn.fenberel.library.imagepicker.utils;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * Tells a video file from a picture by its file extension.
 */
public class MediaTypeUtils {
    public static boolean isVideo(String path) {
        if (path == null) {
            return false;
        }
        // Null, or a path without a dot, counts as a picture.
        int dot = path.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        String ext = path.substring(dot + 1).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime != null) {
            return mime.startsWith("video/");
        }
        switch (ext) {
            case "mp4":
            case "3gp":
            case "mkv":
            case "mov":
            case "avi":
            case "webm":
            case "flv":
            case "ts":
                return true;
            default:
                return false;
        }
    }
}
