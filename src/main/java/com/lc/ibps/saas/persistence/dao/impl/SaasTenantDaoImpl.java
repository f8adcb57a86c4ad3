/*
 * MyBatis-backed DAO for SaasTenantPo records with String keys, whose namespace is the entity's
 * fully qualified class name.
 */
package com.lc.ibps.saas.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.saas.persistence.dao.SaasTenantDao;
import com.lc.ibps.saas.persistence.entity.SaasTenantPo;

import org.springframework.stereotype.Repository;

@Repository
public class SaasTenantDaoImpl extends MyBatisDaoImpl<String, SaasTenantPo> implements SaasTenantDao {
	@Override
	public String getNamespace() {
		return SaasTenantPo.class.getName();
	}
}
