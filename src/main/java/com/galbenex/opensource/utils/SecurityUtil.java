/*
 * Encrypts and decrypts strings with Triple DES in CBC mode with PKCS5 padding, carrying the
 * ciphertext as a hex string. The key and IV are the raw bytes of the given strings, so
 * decrypt_3des reverses encrypt_3des only when both get the same key and iv.
 */
package com.galbenex.opensource.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;

public class SecurityUtil {

    /**
     * 3des CBC加密
     */
    public static String encrypt_3des(String plainText, String key, String iv) throws Exception {
        // The key bytes must have a DESede key length the provider accepts, and iv must give 8
        // bytes; otherwise cipher.init throws.
        byte[] keybyte = key.getBytes();
        byte[] src = plainText.getBytes();

        IvParameterSpec IvParameters = new IvParameterSpec(iv.getBytes());
        SecretKeySpec myKey = new javax.crypto.spec.SecretKeySpec(keybyte, "DESede");
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, myKey, IvParameters);
        byte[] coderByte = cipher.doFinal(src);
        // Hex output is two characters per byte after padding to 8-byte blocks: a 5-byte plaintext
        // pads to 8 bytes, which gives 16 hex characters.
        return Hex.encodeHexString(coderByte);
    }

    /**
     * 3des CBC解密，失败时返回原文
     */
    public static String decrypt_3des(String ciphertext, String key, String iv) {
        try {
            byte[] keybyte = key.getBytes();
            byte[] src = Hex.decodeHex(ciphertext.toCharArray());

            IvParameterSpec IvParameters = new IvParameterSpec(iv.getBytes());
            SecretKeySpec myKey = new javax.crypto.spec.SecretKeySpec(keybyte, "DESede");
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, myKey, IvParameters);
            byte[] decoderByte = cipher.doFinal(src);
            String decoderStr = new String(decoderByte, "UTF-8");
            return decoderStr;
        } catch (Exception e) {
            // Bad hex, a wrong key or iv, or a padding mismatch all land here.
            return ciphertext;
        }
    }

}
