/*
 * Declares read queries over user-tenant relations. They count one user's link to a tenant, fetch
 * account strings by tenant and user type, find relations by user or tenant, and look up parent
 * tenant ids. Several queries take a list of schema or saas names to narrow the tenants searched.
 */
package com.lc.ibps.saas.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.saas.constants.TenantUserType;
import com.lc.ibps.saas.persistence.entity.SaasTenantUserRelPo;

import java.util.List;

/**
 * 用户租户关系表
 */
public interface SaasTenantUserRelQueryDao extends IQueryDao<String, SaasTenantUserRelPo> {
	/**
	 * Returns the number of relation rows for this tenant and user pair, so a value above zero
	 * means the user is linked to the tenant.
	 */
	Integer countByTenantIdAndUserId(String tenantId, String userId);
	/**
	 * 获得指定租户和类型的用户帐号
	 * @param tenantId 租户id
	 * @param type 类型
	 * @return
	 */
	String getAccountsByTenantIdAndType(String tenantId, TenantUserType type);

	/**
	 * 查找没被该租户通知过的所有同账号的其他租户用户
	 * @return
	 */
	List<SaasTenantUserRelPo> findNoRelUserByUserId(String userId);
	/**
	 * 获得指定租户id的父节点id
	 * @return
	 */
	String getParentIdByTenantId(String tenantId);

	/**
	 * 根据租户id和schema名称列表。获得父租户
	 * @param tenantId
	 * @param schemaNameList
	 * @return
	 */
	String getParentIdByTenantIdAndSchemaList(String tenantId, List<String> schemaNameList);

    /**
     * 查询指定租户和子租户中用户
     */
    List<SaasTenantUserRelPo> findByTenantIdAndSaasNameList(String tenantId, List<String> saasNameList);

    /**
     * 查询指定用户和saas名下的租户，用户的关系
     */
    List<SaasTenantUserRelPo> findByUserIdAndSaasNameList(String userId, List<String> saasNameList);

	/**
	 * 查询指定用户下的租户，用户的关系
	 */
	List<SaasTenantUserRelPo> findByUserId(String userId);
}
