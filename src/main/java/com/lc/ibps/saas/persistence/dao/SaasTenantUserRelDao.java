package com.lc.ibps.saas.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.saas.persistence.entity.SaasTenantUserRelPo;

/**
 * 用户租户关系表
 */
public interface SaasTenantUserRelDao extends IDao<String, SaasTenantUserRelPo> {

}
