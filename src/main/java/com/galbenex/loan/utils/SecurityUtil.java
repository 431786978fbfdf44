/*
 * Encrypts text with Triple DES in CBC mode with PKCS5 padding and hex-encodes the result, and
 * reverses that, using the bytes of the key and IV strings as given.
 */
package com.galbenex.loan.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;

public class SecurityUtil {

    /**
     * 3des加密
     * @param plainText 普通文本
     * @return 加密后的文本
     * @throws Exception
     */
    public static String encrypt_3des(String plainText,String key,String iv) throws Exception {

        byte[] _key = key.getBytes();
        byte[] plaintext = plainText.getBytes();
        // CBC with DESede needs an 8-byte IV, one cipher block; any other length makes init throw.
        IvParameterSpec spec = new IvParameterSpec(iv.getBytes());
        SecretKeySpec skeySpec = new SecretKeySpec(_key, "DESede");
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, spec);

        // Padding fills to a multiple of 8 bytes. A 5-byte plaintext gives 8 bytes, or 16 hex
        // characters; an 8-byte one gives 16 bytes, or 32 characters.
        return Hex.encodeHexString(cipher.doFinal(plaintext));
    }

    /**
     * 3des解密,失败时返回原文
     * @param baseText 密文
     * @return 解密后的普通文本
     */
    public static String decrypt_3des(String baseText,String key,String iv) {
        try {
            byte[] _key = key.getBytes();
            byte[] baseByte = Hex.decodeHex(baseText.toCharArray());
            IvParameterSpec spec = new IvParameterSpec(iv.getBytes());
            SecretKeySpec skeySpec = new SecretKeySpec(_key, "DESede");
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, spec);

            byte[] _result = cipher.doFinal(baseByte);

            baseText = new String(_result, "UTF-8");
        } catch (Exception e) {
        }
        // On any failure, from bad hex to a wrong key, the input is returned unchanged.
        return baseText;
    }
}
