/*
 * Defines a one-call cancel hook, plus a request handle that carries that hook itself, so a holder
 * of the handle can stop the request without a separate canceller.
 */
package lib.core.mvp.contract;

import lib.core.mvp.list.DataLoader;

/**
 * Cancels a request that is still running.
 */
public interface Cancellation {
    void cancel();

    /**
     * A request handle that can cancel itself.
     */
    interface Cancellable extends Cancellation, DataLoader.RequestHandle {
    }
}
