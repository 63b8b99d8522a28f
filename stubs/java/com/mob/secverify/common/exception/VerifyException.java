// Stand-in for Mob SecVerify (com.mob.secverify.common.exception.VerifyException), which no Maven registry
// serves: the error of a failed one-click verification.
package com.mob.secverify.common.exception;

public class VerifyException extends Exception {
    private final int code;

    public VerifyException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
