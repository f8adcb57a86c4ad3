// 替身：代替 IBPS 平台的租户常量（平台不由任何仓库提供）
package com.lc.ibps.base.saas.constants;

/**
 * 审核状态
 */
public enum TenantApproveStatus {
	WAIT("wait", "待审核"),
	PASSED("passed", "审核通过"),
	REFUSED("refused", "审核拒绝");

	private final String value;
	private final String label;

	TenantApproveStatus(String value, String label) {
		this.value = value;
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * 值是否为其中某个状态
	 */
	public static boolean eqs(String value, TenantApproveStatus... statuses) {
		for (TenantApproveStatus status : statuses) {
			if (status.value.equals(value)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 值对应的中文名，未知的值原样返回
	 */
	public static String getLabel(String value) {
		for (TenantApproveStatus status : values()) {
			if (status.value.equals(value)) {
				return status.label;
			}
		}
		return value;
	}
}
