/*
 * Sends a success or failure message for a tenant schema operation, then hands off to a subclass
 * hook that updates the tenant record. Subclasses supply getType, which names the operation in the
 * message subject.
 */
package com.lc.ibps.saas.schema.impl;

import cn.hutool.core.exceptions.ExceptionUtil;

import com.lc.ibps.saas.message.BaseCallback;
import com.lc.ibps.saas.persistence.entity.SaasTenantPo;
import com.lc.ibps.saas.schema.SaasSchemaBuilderCallback;

public abstract class BaseSaasSchemaCallback extends BaseCallback implements SaasSchemaBuilderCallback {

	
	@Override
	public void success(SaasTenantPo tenantPo) {
		String name = tenantPo.getName();
		send(name, "", "成功");
		successInternal(tenantPo);
	}
	
	protected abstract void successInternal(SaasTenantPo tenantPo);

	@Override
	public void error(SaasTenantPo tenantPo, Throwable e) {
		String name = tenantPo.getName();
		StringBuilder sb = new StringBuilder();
		// The failure message body is the full stack trace of the cause, rendered by Hutool's
		// ExceptionUtil.
		sb.append("异常信息：").append(ExceptionUtil.stacktraceToString(e));
		send(name, sb.toString(), "失败");
		errorInternal(tenantPo, e);
	}
	
	protected abstract void errorInternal(SaasTenantPo tenantPo, Throwable e);

	protected void send(String tenantName, String content, String msg) {
		String subject = "租户【%s】空间操作【%s】%s";
		subject = String.format(subject, tenantName, getType(), msg);
		send(content, subject);
	}


}
