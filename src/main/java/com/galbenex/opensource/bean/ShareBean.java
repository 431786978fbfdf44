/*
 * Serializable share payload. Its int type picks the form (0 link, 1 QR image, 2 image, 3 mini
 * program), and the other fields supply what that form needs: title, content, an image link or
 * base64 image data, a link, a mini program path and id, and the list of target platforms.
 */
package com.galbenex.opensource.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分享内容：type 0 链接，1 二维码图片，2 图片，3 小程序
 */
public class ShareBean implements Serializable {
    /**
     * Nothing ties type to the fields it needs. For example, type 3 with a null path is stored as
     * is.
     */
    private int type;
    private String title;
    private String content;
    private String picLink;
    /**
     * base64 图片
     */
    private String picData;
    /**
     * Target link as a plain string, stored unchanged.
     */
    private String link;
    /**
     * 小程序路径
     */
    private String path;
    /**
     * 小程序原始 id
     */
    private String miniUserName;
    /**
     * 0 微信，1 朋友圈，2 QQ，3 QQ空间
     */
    private List<Integer> platforms;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicLink() {
        return picLink;
    }

    public void setPicLink(String picLink) {
        this.picLink = picLink;
    }

    public String getPicData() {
        return picData;
    }

    public void setPicData(String picData) {
        this.picData = picData;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMiniUserName() {
        return miniUserName;
    }

    public void setMiniUserName(String miniUserName) {
        this.miniUserName = miniUserName;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<Integer> getPlatforms() {
        return platforms;
    }

    /**
     * Keeps the caller's list reference. For example, [0, 1] selects the first two platforms
     * listed in the field comment.
     */
    public void setPlatforms(List<Integer> platforms) {
        this.platforms = platforms;
    }
}
