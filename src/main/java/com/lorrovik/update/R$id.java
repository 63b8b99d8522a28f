/*
 * Holds eight static int constants, one per view name, each with a distinct value; the private
 * constructor prevents instances, so callers only read the fields.
 */
package com.lorrovik.update;

public final class R$id
{
    private R$id() {}
    
    public static final int btn_update = 2131297185;
    public static final int ib_close = 2131298088;
    public static final int iv_bg = 2131298688;
    public static final int line = 2131298788;
    public static final int np_bar = 2131299376;
    public static final int tv_description = 2131301294;
    public static final int tv_size = 2131301348;
    public static final int tv_title = 2131301357;
}
