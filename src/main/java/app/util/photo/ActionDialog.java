package app.util.photo;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Dialog offered when a photo slot is tapped: pick from the album, take a photo, or delete. The
 * square view hides the delete choice for an empty slot.
 */
public abstract class ActionDialog extends Dialog {
    protected PhotoActionListener listener;

    public ActionDialog(Context context) {
        super(context);
    }

    public abstract View getDeleteView();

    public ActionDialog setListener(PhotoActionListener listener) {
        this.listener = listener;
        return this;
    }
}
