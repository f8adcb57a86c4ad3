// 替身：代替 IBPS 平台组织模块的领域对象（平台不由任何仓库提供）
package com.lc.ibps.org.party.domain;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyUniquePo;
import com.lc.ibps.org.party.repository.PartyUniqueRepository;

/**
 * 账号、邮箱、手机号的唯一性记录
 */
@Component
@Scope("prototype")
public class PartyUnique extends AbstractDomain<String, PartyUniquePo> {
	@Resource
	private PartyUniqueRepository repository;

	@Override
	protected void init() {
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}

	@Override
	protected IDao<String, PartyUniquePo> getInternalDao() {
		return repository.getQueryDao();
	}

	@Override
	protected IQueryDao<String, PartyUniquePo> getInternalQueryDao() {
		return repository.getQueryDao();
	}
}
