/*
 * Abstract serializable base for content sent into chat conversations. Each subclass names its
 * ContentType, supplies a display object, and implements shareTo to send itself to a list of
 * targets with optional extra text.
 */
package app.util.share;

import android.content.Context;

import androidx.annotation.NonNull;

import app.model2.coupon.PublicShareModel;

import java.io.Serializable;
import java.util.List;

public abstract class ShareContent implements Serializable
{
    @NonNull
    public abstract Object getDisplayText();

    public enum ContentType{TEXT,IMAGE,SHOPPING,VIDEO}

    public abstract ContentType getType();

    public abstract boolean shareTo(Context context, List<PublicShareModel> items, String contentText);
}
