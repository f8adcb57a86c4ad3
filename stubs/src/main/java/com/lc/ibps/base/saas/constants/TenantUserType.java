// 替身：代替 IBPS 平台的租户常量（平台不由任何仓库提供）
package com.lc.ibps.base.saas.constants;

/**
 * 租户用户身份
 */
public enum TenantUserType {
	SUPER_MANAGER("superManager"),
	MANAGER("manager"),
	USER("user");

	private final String value;

	TenantUserType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
