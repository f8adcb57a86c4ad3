package com.lc.ibps.saas.base.db.tenant;

import com.lc.ibps.base.db.model.OperatorParamter;

/**
 * 租户空间操作
 */
public interface ITenantOperator {
	/**
	 * 创建租户空间
	 *
	 * @param code		租户编码
	 * @param paramters	tenantId、tenantParentId（有空间的上级租户，其表结构复制到新空间）
	 * @return 空间名
	 */
	String createTenant(String code, OperatorParamter... paramters);

	/**
	 * 删除租户空间及其中的表
	 *
	 * @param schema	空间名
	 */
	void dropTenant(String schema, OperatorParamter... paramters);
}
