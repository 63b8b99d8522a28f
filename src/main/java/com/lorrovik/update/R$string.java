/*
 * Holds fourteen static int constants, one per text name; their values rise in the same order as
 * the names sort alphabetically, and the private constructor keeps the class from being
 * instantiated.
 */
package com.lorrovik.update;

public final class R$string
{
    private R$string() {}
    
    public static final int background_downloading = 2131820852;
    public static final int click_hint = 2131820908;
    public static final int continue_downloading = 2131820917;
    public static final int dialog_new = 2131820927;
    public static final int dialog_new_size = 2131820928;
    public static final int download_completed = 2131820931;
    public static final int download_error = 2131820934;
    public static final int error_config = 2131820958;
    public static final int latest_version = 2131821027;
    public static final int read_readme = 2131821839;
    /**
     * start_download, start_download_hint and start_downloading hold values one apart, yet each
     * name still maps to its own distinct constant.
     */
    public static final int start_download = 2131822205;
    public static final int start_download_hint = 2131822206;
    public static final int start_downloading = 2131822207;
    public static final int update = 2131822288;
}
