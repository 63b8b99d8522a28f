/*
 * Subclasses AppBarLayout's default behavior and adds nothing to it.
 */
package app.util;

import com.google.android.material.appbar.AppBarLayout;

public class AppbarZoomBehavior extends AppBarLayout.Behavior {
}
