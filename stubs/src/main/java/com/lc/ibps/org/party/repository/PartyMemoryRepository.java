// 替身：代替 IBPS 平台组织模块的仓库基类（平台不由任何仓库提供），数据在内存中按租户存放
package com.lc.ibps.org.party.repository;

import java.util.function.Supplier;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.base.framework.persistence.entity.AbstractPo;
import com.lc.ibps.org.party.persistence.dao.PartyMemoryDao;

/**
 * 人员仓库基类：持有内存 DAO，按领域类创建领域对象
 */
public abstract class PartyMemoryRepository<P extends AbstractPo<String>, D extends AbstractDomain<String, P>> extends AbstractRepository<String, P, D> {
	private final PartyMemoryDao<P> dao = new PartyMemoryDao<P>();
	private final Class<D> domainClass;
	private final Supplier<P> poFactory;

	protected PartyMemoryRepository(Class<D> domainClass, Supplier<P> poFactory) {
		this.domainClass = domainClass;
		this.poFactory = poFactory;
	}

	@Override
	public D newInstance() {
		return newInstance(poFactory.get());
	}

	@Override
	public D newInstance(P po) {
		D domain = AppUtil.getBean(domainClass);
		domain.setData(po);
		return domain;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}

	@Override
	public PartyMemoryDao<P> getQueryDao() {
		return dao;
	}
}
