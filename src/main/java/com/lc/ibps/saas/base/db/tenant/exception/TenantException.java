/*
 * Tenant-related failure carrying either a message or an underlying cause, both passed straight to
 * BaseException.
 */
package com.lc.ibps.saas.base.db.tenant.exception;

import com.lc.ibps.base.core.exception.BaseException;

/**
 * 租户异常
 */
public class TenantException extends BaseException {
	private static final long serialVersionUID = 1L;

	public TenantException(String message) {
		super(message);
	}

	public TenantException(Throwable cause) {
		super(cause);
	}
}
