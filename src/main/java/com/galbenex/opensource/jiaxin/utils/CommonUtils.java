/*
 * Detects HTML tags in text with one case-insensitive regex.
 */
package com.galbenex.opensource.jiaxin.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用的公共方法
 *
 */

public class CommonUtils {

    /**
     * 判断字符串是否包含HTML标签
     * @param str
     * @return
     */
    public static boolean containsHtmlTag(String str){
        String ls_string = str;

        // Matches an img, br or p tag name followed by at least one non-'>' character, as in "<IMG
        // src=a>"; the first match returns true.
        String tagRegex = "<(img|br|p)[^>]+>";

        Pattern pattern = Pattern.compile(tagRegex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(ls_string);

        while (matcher.find())
        {
            return true;
        }

        return false;
    }
}
