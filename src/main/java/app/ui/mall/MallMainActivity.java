/*
 * Empty BaseActivity subclass that adds no fields or behavior.
 */
package app.ui.mall;

import app.base.BaseActivity;

public class MallMainActivity extends BaseActivity {

}
