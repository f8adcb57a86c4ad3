package com.lc.ibps.saas.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.saas.persistence.entity.SaasTenantPo;

import java.util.List;

/**
 * 租户信息管理
 */
public interface SaasTenantQueryDao extends IQueryDao<String, SaasTenantPo> {
	/**
	 * 获得第一个按指定id和指定schemaNm列表的租户信息
	 * @param id
	 * @param schemaNameList
	 * @return
	 */
	SaasTenantPo getFirstByIdAndSchemaNameList(String id, List<String> schemaNameList);
}
