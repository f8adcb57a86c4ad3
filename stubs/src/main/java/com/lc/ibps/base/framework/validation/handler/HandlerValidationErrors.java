// 替身：代替 IBPS 平台的处理校验错误集（平台不由任何仓库提供）
package com.lc.ibps.base.framework.validation.handler;

import java.util.ArrayList;
import java.util.List;

public class HandlerValidationErrors {
	private final List<String> errors = new ArrayList<String>();

	public void addError(String error) {
		errors.add(error);
	}

	public boolean hasError() {
		return !errors.isEmpty();
	}

	@Override
	public String toString() {
		return String.join("；", errors);
	}
}
