/*
 * Wraps the JCA Cipher and MessageDigest APIs. The two static 3DES methods encrypt to, and decrypt
 * from, lowercase hex strings in CBC mode with PKCS5 padding, using the raw bytes of the caller's
 * key and IV strings. getMD5Str returns a hex MD5 digest of a UTF-8 string. Cipher errors are not
 * caught but thrown to the caller.
 */
package com.galbenex.loan.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;

public class Encrypt {

    /**
     * PKCS5 padding rounds the message up to the next multiple of 8 bytes and always adds at least
     * one byte. So a 10-byte message gives 16 cipher bytes (32 hex chars), and a 16-byte one gives
     * 24 (48 hex chars).
     */
    public static String encrypt_3des_cbc(String chipher, String key, String ivStr) throws Exception {
        byte[] keyBytes = key.getBytes();
        byte[] messageBytes = chipher.getBytes();

        // The IV must be exactly 8 bytes, the DESede block size, or init throws. The key string's
        // bytes likewise become the key without any derivation, so its length must be one the
        // provider accepts.
        IvParameterSpec ivSpec = new IvParameterSpec(ivStr.getBytes());
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DESede");

        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        byte[] cipherBytes = cipher.doFinal(messageBytes);

        String signStr = Hex.encodeHexString(cipherBytes);
        return signStr;
    }

    /**
     * Reverses encrypt_3des_cbc only when given the same key and IV strings. A hex string of odd
     * length or with non-hex characters makes decodeHex throw, and ciphertext that is not a
     * multiple of 8 bytes makes doFinal throw.
     */
    public static String decrypt_3des_cbc(String sign, String key, String ivStr) throws Exception {
        byte[] keyBytes = key.getBytes();
        byte[] signBytes = Hex.decodeHex(sign.toCharArray());

        IvParameterSpec ivSpec = new IvParameterSpec(ivStr.getBytes());
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DESede");

        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        byte[] recoveredBytes = cipher.doFinal(signBytes);
        // The plaintext was turned into bytes with the platform default charset but is read back
        // as UTF-8; the two agree where the default is UTF-8, as on Android.
        String recovered = new String(recoveredBytes, "UTF-8");
        return recovered;
    }

    /**
     * @param base 要计算摘要的字符串
     */
    public static String getMD5Str(String base) {
        MessageDigest digest = null;

        try {
            // initialize the digest
            digest = MessageDigest.getInstance("MD5");
            // 重置摘要
            digest.reset();
            // 把字符编码后放入缓冲数据

            digest.update(base.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException ex) {
            System.out.println("NoSuchAlgorithmException caught!");
            // A missing MD5 algorithm ends the whole process instead of returning a value.
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 返回缓冲数据的摘要字节数组
        byte[] bytes = digest.digest();
        // 把字节数组转换成16进制的字符串
        StringBuffer sb = new StringBuffer();
        // 将字节数组转换为16进制字符串的操作
        for (int i = 0; i < bytes.length; i++) {
            // Each digest byte is masked to 0–255 and written as two hex digits, with a single
            // digit padded by a leading 0 (byte 0x0A gives "0a"). So the 16-byte MD5 always yields
            // 32 lowercase characters.
            if (Integer.toHexString(0xFF & bytes[i]).length() == 1) {
                sb.append("0").append(Integer.toHexString(0xFF & bytes[i]));
            } else {
                sb.append(Integer.toHexString(0xFF & bytes[i]));
            }
        }
        // 返回生成的摘要字符串
        return sb.toString();
    }

    public void encrypt_3des_ecb() throws Exception {
        byte[] keyBytes = "0123456789abcd0123456789".getBytes();
        byte[] messageBytes = "1234567812345678".getBytes();

        String algorithm = "DESede";
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, algorithm);

        String transformation = "DESede/ECB/PKCS5Padding";
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        byte[] cipherText = cipher.doFinal(messageBytes);

        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        cipher.doFinal(cipherText);
    }


    public void encrypt_des_ecb() throws Exception {
        byte[] keyBytes = "01234567".getBytes();
        byte[] messageBytes = "1234567812345678".getBytes();

        String algorithm = "DES";
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, algorithm);

        String transformation = "DES/ECB/PKCS5Padding";
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        byte[] cipherText = cipher.doFinal(messageBytes);

        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        cipher.doFinal(cipherText);

    }

    public String encrypt_des_cbc() throws Exception {
        byte[] keyBytes = "23456987".getBytes();
        byte[] messageBytes = "9638527410lion3219874560".getBytes();

        IvParameterSpec ivSpec = new IvParameterSpec("23456987".getBytes());
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");

        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        byte[] cipherBytes = cipher.doFinal(messageBytes);

        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        cipher.doFinal(cipherBytes);

        String signStr = Hex.encodeHexString(cipherBytes);
        return signStr;
    }
}
