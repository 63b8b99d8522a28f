/*
 * Holds four static int constants; the private constructor stops the class from being
 * instantiated.
 */
package com.lorrovik.update;

public final class R$attr
{
    private R$attr() {}

    /**
     * These four values recur, in this same order, in R$styleable.NumberProgressBar.
     */
    public static final int progress_reached_color = 2130969396;
    public static final int progress_text_color = 2130969397;
    public static final int progress_text_size = 2130969398;
    public static final int progress_unreached_color = 2130969399;
}
