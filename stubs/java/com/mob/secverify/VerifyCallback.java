// Stand-in for Mob SecVerify (com.mob.secverify.VerifyCallback), which no Maven registry serves.
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;

public abstract class VerifyCallback {

    public abstract void onComplete(VerifyResult data);

    public abstract void onFailure(VerifyException e);

    public abstract void onOtherLogin();

    public abstract void onUserCanceled();
}
