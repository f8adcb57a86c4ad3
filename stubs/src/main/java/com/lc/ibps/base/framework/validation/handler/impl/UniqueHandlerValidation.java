// 替身：代替 IBPS 平台的任务唯一性校验定义（平台不由任何仓库提供）
package com.lc.ibps.base.framework.validation.handler.impl;

/**
 * 哪类任务的哪个动作
 */
public class UniqueHandlerValidation {
	private final String name;
	private final String action;

	private UniqueHandlerValidation(String name, String action) {
		this.name = name;
		this.action = action;
	}

	public static UniqueHandlerValidation createUniqueHandlerValidation(String name, String action) {
		return new UniqueHandlerValidation(name, action);
	}

	public String getName() {
		return name;
	}

	public String getAction() {
		return action;
	}
}
