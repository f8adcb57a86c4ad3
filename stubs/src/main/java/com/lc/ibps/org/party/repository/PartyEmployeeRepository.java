// 替身：代替 IBPS 平台组织模块的仓库（平台不由任何仓库提供），数据在内存中按租户存放
package com.lc.ibps.org.party.repository;

import org.springframework.stereotype.Repository;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.org.party.domain.PartyEmployee;
import com.lc.ibps.org.party.persistence.dao.PartyMemoryDao;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;

/**
 * 员工仓库
 */
@Repository
public class PartyEmployeeRepository extends AbstractRepository<String, PartyEmployeePo, PartyEmployee> {
	private final PartyMemoryDao<PartyEmployeePo> dao = new PartyMemoryDao<PartyEmployeePo>();

	@Override
	public PartyEmployee newInstance() {
		return newInstance(new PartyEmployeePo());
	}

	@Override
	public PartyEmployee newInstance(PartyEmployeePo po) {
		PartyEmployee domain = AppUtil.getBean(PartyEmployee.class);
		domain.setData(po);
		return domain;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}

	@Override
	public PartyMemoryDao<PartyEmployeePo> getQueryDao() {
		return dao;
	}
}
