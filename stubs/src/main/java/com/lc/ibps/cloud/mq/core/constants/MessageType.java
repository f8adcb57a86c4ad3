// 替身：代替 IBPS 平台消息队列的消息类型（平台不由任何仓库提供）
package com.lc.ibps.cloud.mq.core.constants;

/**
 * 消息类型
 */
public enum MessageType {
	INNER("inner");

	private final String value;

	MessageType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
