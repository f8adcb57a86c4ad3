// 替身：代替 IBPS 平台消息队列的内容类型（平台不由任何仓库提供）
package com.lc.ibps.cloud.mq.core.constants;

/**
 * 内容类型
 */
public enum ContentType {
	PLAIN
}
