/*
 * Holds four static int constants, one per drawable name; the private constructor stops instances.
 */
package com.lorrovik.update;

public final class R$drawable
{
    private R$drawable() {}

    public static final int bg_button = 2131231033;
    public static final int bg_white_radius_6 = 2131231038;
    public static final int ic_dialog_close = 2131231212;
    public static final int ic_dialog_default = 2131231213;
}
