/*
 * Sends a plain-text inner message to the system administrators through the message queue
 * producer, using "-1" as the sender id and "System" as the sender name. Subclasses call send to
 * raise such notices. The message body is the subject, a CRLF, then the content.
 */
package com.lc.ibps.saas.message;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.cloud.message.util.MessageQueueProductorUtil;
import com.lc.ibps.cloud.mq.core.constants.ContentType;
import com.lc.ibps.cloud.mq.core.constants.MessageType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BaseCallback {
    protected void send(String content, String subject) {
        // 系统管理员
        String adminIds = AppUtil.getProperty("admin.id", "1");
        List<String> receivers = new ArrayList<String>();
        // Splits the admin.id property on commas without trimming, so "1,2" gives receivers "1"
        // and "2", while "1, 2" gives "1" and " 2".
        receivers.addAll(Arrays.asList(adminIds.split(",")));
        try {
            MessageQueueProductorUtil.send("-1", "System", MessageType.INNER.getValue(), receivers, null, subject, subject + "\r\n" + content, ContentType.PLAIN.name(), null, null);
        } catch (Exception e) {
            throw e;
        } finally {
            // Runs after the send on both success and failure, so the producer cleanup happens
            // even when the send throws.
            MessageQueueProductorUtil.removeIgnoreException();
        }
    }
}
