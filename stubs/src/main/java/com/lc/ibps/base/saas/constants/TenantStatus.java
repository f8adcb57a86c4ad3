// 替身：代替 IBPS 平台的租户常量（平台不由任何仓库提供）
package com.lc.ibps.base.saas.constants;

/**
 * 租户状态
 */
public enum TenantStatus {
	ENABLED("enabled", "启用");

	private final String value;
	private final String label;

	TenantStatus(String value, String label) {
		this.value = value;
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public String getLabel() {
		return label;
	}
}
