// 替身：代替 asyncTool（com.jd.platform.async，不由任何仓库提供）的工作结果
package com.jd.platform.async.worker;

/**
 * 结果值，失败时附带异常
 */
public class WorkResult<V> {
	private final V result;
	private final Throwable ex;

	public WorkResult(V result, Throwable ex) {
		this.result = result;
		this.ex = ex;
	}

	public V getResult() {
		return result;
	}

	public Throwable getEx() {
		return ex;
	}
}
