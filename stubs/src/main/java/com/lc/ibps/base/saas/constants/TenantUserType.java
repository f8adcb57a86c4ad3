// 替身：代替 IBPS 平台的租户常量（平台不由任何仓库提供）
package com.lc.ibps.base.saas.constants;

/**
 * 租户用户身份
 */
public enum TenantUserType {
	SUPER_MANAGER("superManager", "超级管理员"),
	MANAGER("manager", "管理员"),
	USER("user", "普通用户");

	private final String value;
	private final String label;

	TenantUserType(String value, String label) {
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
