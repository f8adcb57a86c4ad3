// 替身：代替 IBPS 平台的 MyBatis 写 DAO 基类（平台不由任何仓库提供）
package com.lc.ibps.base.db.ddd.dao;

import java.io.Serializable;

import javax.annotation.Resource;

import org.mybatis.spring.SqlSessionTemplate;

import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.entity.AbstractPo;
import com.lc.ibps.base.framework.validation.impl.UniquePropertyValidator;

/**
 * 执行映射文件中 命名空间.create / update / delete 语句
 */
public abstract class MyBatisDaoImpl<PK extends Serializable, P extends AbstractPo<PK>> implements IDao<PK, P> {
	@Resource
	protected SqlSessionTemplate sqlSessionTemplate;
	private final UniquePropertyValidator uniquePropertyValidator = new UniquePropertyValidator();

	public abstract String getNamespace();

	@Override
	public void create(P p) {
		sqlSessionTemplate.insert(getNamespace() + ".create", p);
	}

	@Override
	public void update(P p) {
		sqlSessionTemplate.update(getNamespace() + ".update", p);
	}

	@Override
	public void delete(PK id) {
		sqlSessionTemplate.delete(getNamespace() + ".delete", id);
	}

	@Override
	public UniquePropertyValidator getUniquePropertyValidator() {
		return uniquePropertyValidator;
	}
}
