/*
 * Holds the success and fail URL lists from an upload, with helpers that turn the success list
 * into one string.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageUpload {

    /**
     * 提交成功的文件集合
     */
    @SerializedName("success")
    public List<String> success;

    /**
     * 提交失败的文件集合
     */
    @SerializedName("fail")
    public List<String> fail;

    /**
     * A null or empty list gives null, and a single item is returned as is. Longer lists are
     * joined with "|", so ["a","b","c"] becomes "a|b|c". A null element is appended as the text
     * null.
     */
    public static String joinImages(List<String> images) {
        // Mapping null to -1 lets one count <= 0 test cover both null and empty lists.
        int count = images == null ? -1 : images.size();
        if (count <= 0) {
            return null;
        }

        if (count == 1) {
            return images.get(0);
        }

        StringBuilder sb = new StringBuilder();
        for (String url : images) {
            if (sb.length() > 0) {
                sb.append("|");
            }
            sb.append(url);
        }

        return sb.toString();
    }

    /**
     * A null upload or a null success list yields null through joinImages.
     */
    public static String getImage(ImageUpload upload) {
        List<String> images = upload == null ? null : upload.success;
        return joinImages(images);
    }
}
