package app.cache;

/**
 * A store of values by key.
 */
public interface KeyValueStore<K,V>{

    V get(K key);

    boolean put(K key, V value);

    void remove(K key);
}
