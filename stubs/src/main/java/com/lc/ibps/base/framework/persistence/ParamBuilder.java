// 替身：代替 IBPS 平台的查询参数构造器 b().a(k, v).p()（平台不由任何仓库提供）
package com.lc.ibps.base.framework.persistence;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询参数构造器
 */
public class ParamBuilder {
	private final Map<String, Object> params = new HashMap<String, Object>();

	public ParamBuilder a(String key, Object value) {
		params.put(key, value);
		return this;
	}

	public Map<String, Object> p() {
		return params;
	}
}
