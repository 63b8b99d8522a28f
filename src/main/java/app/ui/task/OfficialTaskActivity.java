/*
 * Activity that only runs base-class creation and sets no content view.
 */
package app.ui.task;

import android.os.Bundle;

import app.base.BaseActivity;

public class OfficialTaskActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
