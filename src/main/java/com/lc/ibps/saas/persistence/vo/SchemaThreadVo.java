/*
 * Carries the arguments for one schema creation or deletion task, with create choosing which. The
 * values are fixed at construction because there are no setters.
 */
package com.lc.ibps.saas.persistence.vo;

import com.lc.ibps.saas.persistence.entity.SaasTenantPo;

/**
 * 租户空间创建、删除线程参数
 */
public class SchemaThreadVo {
	/** 租户ID（创建时用） */
	private String tenantId;
	/** 上级租户ID，为空时取租户的上级 */
	private String tenantParentId;
	/** 租户（删除时用） */
	private SaasTenantPo saasTenantPo;
	/** true 创建，false 删除 */
	private boolean create;

	public SchemaThreadVo(String tenantId, String tenantParentId, boolean create) {
		this.tenantId = tenantId;
		this.tenantParentId = tenantParentId;
		this.create = create;
	}

	public SchemaThreadVo(SaasTenantPo saasTenantPo, String tenantParentId, boolean create) {
		// A null tenant gives a null tenantId instead of failing; the first constructor leaves
		// saasTenantPo null.
		this(saasTenantPo == null ? null : saasTenantPo.getId(), tenantParentId, create);
		this.saasTenantPo = saasTenantPo;
	}

	public boolean isCreate() {
		return create;
	}

	public String getTenantId() {
		return tenantId;
	}

	public String getTenantParentId() {
		return tenantParentId;
	}

	public SaasTenantPo getSaasTenantPo() {
		return saasTenantPo;
	}
}
