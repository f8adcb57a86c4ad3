// 替身：代替 IBPS 平台的字符串校验（平台不由任何仓库提供）
package com.lc.ibps.base.core.util.string;

import java.util.regex.Pattern;

/**
 * 手机号、邮箱格式校验
 */
public class StringValidator {
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	public static boolean isMobile(String s) {
		return s != null && MOBILE.matcher(s).matches();
	}

	public static boolean isEmail(String s) {
		return s != null && EMAIL.matcher(s).matches();
	}
}
