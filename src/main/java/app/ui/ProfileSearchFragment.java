/*
 * Holds a search keyword, set through a setter that returns the fragment for chaining, and reads
 * the current user's profile when the instance is created.
 */
package app.ui;

import app.base.BaseFragment;
import app.model2.UserProfile;
import app.util.UserProfileManager;

public class ProfileSearchFragment extends BaseFragment {

    UserProfile userProfile = UserProfileManager.getProfile();

    String keyword;

    public ProfileSearchFragment setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }
}
