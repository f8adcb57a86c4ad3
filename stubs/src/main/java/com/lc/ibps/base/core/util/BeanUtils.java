// 替身：代替 IBPS 平台的 Bean 工具（平台不由任何仓库提供）
package com.lc.ibps.base.core.util;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

import org.springframework.util.ClassUtils;

import com.lc.ibps.base.core.exception.BaseException;

/**
 * Bean 工具
 */
public class BeanUtils {

	/**
	 * null、空字符串、空集合、空 Map、空数组为空
	 */
	public static boolean isEmpty(Object o) {
		if (o == null) {
			return true;
		}
		if (o instanceof CharSequence) {
			return ((CharSequence) o).length() == 0;
		}
		if (o instanceof Collection) {
			return ((Collection<?>) o).isEmpty();
		}
		if (o instanceof Map) {
			return ((Map<?, ?>) o).isEmpty();
		}
		return o.getClass().isArray() && Array.getLength(o) == 0;
	}

	public static boolean isNotEmpty(Object o) {
		return !isEmpty(o);
	}

	/**
	 * 把源对象的非空属性复制到目标对象的同名属性，类型不相容的跳过
	 */
	public static void copyNotNullProperties(Object target, Object source) {
		for (PropertyDescriptor s : org.springframework.beans.BeanUtils.getPropertyDescriptors(source.getClass())) {
			PropertyDescriptor t = org.springframework.beans.BeanUtils.getPropertyDescriptor(target.getClass(), s.getName());
			if (s.getReadMethod() == null || t == null || t.getWriteMethod() == null
					|| !ClassUtils.isAssignable(t.getWriteMethod().getParameterTypes()[0], s.getReadMethod().getReturnType())) {
				continue;
			}
			try {
				Object value = s.getReadMethod().invoke(source);
				if (value != null) {
					t.getWriteMethod().invoke(target, value);
				}
			} catch (ReflectiveOperationException e) {
				throw new BaseException(e);
			}
		}
	}
}
