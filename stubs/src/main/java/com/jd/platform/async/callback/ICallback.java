// 替身：代替 asyncTool（com.jd.platform.async，不由任何仓库提供）的回调接口
package com.jd.platform.async.callback;

import com.jd.platform.async.worker.WorkResult;

/**
 * 工作开始与结束时的回调
 */
public interface ICallback<T, V> {
	default void begin() {
	}

	void result(boolean success, T param, WorkResult<V> workResult);
}
