/*
 * The unit of work that the wrapper runs for a schema create or drop. It checks the entity and
 * passes its SchemaThreadVo and builder callback to the SaasSchemaBuilder bean.
 */
package com.lc.ibps.saas.thread.jd;

import cn.hutool.core.lang.Assert;

import com.jd.platform.async.callback.IWorker;
import com.jd.platform.async.wrapper.WorkerWrapper;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.saas.schema.SaasSchemaBuilder;
import com.lc.ibps.saas.thread.jd.entity.SaasSchemaEntity;

import java.util.Map;

/**
 * @类功能说明 租户模式创建删除类
 */
public class TenantSchemaWorker implements IWorker<SaasSchemaEntity, Void> {

	@Override
	public Void action(SaasSchemaEntity object, Map<String, WorkerWrapper> allWrappers) {
		// Hutool's Assert throws IllegalArgumentException on a null entity, before the builder
		// bean is fetched.
		Assert.notNull(object, "Parameter 'SaasSchemaEntity' is requried");
		// 获取模式构造器
		SaasSchemaBuilder saasSchemaBuilder = AppUtil.getBean(SaasSchemaBuilder.class);
		saasSchemaBuilder.start(object.getParam(), object.getCallback());
		return null;
	}

	@Override
	public Void defaultValue() {
		// This is the fallback result when action does not complete normally; null fits the Void
		// type.
		return null;
	}
}
