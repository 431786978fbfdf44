// Stand-in for the lending API server the app talks to (the real one cannot be had here):
// its 3DES helper, DESede/CBC/PKCS5Padding as lower-case hex, with the key and IV the app's
// placeholder constants are given.
package lending.server;

import java.nio.charset.StandardCharsets;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Des3 {
    static final String KEY = "kllc3desKeyForStandIn24B";
    static final String IV = "kllcIv08";

    private Des3() {
    }

    static String encrypt(String plain) {
        byte[] out = run(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : out) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** Returns null when the text is not valid hex of this key's cipher text. */
    static String decrypt(String hex) {
        if (hex == null || hex.isEmpty() || hex.length() % 2 != 0) {
            return null;
        }
        try {
            byte[] in = new byte[hex.length() / 2];
            for (int i = 0; i < in.length; i++) {
                in[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            return new String(run(Cipher.DECRYPT_MODE, in), StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static byte[] run(int mode, byte[] data) {
        try {
            Cipher c = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            c.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "DESede"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            return c.doFinal(data);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
