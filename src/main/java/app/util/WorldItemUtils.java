/*
 * Picks video-bearing WorldItems out of mixed feed lists and finds an item's position by its index
 * id. Reference entries are unwrapped with refer() before the type check, and entries that are not
 * WorldItems are skipped. Each collecting method builds a new list and leaves the input unchanged.
 */
package app.util;

import app.model2.NewWordModel;
import app.model2.Reference;
import app.model2.TopicSource;
import app.model2.WorldItem;

import cn.fenberel.library.base.support.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class WorldItemUtils {

    /**
     * Does a linear search on indexId and returns the first matching position. It returns 0 when
     * nothing matches.
     */
    public static int indexOfItem(final int world, final List<WorldItem> worldItems) {
        for (int i = 0; i < worldItems.size(); i++) {
            final WorldItem v = worldItems.get(i);
            if (world == v.indexId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Accepts a raw List; a null list gives an empty result.
     */
    public static List<WorldItem> resolveVideoItems(final List list) {
        final List<WorldItem> items = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                Object r = list.get(i);
                if (r instanceof Reference) {
                    r = ((Reference) r).refer();
                }
                final WorldItem item = r instanceof WorldItem ? (WorldItem) r : null;
                if (item == null) {
                    continue;
                }
                // A forwarded post without a video of its own contributes its forwarded item
                // instead, so the result can hold items that are not in the input list.
                if (item.hasVideo()) {
                    items.add(item);
                } else if (item.isForward && item.forwardInfo.hasVideo()) {
                    items.add(item.forwardInfo);
                }
            }
        }
        return items;
    }

    public static List<WorldItem> topicVideoItems(List<TopicSource> topicSources) {
        final List<WorldItem> items = new ArrayList<>();
        for (int i = 0; i < topicSources.size(); i++) {
            if (topicSources.get(i).hasVideo()) {
                // Round-trips each TopicSource through Gson JSON into a WorldItem, so only fields
                // whose JSON names match are carried over.
                WorldItem source = GsonUtils.fromJson(GsonUtils.toJson(topicSources.get(i)), WorldItem.class);
                items.add(source);
            }
        }
        return items;
    }

    public static List<WorldItem> newWordVideoItems(List<NewWordModel> newWordModels) {
        final List<WorldItem> items = new ArrayList<>();
        for (int i = 0; i < newWordModels.size(); i++) {
            // Only models whose type string is "2" contribute their data item.
            if (newWordModels.get(i).getType().equals("2")) {
                items.add(newWordModels.get(i).getData());
            }
        }
        return items;
    }

    public static List<WorldItem> collectVideoItems(final List list) {
        final List<WorldItem> items = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                Object r = list.get(i);
                if (r instanceof Reference) {
                    r = ((Reference) r).refer();
                }
                final WorldItem item = r instanceof WorldItem ? (WorldItem) r : null;
                // Unlike resolveVideoItems, this does not look inside forwarded posts.
                if (item != null && item.hasVideo()) {
                    items.add(item);
                }
            }
        }
        return items;
    }
}
