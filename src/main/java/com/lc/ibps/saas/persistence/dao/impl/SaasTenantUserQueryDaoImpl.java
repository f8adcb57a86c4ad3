/*
 * Registers a String-keyed MyBatis query DAO for tenant user entities whose statement namespace is
 * the entity's fully qualified class name.
 */
package com.lc.ibps.saas.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.saas.persistence.dao.SaasTenantUserQueryDao;
import com.lc.ibps.saas.persistence.entity.SaasTenantUserPo;

import org.springframework.stereotype.Repository;

@Repository
public class SaasTenantUserQueryDaoImpl extends MyBatisQueryDaoImpl<String, SaasTenantUserPo> implements SaasTenantUserQueryDao {
	@Override
	public String getNamespace() {
		return SaasTenantUserPo.class.getName();
	}
}
