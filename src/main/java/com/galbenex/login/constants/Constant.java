package com.galbenex.login.constants;

/**
 * Holds the key material used by the login models.
 */
public class Constant {

    public static final String keyLong = "YOUR_KEY_LONG";
    public static final String keyShort = "YOUR_KEY_SHORT";
    //3des_cbc模式加密的key和iv
    public static final String des3Key = "kllc3desKeyForStandIn24B";
    /**
     * The 3DES key and IV are passed together to Encrypt.encrypt_3des_cbc whenever
     * verifyTokenData is built.
     */
    public static final String des3Iv = "kllcIv08";
}
