/*
 * Runs Common.copyAll with the application context on a background thread. Any exception is
 * printed and dropped, so callers see no result.
 */
package app.util.media;

import android.os.AsyncTask;

import app.base.BaseApp;

import com.aliyun.demo.recorder.util.Common;

public class CopyFilesTask extends AsyncTask<Void, Void, Void> {
    @Override
    protected Void doInBackground(Void... arg0) {
        try {
            Common.copyAll(BaseApp.getAppContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
