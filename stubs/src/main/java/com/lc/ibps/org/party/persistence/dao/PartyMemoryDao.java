// 替身：代替 IBPS 平台组织模块的人员 DAO（平台不由任何仓库提供），数据按当前强制租户分开存放在内存中
package com.lc.ibps.org.party.persistence.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.persistence.entity.AbstractPo;
import com.lc.ibps.base.framework.validation.impl.UniquePropertyValidator;
import com.lc.ibps.base.saas.context.TenantContext;

/**
 * 内存 DAO：按 TenantContext 的强制租户（没有时为平台自身）分开存放；
 * 按键查询时，按参数 Map 中各属性逐一相等过滤
 */
public class PartyMemoryDao<P extends AbstractPo<String>> implements IDao<String, P>, IQueryDao<String, P> {
	private final Map<String, Map<String, P>> tenants = new ConcurrentHashMap<String, Map<String, P>>();
	private final UniquePropertyValidator uniquePropertyValidator = new UniquePropertyValidator();

	private Map<String, P> store() {
		return tenants.computeIfAbsent(Objects.toString(TenantContext.getForceTenant(), ""), k -> new ConcurrentHashMap<String, P>());
	}

	@Override
	public void create(P p) {
		store().put(p.getId(), p);
	}

	@Override
	public void update(P p) {
		store().put(p.getId(), p);
	}

	@Override
	public void delete(String id) {
		store().remove(id);
	}

	@Override
	public UniquePropertyValidator getUniquePropertyValidator() {
		return uniquePropertyValidator;
	}

	@Override
	public P get(String id) {
		return id == null ? null : store().get(id);
	}

	@Override
	public List<P> findByIds(List<String> ids) {
		Map<String, P> store = store();
		List<P> list = new ArrayList<P>();
		for (String id : ids) {
			if (store.containsKey(id)) {
				list.add(store.get(id));
			}
		}
		return list;
	}

	@Override
	public List<P> findByKey(String key, Object params) {
		List<P> list = new ArrayList<P>();
		for (P p : store().values()) {
			BeanWrapper bw = PropertyAccessorFactory.forBeanPropertyAccess(p);
			boolean match = true;
			for (Map.Entry<?, ?> e : ((Map<?, ?>) params).entrySet()) {
				match &= Objects.equals(e.getValue(), bw.getPropertyValue((String) e.getKey()));
			}
			if (match) {
				list.add(p);
			}
		}
		return list;
	}

	@Override
	public P getByKey(String key, Object params) {
		List<P> list = findByKey(key, params);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public Integer countByKey(String key, Object params) {
		return findByKey(key, params).size();
	}
}
