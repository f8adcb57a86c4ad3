// 替身：代替 IBPS 平台的 MyBatis 查询 DAO 基类（平台不由任何仓库提供）
package com.lc.ibps.base.db.ddd.dao;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.mybatis.spring.SqlSessionTemplate;

import com.lc.ibps.base.framework.persistence.ParamBuilder;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

/**
 * 执行映射文件中 命名空间.语句名 的查询
 */
public abstract class MyBatisQueryDaoImpl<PK extends Serializable, P extends AbstractPo<PK>> implements IQueryDao<PK, P> {
	@Resource
	protected SqlSessionTemplate sqlSessionTemplate;

	public abstract String getNamespace();

	@Override
	public P get(PK id) {
		return sqlSessionTemplate.selectOne(getNamespace() + ".get", id);
	}

	@Override
	public List<P> findByIds(List<PK> ids) {
		if (ids == null || ids.isEmpty()) {
			return Collections.emptyList();
		}
		return sqlSessionTemplate.selectList(getNamespace() + ".findByIds", b().a("ids", ids).p());
	}

	@Override
	public List<P> findByKey(String key, Object params) {
		return sqlSessionTemplate.selectList(getNamespace() + "." + key, params);
	}

	@Override
	public P getByKey(String key, Object params) {
		return sqlSessionTemplate.selectOne(getNamespace() + "." + key, params);
	}

	@Override
	public Integer countByKey(String key, Object params) {
		return sqlSessionTemplate.selectOne(getNamespace() + "." + key, params);
	}

	protected ParamBuilder b() {
		return new ParamBuilder();
	}
}
