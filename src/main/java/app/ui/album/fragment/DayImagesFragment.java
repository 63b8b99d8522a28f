/*
 * Narrows the all-images grid to a year and month, shown in two columns with an earlier load-more
 * trigger of 6 items. Its label filter and paging are inherited.
 */
package app.ui.album.fragment;

import app.model2.Album;
import app.model2.AlbumGetAllImageForm;
import app.util.album.AlbumShowType;

import java.util.List;

public class DayImagesFragment extends AllImagesFragment {
    private String year;
    private String month;

    @Override
    public void setLabels(List<Album.Label> labels, String... args) {
        // Two or more arguments are read as year and month, and the labels are then ignored; with
        // fewer, the call is passed on as a label update.
        if (args != null && args.length > 1) {
            this.year = args[0];
            this.month = args[1];
        } else {
            super.setLabels(labels, args);
        }
    }

    @Override
    protected AlbumGetAllImageForm createForm() {
        AlbumGetAllImageForm form = super.createForm();
        // Added after the parent form, so the label filter and the year/month filter are sent
        // together; either may be null.
        form.year = year;
        form.month = month;
        return form;
    }

    @Override
    public AlbumShowType getGroupType() {
        return AlbumShowType.DAY;
    }

    @Override
    protected int getSpanCount() {
        return 2;
    }

    @Override
    protected int getLoadMoreThreshold() {
        return 6;
    }
}
