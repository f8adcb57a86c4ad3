// 替身：代替 IBPS 平台的租户常量（平台不由任何仓库提供）
package com.lc.ibps.base.saas.constants;

/**
 * 租户状态
 */
public enum TenantStatus {
	ENABLED("enabled");

	private final String value;

	TenantStatus(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
