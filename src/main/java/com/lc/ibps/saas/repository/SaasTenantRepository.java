/*
 * Tenant repository contract that extends the generic String-keyed repository over tenant
 * persistence and domain types with two extra listing queries.
 */
package com.lc.ibps.saas.repository;

import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.saas.domain.SaasTenant;
import com.lc.ibps.saas.persistence.entity.SaasTenantPo;

import java.util.List;

public interface SaasTenantRepository extends IRepository<String, SaasTenantPo, SaasTenant> {

	List<SaasTenantPo> findAllPassed();
	
	List<SaasTenantPo> findChildrens(String id, String created);
	
}
