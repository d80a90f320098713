/*
 * Turns the two load calls into one createRequest(page) call and routes the subclass's answer to
 * the callback, marked as refresh or load-more. The subclass keeps the page number, so it decides
 * when the page advances.
 */
package lib.core.mvp.list;

/**
 * A loader that pages: loadData asks for the start page, loadMore for the current page. The
 * subclass sends the request and reports it through onLoaded or onError.
 */
public abstract class PagedListLoader<T> implements DataLoader<T> {
    private Callback<T> callback;
    /**
     * Set by whichever load call ran last; results are marked with this value when they arrive,
     * not when they were requested.
     */
    private boolean refresh;

    public abstract int getPage();

    public abstract int getStartPage();

    public abstract RequestHandle createRequest(int page);

    @Override
    public RequestHandle loadData() {
        refresh = true;
        return createRequest(getStartPage());
    }

    @Override
    public RequestHandle loadMore() {
        refresh = false;
        return createRequest(getPage());
    }

    @Override
    public void setCallback(Callback<T> callback) {
        this.callback = callback;
    }

    /**
     * Nothing is reported when no callback is set. A false success turns into an error whose
     * message is the status text: status 500 gives an Exception with message "500", which
     * ListPresenter would show as its toast.
     */
    protected void onLoaded(int status, T data, boolean success) {
        if (callback != null) {
            if (success) {
                callback.onLoaded(status, data, refresh);
            } else {
                callback.onError(status, new Exception(String.valueOf(status)), refresh);
            }
        }
    }

    protected void onError(int status, Exception e) {
        if (callback != null) {
            callback.onError(status, e, refresh);
        }
    }
}
