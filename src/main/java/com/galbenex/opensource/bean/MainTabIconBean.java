package com.galbenex.opensource.bean;

import java.io.Serializable;

/**
 * 首页底部导航图
 */
public class MainTabIconBean implements Serializable {
}
