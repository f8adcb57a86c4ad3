// 替身：代替 IBPS 平台登录与组织模块调用的用户 SPI 接口（平台不由任何仓库提供）
package com.lc.ibps.org.spi;

import java.util.List;
import java.util.Map;

import com.lc.ibps.base.db.model.OperatorParamter;
import com.lc.ibps.org.party.persistence.entity.PartyUserPo;

/**
 * 用户 SPI：平台经 java.util.ServiceLoader 取得实现
 */
@SuppressWarnings("rawtypes")
public interface SpiUserService {
	List<Map> findAllPassed();

	boolean isTenantAdmin(String account, OperatorParamter... paramters);

	boolean isTenantUser(String mobile, OperatorParamter... paramters);

	void updateTenantPassword(String mobile, String password, OperatorParamter... paramters);

	void updateTenantPassword(String tenantId, String account, String password, OperatorParamter... paramters);

	void updateEmployeeForTenant(String tenantId, String id, OperatorParamter... paramters);

	PartyUserPo getByAccount(String account, OperatorParamter... paramters);

	Map<String, Object> getMainTenantByAccount(String account);

	List<Map> findTenantByAccount(String account);

	void saveTenantUserRelation(String tenantId, String account, OperatorParamter... paramters);

	void removeTenantUserRelation(String tenantId, String id, OperatorParamter... paramters);
}
