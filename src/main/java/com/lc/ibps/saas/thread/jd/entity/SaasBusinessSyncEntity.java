/*
 * A mutable holder that carries a tenant record and an optional synchronizer callback from
 * TenantBusinessUtil.start into TenantBusinessSyncWorker, which reads both through the getters.
 */
package com.lc.ibps.saas.thread.jd.entity;

import com.lc.ibps.saas.business.BusinessSynchronizerCallback;
import com.lc.ibps.saas.persistence.entity.SaasTenantPo;

/**
 * @类功能说明 租户同步业务参数实体
 */
public class SaasBusinessSyncEntity {
	
	private SaasTenantPo tenantPo;
	
	/**
	 * This is null when the sync began through TenantBusinessUtil.sync, which passes no callback.
	 */
	private BusinessSynchronizerCallback callback;

	public SaasBusinessSyncEntity(SaasTenantPo tenantPo, BusinessSynchronizerCallback callback) {
		super();
		this.tenantPo = tenantPo;
		this.callback = callback;
	}

	public SaasTenantPo getTenantPo() {
		return tenantPo;
	}

	public void setTenantPo(SaasTenantPo tenantPo) {
		this.tenantPo = tenantPo;
	}

	public BusinessSynchronizerCallback getCallback() {
		return callback;
	}

	public void setCallback(BusinessSynchronizerCallback callback) {
		this.callback = callback;
	}
}
