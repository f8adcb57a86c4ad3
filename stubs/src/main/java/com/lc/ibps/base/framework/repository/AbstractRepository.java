// 替身：代替 IBPS 平台的仓库基类（平台不由任何仓库提供）
package com.lc.ibps.base.framework.repository;

import java.io.Serializable;
import java.util.List;

import com.lc.ibps.base.framework.persistence.ParamBuilder;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

/**
 * 仓库基类：经查询 DAO 取数，取得后交 getInternal 补充
 */
public abstract class AbstractRepository<PK extends Serializable, P extends AbstractPo<PK>, D> implements IRepository<PK, P, D> {

	public abstract String getInternalCacheName();

	protected abstract IQueryDao<PK, P> getQueryDao();

	/**
	 * 取得对象后的补充处理
	 */
	protected void getInternal(P p) {
	}

	@Override
	public P get(PK id) {
		P p = getQueryDao().get(id);
		getInternal(p);
		return p;
	}

	/**
	 * 按对象的主键重新取得完整对象
	 */
	protected P transferPo(P po) {
		return po == null ? null : get(po.getId());
	}

	@Override
	public List<P> findByKey(String sqlKey, String idsKey, Object params) {
		return getQueryDao().findByKey(sqlKey, params);
	}

	@Override
	public List<P> findByIds(List<PK> ids) {
		return getQueryDao().findByIds(ids);
	}

	protected ParamBuilder b() {
		return new ParamBuilder();
	}
}
