/*
 * Binds QRCodeScanActivity's four annotated view fields and four click handlers to views found
 * under the given root view, and clears them all in unbind. Every lookup is required and throws
 * when an id is missing, so the activity's layout must already be in place. unbind may run only
 * once.
 */
package app.ui.chat.scan;

import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.component.QRCodeOverlayView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class QRCodeScanActivity_ViewBinding implements Unbinder {
    private QRCodeScanActivity target;
    private View backView;
    private View myQrCodeView;
    private View flashLightView;
    private View openAlbumView;

    @UiThread
    public QRCodeScanActivity_ViewBinding(QRCodeScanActivity target, View source) {
        this.target = target;
        // Fields are assigned before any listener is attached, so every handler below can rely on
        // the surface, overlay and text views being set.
        target.mScanSurfaceView = Utils.findRequiredViewAsType(source, R.id.chat_qr_code_scan_surface_view, "field 'mScanSurfaceView'", SurfaceView.class);
        target.mScanOverlayView = Utils.findRequiredViewAsType(source, R.id.chat_qr_code_scan_overlay_view, "field 'mScanOverlayView'", QRCodeOverlayView.class);
        target.mTipsTextView = Utils.findRequiredViewAsType(source, R.id.chat_qr_code_scan_text_tips, "field 'mTipsTextView'", TextView.class);
        target.mBottomTitle = Utils.findRequiredViewAsType(source, R.id.chat_qr_code_scan_bottom_title, "field 'mBottomTitle'", TextView.class);
        // Each click view is kept in a field only so unbind can detach its listener; the local
        // variable is reused for the next lookup.
        View view = Utils.findRequiredView(source, R.id.chat_qr_code_scan_back, "method 'click_chat_qr_code_scan_back'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_chat_qr_code_scan_back();
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_qr_code_scan_my_qr_code, "method 'click_chat_qr_code_scan_my_qr_code'");
        this.myQrCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_chat_qr_code_scan_my_qr_code();
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_qr_code_scan_my_flash_light, "method 'click_chat_qr_code_scan_my_flash_light'");
        this.flashLightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_chat_qr_code_scan_my_flash_light();
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_qr_code_scan_open_album, "method 'click_chat_qr_code_scan_open_album'");
        this.openAlbumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_chat_qr_code_scan_open_album();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the activity's fields be nulled after this.target is cleared. A
        // second call finds target null and throws.
        QRCodeScanActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.mScanSurfaceView = null;
            target.mScanOverlayView = null;
            target.mTipsTextView = null;
            target.mBottomTitle = null;
            // Removing each listener stops a late click from calling into an activity whose bound
            // fields are now null.
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.myQrCodeView.setOnClickListener(null);
            this.myQrCodeView = null;
            this.flashLightView.setOnClickListener(null);
            this.flashLightView = null;
            this.openAlbumView.setOnClickListener(null);
            this.openAlbumView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
