/*
 * Adds the fragment to an activity without a container, tagged with its own class name.
 */
package app.base;

import androidx.fragment.app.FragmentActivity;

public class AttachableFragment extends BaseFragment {

    public void addToActivity(FragmentActivity activity) {
        activity.getSupportFragmentManager().beginTransaction().add(this, getClass().getName()).commit();
    }

}
