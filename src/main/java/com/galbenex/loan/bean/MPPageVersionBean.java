package com.galbenex.loan.bean;

import java.io.Serializable;

/**
 * 页面版本信息
 */
public class MPPageVersionBean implements Serializable {
}
