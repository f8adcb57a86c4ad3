// 替身：代替 IBPS 平台的仓库接口（平台不由任何仓库提供）
package com.lc.ibps.base.framework.repository;

import java.io.Serializable;
import java.util.List;

public interface IRepository<PK extends Serializable, P, D> {
	D newInstance();

	D newInstance(P po);

	P get(PK id);

	/**
	 * 执行 sqlKey 查询（idsKey 为平台按主键取缓存时所用，替身不用）
	 */
	List<P> findByKey(String sqlKey, String idsKey, Object params);

	List<P> findByIds(List<PK> ids);
}
