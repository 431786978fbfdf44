/*
 * Serializable risk assessment state: whether to show it, whether it is finished, and a nested
 * Result with the summary text. The setters drop the is prefix (setShow, setFinish), while the
 * getters keep it.
 */
package com.galbenex.opensource.bean;

import java.io.Serializable;

/**
 * 风险测评结果
 */
public class QuestionnaireModel implements Serializable {
    private boolean isShow;
    private boolean isFinish;
    /**
     * Stays null unless set, so check it before reading the summary.
     */
    private Result result;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Static, so it can be created and serialized without an outer QuestionnaireModel instance.
     */
    public static class Result implements Serializable {
        /**
         * 测评结果，如 稳健型
         */
        private String summary;

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }
    }
}
