/*
 * Offers a choice between camera capture and gallery selection in a pull-up menu, launches the
 * matching intent through the host page, and reports the resulting image paths to one listener.
 * Callers configure it with the chained setters before calling showOptionsMenu, because openPicker
 * reads the limit, the preselected paths and the listener when it runs. The tapped menu position
 * is passed straight through as the source type: 1 opens the gallery picker, and any other value
 * launches capture.
 */
package app.ui.mall.order;

import app.dialog.ImageSourceHelper;
import app.dialog.PullUpMenu;
import app.util.PickerImageLoader;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityResultRequest;
import cn.fenberel.library.base.activity.PageDelegate;
import cn.fenberel.library.imagepicker.ImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerHelper {

    /**
     * Menu labels whose order fixes the type numbers that openPicker and the listener receive:
     * index 0 is capture and index 1 is the gallery.
     */
    private String[] options = new String[]{"拍摄照片", "从相册选择"};

    /**
     * Gallery selection limit, 9 unless setMaxCount changes it; the capture path ignores it.
     */
    private int maxCount = 9;

    private List<String> selectedPaths;

    private ImagesSelectedListener resultListener;

    private PageDelegate host;

    public ImagePickerHelper(PageDelegate host) {
        this.host = host;
    }


    /**
     * Only the gallery branch configures the ImagePicker singleton, so its settings are applied
     * again on each gallery launch.
     */
    private void openPicker(final int type) {
        Intent intent = null;
        String filePath = null;
        // 1：从相册选择，其余为拍照
        if (type == 1) {
            final ImagePicker imagePicker = ImagePicker.getInstance();
            imagePicker.setShowCamera(true);
            imagePicker.setCrop(false);
            imagePicker.setSaveRectangle(false);
            imagePicker.setSelectLimit(maxCount);
            imagePicker.setSelectedImages(selectedPaths);
            imagePicker.setImageLoader(new PickerImageLoader());
            intent = imagePicker.buildIntent(host.getContext());
        } else {
            intent = ImageSourceHelper.buildCaptureIntent(host.getContext());
            // The capture intent carries its output file path in the "file" extra, which is kept
            // so the result can be checked later.
            filePath = intent.getStringExtra("file");
        }
        // filePath is reassigned above, so this final copy is what the anonymous callback can
        // capture.
        final String capturedPath = filePath;
        host.startIntentRequest(intent, new ActivityResultRequest() {

            @Override
            public void handleResult(boolean success, Intent data) {
                if (!success) {
                    return;
                }
                ArrayList<String> selectedList = new ArrayList<>();
                if (type == 1) {
                    selectedList.addAll(data.getStringArrayListExtra("selectItems"));
                } else {
                    // A success result alone does not add the capture; the file must also exist on
                    // disk.
                    if (capturedPath != null && new File(capturedPath).exists()) {
                        selectedList.add(capturedPath);
                    }
                }
                // Empty results, such as a capture whose file is missing, are dropped without
                // calling the listener.
                if (!selectedList.isEmpty() && resultListener != null) {
                    resultListener.onImagesSelected(type, selectedList);
                }
            }
        });
    }

    public ImagePickerHelper setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public ImagePickerHelper setSelectedPaths(List<String> paths) {
        this.selectedPaths = paths;
        return this;
    }

    public ImagePickerHelper setResultListener(ImagesSelectedListener listener) {
        this.resultListener = listener;
        return this;
    }

    public void showOptionsMenu(View targetButton) {
        PullUpMenu pullUpMenu = new PullUpMenu(host.getActivity());
        pullUpMenu.setItems(options);
        pullUpMenu.setOnItemSelectedListener((dialog, item, position) -> {
            dialog.dismiss();
            openPicker(position);
        });
        pullUpMenu.findView(R.id.common_popup_window_bg_layout).setBackgroundResource(android.R.color.white);
        TextView cancelView = ((TextView) pullUpMenu.findView(R.id.pull_up_menu_dialog_cancel));
        cancelView.setTextColor(Color.parseColor("#999999"));
        pullUpMenu.showIn(targetButton);
    }

    public interface ImagesSelectedListener {

        void onImagesSelected(int source, ArrayList<String> imagePaths);
    }
}
