// 替身：代替 IBPS 平台组织模块的领域对象（平台不由任何仓库提供）
package com.lc.ibps.org.party.domain;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;
import com.lc.ibps.org.party.repository.PartyEmployeeRepository;

/**
 * 员工
 */
@Component
@Scope("prototype")
public class PartyEmployee extends AbstractDomain<String, PartyEmployeePo> {
	@Resource
	private PartyEmployeeRepository repository;

	@Override
	protected void init() {
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}

	@Override
	protected IDao<String, PartyEmployeePo> getInternalDao() {
		return repository.getQueryDao();
	}

	@Override
	protected IQueryDao<String, PartyEmployeePo> getInternalQueryDao() {
		return repository.getQueryDao();
	}

	/**
	 * 按主键删除员工
	 */
	public void removeByIds(String[] ids) {
		for (String id : ids) {
			delete(id);
		}
	}
}
