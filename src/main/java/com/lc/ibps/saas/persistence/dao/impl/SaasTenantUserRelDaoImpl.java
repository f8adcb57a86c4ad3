/*
 * MyBatis-backed DAO for SaasTenantUserRelPo records with String keys, whose namespace is the
 * entity's fully qualified class name.
 */
package com.lc.ibps.saas.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.saas.persistence.dao.SaasTenantUserRelDao;
import com.lc.ibps.saas.persistence.entity.SaasTenantUserRelPo;

import org.springframework.stereotype.Repository;

@Repository
public class SaasTenantUserRelDaoImpl extends MyBatisDaoImpl<String, SaasTenantUserRelPo> implements SaasTenantUserRelDao {
	@Override
	public String getNamespace() {
		return SaasTenantUserRelPo.class.getName();
	}
}
