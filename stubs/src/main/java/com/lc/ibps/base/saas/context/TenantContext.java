// 替身：代替 IBPS 平台的租户上下文（平台不由任何仓库提供）
package com.lc.ibps.base.saas.context;

/**
 * 当前线程的租户设置：忽略租户、强制租户、停止传播。
 * 替身中只有强制租户被读取（人员替身按它分租户存放）；忽略与停止传播由平台的 SQL 拦截与切面读取，这里不重建。
 */
public class TenantContext {
	private static final ThreadLocal<Boolean> IGNORE = new ThreadLocal<Boolean>();
	private static final ThreadLocal<String> FORCE_TENANT = new ThreadLocal<String>();
	private static final ThreadLocal<Boolean> STOP_PROPAGATION = new ThreadLocal<Boolean>();

	public static void ignore() {
		IGNORE.set(true);
	}

	public static void clearIgnore() {
		IGNORE.remove();
	}

	public static void forceTenant(String tenantId) {
		FORCE_TENANT.set(tenantId);
	}

	public static void clearForceTenant() {
		FORCE_TENANT.remove();
	}

	public static String getForceTenant() {
		return FORCE_TENANT.get();
	}

	public static void setStopPropagation(boolean stop) {
		STOP_PROPAGATION.set(stop);
	}

	public static void clearStopPropagation() {
		STOP_PROPAGATION.remove();
	}
}
