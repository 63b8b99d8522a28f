/*
 * Handles the reply to a follow request made from a FriendHeadView. On success it plays the
 * attion.json Lottie animation on the head view and hides the follow icon. On failure, or once the
 * activity is finishing, it does nothing, and isFinished reports that same finishing state.
 */
package app.util.view;

import app.api.ApiCallback;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;

class FriendFollowCallback extends ApiCallback {

    final Activity activity;
    final FriendHeadView headView;

    FriendFollowCallback(FriendHeadView headView, Object context, Activity activity){
        super(context);
        this.headView = headView;
        this.activity = activity;
    }

    @Override
    public boolean isFinished() {
        return activity.isFinishing();
    }

    @Override
    public void onResponse(boolean success, String msg, Object result) {

        if (activity.isFinishing() || !success) {
            return;
        }

        headView.worldFollowAnimation.setAnimation("attion.json");
        headView.worldFollowAnimation.playAnimation();
        headView.worldFollowAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                headView.worldFollowIcon.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // When the animation ends, both the animation view and the follow icon are hidden,
                // so a followed user shows no follow control afterwards.
                headView.worldFollowAnimation.setVisibility(View.GONE);
                headView.worldFollowIcon.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

}
