/*
 * Tracks tenant schema creation in the tenant record: run marks it CREATING before the schema is
 * built, success marks it CREATED and stores the schema name, and error marks it FAILED with the
 * stack trace as its cause. Each step reloads the record by id and saves it through a new domain
 * instance, so the caller's object is only read.
 */
package com.lc.ibps.saas.schema.impl;

import cn.hutool.core.exceptions.ExceptionUtil;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.saas.constants.TenantSchemaStatus;
import com.lc.ibps.saas.domain.SaasTenant;
import com.lc.ibps.saas.persistence.entity.SaasTenantPo;
import com.lc.ibps.saas.repository.SaasTenantRepository;

public class DefaultSaasSchemaBuilderCallback extends BaseSaasSchemaCallback {
	
	@Override
	public String getType() {
		return TenantSchemaStatus.CREATING.getValue();
	}

	@Override
	public void run(SaasTenantPo tenantPo) {
		SaasTenantRepository saasTenantRepository = AppUtil.getBean(SaasTenantRepository.class);
		tenantPo = saasTenantRepository.get(tenantPo.getId());
		tenantPo.setSchemaStatus(TenantSchemaStatus.CREATING.getValue());
		SaasTenant saasTenant = saasTenantRepository.newInstance(tenantPo);
		saasTenant.save();
	}

	@Override
	public void successInternal(SaasTenantPo tenantPo) {
		// The schema name is read from the passed object before that object is replaced by the
		// reloaded record, because the builder sets it only on the passed object after
		// createTenant returns.
		String tenantId = tenantPo.getId();
		String schema = tenantPo.getSchema();
		SaasTenantRepository saasTenantRepository = AppUtil.getBean(SaasTenantRepository.class);
		tenantPo = saasTenantRepository.get(tenantId);
		tenantPo.setSchemaStatus(TenantSchemaStatus.CREATED.getValue());
		tenantPo.setSchema(schema);
		SaasTenant saasTenant = saasTenantRepository.newInstance(tenantPo);
		saasTenant.save();
	}

	@Override
	public void errorInternal(SaasTenantPo tenantPo, Throwable e) {
		SaasTenantRepository saasTenantRepository = AppUtil.getBean(SaasTenantRepository.class);
		tenantPo = saasTenantRepository.get(tenantPo.getId());
		tenantPo.setSchemaStatus(TenantSchemaStatus.FAILED.getValue());
		tenantPo.setCause(ExceptionUtil.stacktraceToString(e));
		SaasTenant saasTenant = saasTenantRepository.newInstance(tenantPo);
		saasTenant.save();
	}


}
