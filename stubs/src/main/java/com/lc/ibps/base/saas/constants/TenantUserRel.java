// 替身：代替 IBPS 平台的租户常量（平台不由任何仓库提供）
package com.lc.ibps.base.saas.constants;

/**
 * 用户与租户的关系
 */
public enum TenantUserRel {
	MASTER("master", "主体");

	private final String value;
	private final String label;

	TenantUserRel(String value, String label) {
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
