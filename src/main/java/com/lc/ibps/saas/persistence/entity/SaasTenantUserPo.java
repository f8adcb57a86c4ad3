/*
 * Plain data holder for one tenant user account, with getter and setter pairs and a read-only
 * mobile alias of the phone number. Values are kept exactly as given; nothing here hashes the
 * password, checks isSuper or computes dataCheck.
 */
package com.lc.ibps.saas.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

/**
 * 租户用户
 */
public class SaasTenantUserPo extends AbstractPo<String> {
	private static final long serialVersionUID = 1L;

	/** 主键 */
	private String id;
	/** 租户 */
	private String tenantId;
	/** 租户名称（不存储） */
	private String tenantName;
	/** 账号 */
	private String account;
	/** 密码（SHA-256） */
	private String password;
	/** 姓名 */
	private String name;
	/** 邮箱 */
	private String email;
	/** 手机号码 */
	private String phone;
	/** 是否超管 Y/N */
	private String isSuper;
	/** 审核状态 */
	private String status;
	/** 数据校验值 */
	private String dataCheck;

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

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/** 手机号码在平台（唯一性校验、人员）中的属性名 */
	public String getMobile() {
		// There is no setMobile, so mobile is read-only and always mirrors phone; change it
		// through setPhone.
		return phone;
	}

	/**
	 * Expected to be the string Y or N; this class accepts any other value without complaint.
	 */
	public String getIsSuper() {
		return isSuper;
	}

	public void setIsSuper(String isSuper) {
		this.isSuper = isSuper;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Kept as an opaque string; nothing in this class derives or verifies it.
	 */
	public String getDataCheck() {
		return dataCheck;
	}

	public void setDataCheck(String dataCheck) {
		this.dataCheck = dataCheck;
	}
}
