package app.util.size;

/**
 * Size arithmetic for media shown in a box of at most maxWidth x maxHeight.
 */
public class SizeHelper {

    /**
     * The height of a width x height picture scaled, aspect kept, to fit in maxWidth x maxHeight.
     * A picture without a size takes the whole box height.
     */
    public static double scaleHeight(double width, double height, double maxWidth, double maxHeight) {
        if (width <= 0 || height <= 0) {
            return maxHeight;
        }
        double scale = Math.min(maxWidth / width, maxHeight / height);
        return height * scale;
    }
}
