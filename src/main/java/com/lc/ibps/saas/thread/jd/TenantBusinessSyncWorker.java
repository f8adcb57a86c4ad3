/*
 * The unit of work that the wrapper runs for a business sync. It checks the entity, then hands the
 * entity's tenant and callback to the BusinessSynchronizer bean, and returns nothing.
 */
package com.lc.ibps.saas.thread.jd;

import cn.hutool.core.lang.Assert;

import com.jd.platform.async.callback.IWorker;
import com.jd.platform.async.wrapper.WorkerWrapper;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.saas.business.BusinessSynchronizer;
import com.lc.ibps.saas.thread.jd.entity.SaasBusinessSyncEntity;

import java.util.Map;

/**
 * @类功能说明 租户业务同步类
 */
public class TenantBusinessSyncWorker implements IWorker<SaasBusinessSyncEntity, Void> {

	@Override
	public Void action(SaasBusinessSyncEntity object, Map<String, WorkerWrapper> allWrappers) {
		// Hutool's Assert throws IllegalArgumentException on a null entity, before any bean is
		// looked up.
		Assert.notNull(object, "Parameter 'SaasBusinessSyncEntity' is requried");
		// 获取同步器
		BusinessSynchronizer businessSynchronizer = AppUtil.getBean(BusinessSynchronizer.class);
		// The bean is fetched at run time on each call, and the callback may be null when the sync
		// was started through sync.
		businessSynchronizer.start(object.getTenantPo(), object.getCallback());
		return null;
	}

	@Override
	public Void defaultValue() {
		// This is the value reported when action does not finish normally; null matches the Void
		// result type.
		return null;
	}
}
