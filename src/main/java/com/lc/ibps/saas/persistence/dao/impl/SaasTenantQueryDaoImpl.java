/*
 * Query-side MyBatis DAO for tenants that uses the SaasTenantPo class name as its namespace and
 * adds one lookup picking a single tenant by id, limited to a list of schema names.
 */
package com.lc.ibps.saas.persistence.dao.impl;

import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.saas.persistence.dao.SaasTenantQueryDao;
import com.lc.ibps.saas.persistence.entity.SaasTenantPo;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.springframework.stereotype.Repository;

/**
 * 租户
 *
 */
@Repository
public class SaasTenantQueryDaoImpl extends MyBatisQueryDaoImpl<String, SaasTenantPo> implements SaasTenantQueryDao {
	@Override
	public String getNamespace() {
		return SaasTenantPo.class.getName();
	}

	@Override
	public SaasTenantPo getFirstByIdAndSchemaNameList(String tenantId, List<String> schemaNameList) {
		// The mapper statement receives two named parameters: tenantId and the schema name list
		// under the key list.
		List<SaasTenantPo> list = this.findByKey("findByIdAndSchemaNameList", b().a("tenantId", tenantId).a("list", schemaNameList).p());
		// A null result becomes a one-element list holding null, so the method returns null
		// whether the query yields null, an empty list or a null first row; otherwise the first
		// row is returned.
		list = Optional.ofNullable(list).orElse(Collections.singletonList(null));
		return BeanUtils.isEmpty(list) ? null : list.get(0);
	}
}
