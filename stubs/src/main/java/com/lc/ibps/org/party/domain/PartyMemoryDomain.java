// 替身：代替 IBPS 平台组织模块的领域对象基类（平台不由任何仓库提供）
package com.lc.ibps.org.party.domain;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.persistence.entity.AbstractPo;
import com.lc.ibps.org.party.repository.PartyMemoryRepository;

/**
 * 人员领域对象基类：经其仓库的内存 DAO 读写
 */
public abstract class PartyMemoryDomain<P extends AbstractPo<String>> extends AbstractDomain<String, P> {
	private final Class<? extends PartyMemoryRepository<P, ?>> repositoryClass;

	protected PartyMemoryDomain(Class<? extends PartyMemoryRepository<P, ?>> repositoryClass) {
		this.repositoryClass = repositoryClass;
	}

	@Override
	protected void init() {
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}

	@Override
	protected IDao<String, P> getInternalDao() {
		return AppUtil.getBean(repositoryClass).getQueryDao();
	}

	@Override
	protected IQueryDao<String, P> getInternalQueryDao() {
		return AppUtil.getBean(repositoryClass).getQueryDao();
	}
}
