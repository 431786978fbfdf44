/*
 * Integer codes that mark transfer-related data as inbound (1) or outbound (2).
 */
package com.galbenex.business.constants;

public class AssetTransferType {

    // 转换中的类型,1: 转入相关信息, 2:转出相关信息
    public static final int TRANSFER_TYPE_IN = 1;
    public static final int TRANSFER_TYPE_OUT = 2;

}
