// 替身：代替 IBPS 平台的操作参数（平台不由任何仓库提供）
package com.lc.ibps.base.db.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 键值形式的操作参数
 */
public class OperatorParamter {
	private final String key;
	private final Object value;

	public OperatorParamter(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	public static class Builder {
		private final List<OperatorParamter> paramters = new ArrayList<OperatorParamter>();

		public static Builder create() {
			return new Builder();
		}

		public Builder add(String key, Object value) {
			paramters.add(new OperatorParamter(key, value));
			return this;
		}

		public OperatorParamter[] build() {
			return paramters.toArray(new OperatorParamter[0]);
		}

		/**
		 * 取参数中该键的值（字符串形式），没有则为 null
		 */
		public String get(String key, OperatorParamter... paramters) {
			if (paramters != null) {
				for (OperatorParamter p : paramters) {
					if (p.key.equals(key)) {
						return p.value == null ? null : p.value.toString();
					}
				}
			}
			return null;
		}
	}
}
