/*
 * Creates or drops a tenant's schema through the asyncTool framework, in the same pattern as the
 * business sync. create builds a SchemaThreadVo from the bare tenant id with the flag true. drop
 * first loads the tenant record and builds one with the flag false. Both go through start, which
 * wraps the value in a SaasSchemaEntity, pairs it with TenantSchemaWorker and
 * TenantSchemaCallback, and begins the work with a timeout; the worker forwards the value object
 * unchanged to SaasSchemaBuilder.
 */
package com.lc.ibps.saas.thread;

import com.jd.platform.async.executor.Async;
import com.jd.platform.async.wrapper.WorkerWrapper;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.saas.persistence.entity.SaasTenantPo;
import com.lc.ibps.saas.persistence.vo.SchemaThreadVo;
import com.lc.ibps.saas.repository.SaasTenantRepository;
import com.lc.ibps.saas.schema.SaasSchemaBuilderCallback;
import com.lc.ibps.saas.thread.jd.TenantSchemaCallback;
import com.lc.ibps.saas.thread.jd.TenantSchemaWorker;
import com.lc.ibps.saas.thread.jd.entity.SaasSchemaEntity;

/**
 * @类功能说明 租户模式创建异步线程工具类
 */
public class TenantSchemaUtil {
	
	/**
	 * 创建
	 * @param tenantId
	 */
	public static void create(String tenantId) {
		// -1 asks start for its one-hour default timeout.
		create(tenantId, -1);
	}
	
	/**
	 * 删除
	 * @param tenantId
	 */
	public static void drop(String tenantId) {
		drop(tenantId, -1);
	}
	
	/**
	 * 创建
	 * @param tenantId
	 * @param timeout
	 */
	public static void create(String tenantId, long timeout) {
		// Only the id goes in here, with no repository lookup, unlike drop.
		SchemaThreadVo param = new SchemaThreadVo(tenantId, null, true);
		TenantSchemaUtil.start(param, null, timeout);
	}
	
	/**
	 * 删除
	 * @param tenantId
	 * @param timeout
	 */
	public static void drop(String tenantId, long timeout) {
		SaasTenantRepository saasTenantRepository = AppUtil.getBean(SaasTenantRepository.class);
		// The tenant is read on the calling thread before the hand-off, so a lookup that returns
		// null still produces a param.
		SaasTenantPo po = saasTenantRepository.get(tenantId);
		SchemaThreadVo param = new SchemaThreadVo(po, null, false);
		TenantSchemaUtil.start(param, null, timeout);
	}
	
	/**
	 * 开始
	 * @param param				参数
	 * @param builderCallback	构造回调
	 * @param timeout			超时时间
	 */
	public static void start(SchemaThreadVo param, SaasSchemaBuilderCallback builderCallback, long timeout) {
		TenantSchemaWorker worker = new TenantSchemaWorker();
		TenantSchemaCallback callback = new TenantSchemaCallback();
		// No builder callback is passed from create or drop; only direct callers of start supply
		// one.
		SaasSchemaEntity entity = new SaasSchemaEntity(param, builderCallback); 
		WorkerWrapper<SaasSchemaEntity, Void> workerWrapper = new WorkerWrapper.Builder()
			    .worker(worker)
			    .callback(callback)
			    .param(entity)
			    .build();
		// -1 becomes 3,600,000, while 0 is kept, because only negatives are replaced.
		timeout = timeout < 0 ? (1 * 60 * 60 * 1000) : timeout; // 默认 1小时
		// No group callback is given; the per-wrapper TenantSchemaCallback is the only callback
		// attached.
		Async.beginWorkAsync(timeout, null, workerWrapper);
	}
}
