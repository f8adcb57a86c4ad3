// 替身：代替 IBPS 平台组织模块的仓库（平台不由任何仓库提供），数据在内存中按租户存放
package com.lc.ibps.org.party.repository;

import org.springframework.stereotype.Repository;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.org.party.domain.PartyUser;
import com.lc.ibps.org.party.persistence.dao.PartyMemoryDao;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyUserPo;
import com.lc.ibps.org.party.persistence.entity.PartyUserPo;

/**
 * 用户仓库（也是默认用户仓库）
 */
@Repository
public class PartyUserRepository extends AbstractRepository<String, PartyUserPo, PartyUser> implements DefaultPartyUserRepository {
	private final PartyMemoryDao<PartyUserPo> dao = new PartyMemoryDao<PartyUserPo>();

	@Override
	public PartyUser newInstance() {
		return newInstance(new PartyUserPo());
	}

	@Override
	public PartyUser newInstance(PartyUserPo po) {
		PartyUser domain = AppUtil.getBean(PartyUser.class);
		domain.setData(po);
		return domain;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}

	@Override
	public PartyMemoryDao<PartyUserPo> getQueryDao() {
		return dao;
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
		return (DefaultPartyUserPo) dao.getByKey("getBy", b().a(property, value).p());
	}
}
