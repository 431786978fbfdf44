package com.galbenex.bean;

import java.io.Serializable;

/**
 * 银行限额配置
 */
public class MPBankQuotaConfig implements Serializable {

}
