/*
 * Checks card numbers with the Luhn checksum. checkBankCard drops the last digit, asks
 * getBankCardCheckCode for the expected check digit of the rest, and compares the two characters.
 * main prints the results for sample numbers.
 */
package com.galbenex.opensource.utils;

/**
 * 验证银行卡
 */
public class ValidCard {
    public static void main(String[] args) {

        System.out.println(checkBankCard("6236683320000324764"));
        System.out.println(checkBankCard("6225561212678046"));
        System.out.println(checkBankCard("6226331590432799"));
        System.out.println(checkBankCard("6217003320019403867"));
        System.out.println(checkBankCard("6217712502146541"));


    }

    /**
     * 校验过程：
     * 1、从卡号最后一位数字开始，逆向将奇数位(1、3、5等等)相加。
     * 2、从卡号最后一位数字开始，逆向将偶数位数字，先乘以2（如果乘积为两位数，则将其减去9），再求和。
     * 3、将奇数位总和加上偶数位总和，结果应该可以被10整除。
     *
     * @param bankCard
     * @return
     */
    public static boolean checkBankCard(String bankCard) {
        // An empty string, and a single digit that yields an empty body, return false.
        int bankNum = bankCard.length();
        if (bankNum == 0) {
            return false;
        }
        // The result is 'N' for a body that is empty or contains non-digits, and that rejects the
        // card.
        char check = getBankCardCheckCode(bankCard.substring(0, bankNum - 1));
        if (check == 'N') {
            return false;
        }
        if (bankCard.charAt(bankCard.length() - 1) == check) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 校验过程
     *
     * @return
     */
    public static char getBankCardCheckCode(String nonCheckCodeBankCard) {
        // The digit test runs on the untrimmed string, so any space fails.
        if (nonCheckCodeBankCard == null || nonCheckCodeBankCard.trim().length() == 0
                || !nonCheckCodeBankCard.matches("\\d+")) {
            return 'N';
        }
        char[] chs = nonCheckCodeBankCard.trim().toCharArray();
        int luhmSum = 0;
        // j counts from the rightmost body digit. Because the check digit was removed, that digit
        // and every second one to its left get doubled.
        for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
            int k = chs[i] - '0';
            if (j % 2 == 0) {
                k *= 2;
                // This sums the digits of the doubled value. For example, 7 doubles to 14, and 1 +
                // 4 gives 5.
                k = k / 10 + k % 10;
            }
            luhmSum += k;
        }
        // For example, a sum of 67 leaves 7, so the check digit is '3'.
        return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');
    }
}
