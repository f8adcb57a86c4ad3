package com.lc.ibps.saas.schema;

import com.lc.ibps.saas.persistence.entity.SaasTenantPo;

public interface SaasSchemaBuilderCallback {
	
	String getType();
	
	/**
	 * 前置处理
	 * 
	 * @param tenantPo
	 */
	void run(SaasTenantPo tenantPo);

	/**
	 * 异常通知、状态更新
	 * 
	 * @param tenantPo
	 * @param e
	 */
	void error(SaasTenantPo tenantPo, Throwable e);

	/**
	 * 成功通知、状态更新
	 * 
	 * @param tenantPo
	 */
	void success(SaasTenantPo tenantPo);

}
