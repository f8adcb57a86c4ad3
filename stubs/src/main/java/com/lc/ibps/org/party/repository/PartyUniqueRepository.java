// 替身：代替 IBPS 平台组织模块的仓库（平台不由任何仓库提供），数据在内存中按租户存放
package com.lc.ibps.org.party.repository;

import org.springframework.stereotype.Repository;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.org.party.domain.PartyUnique;
import com.lc.ibps.org.party.persistence.dao.PartyMemoryDao;
import com.lc.ibps.org.party.persistence.entity.PartyUniquePo;

/**
 * 唯一性记录仓库
 */
@Repository
public class PartyUniqueRepository extends AbstractRepository<String, PartyUniquePo, PartyUnique> {
	private final PartyMemoryDao<PartyUniquePo> dao = new PartyMemoryDao<PartyUniquePo>();

	@Override
	public PartyUnique newInstance() {
		return newInstance(new PartyUniquePo());
	}

	@Override
	public PartyUnique newInstance(PartyUniquePo po) {
		PartyUnique domain = AppUtil.getBean(PartyUnique.class);
		domain.setData(po);
		return domain;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}

	@Override
	public PartyMemoryDao<PartyUniquePo> getQueryDao() {
		return dao;
	}
}
