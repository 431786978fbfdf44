/*
 * Checks bank card numbers with the Luhn check digit. getBankCardCheckCode computes the expected
 * digit from every character except the last, and checkBankCard compares it with the last
 * character.
 */
package com.galbenex.loan.utils;

public class ValidCard {

    public static void main(String[] args) {
        System.out.println(checkBankCard("6200000000000000001"));
        System.out.println(checkBankCard("6200000000000002"));
        System.out.println(checkBankCard("6200000000000003"));
        System.out.println(checkBankCard("6200000000000000004"));
        System.out.println(checkBankCard("6200000000000005"));

    }

    /***
     * 银行卡校验（最后一位为Luhn校验位）
     *
     * @return 合法的银行卡true; 非法的银行卡false.
     */
    public static boolean checkBankCard(String bankCard) {
        // 判断是否为合法银行卡
        if (bankCard.length() == 0) {
            return false;
        }
        // Any non-digit before the last character makes the helper return 'N', and the card is
        // rejected.
        char bit = getBankCardCheckCode(bankCard.substring(0, bankCard.length() - 1));
        if (bit == 'N') {// 非法银行卡
            return false;
        }
        return (bankCard.charAt(bankCard.length() - 1) == bit);
    }

    /**
     * 从不含校验位的银行卡上求校验位
     *
     */
    public static char getBankCardCheckCode(String nonCheckCodeBankCard) {
        if (nonCheckCodeBankCard == null || nonCheckCodeBankCard.trim().length() == 0
                || !nonCheckCodeBankCard.matches("\\d+")) {
            // 非法字符
            return 'N';
        }
        char[] chs = nonCheckCodeBankCard.trim().toCharArray();
        int luhmSum = 0;
        // j counts positions from the right of the shortened number. Positions 0, 2, 4 and so on
        // are doubled because the check digit will sit to their right. A doubled value above 9 has
        // its digits summed: 7 becomes 14, then 1 + 4 = 5.
        for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
            int k = chs[i] - '0';
            if (j % 2 == 0) {
                k *= 2;
                k = k / 10 + k % 10;
            }
            luhmSum += k;
        }
        // For example, a sum of 23 gives 10 - 3 = 7, so '7'; a sum ending in 0 gives '0'.
        return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');
    }

}
