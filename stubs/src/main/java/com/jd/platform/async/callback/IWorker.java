// 替身：代替 asyncTool（com.jd.platform.async，不由任何仓库提供）的工作单元接口
package com.jd.platform.async.callback;

import java.util.Map;

import com.jd.platform.async.wrapper.WorkerWrapper;

/**
 * 在线程中执行的工作
 */
@SuppressWarnings("rawtypes")
public interface IWorker<T, V> {
	V action(T object, Map<String, WorkerWrapper> allWrappers);

	/**
	 * 失败或超时时的结果
	 */
	V defaultValue();
}
