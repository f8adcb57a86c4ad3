/*
 * Repository for tenant-user relation records that builds SaasTenantUserRel domain beans, reads
 * through the relation query DAO and shares the ibps.tenant cache name. It uses
 * SaasTenantRepository to attach tenant names to loaded relations and to check a tenant's schema
 * before listing its managers. Account-based lookups feed findTenantIdByAccount, and the parent-id
 * lookup falls back to a schema-filtered query when the plain one gives nothing.
 */
package com.lc.ibps.saas.repository.impl;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.base.saas.constants.TenantUserType;
import com.lc.ibps.saas.domain.SaasTenantUserRel;
import com.lc.ibps.saas.persistence.dao.SaasTenantUserRelQueryDao;
import com.lc.ibps.saas.persistence.entity.SaasTenantPo;
import com.lc.ibps.saas.persistence.entity.SaasTenantUserRelPo;
import com.lc.ibps.saas.repository.SaasTenantRepository;
import com.lc.ibps.saas.repository.SaasTenantUserRelRepository;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

/**
 * 租户用户关联关系
 *
 */
@Repository
public class SaasTenantUserRelRepositoryImpl extends AbstractRepository<String, SaasTenantUserRelPo, SaasTenantUserRel> implements SaasTenantUserRelRepository {

    @Resource
    private SaasTenantUserRelQueryDao saasTenantUserRelQueryDao;
    @Autowired
    @Lazy
    private SaasTenantRepository saasTenantRepository;

    @Override
    public SaasTenantUserRel newInstance() {
        SaasTenantUserRelPo po = new SaasTenantUserRelPo();
        // The bean comes from the Spring context so that its own dependencies are injected; the
        // new empty po is then attached as its data.
        SaasTenantUserRel saasTenantUserRel = AppUtil.getBean(SaasTenantUserRel.class);
        saasTenantUserRel.setData(po);
        return saasTenantUserRel;
    }

    @Override
    public SaasTenantUserRel newInstance(SaasTenantUserRelPo po) {
        SaasTenantUserRel saasTenantUserRel = AppUtil.getBean(SaasTenantUserRel.class);
        saasTenantUserRel.setData(po);
        return saasTenantUserRel;
    }

    @Override
    public String getInternalCacheName() {
        return "ibps.tenant";
    }

    @Override
    protected IQueryDao<String, SaasTenantUserRelPo> getQueryDao() {
        return saasTenantUserRelQueryDao;
    }

    @Override
    public void getInternal(SaasTenantUserRelPo p) {
        if(BeanUtils.isNotEmpty(p)) {
            // The relation's tenant id is resolved through the tenant repository; an unknown
            // tenant leaves tenantName unset rather than failing.
            SaasTenantPo tenant = saasTenantRepository.get(p.getTenantId());
            if (BeanUtils.isNotEmpty(tenant)) {
                p.setTenantName(tenant.getName());
            }
        }
    }

    @Override
    public String getAccountsByTenantIdAndType(String tenantId, TenantUserType tenantUserType) {
        return saasTenantUserRelQueryDao.getAccountsByTenantIdAndType(tenantId, tenantUserType);
    }

    @Override
    public List<SaasTenantUserRelPo> findByAccount(String account) {
        // Uses both a full-row statement key and an id-only statement key, as the base class
        // findByKey expects.
        return findByKey("findByAccount", "findIdsByAccount", account);
    }

    @Override
    public SaasTenantUserRelPo getMasterByAccount(String account) {
        // The account is passed as a bare value, not a parameter map; the looked-up record then
        // goes through the base class's transferPo before being returned.
        SaasTenantUserRelPo po = saasTenantUserRelQueryDao.getByKey("getMasterIdByAccount",account);
        return transferPo(po);
    }

    @Override
    public List<String> findTenantIdByAccount(String account) {
        // Tenant ids come back in the order of the relations found for the account.
        List<SaasTenantUserRelPo> poList = findByAccount(account);
        return returnPoListToTenantIdList(poList);
    }

    private List<String> returnPoListToTenantIdList(List<SaasTenantUserRelPo> poList) {
        if (poList != null && poList.size() > 0) {
            // Maps each relation to its tenant id, one per relation. Duplicates are kept, and a
            // relation with a null tenant id contributes null.
            return poList.stream().map(po -> po.getTenantId()).collect(Collectors.toList());
        }
        // A null or empty relation list yields an immutable empty list, so callers must not add to
        // it.
        return Collections.emptyList();
    }

    @Override
    public  List<String> findSaasManagerNameByTenantId(String tenantId, List<String> saasNameList) {
        SaasTenantPo tenant = saasTenantRepository.get(tenantId);
        // Returns an empty list if the tenant does not exist, the name list is null or empty, or
        // the tenant's schema is not in the list. For example, with list [s1, s2], a tenant with
        // schema s2 proceeds and one with s3 gets nothing.
        if (BeanUtils.isEmpty(tenant) || BeanUtils.isEmpty(saasNameList) || !saasNameList.contains(tenant.getSchema())) {
            return Collections.emptyList();
        }
        // Of all the tenant's relations, only those typed SUPER_MANAGER or MANAGER are kept.
        // Comparing from the enum value means a relation with a null type is skipped rather than
        // failing. Their accounts are returned in query order.
        return findByKey("findByTenantId", "findIdsByTenantId", tenantId).stream()
                .filter(po -> TenantUserType.SUPER_MANAGER.getValue().equals(po.getType()) || TenantUserType.MANAGER.getValue().equals(po.getType()))
                .map(SaasTenantUserRelPo::getAccount).collect(Collectors.toList());
    }

    @Override
    public String getParentIdByTenantId(String tenantId) {
        return saasTenantUserRelQueryDao.getParentIdByTenantId(tenantId);
    }

    @Override
    public String getParentIdByTenantIdAndSchemaList(String tenantId, List<String> schemaNameList) {
        // A null or empty schema list ends the lookup with null, even before the unfiltered
        // parent-id query is tried.
        if (BeanUtils.isEmpty(schemaNameList) || schemaNameList.isEmpty()) {
            return null;
        }
        String parentId = getParentIdByTenantId(tenantId);
        if (StringUtil.isEmpty(parentId)) {
            // Runs only when the unfiltered lookup gives null or an empty string; its result is
            // returned as is, possibly null.
            parentId = saasTenantUserRelQueryDao.getParentIdByTenantIdAndSchemaList(tenantId, schemaNameList);
        }
        return parentId;
    }
}
