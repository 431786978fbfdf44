package com.galbenex.opensource.callback;

public interface TitleViewCallback {
    /**
     * Page-driven title bar update: a menuStyle of "white" selects the alternate back icon, a
     * non-empty title or menuText replaces the current one, and doUpdate refreshes the title bar.
     * TitleViewHandler fills these four slots from the page's backPicType, backgroundColor,
     * titleColor and fullScreenMode fields, in that order.
     */
    void updateTitleBar(String menuStyle, String title, String menuText, boolean doUpdate);
}
