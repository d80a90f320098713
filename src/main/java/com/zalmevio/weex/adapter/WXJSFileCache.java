/*
 * Two-level string cache for JS bundle text, keyed by URL: a size-bounded memory cache in front of
 * a DiskLruCache in the app's weex cache directory. Reads check memory, then disk, and copy disk
 * hits into memory; writes go to both levels. Memory entries use the raw key, and disk entries use
 * hashKeyForDisk of it. One instance is built lazily from AppContext.getInstance() the first time
 * getInstance runs. The constructor opens the disk cache, and getDiskCache reopens it on demand
 * after it has been cleared or closed. Disk writes, removals and clearing all synchronize on
 * diskCacheLock.
 */
package com.zalmevio.weex.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.jakewharton.disklrucache.DiskLruCache;
import app.cache.MemoryCache;
import app.core.AppContext;
import app.cache.KeyValueStore;
import app.util.FileUtils;
import app.log.Logger;
import app.util.HexUtils;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 内置的js bundle文件缓存组件<br>
 * 构建在Disk和Memory两层缓存之上<br>
 * 通过使用Disk缓存来避免再次使用网络下载bundle文件
 */
public class WXJSFileCache implements KeyValueStore<String, String> {
    // 3MB in memory
    private static final int DEFAULT_MEM_CACHE_SIZE = 3 * 1024 * 1024;
    // 10MB in disk
    private static final int DEFAULT_DISK_CACHE_SIZE = 10 * 1024 * 1024;

    private MemoryCache<String, String> memoryCache;
    /**
     * Null until opened and again after clearDiskCache, which makes getDiskCache reopen it.
     */
    private DiskLruCache diskCache;
    private final Object diskCacheLock = new Object();
    private File disCacheDir;

    private WXJSFileCache(Context context) {
        disCacheDir = FileUtils.getDiskCacheDir(context, "weex");
        memoryCache = new MemoryCache<>(DEFAULT_MEM_CACHE_SIZE);
        try {
            getDiskCache();
        } catch (IOException e) {
            // A failed open is only logged; every later disk access tries again through
            // getDiskCache.
            Logger.error("init Weex Js Disk Cache failed" + e);
        }
    }

    /**
     * Synchronized on the instance so that two callers cannot both open the cache.
     */
    private synchronized DiskLruCache getDiskCache() throws IOException {
        if (diskCache == null || diskCache.isClosed()) {
            File directory = disCacheDir;

            if (directory != null) {
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                // The directory needs the full disk budget free, otherwise opening fails with an
                // IOException that the caller logs.
                if (!FileUtils.hasUsableSpace(directory.getPath(), DEFAULT_DISK_CACHE_SIZE)) {
                    throw new IOException("have no usable space");
                }
                // App version 1 with one value per entry, so each entry holds a single string at
                // index 0.
                diskCache = DiskLruCache.open(directory, 1, 1, DEFAULT_DISK_CACHE_SIZE);
            }
        }
        return diskCache;
    }

    /**
     * The holder class delays building the cache until getInstance is first called, and class
     * initialization guarantees that happens only once.
     */
    private static class InstanceHolder {
        public static WXJSFileCache instance = new WXJSFileCache(AppContext.getInstance());
    }

    public static WXJSFileCache getInstance() {
        return InstanceHolder.instance;
    }

    private MemoryCache<String, String> getMemoryCache() {
        return memoryCache;
    }

    // Hex MD5 of the key, or its hash code if MD5 is unavailable.
    private static String hashKeyForDisk(String key) {
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(key.getBytes());
            cacheKey = HexUtils.toHex(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    public void clear() {
        clearMemCache();
        clearDiskCache();
    }

    public void clearDiskCache() {
        synchronized (diskCacheLock) {
            if (diskCache != null && !diskCache.isClosed()) {
                try {
                    // delete removes the cache files and closes the cache; dropping the reference
                    // makes the next access recreate it empty.
                    diskCache.delete();
                    Logger.info("Weex Js File Disk cache cleared");
                } catch (IOException e) {
                    Logger.error("Weex Js File Disk Cache clear - " + e);
                }
                diskCache = null;
            }
        }
    }

    public void clearMemCache() {
        if (memoryCache != null) {
            memoryCache.clear();
            Logger.info("Weex Js File Memory cache cleared");
        }
    }

    @Override
    public String get(String key) {
        String value = getFromMemCache(key);
        if (value != null) {
            return value;
        }

        value = getFromDiskCache(key);

        if (value != null) {
            // A disk hit is copied into memory so the next get for that key skips the disk.
            putToMemCache(key, value);
        }

        return value;
    }

    /**
     * Returns the estimated disk usage in bytes
     *
     * @return estimated size
     */
    public long getDiskCacheSize() {
        // Returns 0, not a measured size, when the disk cache never opened or has been cleared.
        if (diskCache != null) {
            return diskCache.size();
        } else {
            return 0;
        }
    }

    public String getFromDiskCache(String key) {
        String rawKey = hashKeyForDisk(key);
        String value = null;
        try {
            DiskLruCache.Snapshot snapshot = getDiskCache().get(rawKey);
            if (snapshot != null) {
                value = snapshot.getString(0);
                Logger.info("Weex Js File Disk cache get: Key " + rawKey);
            }
        } catch (IOException e) {
            Logger.error("get Weex Js File From Disk Cache - " + e);
        }
        return value;
    }

    /**
     * Returns the entry specified by the key.
     *
     * @param key the cache key.
     * @return the entry specified by the key, or null if the key is not found.
     */
    public String getFromMemCache(final String key) {
        String value = null;
        if (getMemoryCache() != null) {
            value = getMemoryCache().get(key);
        }

        if (value != null) {
            Logger.info("Weex Js File cache hit: Key " + key);
        }

        return value;
    }

    @Override
    public boolean put(String key, String value) {
        // Empty keys or values are refused with false; otherwise the result is true even if the
        // disk write failed, because that failure is only logged.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return false;
        }

        putToMemCache(key, value);
        putToDiskCache(key, value);

        return true;
    }

    public void putToDiskCache(String key, String value) {
        final String rawKey = hashKeyForDisk(key);
        synchronized (diskCacheLock) {
            try {
                DiskLruCache.Snapshot snapshot = getDiskCache().get(rawKey);
                // An existing disk entry is kept and its snapshot closed, so putting a new value
                // for a cached URL updates memory only.
                if (snapshot == null) {
                    DiskLruCache.Editor editor = getDiskCache().edit(rawKey);
                    // edit returns null while another edit of the same key is open, and the write
                    // is then skipped.
                    if (editor != null) {
                        try {
                            editor.set(0, value);
                            editor.commit();
                        } finally {
                            // If commit throws, this releases the editor so the entry is not left
                            // locked for editing.
                            editor.abortUnlessCommitted();
                        }
                    }
                    Logger.info("Weex Js File Disk cache put: Key " + rawKey);
                } else {
                    snapshot.close();
                }
            } catch (IOException e) {
                Logger.error("add Weex Js File To Disk Cache - " + e);
            }
        }
    }

    public void putToMemCache(final String key, String value) {
        if (getMemoryCache() != null) {
            getMemoryCache().put(key, value);
        }
    }

    @Override
    public void remove(String key) {
        // Empty keys are ignored here too.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        removeMemCache(key);
        removeDiskCache(key);
    }

    public void removeDiskCache(String key) {
        String rawKey = hashKeyForDisk(key);
        synchronized (diskCacheLock) {
            try {
                getDiskCache().remove(rawKey);
                Logger.info("Weex Js File Disk cache removed: Key " + key);
            } catch (IOException e) {
                Logger.error("Weex Js File Disk Cache remove - " + e);
            }
        }
    }

    public void removeMemCache(String key) {
        if (getMemoryCache() != null) {
            getMemoryCache().remove(key);
            Logger.info("Weex Js File Memory cache removed: Key " + key);
        }
    }
}
