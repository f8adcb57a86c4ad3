/*
 * Repository for tenant user records that builds SaasTenantUser domain beans, reads through the
 * tenant-user query DAO and shares the ibps.tenant cache name. Single-user lookups by account,
 * email or phone each query by a named statement key and pass the record through the base class's
 * transferPo. Loaded users get their tenant's name from SaasTenantRepository. toPartyUserPo turns
 * a tenant user into an organisation PartyUserPo.
 */
package com.lc.ibps.saas.repository.impl;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.base.saas.constants.TenantApproveStatus;
import com.lc.ibps.base.saas.constants.TenantYNStatus;
import com.lc.ibps.org.party.persistence.entity.PartyUserPo;
import com.lc.ibps.saas.domain.SaasTenantUser;
import com.lc.ibps.saas.persistence.dao.SaasTenantUserQueryDao;
import com.lc.ibps.saas.persistence.entity.SaasTenantPo;
import com.lc.ibps.saas.persistence.entity.SaasTenantUserPo;
import com.lc.ibps.saas.repository.SaasTenantRepository;
import com.lc.ibps.saas.repository.SaasTenantUserRepository;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

/**
 * 租户管理员表
 *
 */
@Repository
public class SaasTenantUserRepositoryImpl extends AbstractRepository<String, SaasTenantUserPo, SaasTenantUser> implements SaasTenantUserRepository {

    @Resource
    private SaasTenantUserQueryDao saasTenantUserQueryDao;
    @Autowired
    @Lazy
    private SaasTenantRepository saasTenantRepository;

    @Override
    public SaasTenantUser newInstance() {
        SaasTenantUserPo po = new SaasTenantUserPo();
        SaasTenantUser saasTenantUser = AppUtil.getBean(SaasTenantUser.class);
        saasTenantUser.setData(po);
        return saasTenantUser;
    }

    @Override
    public SaasTenantUser newInstance(SaasTenantUserPo po) {
        SaasTenantUser saasTenantUser = AppUtil.getBean(SaasTenantUser.class);
        saasTenantUser.setData(po);
        return saasTenantUser;
    }

    @Override
    public String getInternalCacheName() {
        return "ibps.tenant";
    }

    @Override
    protected IQueryDao<String, SaasTenantUserPo> getQueryDao() {
        return saasTenantUserQueryDao;
    }

    @Override
    public void getInternal(SaasTenantUserPo p) {
        if(BeanUtils.isNotEmpty(p)) {
            // The tenant name is copied only when the tenant id resolves to a tenant; otherwise
            // tenantName is left as it was.
            SaasTenantPo tenant = saasTenantRepository.get(p.getTenantId());
            if (BeanUtils.isNotEmpty(tenant)) {
                p.setTenantName(tenant.getName());
            }
        }
    }

    @Override
    public SaasTenantUserPo getByAccount(String account) {
        // The account is wrapped in a parameter map under the key account, unlike the relation
        // repository, which passes its account as a bare value.
        SaasTenantUserPo po = saasTenantUserQueryDao.getByKey("getIdByAccount", b().a("account", account).p());
        return transferPo(po);
    }

    @Override
    public SaasTenantUserPo getByEmail(String email) {
        SaasTenantUserPo po = saasTenantUserQueryDao.getByKey("getIdByEmail", b().a("email", email).p());
        return transferPo(po);
    }

    @Override
    public List<SaasTenantUserPo> findSuperByTenant(String tenantId, TenantApproveStatus status) {
        // The super flag is fixed to IS_SUPER_Y, so only super users are returned. status must be
        // non-null because its value is read when the parameters are built.
        return findByKey("findSuperByTenant", "findSuperIdsByTenant",
                b().a("tenantId", tenantId).a("isSuper", TenantYNStatus.IS_SUPER_Y.getValue()).a("status", status.getValue()).p());
    }

    @Override
    public SaasTenantUserPo getByPhone(String mobile) {
        SaasTenantUserPo po = saasTenantUserQueryDao.getByKey("getIdByPhone", b().a("phone", mobile).p());
        return transferPo(po);
    }

    @Override
    public PartyUserPo toPartyUserPo(SaasTenantUserPo po) {
        // A null or empty input gives null instead of an empty user.
        if (BeanUtils.isEmpty(po)) {
            return null;
        }
        PartyUserPo user = new PartyUserPo();
        // Shared properties are copied first, so the two explicit sets below override whatever the
        // copy wrote for fullname and isSuper.
        BeanUtils.copyNotNullProperties(user, po);
        // The tenant user's name field maps to the party user's fullname, which the property copy
        // would not match by name.
        user.setFullname(po.getName());
        // The stored super flag is a String, but the party user takes a single char, so its first
        // character is used. isSuper must therefore be non-null and non-empty, or this line
        // throws.
        user.setIsSuper(po.getIsSuper().charAt(0));
        return user;
    }
}
