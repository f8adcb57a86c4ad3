/*
 * Creates and drops per-tenant database schemas on the injected DataSource, with a new
 * JdbcTemplate for each call. createTenant makes the schema and, when a parent tenant id is passed
 * and that parent has a schema, copies each parent table's structure without rows by combining
 * findTables with createEmptyTable. Both helpers are public static so the business synchronizer
 * can reuse them.
 */
package com.lc.ibps.saas.base.db.tenant.impl;

import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.db.model.OperatorParamter;
import com.lc.ibps.saas.base.db.tenant.ITenantOperator;
import com.lc.ibps.saas.persistence.entity.SaasTenantPo;
import com.lc.ibps.saas.repository.SaasTenantRepository;

import java.util.List;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * 在数据源上以 schema 作为租户空间
 */
@Component
public class DefaultTenantOperator implements ITenantOperator {
	@Resource
	private DataSource dataSource;
	@Resource
	private SaasTenantRepository saasTenantRepository;

	@Override
	public String createTenant(String code, OperatorParamter... paramters) {
		// Upper-cases the code and turns each character outside A-Z, 0-9 and underscore into an
		// underscore, so "acme-01" gives TENANT_ACME_01; codes that differ only in such
		// characters, like "a-b" and "a.b", give the same name.
		String schema = "TENANT_" + code.toUpperCase().replaceAll("[^A-Z0-9_]", "_");
		JdbcTemplate jdbcTemplate = new JdbcTemplate(dataSource);
		// The schema must exist before the loop below, since the copied tables are created inside
		// it.
		jdbcTemplate.execute("CREATE SCHEMA " + schema);
		// 上级租户有空间时，复制其表结构（不含数据）
		String parentId = OperatorParamter.Builder.create().get("tenantParentId", paramters);
		SaasTenantPo parent = StringUtil.isBlank(parentId) ? null : saasTenantRepository.get(parentId);
		if (BeanUtils.isNotEmpty(parent) && StringUtil.isNotBlank(parent.getSchema())) {
			for (String table : findTables(jdbcTemplate, parent.getSchema())) {
				createEmptyTable(jdbcTemplate, parent.getSchema(), schema, table);
			}
		}
		return schema;
	}

	@Override
	public void dropTenant(String schema, OperatorParamter... paramters) {
		// CASCADE removes the schema together with every object inside it.
		new JdbcTemplate(dataSource).execute("DROP SCHEMA " + schema + " CASCADE");
	}

	/**
	 * 在目标空间按来源空间的表结构建空表
	 */
	public static void createEmptyTable(JdbcTemplate jdbcTemplate, String fromSchema, String toSchema, String table) {
		// WHERE 1 = 0 matches no row, so the new table gets the source's columns and no data.
		jdbcTemplate.execute(String.format("CREATE TABLE %s.%s AS SELECT * FROM %s.%s WHERE 1 = 0", toSchema, table, fromSchema, table));
	}

	/**
	 * 空间中的表名
	 */
	public static List<String> findTables(JdbcTemplate jdbcTemplate, String schema) {
		// There is no TABLE_TYPE filter, so every entry the catalog lists for that schema is
		// returned.
		return jdbcTemplate.queryForList("SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = ?", String.class, schema);
	}
}
