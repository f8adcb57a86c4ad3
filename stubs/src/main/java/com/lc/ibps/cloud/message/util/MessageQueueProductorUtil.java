// 替身：代替 IBPS 平台的消息队列生产者（平台不由任何仓库提供）；消息队列服务不重建，消息写入日志
package com.lc.ibps.cloud.message.util;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 发送消息：记录发送人、类型、接收人、主题与内容
 */
public class MessageQueueProductorUtil {
	private static final Logger LOGGER = LoggerFactory.getLogger(MessageQueueProductorUtil.class);

	public static void send(String senderId, String senderName, String messageType, List<String> receiverIds,
			List<String> copyIds, String subject, String content, String contentType, String templateId, Map<String, Object> vars) {
		LOGGER.info("消息[{}] {}({}) -> {}：{}（{}）\n{}", messageType, senderName, senderId, receiverIds, subject, contentType, content);
	}

	/**
	 * 平台在此清除“忽略发送异常”的线程标记；替身从不忽略异常，无标记可清
	 */
	public static void removeIgnoreException() {
	}
}
