// 替身：代替 IBPS 平台的属性唯一性校验器（平台不由任何仓库提供）
package com.lc.ibps.base.framework.validation.impl;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.db.table.model.DefaultColumn;
import com.lc.ibps.base.framework.persistence.entity.AbstractPo;
import com.lc.ibps.base.framework.repository.IRepository;

/**
 * 把数据中有值的唯一列与仓库中其他记录比对，重复则拒绝
 */
@SuppressWarnings("rawtypes")
public class UniquePropertyValidator {
	private UniquePropertyValidation validation;
	private IRepository repository;
	private boolean singleUniqueValue;

	public void setValidation(UniquePropertyValidation validation) {
		this.validation = validation;
	}

	public void setRepository(IRepository repository) {
		this.repository = repository;
	}

	/**
	 * 替身的唯一性记录按当前租户分开存放，本就在租户内唯一
	 */
	public void setTenantUnique(boolean tenantUnique) {
	}

	/**
	 * true：每列单独唯一；false：各列合起来唯一
	 */
	public void setSingleUniqueValue(boolean singleUniqueValue) {
		this.singleUniqueValue = singleUniqueValue;
	}

	public void validate(AbstractPo<?> data) {
		if (validation == null || repository == null) {
			return;
		}
		BeanWrapper bw = PropertyAccessorFactory.forBeanPropertyAccess(data);
		Map<String, Object> all = new LinkedHashMap<String, Object>();
		for (DefaultColumn column : validation.getColumns()) {
			Object value = bw.isReadableProperty(column.getName()) ? bw.getPropertyValue(column.getName()) : null;
			if (BeanUtils.isEmpty(value)) {
				continue;
			}
			if (singleUniqueValue) {
				check(data, column.getComment() + "【" + value + "】", Collections.singletonMap(column.getName(), value));
			} else {
				all.put(column.getName(), value);
			}
		}
		if (!all.isEmpty()) {
			check(data, all.toString(), all);
		}
	}

	private void check(AbstractPo<?> data, String what, Map<String, Object> params) {
		for (Object o : repository.findByKey("findByUnique", null, params)) {
			if (!Objects.equals(((AbstractPo<?>) o).getId(), data.getId())) {
				throw new BaseException(what + "已存在");
			}
		}
	}
}
