/*
 * Brings a tenant's schema up to date with its parent's schema. Each parent table missing from the
 * tenant schema is first created empty, and then the parent rows that the tenant table lacks are
 * inserted. start wraps sync and reports the outcome to an optional callback. sync requires the
 * tenant's schema status to be CREATED and does nothing when there is no parent or the parent has
 * no schema.
 */
package com.lc.ibps.saas.business.impl;

import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.saas.constants.TenantSchemaStatus;
import com.lc.ibps.saas.base.db.tenant.exception.TenantException;
import com.lc.ibps.saas.base.db.tenant.impl.DefaultTenantOperator;
import com.lc.ibps.saas.business.BusinessSynchronizer;
import com.lc.ibps.saas.business.BusinessSynchronizerCallback;
import com.lc.ibps.saas.persistence.entity.SaasTenantPo;
import com.lc.ibps.saas.repository.SaasTenantRepository;

import java.util.List;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * 把上级租户空间各表中租户空间缺少的数据行复制到租户空间
 */
@Component
public class DefaultBusinessSynchronizer implements BusinessSynchronizer {
	@Resource
	private DataSource dataSource;
	@Resource
	private SaasTenantRepository saasTenantRepository;

	@Override
	public void start(SaasTenantPo tenantPo, BusinessSynchronizerCallback callback) {
		try {
			sync(tenantPo);
		} catch (RuntimeException e) {
			// Without a callback the failure propagates to the caller; with one, error is reported
			// and success is skipped.
			if (callback == null) {
				throw e;
			}
			callback.error(tenantPo, e);
			return;
		}
		if (callback != null) {
			callback.success(tenantPo);
		}
	}

	private void sync(SaasTenantPo tenantPo) {
		if (BeanUtils.isEmpty(tenantPo) || !TenantSchemaStatus.CREATED.getValue().equals(tenantPo.getSchemaStatus())) {
			throw new TenantException("租户空间未创建，不能同步业务");
		}
		SaasTenantPo parent = StringUtil.isBlank(tenantPo.getParentId()) ? null : saasTenantRepository.get(tenantPo.getParentId());
		if (BeanUtils.isEmpty(parent) || StringUtil.isBlank(parent.getSchema())) {
			// A tenant without a usable parent schema ends normally, so start still reports
			// success.
			return;
		}
		JdbcTemplate jdbcTemplate = new JdbcTemplate(dataSource);
		// Tenant table names are read once before the loop; tables created inside it aren't added,
		// which is harmless because table names within the parent schema don't repeat.
		List<String> tables = DefaultTenantOperator.findTables(jdbcTemplate, tenantPo.getSchema());
		for (String table : DefaultTenantOperator.findTables(jdbcTemplate, parent.getSchema())) {
			if (!tables.contains(table)) {
				DefaultTenantOperator.createEmptyTable(jdbcTemplate, parent.getSchema(), tenantPo.getSchema(), table);
			}
			String from = parent.getSchema() + "." + table;
			String to = tenantPo.getSchema() + "." + table;
			// EXCEPT yields the distinct parent rows absent from the tenant table, so a rerun adds
			// nothing new. For example, parent rows A, B, B, C against tenant rows A insert B and
			// C once each. A tenant row that was edited no longer matches, so the parent's version
			// is added alongside it.
			jdbcTemplate.execute(String.format("INSERT INTO %s SELECT * FROM %s EXCEPT SELECT * FROM %s", to, from, to));
		}
	}
}
