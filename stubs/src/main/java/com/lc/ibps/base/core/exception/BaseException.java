// 替身：代替 IBPS 平台的基础异常（平台不由任何仓库提供）
package com.lc.ibps.base.core.exception;

/**
 * 平台基础运行时异常
 */
public class BaseException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public BaseException(String message) {
		super(message);
	}

	public BaseException(Throwable cause) {
		super(cause);
	}
}
