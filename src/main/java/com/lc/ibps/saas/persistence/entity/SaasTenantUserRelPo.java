/*
 * Plain data holder linking an account to a tenant, with a relation type and a user identity type.
 */
package com.lc.ibps.saas.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

/**
 * 用户租户关系
 */
public class SaasTenantUserRelPo extends AbstractPo<String> {
	private static final long serialVersionUID = 1L;

	/** 主键 */
	private String id;
	/** 租户 */
	private String tenantId;
	/** 租户名称（不存储） */
	private String tenantName;
	/** 账号 */
	private String account;
	/** 关系类型 */
	private String relType;
	/** 用户身份 */
	private String type;

	/**
	 * Declaring the two-argument constructor removes Java's implicit default one, so this
	 * no-argument form is written out for code that builds an empty instance and fills it through
	 * the setters.
	 */
	public SaasTenantUserRelPo() {
	}

	/**
	 * Sets only tenantId and account; id, tenantName, relType and type stay null until they are
	 * set.
	 */
	public SaasTenantUserRelPo(String tenantId, String account) {
		this.tenantId = tenantId;
		this.account = account;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getTenantName() {
		return tenantName;
	}

	public void setTenantName(String tenantName) {
		this.tenantName = tenantName;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getRelType() {
		return relType;
	}

	public void setRelType(String relType) {
		this.relType = relType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
