package com.galbenex.loan.bean;

import java.io.Serializable;

/**
 * 用户状态
 */
public class MPUserStateBean implements Serializable {
}
