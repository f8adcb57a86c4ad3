package com.lc.ibps.saas.business;

import com.lc.ibps.saas.persistence.entity.SaasTenantPo;

/**
 * 租户业务同步回调
 */
public interface BusinessSynchronizerCallback {
	/**
	 * 同步成功
	 */
	void success(SaasTenantPo tenantPo);

	/**
	 * 同步失败
	 */
	void error(SaasTenantPo tenantPo, Throwable e);
}
