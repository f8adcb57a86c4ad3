// 替身：代替 IBPS 平台组织模块的领域对象（平台不由任何仓库提供）
package com.lc.ibps.org.party.domain;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;
import com.lc.ibps.org.party.repository.PartyEmployeeRepository;

/**
 * 员工
 */
@Component
@Scope("prototype")
public class PartyEmployee extends PartyMemoryDomain<PartyEmployeePo> {

	public PartyEmployee() {
		super(PartyEmployeeRepository.class);
	}

	/**
	 * 按主键删除员工
	 */
	public void removeByIds(String[] ids) {
		for (String id : ids) {
			delete(id);
		}
	}
}
