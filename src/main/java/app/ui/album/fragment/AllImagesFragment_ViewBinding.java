/*
 * Extends the base binding with the select, move and label buttons. Each button is found, cast to
 * TextView, stored and given a debounced click listener that calls the matching fragment method.
 * The move and label handlers receive the clicked view, used as the dialog anchor. unbind clears
 * these fields and listeners first, then hands over to the base unbind for the shared views.
 */
package app.ui.album.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class AllImagesFragment_ViewBinding extends AbsBaseAllImagesFragment_ViewBinding {
    /**
     * Kept separately from the base class's target so this class can check and clear its own
     * fields on unbind.
     */
    private AllImagesFragment target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View selectView;
    private View moveView;
    private View labelView;

    @UiThread
    public AllImagesFragment_ViewBinding(AllImagesFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.album_fragment_images_all_select, "field 'mSelectTextView' and method 'click_album_fragment_images_all_select'");
        target.mSelectTextView = Utils.castView(view, R.id.album_fragment_images_all_select, "field 'mSelectTextView'", TextView.class);
        selectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_album_fragment_images_all_select();
            }
        });

        view = Utils.findRequiredView(source, R.id.album_fragment_images_all_move, "field 'mMoveTextView' and method 'click_album_fragment_images_all_move'");
        target.mMoveTextView = Utils.castView(view, R.id.album_fragment_images_all_move, "field 'mMoveTextView'", TextView.class);
        moveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_album_fragment_images_all_move(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.album_fragment_images_all_label, "field 'mLabelTextView' and method 'click_album_fragment_images_all_label'");
        target.mLabelTextView = Utils.castView(view, R.id.album_fragment_images_all_label, "field 'mLabelTextView'", TextView.class);
        labelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_album_fragment_images_all_label(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AllImagesFragment target = this.target;
        // A second unbind throws here before the base unbind is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSelectTextView = null;
        target.mMoveTextView = null;
        target.mLabelTextView = null;

        selectView.setOnClickListener(null);
        selectView = null;

        moveView.setOnClickListener(null);
        moveView = null;

        labelView.setOnClickListener(null);
        labelView = null;

        // Must come last: the base unbind clears the shared fields and its own target.
        super.unbind();
    }
}
