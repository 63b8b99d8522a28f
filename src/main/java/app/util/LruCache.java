/*
 * Map capped at maxSize entries.
 */
package app.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 按访问顺序排列的 LinkedHashMap，超出容量时移除最久未访问的条目。
 *
 */

public class LruCache<K, V> extends LinkedHashMap<K, V> {
    int maxSize;

    public LruCache(int maxSize) {
        // Access-ordered, so get refreshes an entry; with maxSize 3 the fourth distinct put evicts
        // the least recently used one.
        super(Math.min(10,maxSize), 1f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
