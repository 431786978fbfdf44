// Stand-in for the LianLian Pay (LLPay) SDK demo's Md5Algorithm (not served): MD5 signature of the order string with the key.
package com.galbenex.loan.pay.utils;

import java.security.MessageDigest;

public class Md5Algorithm {

    private static final Md5Algorithm INSTANCE = new Md5Algorithm();

    public static Md5Algorithm getInstance() {
        return INSTANCE;
    }

    public String sign(String content, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((content + "&key=" + key).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
