package com.galbenex.bean;

import java.io.Serializable;

/**
 * 体验金
 */
public class ExperienceBean implements Serializable {

}
