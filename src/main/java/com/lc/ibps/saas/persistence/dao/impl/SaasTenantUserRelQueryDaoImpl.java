/*
 * Read-only MyBatis queries on tenant-user relation records. Each method names a mapped statement
 * under the namespace from getNamespace, so statement ids in the mapper must match these strings
 * exactly. List queries go through findByKey and countByKey from the base DAO. The two parent-id
 * lookups call sqlSessionTemplate directly to get a single String instead of entities.
 */
package com.lc.ibps.saas.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.base.saas.constants.TenantUserType;
import com.lc.ibps.saas.persistence.dao.SaasTenantUserRelQueryDao;
import com.lc.ibps.saas.persistence.entity.SaasTenantUserRelPo;

import java.util.ArrayList;
import java.util.List;

import jodd.util.StringUtil;

import org.springframework.stereotype.Repository;

/**
 * 租户用户关联关系
 *
 */
@Repository
public class SaasTenantUserRelQueryDaoImpl extends MyBatisQueryDaoImpl<String, SaasTenantUserRelPo> implements SaasTenantUserRelQueryDao {
	@Override
	public String getNamespace() {
		return SaasTenantUserRelPo.class.getName();
	}

	@Override
	public String getAccountsByTenantIdAndType(String tenantId, TenantUserType tenantUserType) {
		// The enum is passed as getValue(), not the enum itself, so the mapper compares against
		// that stored value.
		List<SaasTenantUserRelPo> rels = findByKey("getAccountsByTenantIdAndType", b().a("tenantId", tenantId).a("type", tenantUserType.getValue()).p());
		List<String> accounts = new ArrayList<>();
		for (SaasTenantUserRelPo rel : rels) {
			accounts.add(rel.getAccount());
		}
		// Accounts are joined in query order with commas, for example rows with accounts alice and
		// bob give "alice,bob".
		return StringUtil.join(accounts.toArray(new String[]{}), ",");
	}

	@Override
	public Integer countByTenantIdAndUserId(String tenantId, String userId) {
		return countByKey("countByTenantIdAndUserId", b().a("tenantId", tenantId).a("userId", userId).p());
	}

	@Override
	public List<SaasTenantUserRelPo> findByUserId(String userId) {
		// A bare userId is passed as the whole parameter object, unlike the keyed calls above.
		return this.findByKey("findByUserId", userId);
	}

	@Override
	public List<SaasTenantUserRelPo> findNoRelUserByUserId(String userId) {
		return this.findByKey("findNoRelUserByUserId", userId);
	}

	@Override
	public List<SaasTenantUserRelPo> findByUserIdAndSaasNameList(String userId, List<String> saasNameList) {
		return this.findByKey("findByUserIdAndSaasNameList", b().a("userId", userId).a("list", saasNameList).p());
	}

	@Override
	public List<SaasTenantUserRelPo> findByTenantIdAndSaasNameList(String tenantId, List<String> saasNameList) {
		return this.findByKey("findByTenantIdAndSaasNameList", b().a("tenantId", tenantId).a("list", saasNameList).p());
	}

	@Override
	public String getParentIdByTenantId(String tenantId) {
		// MyBatis selectOne gives null when no row matches and throws when more than one row comes
		// back.
		return sqlSessionTemplate.selectOne(getNamespace() + ".getParentIdByTenantId", tenantId);
	}

	@Override
	public String getParentIdByTenantIdAndSchemaList(String tenantId, List<String> schemaNameList) {
		// The schema list is bound under "list", as in the saas-name queries, for the mapper's
		// iteration.
		return sqlSessionTemplate.selectOne(getNamespace() + ".getParentIdByTenantIdAndSchemaList", b().a("tenantId", tenantId).a("list", schemaNameList).p());
	}
}
