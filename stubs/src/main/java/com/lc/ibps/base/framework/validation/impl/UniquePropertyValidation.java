// 替身：代替 IBPS 平台的属性唯一性校验定义（平台不由任何仓库提供）
package com.lc.ibps.base.framework.validation.impl;

import com.lc.ibps.base.db.table.model.DefaultColumn;

/**
 * 需唯一的列
 */
public class UniquePropertyValidation {
	private final DefaultColumn[] columns;

	public UniquePropertyValidation(Class<?> domainClass, DefaultColumn... columns) {
		this.columns = columns;
	}

	public DefaultColumn[] getColumns() {
		return columns;
	}
}
