/*
 * Runs a tenant's business synchronization through the asyncTool framework instead of inline. sync
 * loads the tenant record by id and delegates to start. start packs the tenant and an optional
 * synchronizer callback into a SaasBusinessSyncEntity, wires it with TenantBusinessSyncWorker and
 * TenantBusinessSyncCallback in a WorkerWrapper, and begins the work with a timeout.
 */
package com.lc.ibps.saas.thread;

import com.jd.platform.async.executor.Async;
import com.jd.platform.async.wrapper.WorkerWrapper;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.saas.business.BusinessSynchronizerCallback;
import com.lc.ibps.saas.persistence.entity.SaasTenantPo;
import com.lc.ibps.saas.repository.SaasTenantRepository;
import com.lc.ibps.saas.thread.jd.TenantBusinessSyncCallback;
import com.lc.ibps.saas.thread.jd.TenantBusinessSyncWorker;
import com.lc.ibps.saas.thread.jd.entity.SaasBusinessSyncEntity;

/**
 * @类功能说明 租户业务同步异步线程工具类
 */
public class TenantBusinessUtil {
	
	/**
	 * 同步
	 * @param tenantId
	 */
	public static void sync(String tenantId) {
		// -1 marks "no timeout given"; start replaces any negative value with the one-hour
		// default.
		sync(tenantId, -1);
	}
	/**
	 * 同步
	 * @param tenantId
	 */
	public static void sync(String tenantId, long timeout) {
		SaasTenantRepository saasTenantRepository = AppUtil.getBean(SaasTenantRepository.class);
		// A lookup that finds no tenant is still wrapped, since the worker only asserts that the
		// entity, not the tenant, is non-null.
		SaasTenantPo tenantPo = saasTenantRepository.get(tenantId);
		TenantBusinessUtil.start(tenantPo, null, timeout);
	}
	
	/**
	 * 开始
	 * @param tenantPo				租户
	 * @param synchronizerCallback	同步回调
	 * @param timeout				超时时间
	 */
	public static void start(SaasTenantPo tenantPo, BusinessSynchronizerCallback synchronizerCallback, long timeout) {
		TenantBusinessSyncWorker worker = new TenantBusinessSyncWorker();
		TenantBusinessSyncCallback callback = new TenantBusinessSyncCallback();
		SaasBusinessSyncEntity entity = new SaasBusinessSyncEntity(tenantPo, synchronizerCallback); 
		WorkerWrapper<SaasBusinessSyncEntity, Void> workerWrapper = new WorkerWrapper.Builder()
			    .worker(worker)
			    .callback(callback)
			    .param(entity)
			    .build();
		// Only negative values are replaced: -1 becomes 1 × 60 × 60 × 1000 = 3,600,000, while 0 or
		// any positive value passes through unchanged.
		timeout = timeout < 0 ? (1 * 60 * 60 * 1000) : timeout; // 默认 1小时
		Async.beginWorkAsync(timeout, null, workerWrapper);
	}
}
