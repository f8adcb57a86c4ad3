// 替身：代替 IBPS 平台组织模块的默认用户仓库接口（平台不由任何仓库提供）
package com.lc.ibps.org.party.repository;

import com.lc.ibps.org.party.persistence.entity.DefaultPartyUserPo;
import com.lc.ibps.org.party.persistence.entity.PartyUserPo;

/**
 * 默认用户仓库：由 PartyUserRepository 实现
 */
public interface DefaultPartyUserRepository {
	PartyUserPo get(String id);

	DefaultPartyUserPo getByAccount(String account);

	DefaultPartyUserPo getByMobile(String mobile);

	DefaultPartyUserPo getByEmail(String email);
}
