/*
 * Finishes a follow or unfollow request for a user shown in a WorldHeadView. It sets the user's
 * ifFollow from the outcome, then plays the follow animation. The follow button is hidden when the
 * animation starts. When it ends, the animation view is hidden, the list is refreshed through the
 * callback and the cached profile is refreshed if stale. All of this is skipped once the activity
 * is finishing.
 */
package app.util.view;

import app.adapter.RefreshCallback;
import app.api.ApiCallback;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;

import app.model2.BaseUser;

import app.util.UserProfileManager;

class FollowAnimCallback extends ApiCallback {
    final WorldHeadView view;
    final Activity activity;
    final BaseUser user;
    final int failFollowValue;
    final int successFollowValue;
    final RefreshCallback refreshListener;

    FollowAnimCallback(WorldHeadView view, Object cancel, Activity activity, BaseUser user, int follow, int unfollow, RefreshCallback refreshListener) {
        super(cancel);
        this.view = view;
        this.activity = activity;
        this.user = user;
        this.failFollowValue = follow;
        this.successFollowValue = unfollow;
        this.refreshListener = refreshListener;
    }

    /**
     * Returns true once the activity is finishing, the same test onResponse uses to skip its work.
     */
    @Override
    public boolean isFinished() {
        return this.activity.isFinishing();
    }

    @Override
    public void onResponse(boolean success, String msg, Object data) {
        if (!this.activity.isFinishing()) {
            // A failed request stores the value passed as follow and a successful one the value
            // passed as unfollow, so the caller decides which state each outcome leaves.
            if (!success) {
                this.user.ifFollow = this.failFollowValue;
            } else {
                this.user.ifFollow = this.successFollowValue;
            }
            this.view.followAnimation.setAnimation("attion.json");
            this.view.followAnimation.playAnimation();
            this.view.followAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    FollowAnimCallback.this.view.followAnimation.setVisibility(View.GONE);
                    // onRefresh runs after the animation view is gone and before the profile
                    // refresh.
                    FollowAnimCallback.this.refreshListener.onRefresh();
                    UserProfileManager.refreshProfileIfStale();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    FollowAnimCallback.this.view.followButton.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }
}
