// 替身：代替 IBPS 平台的任务唯一性校验器（平台不由任何仓库提供）
package com.lc.ibps.base.framework.validation.handler.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.lc.ibps.base.framework.validation.handler.HandlerValidationErrors;

/**
 * 同一任务 ID 执行中时拒绝再次执行，直到本线程调用 processAfterInvoke
 */
public class UniqueHandlerValidator {
	private final Set<String> running = ConcurrentHashMap.newKeySet();
	private final ThreadLocal<UniqueHandlerValidation> validation = new ThreadLocal<UniqueHandlerValidation>();
	private final ThreadLocal<List<String>> taken = ThreadLocal.withInitial(ArrayList::new);

	public void setValidation(UniqueHandlerValidation validation) {
		this.validation.set(validation);
	}

	public HandlerValidationErrors validate(String[] taskIds) {
		HandlerValidationErrors errors = new HandlerValidationErrors();
		UniqueHandlerValidation v = validation.get();
		for (String taskId : taskIds) {
			if (running.add(taskId)) {
				taken.get().add(taskId);
			} else {
				errors.addError(String.format("%s【%s】任务正在执行：%s", v.getName(), v.getAction(), taskId));
			}
		}
		return errors;
	}

	/**
	 * 释放本线程占用的任务 ID
	 */
	public void processAfterInvoke() {
		running.removeAll(taken.get());
		taken.remove();
		validation.remove();
	}
}
