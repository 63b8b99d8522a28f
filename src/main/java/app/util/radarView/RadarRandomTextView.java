/*
 * Holds a capped list of nicknames and, on startShow, turns each into a clickable TextView placed
 * at a random offset inside the current bounds; taps are forwarded to the RippleViewClickListener
 * with the tapped TextView.
 */
package app.util.radarView;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.model2.MatchResultModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Shows the nicknames of the given matches at random places over the radar. setItems keeps up to
 * 10 names, startShow places them, clearItems removes them.
 */
public class RadarRandomTextView extends FrameLayout {

    public interface RippleViewClickListener {
        void onRippleViewClicked(View view);
    }

    private static final int MAX_WORDS = 10;
    private final List<String> words = new ArrayList<>();
    private final Random random = new Random();
    private RippleViewClickListener clickListener;

    public RadarRandomTextView(Context context) {
        super(context);
    }

    public RadarRandomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRippleViewClickListener(RippleViewClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Replaces the previous names; a null list leaves none, and null matches or empty nicknames
     * are skipped without counting toward the cap.
     */
    public void setItems(List<MatchResultModel> matches) {
        words.clear();
        if (matches == null) return;
        for (MatchResultModel match : matches) {
            if (words.size() >= MAX_WORDS) break;
            String name = match == null ? null : match.getNickname();
            if (!TextUtils.isEmpty(name)) words.add(name);
        }
    }

    /**
     * Needs a laid-out size: with width or height 0, every name sits at the top-left. Each call
     * rebuilds the views at new positions.
     */
    public void startShow() {
        removeAllViews();
        int width = getWidth(), height = getHeight();
        for (String word : words) {
            TextView tv = new TextView(getContext());
            tv.setText(word);
            tv.setTextColor(Color.parseColor("#333333"));
            // Random size from 12 to 16 sp per name.
            tv.setTextSize(12 + random.nextInt(5));
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
            // Offsets leave 200 px on the right and 60 px at the bottom for the text; for example,
            // width 1080 gives a left margin from 0 to 879.
            lp.leftMargin = width > 200 ? random.nextInt(width - 200) : 0;
            lp.topMargin = height > 60 ? random.nextInt(height - 60) : 0;
            tv.setOnClickListener(v -> {
                if (clickListener != null) clickListener.onRippleViewClicked(v);
            });
            addView(tv, lp);
        }
    }

    /**
     * Only the views are removed; the names stay, so a later startShow shows them again.
     */
    public void clearItems() {
        removeAllViews();
    }
}
