package app.ui.word;

import org.greenrobot.eventbus.EventBus;

import app.api.ApiCallback;
import app.model2.WorldItem;
import app.model2.event.word.WordRefreshEvent;
import app.util.FormatUtils;

/**
 * Applies a like / unlike of the post on the detail page once the server accepts it: the flag, the
 * count (±1) and the heart; on failure the heart goes back to the stored state.
 */
class FavorResponseCallback extends ApiCallback {
    final SmallWordDetailActivity owner;
    final WorldItem world;
    final int newFavor;

    FavorResponseCallback(SmallWordDetailActivity owner, Object context, WorldItem world, int newFavor) {
        super(context);
        this.owner = owner;
        this.world = world;
        this.newFavor = newFavor;
    }

    @Override
    public void onResponse(boolean success, String msg, Object data) {
        if (!success) {
            owner.favorCheckBox.setChecked(world.ifFavor == 1);
            owner.getPageDelegate().showToast(msg);
            return;
        }
        world.ifFavor = newFavor;
        world.countFavor += newFavor == 1 ? 1 : -1;
        if (world.countFavor < 0) {
            world.countFavor = 0;
        }
        owner.favorCheckBox.setChecked(world.ifFavor == 1);
        owner.collectCountView.setText(world.countFavor == 0 ? "" : FormatUtils.formatCount(world.countFavor) + "");
        if (owner.position != null) {
            EventBus.getDefault().post(new WordRefreshEvent(WordRefreshEvent.WORD_PRISE, Integer.valueOf(owner.position), owner.fromType));
        }
    }
}
