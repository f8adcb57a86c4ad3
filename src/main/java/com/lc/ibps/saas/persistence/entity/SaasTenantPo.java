/*
 * Plain data holder for one tenant row, with a getter and setter for each field and the String id
 * that AbstractPo requires. Its schema fields tie it to tenant provisioning and synchronization:
 * parentId leads to the parent whose schema is the copy source, and schemaStatus decides whether
 * synchronization may run.
 */
package com.lc.ibps.saas.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

/**
 * 租户信息
 */
public class SaasTenantPo extends AbstractPo<String> {
	private static final long serialVersionUID = 1L;

	/** 主键 */
	private String id;
	/** 名称 */
	private String name;
	/** 编码 */
	private String code;
	/** 上级租户 */
	private String parentId;
	/** 上级租户名称（不存储） */
	private String parentName;
	/** 空间名 */
	private String schema;
	/** 空间状态 */
	private String schemaStatus;
	/** 状态 */
	private String status;
	/** 审核状态 */
	private String approveStatus;
	/** 空间操作失败的原因 */
	private String cause;

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * When this is blank, the synchronizer makes no parent lookup and copies nothing.
	 */
	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	/**
	 * A parent whose schema is blank is treated as having nothing to copy.
	 */
	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	/**
	 * The synchronizer proceeds only when this equals the TenantSchemaStatus.CREATED value;
	 * otherwise it throws TenantException.
	 */
	public String getSchemaStatus() {
		return schemaStatus;
	}

	public void setSchemaStatus(String schemaStatus) {
		this.schemaStatus = schemaStatus;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getApproveStatus() {
		return approveStatus;
	}

	public void setApproveStatus(String approveStatus) {
		this.approveStatus = approveStatus;
	}

	public String getCause() {
		return cause;
	}

	public void setCause(String cause) {
		this.cause = cause;
	}
}
