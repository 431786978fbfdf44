/*
 * Holds a pair, set once in the constructor and only read afterwards: the font-family name a
 * page's CSS uses, and the asset font file that supplies it.
 */
package com.galbenex.opensource.jsbridge;

/**
 * 页面使用的本地字体：fontName 为页面 css 里的 font-family，fontFile 为 assets 中的字体文件
 */
public class FontWebBean {
    private String fontName;
    private String fontFile;

    public FontWebBean(String fontName, String fontFile) {
        this.fontName = fontName;
        this.fontFile = fontFile;
    }

    public String getFontName() {
        return fontName;
    }

    public String getFontFile() {
        return fontFile;
    }
}
