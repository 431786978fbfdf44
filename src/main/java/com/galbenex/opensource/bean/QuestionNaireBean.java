package com.galbenex.opensource.bean;

import java.io.Serializable;

/**
 * 风险测评问卷配置
 */
public class QuestionNaireBean implements Serializable {
}
