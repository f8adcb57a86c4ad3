// 替身：代替 IBPS 平台的租户常量（平台不由任何仓库提供）
package com.lc.ibps.base.saas.constants;

/**
 * 租户空间状态
 */
public enum TenantSchemaStatus {
	WAIT("wait", "待创建"),
	CREATING("creating", "创建中"),
	CREATED("created", "已创建"),
	FAILED("failed", "创建失败"),
	DROPING("droping", "删除中"),
	ERROR("error", "删除失败");

	private final String value;
	private final String label;

	TenantSchemaStatus(String value, String label) {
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
