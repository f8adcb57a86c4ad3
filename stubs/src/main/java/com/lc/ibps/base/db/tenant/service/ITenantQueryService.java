// 替身：代替 IBPS 平台的租户查询服务接口（平台不由任何仓库提供）
package com.lc.ibps.base.db.tenant.service;

import java.util.List;
import java.util.Map;

@SuppressWarnings("rawtypes")
public interface ITenantQueryService {
	Map<String, Object> get(String id);

	List<Map> findAllPassed();
}
