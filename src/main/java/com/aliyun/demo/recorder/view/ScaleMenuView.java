/*
 * Pops out a menu of recording durations from a plus button and reports the chosen time to a
 * listener. After inflating the layout, a posted task saves each item's laid-out x and moves three
 * items onto the plus button's x. Tapping plus toggles isOpen. Opening shows the items and slides
 * them back to their own places; closing slides them onto the plus button and hides them when the
 * slide ends. Tapping a time item shows a toast with its seconds, passes 15, 60, 120 or 300 to the
 * listener, and hides the items at once.
 */
package com.aliyun.demo.recorder.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.demo.R;

/**
 * 时间选择菜单
 */
public class ScaleMenuView extends RelativeLayout implements View.OnClickListener {


    /**
     * Receives the chosen duration in seconds, one fixed value per menu item: 15, 60, 120 or 300.
     */
    public interface TimeSelectListener {
        void onSelect(int time);
    }


    private View view;
    /**
     * Laid-out x positions captured by the posted task in init. The closing animation uses plusX
     * minus each of these as the translationX that puts an item over the plus button.
     */
    private float confirmX;
    private float plusX;
    private float sendX;
    private float editX;
    private float time_60X;

    private TextView confirm;
    private TextView time_60;

    private LinearLayout plus;
    private TextView edit;
    private TextView send;
    /**
     * The plus branch of onClick toggles this; picking a time hides the items and clears it.
     */
    boolean isOpen = false;

    /**
     * Optional, since every selection checks it for null; with no listener set, a pick only shows
     * its toast and hides the items.
     */
    private TimeSelectListener mListener;

    public ScaleMenuView(Context context) {
        this(context, null);
    }

    /**
     * init must run before setListener, because setListener registers click handlers on the views
     * that init looks up.
     */
    public ScaleMenuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
        setListener();
    }

    private void init() {
        // Inflates with this view as the parent, so the menu items become children of this layout.
        view = LayoutInflater.from(getContext()).inflate(R.layout.scale_menu, this);
        confirm = (TextView) view.findViewById(R.id.confirm);
        plus = (LinearLayout) view.findViewById(R.id.plus);
        edit = (TextView) view.findViewById(R.id.edit);
        send = (TextView) view.findViewById(R.id.send);
        time_60 = (TextView) view.findViewById(R.id.time_60);
        // once attached and laid out, on the UI thread: remember the original positions, then stack
        // the items onto the plus button
        post(new Runnable() {
            @Override
            public void run() {
                confirmX = confirm.getX();
                plusX = plus.getX();
                sendX = send.getX();
                editX = edit.getX();
                time_60X = time_60.getX();
                Log.e("fs:confirmX", "" + confirmX);
                Log.e("fs:plusX", "" + plusX);
                Log.e("fs:sendX", "" + sendX);
                Log.e("fs:editX", "" + editX);
                Log.e("fs:editX", "" + time_60X);
                // setX stores plusX minus the item's left as translationX; with confirm laid out
                // at 300 and plus at 40, translationX becomes -260, which the opening animation
                // later runs back to 0.
                confirm.setX(plusX);
                send.setX(plusX);
                edit.setX(plusX);
                // time_60 is put back at its own x, so it never slides and only changes
                // visibility.
                time_60.setX(time_60X);
                Log.e("qqq", "" + confirm.getTranslationX());
            }
        });


    }

    private void setListener() {
        confirm.setOnClickListener(this);
        plus.setOnClickListener(this);
        edit.setOnClickListener(this);
        send.setOnClickListener(this);
        time_60.setOnClickListener(this);
    }


    /**
     * Dispatches by view id; the four time branches share the same hide-and-reset steps and differ
     * only in the toast and the seconds passed on.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.plus) {
            if (!isOpen) {
                confirm.setVisibility(VISIBLE);
                edit.setVisibility(VISIBLE);
                send.setVisibility(VISIBLE);
                time_60.setVisibility(VISIBLE);
                plus.animate().rotation(0).setDuration(200).start();
                Log.e("qqq", "" + confirm.getTranslationX());
                // Animating translationX to 0 moves each item from its stacked spot to its
                // laid-out position.
                ObjectAnimator oaConfirm = ObjectAnimator.ofFloat(confirm, "translationX", 0);
                ObjectAnimator oaEdit = ObjectAnimator.ofFloat(edit, "translationX", 0);
                ObjectAnimator oaSend = ObjectAnimator.ofFloat(send, "translationX", 0);
                AnimatorSet set = new AnimatorSet();
                set.setDuration(200);
                set.setInterpolator(new AccelerateDecelerateInterpolator());
                set.playTogether(oaConfirm, oaEdit, oaSend);
                set.start();
                isOpen = true;
            } else {
                plus.animate().rotation(0).setDuration(100).start();
                // plusX minus the saved x is the translation that lines the item up with the plus
                // button again.
                ObjectAnimator oaConfirm = ObjectAnimator.ofFloat(confirm, "translationX", plusX - confirmX);
                ObjectAnimator oaEdit = ObjectAnimator.ofFloat(edit, "translationX", plusX - editX);
                ObjectAnimator oaSend = ObjectAnimator.ofFloat(send, "translationX", plusX - sendX);
                AnimatorSet set = new AnimatorSet();
                set.setDuration(200);
                set.setInterpolator(new AccelerateDecelerateInterpolator());
                set.playTogether(oaConfirm, oaEdit, oaSend);
                set.start();
                // Items are hidden only when the slide ends, so they stay visible while they move.
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        confirm.setVisibility(GONE);
                        edit.setVisibility(GONE);
                        send.setVisibility(GONE);
                        time_60.setVisibility(GONE);
                    }
                });
                isOpen = false;
            }
        } else if (id == R.id.edit) {
            Toast.makeText(getContext(), "120秒", Toast.LENGTH_SHORT).show();
            if (mListener != null) {
                // After the listener gets 120, the menu collapses without any animation.
                mListener.onSelect(120);
            }
            confirm.setVisibility(GONE);
            edit.setVisibility(GONE);
            send.setVisibility(GONE);
            time_60.setVisibility(GONE);
            // Clearing isOpen makes the next plus tap run the opening branch.
            isOpen = false;

        } else if (id == R.id.send) {
            Toast.makeText(getContext(), "15秒", Toast.LENGTH_SHORT).show();
            if (mListener != null) {
                // Reports 15 seconds, then hides the items and resets isOpen as the other time
                // branches do.
                mListener.onSelect(15);
            }
            confirm.setVisibility(GONE);
            edit.setVisibility(GONE);
            send.setVisibility(GONE);
            time_60.setVisibility(GONE);
            isOpen = false;

        } else if (id == R.id.confirm) {
            Toast.makeText(getContext(), "300秒", Toast.LENGTH_SHORT).show();
            if (mListener != null) {
                // Reports 300 seconds, the longest choice offered.
                mListener.onSelect(300);
            }
            confirm.setVisibility(GONE);
            edit.setVisibility(GONE);
            send.setVisibility(GONE);
            time_60.setVisibility(GONE);
            isOpen = false;

        } else if (id == R.id.time_60) {
            Toast.makeText(getContext(), "60秒", Toast.LENGTH_SHORT).show();
            if (mListener != null) {
                // Reports 60 seconds; this item is the one that never slides.
                mListener.onSelect(60);
            }
            confirm.setVisibility(GONE);
            edit.setVisibility(GONE);
            send.setVisibility(GONE);
            time_60.setVisibility(GONE);
            isOpen = false;

        }
    }

    public void setTimeSelectListener(TimeSelectListener listener) {
        // Replaces any earlier listener; passing null turns off reporting.
        this.mListener = listener;
    }
}
