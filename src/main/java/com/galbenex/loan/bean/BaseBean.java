package com.galbenex.loan.bean;

import java.io.Serializable;

/**
 * 实体类的父类
 */
public class BaseBean implements Serializable {
}
