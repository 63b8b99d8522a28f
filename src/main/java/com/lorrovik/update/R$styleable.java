/*
 * Pairs an int array with index constants into it; not instantiable.
 */
package com.lorrovik.update;

public final class R$styleable
{
    private R$styleable() {}
    
    /**
     * Each element equals the R$attr constant of the matching name, in index order; for example,
     * index 2 holds progress_text_size, 2130969398.
     */
    public static final int[] NumberProgressBar = { 2130969396, 2130969397, 2130969398, 2130969399 };
    
    public static final int NumberProgressBar_progress_reached_color = 0;
    public static final int NumberProgressBar_progress_text_color = 1;
    public static final int NumberProgressBar_progress_text_size = 2;
    public static final int NumberProgressBar_progress_unreached_color = 3;
}
