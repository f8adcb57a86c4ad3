// 替身：代替 IBPS 平台的查询 DAO 接口（平台不由任何仓库提供）
package com.lc.ibps.base.framework.persistence.dao;

import java.io.Serializable;
import java.util.List;

public interface IQueryDao<PK extends Serializable, P> {
	P get(PK id);

	List<P> findByIds(List<PK> ids);

	List<P> findByKey(String key, Object params);

	P getByKey(String key, Object params);

	Integer countByKey(String key, Object params);
}
