// 替身：代替 IBPS 平台的列定义（平台不由任何仓库提供）
package com.lc.ibps.base.db.table.model;

/**
 * 列：属性名、注释（列名不被读取）
 */
public class DefaultColumn {
	private final String name;
	private final String comment;

	public DefaultColumn(String name, String columnName, String comment) {
		this.name = name;
		this.comment = comment;
	}

	public String getName() {
		return name;
	}

	public String getComment() {
		return comment;
	}
}
