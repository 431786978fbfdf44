/*
 * Shared string constants: keys for configuration values, a message and an intent type, plus a
 * prefix, a config file name and a tag.
 */
package com.galbenex.opensource.jiaxin;

public class JiaxinConstants {
    public static final String CONFIG_FILE_NAME = "config";
    public static final String ORG_NAME_KEY = "orgName";
    public static final String APP_KEY_KEY = "appkey";
    public static final String EXPRESSION_PREFIX = "expression_";
    public static final String SKILL_ID_KEY = "skillId";
    public static final String MESSAGE_KEY = "message";
    public static final String INTENT_TYPE_KEY = "intentType";

    public static final String JIAXIN_TAG = "jiaxin";
}
