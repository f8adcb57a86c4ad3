/*
 * Domain object for tenant records. Its overrides hand AbstractDomain the tenant write DAO, the
 * query DAO and the cache name "ibps.tenant". The class-level @Transactional makes its public
 * methods run in transactions, and prototype scope gives each container lookup its own instance.
 */
package com.lc.ibps.saas.domain;

import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.saas.persistence.dao.SaasTenantDao;
import com.lc.ibps.saas.persistence.dao.SaasTenantQueryDao;
import com.lc.ibps.saas.persistence.entity.SaasTenantPo;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.transaction.annotation.Transactional;

/**
 * 租户信息管理
 */
@Transactional
@Scope("prototype")
public class SaasTenant extends AbstractDomain<String, SaasTenantPo> {
	@Resource
	private SaasTenantDao saasTenantDao;
	@Resource
	private SaasTenantQueryDao saasTenantQueryDao;

	@Override
	protected void init() {

	}

	@Override
	public String getInternalCacheName() {
		return "ibps.tenant";
	}

	@Override
	protected IDao<String, SaasTenantPo> getInternalDao() {
		return saasTenantDao;
	}

	@Override
	protected IQueryDao<String, SaasTenantPo> getInternalQueryDao() {
		return saasTenantQueryDao;
	}
}
