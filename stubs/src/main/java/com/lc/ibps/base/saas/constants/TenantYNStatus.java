// 替身：代替 IBPS 平台的租户常量（平台不由任何仓库提供）
package com.lc.ibps.base.saas.constants;

/**
 * 是否
 */
public enum TenantYNStatus {
	IS_SUPER_Y("Y", "是");

	private final String value;
	private final String label;

	TenantYNStatus(String value, String label) {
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
