// 替身：代替 IBPS 平台的租户常量（平台不由任何仓库提供）
package com.lc.ibps.base.saas.constants;

/**
 * 是否
 */
public enum TenantYNStatus {
	IS_SUPER_Y("Y");

	private final String value;

	TenantYNStatus(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
