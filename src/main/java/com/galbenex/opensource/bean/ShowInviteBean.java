package com.galbenex.opensource.bean;

import java.io.Serializable;

/**
 * 邀请有礼入口
 */
public class ShowInviteBean implements Serializable {
}
