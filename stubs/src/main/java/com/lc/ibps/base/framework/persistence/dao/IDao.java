// 替身：代替 IBPS 平台的写 DAO 接口（平台不由任何仓库提供）
package com.lc.ibps.base.framework.persistence.dao;

import java.io.Serializable;

import com.lc.ibps.base.framework.validation.impl.UniquePropertyValidator;

public interface IDao<PK extends Serializable, P> {
	void create(P p);

	void update(P p);

	void delete(PK id);

	UniquePropertyValidator getUniquePropertyValidator();
}
