package com.lc.ibps.saas.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.saas.persistence.entity.SaasTenantUserPo;

/**
 * 租户用户表
 */
public interface SaasTenantUserQueryDao extends IQueryDao<String, SaasTenantUserPo> {

}
