// 替身：代替 IBPS 平台组织模块的员工（平台不由任何仓库提供）
package com.lc.ibps.org.party.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

/**
 * 员工
 */
public class PartyEmployeePo extends AbstractPo<String> {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String address;
	private String email;
	private String mobile;
	private String photo;
	private String profile;
	private String qq;
	private String status;
	private String wcAccount;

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

	public void setAddress(String address) {
		this.address = address;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setProfile(String profile) {
		this.profile = profile;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setWcAccount(String wcAccount) {
		this.wcAccount = wcAccount;
	}
}
