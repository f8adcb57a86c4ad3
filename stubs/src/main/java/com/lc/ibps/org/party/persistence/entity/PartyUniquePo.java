// 替身：代替 IBPS 平台组织模块的唯一性记录（平台不由任何仓库提供）
package com.lc.ibps.org.party.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

/**
 * 账号、邮箱、手机号的唯一性记录
 */
public class PartyUniquePo extends AbstractPo<String> {
	private static final long serialVersionUID = 1L;
	private String id;
	private String account;
	private String email;
	private String mobile;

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
}
