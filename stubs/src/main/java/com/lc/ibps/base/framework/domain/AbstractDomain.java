// 替身：代替 IBPS 平台的领域对象基类（平台不由任何仓库提供）
package com.lc.ibps.base.framework.domain;

import java.io.Serializable;
import java.util.UUID;

import javax.annotation.PostConstruct;

import com.lc.ibps.base.framework.persistence.ParamBuilder;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

/**
 * 领域对象基类：持有数据，经 DAO 新建、更新、删除
 */
public abstract class AbstractDomain<PK extends Serializable, P extends AbstractPo<PK>> {
	private P data;

	/**
	 * 构建完成后调用一次 init
	 */
	@PostConstruct
	public void initDomain() {
		init();
	}

	protected abstract void init();

	public abstract String getInternalCacheName();

	protected abstract IDao<PK, P> getInternalDao();

	protected abstract IQueryDao<PK, P> getInternalQueryDao();

	public IDao<PK, P> getDao() {
		return getInternalDao();
	}

	public P getData() {
		return data;
	}

	public void setData(P data) {
		this.data = data;
	}

	public PK getId() {
		return data == null ? null : data.getId();
	}

	/**
	 * 新建前补充数据
	 */
	protected void fillData(P data) {
	}

	/**
	 * 新建：补充数据、生成主键、唯一性校验、写入
	 */
	@SuppressWarnings("unchecked")
	public void create() {
		fillData(data);
		data.setId((PK) UUID.randomUUID().toString().replace("-", ""));
		getDao().getUniquePropertyValidator().validate(data);
		getDao().create(data);
	}

	public void update() {
		updateInternal();
	}

	protected void updateInternal() {
		getDao().update(data);
	}

	/**
	 * 主键为空时新建，否则更新
	 */
	public void save() {
		if (getId() == null || getId().toString().trim().isEmpty()) {
			create();
		} else {
			update();
		}
	}

	public void delete(PK id) {
		deleteInternal(id);
	}

	protected void deleteInternal(PK id) {
		getDao().delete(id);
	}

	protected ParamBuilder b() {
		return new ParamBuilder();
	}
}
