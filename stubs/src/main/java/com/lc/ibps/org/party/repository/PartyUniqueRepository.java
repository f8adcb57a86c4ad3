// 替身：代替 IBPS 平台组织模块的仓库（平台不由任何仓库提供），数据在内存中按租户存放
package com.lc.ibps.org.party.repository;

import org.springframework.stereotype.Repository;

import com.lc.ibps.org.party.domain.PartyUnique;
import com.lc.ibps.org.party.persistence.entity.PartyUniquePo;

/**
 * 唯一性记录仓库
 */
@Repository
public class PartyUniqueRepository extends PartyMemoryRepository<PartyUniquePo, PartyUnique> {

	public PartyUniqueRepository() {
		super(PartyUnique.class, PartyUniquePo::new);
	}
}
