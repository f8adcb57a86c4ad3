/*
 * Starts creation or removal of a tenant's database schema, chosen by param.isCreate(), after
 * checking the tenant and validating a per-tenant task key through the uniqueness validator. The
 * work itself goes through ITenantOperator, wrapped by a callback that records status before the
 * call and reports success or failure after it; a default callback is used when none is given.
 * Create and drop build the same task key for a tenant, build_tenant_schema_ followed by its id.
 * validation stores its settings on the injected validator before validate reads them, and
 * processAfterInvoke follows on every exit from start.
 */
package com.lc.ibps.saas.schema.impl;

import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.db.model.OperatorParamter;
import com.lc.ibps.base.framework.validation.handler.HandlerValidationErrors;
import com.lc.ibps.base.framework.validation.handler.impl.UniqueHandlerValidation;
import com.lc.ibps.base.framework.validation.handler.impl.UniqueHandlerValidator;
import com.lc.ibps.base.saas.constants.TenantSchemaStatus;
import com.lc.ibps.base.saas.constants.TenantStatus;
import com.lc.ibps.saas.base.db.tenant.ITenantOperator;
import com.lc.ibps.saas.base.db.tenant.exception.TenantException;
import com.lc.ibps.saas.persistence.entity.SaasTenantPo;
import com.lc.ibps.saas.persistence.vo.SchemaThreadVo;
import com.lc.ibps.saas.repository.SaasTenantRepository;
import com.lc.ibps.saas.schema.SaasSchemaBuilder;
import com.lc.ibps.saas.schema.SaasSchemaBuilderCallback;

import java.util.Optional;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Scope("prototype")
@Component
public class SaasSchemaBuilderImpl implements SaasSchemaBuilder {
	@Resource
	private ITenantOperator tenantOperator;
	@Resource
	private SaasTenantRepository saasTenantRepository;
	@Resource
	protected UniqueHandlerValidator uniqueHandlerValidator;

	@Override
	public void start(SchemaThreadVo param) {
		start(param, null);
	}

	@Override
	public void start(SchemaThreadVo param, SaasSchemaBuilderCallback callback) {
		// Create loads the tenant by id; drop uses the record carried in param as it is.
		if (param.isCreate()) {
			String tenantId = param.getTenantId();
			SaasTenantPo tenantPo = saasTenantRepository.get(tenantId);

			if (BeanUtils.isEmpty(tenantPo)) {
				throw new TenantException(String.format("租户【%s】不存在", tenantId));
			}
			//校验租户空间状态
			if (!TenantSchemaStatus.WAIT.getValue().equals(tenantPo.getSchemaStatus()) && !TenantSchemaStatus.FAILED.getValue().equals(tenantPo.getSchemaStatus())) {
				throw new TenantException("该租户已初始化，不能重复执行");
			}

			//校验租户状态
			if (!TenantStatus.ENABLED.getValue().equals(tenantPo.getStatus())) {
				throw new TenantException("该租户未启用，不能执行初始化");
			}
			//创建

			try {
				// A tenant that already has a schema name is skipped with no error and no
				// callback.
				if (StringUtil.isBlank(tenantPo.getSchema())) {
					String taskId = String.format("build_tenant_schema_%s", tenantId);
					validation(taskId, "创建");
					callback = Optional.ofNullable(callback).orElse(new DefaultSaasSchemaBuilderCallback());
					String parentId = param.getTenantParentId();
					// An explicit parent id in param wins; otherwise the tenant's own parent id is
					// used, e.g. a null param value and tenant parent p1 gives p1.
					parentId = Optional.ofNullable(parentId).orElse(tenantPo.getParentId());
					create(parentId, tenantPo, callback);
				}
			} catch (Exception e) {
				// Any failure here, including a TenantException from the checks or from
				// validation, is rethrown wrapped in a new TenantException.
				throw new TenantException(e);
			} finally {
				// Runs on every exit, whether or not validation was reached.
				uniqueHandlerValidator.processAfterInvoke();
			}
		} else {//删除

			try {
				SaasTenantPo tenantPo = param.getSaasTenantPo();

				if (BeanUtils.isEmpty(tenantPo)) {
					throw new TenantException(String.format("租户不存在"));
				}
				// Drop proceeds only when a schema name is recorded; otherwise start returns
				// without doing anything.
				if (StringUtil.isNotBlank(tenantPo.getSchema())) {
					String taskId = String.format("build_tenant_schema_%s", tenantPo.getId());
					validation(taskId, "删除");
					callback = Optional.ofNullable(callback).orElse(new DefaultSaasSchemaDropCallback());
					drop(tenantPo, callback);
				}
			} catch (Exception e) {
				throw new TenantException(e);
			} finally {
				uniqueHandlerValidator.processAfterInvoke();
			}
		}
	}

	/**
	 * 创建租户空间
	 *
	 * @param tenantParentId
	 * @param tenantPo
	 * @param callback
	 */
	private void create(String tenantParentId, SaasTenantPo tenantPo, SaasSchemaBuilderCallback callback) {
		try {
			// run comes first so the record shows the in-progress status before the operator
			// works. Errors from run, the operator or success all go to callback.error and are not
			// rethrown, so start returns normally after a failed build.
			callback.run(tenantPo);
			String result = tenantOperator.createTenant(tenantPo.getCode(),
					OperatorParamter.Builder.create()
							.add("tenantId", tenantPo.getId())
							.add("tenantParentId", tenantParentId)
							.build());
			// The operator's return value is the schema name; the callback's success step reads it
			// from this object.
			tenantPo.setSchema(result);
			callback.success(tenantPo);
		} catch (Exception e) {
			callback.error(tenantPo, e);
		}
	}

	/**
	 * 删除租户空间
	 *
	 * @param tenantPo
	 * @param callback
	 */
	private void drop(SaasTenantPo tenantPo, SaasSchemaBuilderCallback callback) {
		try {
			callback.run(tenantPo);
			// The operator drops by the schema name stored on the record, with the tenant id as an
			// extra parameter.
			tenantOperator.dropTenant(tenantPo.getSchema(),
					OperatorParamter.Builder.create()
							.add("tenantId", tenantPo.getId())
							.build());
			callback.success(tenantPo);
		} catch (Exception e) {
			callback.error(tenantPo, e);
		}
	}

	private void validation(String taskId, String action) {
		uniqueHandlerValidator.setValidation(UniqueHandlerValidation.createUniqueHandlerValidation("租户空间", action));
		// The task key is checked as a one-element array; any reported error becomes a
		// TenantException whose message is the errors' text.
		HandlerValidationErrors errors = uniqueHandlerValidator.validate(new String[] { taskId });
		if (null != errors && errors.hasError()) {
			throw new TenantException(errors.toString());
		}
	}
}
