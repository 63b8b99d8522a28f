package app.ui.b2c;

import app.base.BaseActivity;

/**
 * Empty screen that adds nothing to BaseActivity's behavior.
 */
public class SubShoppingActivity extends BaseActivity {
}
