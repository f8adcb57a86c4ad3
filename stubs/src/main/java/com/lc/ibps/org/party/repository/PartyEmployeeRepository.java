// 替身：代替 IBPS 平台组织模块的仓库（平台不由任何仓库提供），数据在内存中按租户存放
package com.lc.ibps.org.party.repository;

import org.springframework.stereotype.Repository;

import com.lc.ibps.org.party.domain.PartyEmployee;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;

/**
 * 员工仓库
 */
@Repository
public class PartyEmployeeRepository extends PartyMemoryRepository<PartyEmployeePo, PartyEmployee> {

	public PartyEmployeeRepository() {
		super(PartyEmployee.class, PartyEmployeePo::new);
	}
}
