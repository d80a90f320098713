/*
 * Holds a view for a presenter. getView is null before attachView and after destroy, and pause and
 * resume are empty hooks for subclasses.
 */
package app.core.mvp;

/**
 * A presenter bound to its view between attachView and destroy.
 */
public class BasePresenter<V> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        view = null;
    }
}
