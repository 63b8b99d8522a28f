package app.util;

import app.base.BaseApp;
import app.content.BroadcastIntent;

/**
 * 世界（动态）数据：发生增删后通知各列表重新加载
 */
public class WorldDataManager {

    /**
     * Broadcasts app.action.RELOAD_WORLD, the action the world lists reload on.
     */
    public static void refresh() {
        new BroadcastIntent(BaseApp.getAppContext(), "app.action.RELOAD_WORLD").send();
    }
}
