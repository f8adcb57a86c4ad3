// 替身：代替 IBPS 平台的租户工具（平台不由任何仓库提供）
package com.lc.ibps.base.db.tenant.utils;

import com.lc.ibps.base.core.util.AppUtil;

public class TenantUtil {

	/**
	 * 是否启用多租户（配置 tenant.enabled，默认启用）
	 */
	public static boolean isTenantEnabled() {
		return Boolean.parseBoolean(AppUtil.getProperty("tenant.enabled", "true"));
	}
}
