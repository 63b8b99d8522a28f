/*
 * Fills slots of a DraggableSquareView with images from a gallery picker or the camera. The view
 * calls pickImages or startCamera with a slot position. Both store that position and the
 * multiSelect flag in fields, then launch another activity. The host must forward its results to
 * onActivityResult, which writes the chosen path into the stored slot. Request code 11 is the
 * picker, 12 the camera and 3 the crop screen, so a camera photo passes through 12 and then 3
 * before reaching the view.
 */
package app.util.photo;

import app.dialog.ImageSourceHelper;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.media.MediaScannerConnection;

import androidx.annotation.NonNull;

import app.model2.PotoModel;
import app.util.PickerImageLoader;

import cn.fenberel.library.imagepicker.ImageCropIntent;
import cn.fenberel.library.imagepicker.ImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片管理展示器
 */

public class PhotoPickerPresenter implements PhotoPickerView, DraggableSquareView.ImagePickListener {

    /**
     * This is the slot waiting for a result. All three request codes and addImages share it, so a
     * second request started before the first returns redirects the first result.
     */
    private int position;
    private boolean multiSelect;
    private Activity activity;
    private Fragment fragment;
    protected String photoPath;
    private final DraggableSquareView squareView;

    public PhotoPickerPresenter(@NonNull Activity activity, @NonNull DraggableSquareView squareView) {
        this.activity = activity;
        this.squareView = squareView;

        // Posting defers the relayout until the view's message queue runs it, instead of doing it
        // during construction.
        this.squareView.post(new Runnable() {
            @Override
            public void run() {
                squareView.requestLayout();
            }
        });
        squareView.setListener(this);
    }

    @Override
    public void pickImages(int position, boolean multiSelect) {
        this.position = position;
        this.multiSelect = multiSelect;
        if (activity != null) {
            // The picker is always configured as single-select, with no crop and a limit of one,
            // whatever multiSelect says. The flag is only kept so it can be passed to setImage
            // when the result arrives.
            ImagePicker imgPicker =ImagePicker.getInstance()
                    .setTitle("选择图片")
                    .setShowCamera(false) // 显示拍照
                    .setCrop(false) // 选择后是否裁剪
                    .setMultiMode(false) // 是否是多选
                    .setCircleCrop(true) // 裁剪是否使用圆形裁剪
                    .setCropSize(512, 512) // 裁剪尺寸
                    .setSelectLimit(1)//选择图片最大数量
                    .setImageLoader(new PickerImageLoader());
            imgPicker.start(activity, 11);

        } else if (fragment != null) {
            ImagePicker imgPicker =  ImagePicker.getInstance()
                    .setTitle("选择图片")
                    .setShowCamera(false) // 显示拍照
                    .setCrop(false) // 选择后是否裁剪
                    .setMultiMode(false) // 是否是多选
                    .setCircleCrop(true) // 裁剪是否使用圆形裁剪
                    .setCropSize(512, 512) // 裁剪尺寸
                    .setSelectLimit(1)//选择图片最大数量
                    .setImageLoader(new PickerImageLoader());
            imgPicker.start(fragment.getActivity(), 11);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 11) {
            if (data == null) {
                return;
            }
            // Only the first selected path is used. A missing list is treated like an empty one,
            // and both leave the view untouched.
            List<String> items = data.getStringArrayListExtra("selectItems");
            if (items == null) items = new ArrayList<String>();
            if (items.isEmpty()) return;
            squareView.setImage(position, items.get(0), multiSelect);
        } else if (requestCode == 12) {
            //拍照去裁剪
            if (photoPath != null && new File(photoPath).exists()) {

                // The result code is not checked here. The crop screen opens whenever the camera
                // file exists, and nothing happens if the file is absent.
                ImageCropIntent intent = new ImageCropIntent();
                intent.setCircleCrop(true)
                        .setOutputSize(512, 512)
                        .setSource(photoPath);
                intent.setContext(activity);
                activity.startActivityForResult(intent, 3);
            }
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
            ImageCropIntent sourceIntent = ImageCropIntent.fromIntent(data);
            // The crop path comes back inside the result intent. It is scanned into the media
            // store and then placed in the stored slot.
            String outputFilePath = (String) sourceIntent.getCropPath();
            //刷新相册
            MediaScannerConnection.scanFile(activity,
                    new String[]{outputFilePath}, null, null);
            squareView.setImage(position, outputFilePath, multiSelect);
        }
    }

    @Override
    public void startCamera(int position, boolean multiSelect) {
        this.position = position;
        this.multiSelect = multiSelect;
        if (activity != null) {
            Intent intent = ImageSourceHelper.buildCaptureIntentCopy(activity);
            // The capture intent carries its output path in the "file" extra. Keeping it lets
            // request 12 find the photo later.
            photoPath = intent.getStringExtra("file");
            activity.startActivityForResult(intent, 12);
        } else if (fragment != null) {
            Intent intent = ImageSourceHelper.buildCaptureIntentCopy(fragment.getActivity());
            photoPath = intent.getStringExtra("file");
            fragment.startActivityForResult(intent, 12);
        }
    }

    @Override
    public List<PotoModel> getImages() {
        return squareView.getImageUrls();
    }

    @Override
    public void addImages(String... imagePaths) {
        if (imagePaths == null)
            return;

        // Copies at most getImageSetSize paths, each into the current position with multiSelect
        // off. For example, 5 paths against a set size of 3 write only the first three.
        for (int i = 0; i < (imagePaths.length > squareView.getImageSetSize() ? squareView.getImageSetSize() : imagePaths.length); i++) {
            squareView.setImage(position, imagePaths[i], false);
        }
    }

    @Override
    public void setActionDialog(ActionDialog dialog) {
        squareView.setCustomActionDialog(dialog);
    }
}
