package app.cache;

/**
 * Declares no methods, so implementing it adds no obligations, and K and V are never used.
 */
public interface KeyValueStore<K,V>{

}
