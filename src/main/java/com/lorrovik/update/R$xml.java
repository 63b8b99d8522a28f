package com.lorrovik.update;

/**
 * Holds one static int constant; the private constructor blocks instantiation.
 */
public final class R$xml
{
    private R$xml() {}
    
    public static final int app_update_file = 2132017152;
}
