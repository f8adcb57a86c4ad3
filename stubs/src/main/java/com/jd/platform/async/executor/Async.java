// 替身：代替 asyncTool（com.jd.platform.async，不由任何仓库提供）的异步执行入口
package com.jd.platform.async.executor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.jd.platform.async.wrapper.WorkerWrapper;

/**
 * 在后台执行各个工作，立即返回
 */
@SuppressWarnings("rawtypes")
public class Async {
	private static final ExecutorService COMMON_POOL = Executors.newCachedThreadPool(r -> {
		Thread thread = new Thread(r, "async-worker");
		thread.setDaemon(true);
		return thread;
	});

	/**
	 * @param timeout			超时毫秒
	 * @param executorService	执行工作的线程池，null 用公共线程池
	 */
	public static void beginWorkAsync(long timeout, ExecutorService executorService, WorkerWrapper... workerWrappers) {
		ExecutorService executor = executorService == null ? COMMON_POOL : executorService;
		Map<String, WorkerWrapper> allWrappers = new HashMap<String, WorkerWrapper>();
		for (int i = 0; i < workerWrappers.length; i++) {
			allWrappers.put(String.valueOf(i), workerWrappers[i]);
		}
		for (WorkerWrapper wrapper : workerWrappers) {
			// Starts wrappers on the common pool even if a pool is given; asyncTool uses the given
			// pool.
			COMMON_POOL.execute(() -> wrapper.work(executor, timeout, allWrappers));
		}
	}
}
