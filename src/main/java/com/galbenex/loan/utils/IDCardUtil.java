/*
 * Checks an 18-character ID number in three steps: pattern, birth date and weighted check
 * character. Each step returns its own message at the first failure, and an empty string means the
 * number passed.
 */
package com.galbenex.loan.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 身份证号码校验
 */
public class IDCardUtil {

	private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final String CHECK_CODE = "10X98765432";

	/**
	 * 校验18位身份证号：格式、出生日期、校验码
	 *
	 * @return 有效时返回""，否则返回错误提示
	 */
	public static String IDCardValidate(String idCard) {
		// Accepts exactly 17 digits followed by a digit or an X in either case; null fails here
		// too.
		if (idCard == null || !idCard.matches("\\d{17}[0-9Xx]")) {
			return "身份证号码应为18位";
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// Strict parsing rejects impossible dates such as a 13th month instead of rolling them
		// over.
		format.setLenient(false);
		try {
			format.parse(idCard.substring(6, 14));
		} catch (ParseException e) {
			return "身份证出生日期无效";
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			// Digit values are taken by subtracting the char '0' from each of the first 17
			// characters, then weighted position by position.
			sum += (idCard.charAt(i) - '0') * WEIGHT[i];
		}
		// sum % 11 falls in 0..10 and indexes CHECK_CODE. A lowercase x is upper-cased so that it
		// matches.
		if (CHECK_CODE.charAt(sum % 11) != Character.toUpperCase(idCard.charAt(17))) {
			return "身份证无效，不是合法的身份证号码";
		}
		return "";
	}
}
