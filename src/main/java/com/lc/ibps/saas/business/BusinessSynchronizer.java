package com.lc.ibps.saas.business;

import com.lc.ibps.saas.persistence.entity.SaasTenantPo;

/**
 * 租户业务同步器
 */
public interface BusinessSynchronizer {
	/**
	 * 把上级租户空间的业务数据同步到租户空间
	 *
	 * @param tenantPo	租户
	 * @param callback	回调，为空时失败直接抛出
	 */
	void start(SaasTenantPo tenantPo, BusinessSynchronizerCallback callback);
}
