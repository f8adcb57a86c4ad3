// 替身：代替 IBPS 平台组织模块的默认用户（平台不由任何仓库提供）
package com.lc.ibps.org.party.persistence.entity;

/**
 * 默认用户：人员存放的用户形式
 */
public class DefaultPartyUserPo extends PartyUserPo {
	private static final long serialVersionUID = 1L;
}
