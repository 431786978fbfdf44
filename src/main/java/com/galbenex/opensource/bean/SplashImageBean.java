package com.galbenex.opensource.bean;

import java.io.Serializable;

/**
 * 启动页图片
 */
public class SplashImageBean implements Serializable {
}
