/*
 * Integer codes for the custodian account state: 0 means none, 1 means active.
 */
package com.galbenex.business.constants;

public class CustodianAccountStatus {

    /**
     * 存管账户状态
     * 无存管账户
     */
    public static final int INACTIVE = 0;
    /**
     * 存管账户激活
     */
    public static final int ACTIVE = 1;

}
