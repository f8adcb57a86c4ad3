// 替身：代替 IBPS 平台的租户常量（平台不由任何仓库提供）
package com.lc.ibps.base.saas.constants;

/**
 * 租户空间状态
 */
public enum TenantSchemaStatus {
	WAIT("wait"),
	CREATING("creating"),
	CREATED("created"),
	FAILED("failed"),
	DROPING("droping"),
	ERROR("error");

	private final String value;

	TenantSchemaStatus(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
