/*
 * Deletes tenant-user relation records in bulk, either all records of one tenant or those of one
 * tenant and account, taking both keys from this domain object's own data. Each delete method
 * looks up matching records through the relation repository's findByKey and then removes them one
 * by one with the inherited delete, which works through the DAO returned below.
 */
package com.lc.ibps.saas.domain;

import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.saas.persistence.dao.SaasTenantUserRelDao;
import com.lc.ibps.saas.persistence.dao.SaasTenantUserRelQueryDao;
import com.lc.ibps.saas.persistence.entity.SaasTenantUserRelPo;
import com.lc.ibps.saas.repository.SaasTenantRepository;
import com.lc.ibps.saas.repository.SaasTenantUserRelRepository;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户租户关系表
 */
@Transactional
@Scope("prototype")
public class SaasTenantUserRel extends AbstractDomain<String, SaasTenantUserRelPo> {
	@Resource
	private SaasTenantRepository tenantRepository;

	@Resource
	private SaasTenantUserRelDao saasTenantUserRelDao;
	@Resource
	private SaasTenantUserRelQueryDao saasTenantUserRelQueryDao;
	@Resource
	private SaasTenantUserRelRepository saasTenantUserRelRepository;

	@Override
	protected void init() {

	}

	@Override
	public String getInternalCacheName() {
		return "ibps.tenant";
	}

	@Override
	protected IDao<String, SaasTenantUserRelPo> getInternalDao() {
		return saasTenantUserRelDao;
	}

	@Override
	protected IQueryDao<String, SaasTenantUserRelPo> getInternalQueryDao() {
		return saasTenantUserRelQueryDao;
	}


	/**
	 * 按租户ID，删除租户响应的所有用户信息
	 */
	public void deleteByTenantId() {
		String tenantId = getData().getTenantId();
		// findByKey takes a query name for full records and one for IDs plus the tenant ID; only
		// each record's ID is used afterwards.
		List<SaasTenantUserRelPo> list = saasTenantUserRelRepository.findByKey("findByTenantId", "findIdsByTenantId", tenantId);
		for (SaasTenantUserRelPo po : list) {
			// Each record is removed separately by its ID.
			delete(po.getId());
		}
	}

	/**
	 * 按租户ID和账号删除租户响应的所有用户信息
	 */
	public void deleteByTenantIdAccout() {
		String tenantId = getData().getTenantId();
		String account = getData().getAccount();
		// Both tenant ID and account form the query parameters, so a record must match on both to
		// be deleted.
		List<SaasTenantUserRelPo> list = saasTenantUserRelRepository.findByKey("findByTenantIdAccount", "findIdsByTenantIdAccount",
				b().a("tenantId", tenantId).a("account", account).p());
		for (SaasTenantUserRelPo po : list) {
			delete(po.getId());
		}
	}
}
