// 替身：代替 IBPS 平台组织模块的仓库（平台不由任何仓库提供），数据在内存中按租户存放
package com.lc.ibps.org.party.repository;

import org.springframework.stereotype.Repository;

import com.lc.ibps.org.party.domain.PartyUser;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyUserPo;
import com.lc.ibps.org.party.persistence.entity.PartyUserPo;

/**
 * 用户仓库（也是默认用户仓库）
 */
@Repository
public class PartyUserRepository extends PartyMemoryRepository<PartyUserPo, PartyUser> implements DefaultPartyUserRepository {

	public PartyUserRepository() {
		super(PartyUser.class, PartyUserPo::new);
	}

	@Override
	public DefaultPartyUserPo getByAccount(String account) {
		return getBy("account", account);
	}

	@Override
	public DefaultPartyUserPo getByMobile(String mobile) {
		return getBy("mobile", mobile);
	}

	@Override
	public DefaultPartyUserPo getByEmail(String email) {
		return getBy("email", email);
	}

	/**
	 * 人员以 DefaultPartyUserPo 存放
	 */
	private DefaultPartyUserPo getBy(String property, String value) {
		return (DefaultPartyUserPo) getQueryDao().getByKey("getBy", b().a(property, value).p());
	}
}
