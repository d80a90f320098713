/*
 * Provides two shared executors: a thread pool sized from the CPU count for network work, and one
 * that posts tasks to the Android main thread.
 */
package app.net.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class NetworkExecutors {

	private static final int cpuCount = Runtime.getRuntime()
			.availableProcessors();

	/**
	 * With 4 processors the pool keeps 5 core threads and allows at most 9. Threads above the core
	 * count end after 60 idle seconds.
	 */
	private static final int corePoolSize = cpuCount + 1;

	private static final int maxPoolSize = cpuCount * 2 + 1;

	/**
	 * thread pool executor
	 */
	public final static Executor threadPoolExecutor = new ThreadPoolExecutor(
			corePoolSize, maxPoolSize, 60, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>());

	/**
	 * main thread executor
	 */
	public final static Executor mainThreadExecutor = new MainThreadExecutor();

	static class MainThreadExecutor implements Executor {
		private final Handler handler = new Handler(Looper.getMainLooper());

		@Override
		public void execute(Runnable command) {
			handler.post(command);
		}
	}
}
