/*
 * Carries a code and a list of PublicShareModel items, reachable both through public fields and
 * through getters and setters that read and write those same two fields.
 */
package app.model2.event.coupon;

import app.model2.coupon.PublicShareModel;

import java.util.List;

public class PublicShareEvent {
    public static final int SET_SHARE_DATA = 1;
    public List<PublicShareModel> publicShareModels;
    public int code;

    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getPublicShareModels.
     */
    public PublicShareEvent(int code, List<PublicShareModel> publicShareModels) {
        this.code = code;
        this.publicShareModels = publicShareModels;
    }

    public int getCode() {
        return code;
    }

    public List<PublicShareModel> getPublicShareModels() {
        return publicShareModels;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setPublicShareModels(List<PublicShareModel> publicShareModels) {
        this.publicShareModels = publicShareModels;
    }
}
