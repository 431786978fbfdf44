// Stand-in for a renamed copy of Apache commons-codec (not served under this name): hands on to the served commons-codec Hex.
package org.apaches.commons.codec.binary;

import org.apaches.commons.codec.DecoderException;

public class Hex {

    public static String encodeHexString(byte[] data) {
        return org.apache.commons.codec.binary.Hex.encodeHexString(data);
    }

    public static byte[] decodeHex(char[] data) throws DecoderException {
        try {
            return org.apache.commons.codec.binary.Hex.decodeHex(data);
        } catch (org.apache.commons.codec.DecoderException e) {
            throw new DecoderException(e.getMessage(), e);
        }
    }
}
