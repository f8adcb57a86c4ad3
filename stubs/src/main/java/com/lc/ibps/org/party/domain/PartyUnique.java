// 替身：代替 IBPS 平台组织模块的领域对象（平台不由任何仓库提供）
package com.lc.ibps.org.party.domain;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

import com.lc.ibps.org.party.persistence.entity.PartyUniquePo;
import com.lc.ibps.org.party.repository.PartyUniqueRepository;

/**
 * 账号、邮箱、手机号的唯一性记录
 */
@Component
@Scope("prototype")
public class PartyUnique extends PartyMemoryDomain<PartyUniquePo> {

	public PartyUnique() {
		super(PartyUniqueRepository.class);
	}
}
