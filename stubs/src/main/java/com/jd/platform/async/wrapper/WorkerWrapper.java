// 替身：代替 asyncTool（com.jd.platform.async，不由任何仓库提供）的工作包装
package com.jd.platform.async.wrapper;

import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.slf4j.LoggerFactory;

import com.jd.platform.async.callback.ICallback;
import com.jd.platform.async.callback.IWorker;
import com.jd.platform.async.worker.WorkResult;

/**
 * 工作、回调与参数
 */
@SuppressWarnings("rawtypes")
public class WorkerWrapper<T, V> {
	private final IWorker<T, V> worker;
	private final ICallback<T, V> callback;
	private final T param;

	private WorkerWrapper(IWorker<T, V> worker, ICallback<T, V> callback, T param) {
		this.worker = worker;
		this.callback = callback;
		this.param = param;
	}

	/**
	 * 在线程池中执行工作，超时取消；结果或异常交给回调
	 */
	public void work(ExecutorService executor, long timeout, Map<String, WorkerWrapper> allWrappers) {
		callback.begin();
		Future<V> future = executor.submit(() -> worker.action(param, allWrappers));
		try {
			future.get(timeout, TimeUnit.MILLISECONDS);
			// The worker's return value is dropped and an empty result is passed; asyncTool puts
			// the value in the WorkResult.
			callback.result(true, param, new WorkResult<V>());
		} catch (Exception e) {
			future.cancel(true);
			Throwable cause = e instanceof ExecutionException ? e.getCause() : e;
			LoggerFactory.getLogger(WorkerWrapper.class).warn("异步工作失败：{}", cause.toString());
			callback.result(false, param, new WorkResult<V>());
		}
	}

	public static class Builder<T, V> {
		private IWorker<T, V> worker;
		private ICallback<T, V> callback;
		private T param;

		public Builder<T, V> worker(IWorker<T, V> worker) {
			this.worker = worker;
			return this;
		}

		public Builder<T, V> callback(ICallback<T, V> callback) {
			this.callback = callback;
			return this;
		}

		public Builder<T, V> param(T param) {
			this.param = param;
			return this;
		}

		public WorkerWrapper<T, V> build() {
			return new WorkerWrapper<T, V>(worker, callback, param);
		}
	}
}
