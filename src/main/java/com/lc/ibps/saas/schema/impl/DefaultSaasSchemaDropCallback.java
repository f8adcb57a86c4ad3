/*
 * Tracks tenant schema removal in the tenant record: run marks it DROPING, success returns it to
 * WAIT with the schema name cleared, and error marks it ERROR, stores the stack trace as its cause
 * and logs the exception. Like the create callback, each step reloads the record by id and saves
 * it through a new domain instance.
 */
package com.lc.ibps.saas.schema.impl;

import cn.hutool.core.exceptions.ExceptionUtil;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.saas.constants.TenantSchemaStatus;
import com.lc.ibps.saas.domain.SaasTenant;
import com.lc.ibps.saas.persistence.entity.SaasTenantPo;
import com.lc.ibps.saas.repository.SaasTenantRepository;

import org.slf4j.LoggerFactory;

public class DefaultSaasSchemaDropCallback extends BaseSaasSchemaCallback {
	
	@Override
	public String getType() {
		return TenantSchemaStatus.DROPING.getValue();
	}

	@Override
	public void run(SaasTenantPo tenantPo) {
		SaasTenantRepository saasTenantRepository = AppUtil.getBean(SaasTenantRepository.class);
		tenantPo = saasTenantRepository.get(tenantPo.getId());
		tenantPo.setSchemaStatus(TenantSchemaStatus.DROPING.getValue());
		SaasTenant saasTenant = saasTenantRepository.newInstance(tenantPo);
		saasTenant.save();
	}

	@Override
	public void successInternal(SaasTenantPo tenantPo) {
		SaasTenantRepository saasTenantRepository = AppUtil.getBean(SaasTenantRepository.class);
		tenantPo = saasTenantRepository.get(tenantPo.getId());
		// WAIT with a blank schema is the state in which the builder will accept a new create
		// request.
		tenantPo.setSchemaStatus(TenantSchemaStatus.WAIT.getValue());
		tenantPo.setSchema(null);
		SaasTenant saasTenant = saasTenantRepository.newInstance(tenantPo);
		saasTenant.save();
	}

	@Override
	public void errorInternal(SaasTenantPo tenantPo, Throwable e) {
		SaasTenantRepository saasTenantRepository = AppUtil.getBean(SaasTenantRepository.class);
		tenantPo = saasTenantRepository.get(tenantPo.getId());
		// ERROR is not FAILED, so the builder's create check rejects a tenant left in this state.
		tenantPo.setSchemaStatus(TenantSchemaStatus.ERROR.getValue());
		tenantPo.setCause(ExceptionUtil.stacktraceToString(e));
		SaasTenant saasTenant = saasTenantRepository.newInstance(tenantPo);
		saasTenant.save();

		LoggerFactory.getLogger(getClass()).error("{}", e.getMessage(), e);
	}

	

}
