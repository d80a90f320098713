/*
 * Runs requests as AsyncTasks on an executor and reports start, progress and outcome to a listener
 * on the main thread. In the background, each task hands its request to a RequestWorker.
 * runningTasks maps each in-flight request to its task, so the same request object cannot run
 * twice at once and can be cancelled by lookup.
 */
package app.net.async;

import android.content.Context;
import android.os.AsyncTask;

import app.api.Request;
import app.net.response.NetworkResponse;
import app.net.service.RequestListener;
import app.net.service.ServiceCall;

import app.log.Logger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class AsyncHttpClient
        implements
        ServiceCall<Request, NetworkResponse> {

    protected Context context;

    protected Executor executor;

    /**
     * Touched both by execute and cancel callers and by main-thread completion. An entry lives
     * from execute until cancel or onPostExecute.
     */
    protected final ConcurrentHashMap<Request, RequestTask> runningTasks = new ConcurrentHashMap<Request, RequestTask>();

    public AsyncHttpClient(Context context) {
        this(context, NetworkExecutors.threadPoolExecutor);
    }

    public AsyncHttpClient(Context context, Executor exec) {
        this.context = context;
        this.executor = exec;
    }

    public void execute(Request request,
                        RequestListener<Request, NetworkResponse> listener) {
        RequestTask task = new RequestTask(request, listener);
        // putIfAbsent makes the check and the insert atomic, so two concurrent calls with the same
        // request start at most one task.
        RequestTask oldTask = runningTasks.putIfAbsent(request, task);
        if (oldTask == null) {
            task.executeOnExecutor(executor);
        } else {
            // The new task is dropped and its listener is never called.
            Logger.log("http cannot exec duplicate request (same instance)");
        }
    }

    /**
     * A cancelled task calls no listener method after this.
     */
    public void cancel(Request request, boolean mayInterruptIfRunning) {
        // Removing first frees the request for a new execute even before the old task stops.
        RequestTask task = runningTasks.remove(request);
        if (task != null) {
            task.cancel(mayInterruptIfRunning);
        }
    }

    protected class RequestTask extends AsyncTask<Void, Integer, NetworkResponse>
            implements
            RequestWorker.ProgressListener {
        protected final Request request;
        protected final RequestListener<Request, NetworkResponse> listener;

        protected RequestWorker worker;

        public RequestTask(final Request request, final RequestListener<Request, NetworkResponse> listener) {
            this.request = request;
            this.listener = listener;
            this.worker = new RequestWorker(context, request);
        }

        @Override
        protected NetworkResponse doInBackground(Void... params) {
            return worker.execute(this);
        }

        @Override
        public void onProgress(int bytesLoaded, int totalBytes) {
            // Called on the background thread. publishProgress hands the loaded and total bytes to
            // onProgressUpdate on the main thread.
            publishProgress(bytesLoaded, totalBytes);
        }

        @Override
        protected void onPostExecute(NetworkResponse result) {
            // The two-argument remove drops the entry only while it still maps to this task. It
            // runs before the callbacks, so a listener may resubmit the same request.
            runningTasks.remove(request, this);

            // The worker never returns null. Only 200–299 counts as success; every other
            // status goes to onFailure.
            if (result.getStatusCode() >= 200
                    && result.getStatusCode() <= 299) {
                if (listener != null) {
                    listener.onSuccess(request, result);
                }
            } else {
                if (listener != null) {
                    listener.onFailure(request, result);
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            if (listener != null)
                listener.onProgress(request, values[0], values[1]);
        }

        @Override
        protected void onPreExecute() {
            if (listener != null)
                listener.onStart(request);
        }
    }

}
