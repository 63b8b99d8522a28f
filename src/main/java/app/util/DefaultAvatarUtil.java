/*
 * Picks the default avatar drawable from the user's gender.
 */
package app.util;

import app.model2.Gender;

import cn.fenberel.app.R;

public class DefaultAvatarUtil {
    public static int defaultAvatarRes(Gender.Proxy gendered) {
        Gender gender = gendered == null ? null : gendered.getGender();
        // A null proxy or a gender that is neither M nor F falls through to the neutral avatar.
        if (Gender.M.equals (gender)) {
            return R.mipmap.dft_head_boy;
        } else if (Gender.F.equals (gender)) {
            return R.mipmap.dft_head_girl;
        } else {
            return R.mipmap.dft_head;
        }
    }
}
