/*
 * Wraps the platform LruCache, whose default size counts each entry as one, and adds clear as
 * another name for evicting every entry.
 */
package app.cache;

import android.util.LruCache;

/**
 * A memory cache of at most the given number of entries, least recently used out first.
 */
public class MemoryCache<K, V> extends LruCache<K, V> {
    public MemoryCache(int maxSize) {
        super(maxSize);
    }

    public void clear() {
        evictAll();
    }
}
