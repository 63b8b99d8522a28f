/*
 * Shows the static task-publishing help layout; it keeps no state and is opened by the publish
 * screen's help button.
 */
package app.ui.task.publish;

import android.os.Bundle;

import app.base.BaseActivity;

import cn.fenberel.app.R;

public class ActPublishTaskHelper extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.act_publish_task_helper);
    }
}
