/*
 * Declares lookups over tenant-user relation records beyond the generic repository: accounts by
 * tenant and user type, tenant ids and relations by account, an account's master relation, a
 * tenant's SaaS manager accounts, and a tenant's parent id.
 */
package com.lc.ibps.saas.repository;

import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.base.saas.constants.TenantUserType;
import com.lc.ibps.saas.domain.SaasTenantUserRel;
import com.lc.ibps.saas.persistence.entity.SaasTenantUserRelPo;

import java.util.List;

/**
 * 租户用户关联关系
 *
 */
public interface SaasTenantUserRelRepository extends IRepository<String, SaasTenantUserRelPo, SaasTenantUserRel> {


    /**
     * 根据租户id和用户身份来获取用户账号
     *
     * @param tenantId
     * @param tenantUserType
     * @return
     */
    String getAccountsByTenantIdAndType(String tenantId, TenantUserType tenantUserType);

    /**
     * 根据用户账号来获取租户id
     *
     * @param account
     * @return
     */
    List<String> findTenantIdByAccount(String account);

    /**
     * 根据租户id，获取Saas管理员账号
     *
     * @param tenantId
     * @return
     */
    List<String> findSaasManagerNameByTenantId(String tenantId, List<String> saasNameList);

    /**
     * 根据用户账号来获取租户关联关系
     *
     * @param account
     * @return
     */
    List<SaasTenantUserRelPo> findByAccount(String account);

    /**
     * 根据账号获取租户关系
     *
     * @param account
     * @return
     */
    SaasTenantUserRelPo getMasterByAccount(String account);

    /**
     * SaasTenantUserRelRepositoryImpl answers this with a direct query-DAO lookup that applies no
     * schema filtering.
     */
    String getParentIdByTenantId(String tenantId);

    /**
     * SaasTenantUserRelRepositoryImpl returns null for a null or empty schema list. Otherwise it
     * tries getParentIdByTenantId first and uses the schema-filtered lookup only when that gives
     * an empty id.
     */
    String getParentIdByTenantIdAndSchemaList(String tenantId,List<String> schemaNameList);
}
