/*
 * Holds two static int constants for style names; not instantiable.
 */
package com.lorrovik.update;

public final class R$style
{
    private R$style() {}

    public static final int DialogActivity = 2131886332;
    public static final int UpdateDialog = 2131886680;
}
