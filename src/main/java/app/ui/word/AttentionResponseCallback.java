/*
 * Finishes a follow or unfollow request started on SmallWordDetailActivity. The caller passes both
 * the flag to restore and the flag to apply. On failure the author's ifFollow returns to
 * resetFollow and the server's message is shown. On success it takes newFollow, the follow button
 * hides while the animation view plays, and a WordRefreshEvent tells listeners whether the author
 * is now followed.
 */
package app.ui.word;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import app.api.ApiCallback;
import app.model2.BaseUser;
import app.model2.event.word.WordRefreshEvent;
import app.util.UserProfileManager;

/**
 * Applies a follow result on the post detail: the author's follow flag takes the new value on
 * success and the old one on failure, then the follow animation plays and the feed hears of it.
 */
class AttentionResponseCallback extends ApiCallback {
    final SmallWordDetailActivity owner;
    final Activity activity;
    final BaseUser user;
    /**
     * resetFollow is the value written back on failure; newFollow is the value written on success.
     */
    final int resetFollow;
    final int newFollow;

    AttentionResponseCallback(SmallWordDetailActivity owner, Object context, Activity activity, BaseUser user, int resetFollow, int newFollow) {
        super(context);
        this.owner = owner;
        this.activity = activity;
        this.user = user;
        this.resetFollow = resetFollow;
        this.newFollow = newFollow;
    }

    @Override
    public boolean isFinished() {
        return activity.isFinishing();
    }

    @Override
    public void onResponse(boolean success, String msg, Object data) {
        // Nothing is touched once the activity is finishing, because its views and delegate belong
        // to a closing screen.
        if (activity.isFinishing()) {
            return;
        }
        if (!success) {
            user.ifFollow = resetFollow;
            owner.getPageDelegate().showToast(msg);
            return;
        }
        user.ifFollow = newFollow;
        owner.followAnimView.setVisibility(View.VISIBLE);
        owner.followAnimView.setAnimation("attion.json");
        owner.followAnimView.playAnimation();
        owner.followAnimView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                owner.followView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                owner.followAnimView.setVisibility(View.GONE);
                // The profile is refreshed only after the animation ends, once the animation view
                // is hidden again.
                UserProfileManager.refreshProfileIfStale();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // A newFollow of 1 maps to the follow event and any other value to unfollow;
        // owner.fromType travels with it so listeners can match their source.
        int code = newFollow == 1 ? WordRefreshEvent.WORD_ATTION : WordRefreshEvent.WORD_UN_ATTION;
        EventBus.getDefault().post(new WordRefreshEvent(code, owner.fromType));
    }
}
