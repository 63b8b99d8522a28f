// Stand-in for the DongTu sticker SDK (not served by any Maven registry): a user's gender.
package com.dongtu.sdk.constant;

public enum DTGender {
    MALE, FEMALE
}
