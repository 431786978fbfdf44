// Stand-in for the Jiaxin IM UI kit (not served): a product card that can be sent in the chat.
package com.quavenia.ui.entities;

import java.io.Serializable;

public class JXCommodity implements Serializable {
    public int resId;
    public String title;
    public String content;
    public String url;
}
