package com.lc.ibps.saas.repository;

import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.base.saas.constants.TenantApproveStatus;
import com.lc.ibps.org.party.persistence.entity.PartyUserPo;
import com.lc.ibps.saas.domain.SaasTenantUser;
import com.lc.ibps.saas.persistence.entity.SaasTenantUserPo;

import java.util.List;

/**
 * 租户管理员表
 *
 */
public interface SaasTenantUserRepository extends IRepository<String, SaasTenantUserPo, SaasTenantUser> {

    /**
     * 根据租户获取超管用户
     *
     * @param tenantId
     * @return
     */
    List<SaasTenantUserPo> findSuperByTenant(String tenantId, TenantApproveStatus status);

    /**
     * 根据手机号获取用户
     *
     * @param mobile
     * @return
     */
    SaasTenantUserPo getByPhone(String mobile);

    /**
     * 根据账号获取用户
     *
     * @param account
     * @return
     */
    SaasTenantUserPo getByAccount(String account);

    /**
     * 根据邮箱获取用户
     *
     * @param email
     * @return
     */
    SaasTenantUserPo getByEmail(String email);

    /**
     * 将租户用户对象转换成用户对象
     *
     * @param po
     * @return
     */
    PartyUserPo toPartyUserPo(SaasTenantUserPo po);
}
