// Stand-in for a renamed copy of Apache commons-codec (not served under this name): its checked decoding failure.
package org.apaches.commons.codec;

public class DecoderException extends Exception {
    public DecoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
