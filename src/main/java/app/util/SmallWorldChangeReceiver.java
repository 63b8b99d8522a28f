package app.util;

import android.content.Context;
import android.content.Intent;

import app.content.BroadcastIntent;

import cn.fenberel.library.base.support.GsonUtils;

/**
 * 单条世界（动态）变化的通知。type: 1 删除，2 关注，3 详情刷新，4 收藏。
 * The broadcast carries the extras of the page's own intent (which item it was opened for), the
 * type and the changed item as JSON.
 */
public class SmallWorldChangeReceiver {

    public static final String ACTION = "app.action.SMALL_WORLD_CHANGE";

    public static void sendChange(Context context, Intent source, int type, Object data) {
        BroadcastIntent intent = new BroadcastIntent(context, ACTION);
        if (source != null && source.getExtras() != null) {
            intent.putExtras(source.getExtras());
        }
        intent.putExtra("type", type);
        if (data != null) {
            intent.putExtra("data", GsonUtils.toJson(data));
        }
        intent.send();
    }
}
