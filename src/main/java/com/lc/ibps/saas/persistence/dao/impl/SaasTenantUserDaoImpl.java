/*
 * MyBatis-backed DAO for SaasTenantUserPo records with String keys, whose namespace is the
 * entity's fully qualified class name.
 */
package com.lc.ibps.saas.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.saas.persistence.dao.SaasTenantUserDao;
import com.lc.ibps.saas.persistence.entity.SaasTenantUserPo;

import org.springframework.stereotype.Repository;

@Repository
public class SaasTenantUserDaoImpl extends MyBatisDaoImpl<String, SaasTenantUserPo> implements SaasTenantUserDao {
	@Override
	public String getNamespace() {
		return SaasTenantUserPo.class.getName();
	}
}
