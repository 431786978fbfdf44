package com.galbenex.opensource.constants;

/**
 * 文件描述：手势密码相关常量类
 */
public class GesturePwdConstants {
    /**
     * 设置手势密码的 mode
     */
    public static final int MODE_SETUP = 0;
    /**
     * 验证手势密码的 mode
     */
    public static final int MODE_VERIFY = 1;
    /**
     * 修改手势密码的 mode
     */
    public static final int MODE_MODIFY = 2;
}
