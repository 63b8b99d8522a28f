package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class ImagePreview implements Download.Proxy {

    // 当前索引
    @SerializedName("index")
    public int index;

    // 图片地址列表
    @SerializedName("images")
    public List<String> images;

    @SerializedName("download")
    public Download download;

    public ImagePreview() {
    }

    public ImagePreview(int index, List<String> images) {
        this.images(index, images);
    }

    public ImagePreview download(Download download) {
        this.download = download;
        return this;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show up here.
     */
    public ImagePreview images(int index, List<String> images) {
        this.index = index;
        this.images = images;
        return this;
    }

    /**
     * Arrays.asList wraps the varargs array as a fixed-size list, so add or remove on images
     * throws UnsupportedOperationException.
     */
    public ImagePreview images(int index, String... images) {
        this.index = index;
        this.images = Arrays.asList(images);
        return this;
    }

    /**
     * No bounds check is made, so index can be set outside the range of images.
     */
    public ImagePreview index(int index) {
        this.index = index;
        return this;
    }

    @Override
    public Download toDownload() {
        if (download == null) {
            download = new Download();
        }
        return download;
    }

    /**
     * The nested Proxy is for types that can turn themselves into an ImagePreview; ImagePreview
     * itself implements Download.Proxy, not this one.
     */
    public interface Proxy {
        ImagePreview toImagePreview();
    }
}
