/*
 * Holds a single static int constant; instances cannot be created.
 */
package com.lorrovik.update;

public final class R$layout
{
    private R$layout() {}
    
    public static final int dialog_update = 2131493476;
}
