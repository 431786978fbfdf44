/*
 * Pairs a numeric member level and its display name with a LevelConditionBean holding the level's
 * conditions. All three are stored as given, with no checks.
 */
package com.galbenex.business.bean;

/**
 * 会员等级及其条件
 */
public class UserLevelBean {
    private int level;
    private String levelName;
    private LevelConditionBean condition;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public LevelConditionBean getCondition() {
        return condition;
    }

    public void setCondition(LevelConditionBean condition) {
        this.condition = condition;
    }
}
