// 替身：代替 IBPS 平台组织模块的领域对象（平台不由任何仓库提供）
package com.lc.ibps.org.party.domain;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

import com.lc.ibps.base.core.encrypt.EncryptUtil;
import com.lc.ibps.org.party.persistence.entity.PartyUserPo;
import com.lc.ibps.org.party.repository.PartyUserRepository;

/**
 * 用户
 */
@Component
@Scope("prototype")
public class PartyUser extends PartyMemoryDomain<PartyUserPo> {

	public PartyUser() {
		super(PartyUserRepository.class);
	}

	/**
	 * 加密新密码并保存
	 */
	public void updatePassword() {
		getData().setPassword(EncryptUtil.encryptSha256(getData().getPassword()));
		update();
	}
}
