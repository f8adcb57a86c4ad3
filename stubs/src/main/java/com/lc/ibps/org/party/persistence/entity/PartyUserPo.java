// 替身：代替 IBPS 平台组织模块的用户（平台不由任何仓库提供）
package com.lc.ibps.org.party.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

/**
 * 用户
 */
public class PartyUserPo extends AbstractPo<String> {
	private static final long serialVersionUID = 1L;
	private String id;
	private String account;
	private String password;
	private String fullname;
	private String email;
	private String mobile;
	private Character isSuper;
	private String tenantId;

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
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

	public String getFullname() {
		return fullname;
	}

	public void setFullname(String fullname) {
		this.fullname = fullname;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Character getIsSuper() {
		return isSuper;
	}

	public void setIsSuper(Character isSuper) {
		this.isSuper = isSuper;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
}
