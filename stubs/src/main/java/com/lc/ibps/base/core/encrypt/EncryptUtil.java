// 替身：代替 IBPS 平台的加密工具（平台不由任何仓库提供）
package com.lc.ibps.base.core.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.lc.ibps.base.core.exception.BaseException;

/**
 * 加密工具
 */
public class EncryptUtil {

	/**
	 * SHA-256 摘要，返回小写十六进制
	 */
	public static String encryptSha256(String input) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(input.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new BaseException(e);
		}
	}
}
