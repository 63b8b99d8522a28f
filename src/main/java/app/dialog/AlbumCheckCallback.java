/*
 * Handles the server reply to an album answer check. A non-200 status shows the message. A 200
 * reply is read as JSON with an allow flag and an access key: allowed access closes the dialog and
 * opens the album details with that key, and denied access shows a toast.
 */
package app.dialog;

import app.api.ApiCallback;

import app.ui.album.AlbumDetailsActivity;
import app.util.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

class AlbumCheckCallback extends ApiCallback<Object> {
    final AlbumAnswerDialog dialog;
    /**
     * Despite its name, the first parameter is the dialog; parent is passed on to ApiCallback.
     */
    AlbumCheckCallback(AlbumAnswerDialog context, Object parent) {
        super(parent);
        dialog = context;
    }

    @Override
    public void onResponse(int status, String message, Object dt) {
        if (status != 200) {
            ToastHelper.show(dialog.context, message);
            return;
        }
        try {
            JSONObject json = new JSONObject(dt.toString());
            boolean allow = json.getBoolean("allow");
            String key = json.getString("key");
            if (allow) {
                dialog.dismiss();
                AlbumDetailsActivity.buildDetailsIntent(dialog.context, dialog.albumItem, false, key).start();
            } else
                ToastHelper.show(dialog.context, "当前相册不允许访问");
        } catch (JSONException e) {
            // Reached when allow or key is missing or dt is not a JSON object. Only a stack trace
            // is printed, so the dialog stays open and no message is shown.
            e.printStackTrace();
        }
    }
}
