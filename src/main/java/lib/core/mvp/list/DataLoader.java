/*
 * Callers start a request with loadData or loadMore and keep the handle it returns. The answer
 * comes later through the registered callback, never as the return value.
 */
package lib.core.mvp.list;

/**
 * Loads a list's data: the first page, then more pages while there are more. Results go to the
 * callback.
 */
public interface DataLoader<T> {
    RequestHandle loadData();

    RequestHandle loadMore();

    boolean hasMore();

    void setCallback(Callback<T> callback);

    /**
     * A request that is running.
     */
    interface RequestHandle {
    }

    interface Callback<T> {
        /**
         * isRefresh is true for the answer to loadData and false for loadMore, so the receiver
         * knows whether to replace the data or add to it.
         */
        void onLoaded(int status, T data, boolean isRefresh);

        void onError(int status, Exception e, boolean isRefresh);
    }
}
